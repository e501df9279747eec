package se.elnolia.lte.rbs.omf.mao.ima.signals;

import enea.ose.system.UnlinkedSignal;

import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.proxy.AbstractSignalObject;

/**
 * Builds a read confirm OSE signal from the xml and the references. Subclasses choose the signal
 * type through newOseInstance. Only the send direction is supported.
 */
public abstract class AbstractOmfMaoImaReadCfmSignal extends AbstractSignalObject {

    private static final Class THIS_CLASS = AbstractOmfMaoImaReadCfmSignal.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    // The signal number.
    private final int signalNumber;

    // The xml value of the read.
    protected String xml = null;

    // The signal client reference.
    protected int clientRef;
    // The signal server reference.
    protected int serverRef;

    /**
     * Creates a new instance of a AbstractOmfMaoImaReadCfmSignal.
     * 
     * @param signalName
     *            The signal description.
     * @param signalNumber
     *            The signal number.
     */
    public AbstractOmfMaoImaReadCfmSignal(final String signalName, final int signalNumber) {
        super(signalName);
        // Subclasses pass the same number their newOseInstance signal is built with, for example
        // 0x01628905 for the OMF read confirm.
        this.signalNumber = signalNumber;
    }

    @Override
    public int getSignalNumber() {
        return this.signalNumber;
    }

    /**
     * Set the request xml. Must be called prior to sending the signal.
     * 
     * @param xml
     */
    public void setXml(final String xml) {
        this.xml = xml;
    }

    /**
     * Set the client reference. Must be called prior to sending the signal.
     * 
     * @param clientRef
     */
    public void setClientRef(final int clientRef) {
        this.clientRef = clientRef;
    }

    /**
     * Set the server reference. Must be called prior to sending the signal.
     * 
     * @param serverRef
     */
    public void setServerRef(final int serverRef) {
        this.serverRef = serverRef;
    }

    /**
     * Implemented by sub classes to instantiate an object that extends from <code>AbstractOmfMaoImaReadCfmOseSignal</code>
     * 
     * @return An instance of an OSE signal associated with the signal number of this class.
     */
    abstract protected AbstractOmfMaoImaReadCfmOseSignal newOseInstance();

    @Override
    public UnlinkedSignal getOseSignal() {
        // A new OSE signal is created on each call, so later setter calls do not change one
        // already returned.
        final AbstractOmfMaoImaReadCfmOseSignal oseSignal = newOseInstance();
        // xml starts as null, so setXml must have been called before the returned signal is sent.
        oseSignal.setData(this.xml);
        oseSignal.setClientRef(this.clientRef);
        oseSignal.setServerRef(this.serverRef);
        return oseSignal;
    }

    @Override
    public void setOseSignal(final UnlinkedSignal signal) {
        logger.traceAbnormal(THIS_CLASS, "setOseSignal is not implemented. Called with signal " + signal.getSigNo());
    }

    public int getServerRef() {
        return this.serverRef;
    }

}
