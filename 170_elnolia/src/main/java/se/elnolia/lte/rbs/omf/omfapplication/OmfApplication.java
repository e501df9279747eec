/*
 * Acts as the Mopplet plug-in that brings up the NOAM OMF application. A constructor either builds
 * the OmfContext through the context factory or takes one ready-made, init initializes the generic
 * factories, and start runs the rest of the start-up on that shared context. start keeps a fixed
 * order: start the factories, read and set the MIM version, synch, start the IMA proxy, then start
 * the PlugInUnitSubscriber singleton.
 */
package se.elnolia.lte.rbs.omf.omfapplication;

import java.io.IOException;

import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.omfapplication.OmfContext;
import se.elnolia.crbs.omf.omfapplication.OmfContextAlreadyExists;
import se.elnolia.crbs.omf.omfapplication.OmfContextCreateFailureException;
import se.elnolia.crbs.omf.omfapplication.OmfContextFactoryFactory;
import se.elnolia.crbs.omf.omfapplication.OmfContextId;
import se.elnolia.lte.rbs.omf.mao.ima.handler.ImaSignalHandler;
import se.elnolia.lte.rbs.omf.mao.ima.proxy.ImaProxy;

/**
 * Managed Object plugin.
 */
public class OmfApplication implements Mopplet {

    private static AbstractLogger logger = LoggingService.getLogger();

    /**
     * Shared by every later step; it is final, so each instance keeps the context it was
     * constructed with.
     */
    private final OmfContext theOmfContext;

    /**
     * Stays null until start runs outside unit-test mode.
     */
    protected ImaProxy imaProxy;

    public OmfApplication() {

        logger.traceEnter(this.getClass(), "OmfApplication");

        // If context creation fails, the error is logged and the constructor throws
        // IllegalStateException with the original cause.
        OmfContext omfContext = null;
        try {
            logger.traceDebug(this.getClass(), "Creating OMF Context.");
            MoMetaDataNamesNoam moMetadataNames = new MoMetaDataNamesNoam();

            PmAttributeImpl pmAtts = new PmAttributeImpl();
            // Builds the context with id NOAM, a new PmAttributeImpl and the NOAM metadata names.
            omfContext = OmfContextFactoryFactory.getOmfContextFactoryInstance("")
                    .createOmfContext(new OmfContextId("NOAM"), pmAtts, moMetadataNames);
        } catch (final IOException ioE) {
            logger.traceError(this.getClass(),
                    "OmfApplication(): Error in OmfApplication Constructor!" + ioE.getMessage());
            throw new IllegalStateException("OmfApplication(): OMF Context could not be created", ioE);
        } catch (final OmfContextAlreadyExists alreadyExists) {
            logger.traceError(this.getClass(), "OmfApplication(): Error in OmfApplication Constructor!"
                    + alreadyExists.getMessage());
            throw new IllegalStateException("OmfApplication(): OMF Context could not be created", alreadyExists);
        } catch (final OmfContextCreateFailureException omfCreateException) {
            logger.traceError(this.getClass(),
                    "Error in OmfApplication Constructor!" + omfCreateException.getMessage());
            throw new IllegalStateException("OmfApplication(): OMF Context could not be created",
                    omfCreateException);
        }
        // Reached only on success, since each catch branch throws, so the final field always
        // receives a created context here.
        theOmfContext = omfContext;
        logger.traceReturn(this.getClass(), "OmfApplication");
    }

    /**
     * Constructor for injecting the OmfContext dependency
     */
    public OmfApplication(final OmfContext anOmfContext) {
        logger.traceEnter(this.getClass(), "OmfApplication");
        theOmfContext = anOmfContext;
        logger.traceReturn(this.getClass(), "OmfApplication");
    }

    @Override
    public void init() {
        logger.traceEnter(this.getClass(), "init");
        logger.info(this.getClass(), "LM Loaded - lteRbsNoamLm");
        logger.info(this.getClass(), "Starting lteRbsNoamLm");
        theOmfContext.getGenericFactoryInitializer().initializeFactories();
        logger.traceReturn(this.getClass(), "init");
    }

    @Override
    public void start() {
        logger.traceEnter(this.getClass(), "start");

        theOmfContext.getGenericFactoryInitializer().startFactories();
        final MimVersionHandler mimVersionHandler = new MimVersionHandler(theOmfContext);
        // Any failure to read the MIM version is logged inside parseEnBMOMAndSetMim, so start goes
        // on to synch regardless.
        mimVersionHandler.parseEnBMOMAndSetMim();

        theOmfContext.getGenericFactoryInitializer().synch();

        startImaProxy();
        startPlugInUnitSubscriber();

        logger.info(this.getClass(), "LM Started - lteRbsNoamLm");
        logger.traceReturn(this.getClass(), "start");
    }

    private void startImaProxy() {
        logger.traceEnter(this.getClass(), "startImaProxy()");

        // The UNIT_TEST system property is compared case-insensitively with TRUE; when it matches,
        // no proxy or signal handler is created and imaProxy keeps its previous value.
        if ("TRUE".equalsIgnoreCase(System.getProperty("UNIT_TEST"))) {
            logger.traceDebug(this.getClass(), "Are not calling imaProxy:startService() because of UnitTest mode");
        } else {

            imaProxy = new ImaProxy(theOmfContext);
            // The signal handler is built with the proxy before startService is called; this class
            // keeps no reference to it.
            new ImaSignalHandler(imaProxy, theOmfContext);
            imaProxy.startService();
        }
        logger.traceReturn(this.getClass(), "startImaProxy()");
    }

    private void startPlugInUnitSubscriber() {
        logger.traceEnter(this.getClass(), "startPlugInUnitSubscriber()");
        // getInstance returns the shared subscriber, which is then started with this application's
        // context.
        final PlugInUnitSubscriber plugInUnitSubscriber = PlugInUnitSubscriber.getInstance();
        plugInUnitSubscriber.start(theOmfContext);
        logger.traceReturn(this.getClass(), "startPlugInUnitSubscriber()");
    }
}
