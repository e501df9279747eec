/*
 * Builds the PM application's collaborators once and ties them to the PMS lifecycle. The
 * constructor creates one wrapper provider and one proxy and passes both to the statistics
 * handler, the ManagedElement attribute helper and the ROP timer, so all of them share the same
 * instances. It then registers itself with the PMS portal. init registers counter types. start
 * sets up monitoring, creates the remaining handlers on the same proxy, starts the proxy and
 * finally starts the ROP timer.
 */
package se.elnolia.lte.rbs.omf.pmapplication;

import se.elnolia.cello.pms.generic.PmStateListener;
import se.elnolia.cello.pms.generic.PmsPortalImpl;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.pmcommon.PmMisc;
import se.elnolia.lte.rbs.omf.pmcommon.PmWrapperProvider;
import se.elnolia.lte.rbs.omf.pmevent.PmEventHandler;
import se.elnolia.lte.rbs.omf.pmpget.PmGetCounterValues;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxy;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxyI;
import se.elnolia.lte.rbs.omf.pmstatistic.PmDeletePredefScanner;
import se.elnolia.lte.rbs.omf.pmstatistic.PmStatHandler;

public class PmStateListenerImpl implements PmStateListener {

    private static final Class THIS_CLASS = PmStateListenerImpl.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private PmROPTimer pmROPTimer;
    private final PmStatHandler pmStatHandler;
    private final PmProxyI pmProxy;
    private final PmWrapperProvider pmWrapperProvider;

    public PmStateListenerImpl() {
        logger.traceGeneral(THIS_CLASS, "Creating PmStateListenerImp class");
        pmWrapperProvider = new PmWrapperProvider();
        pmProxy = new PmProxy();
        pmStatHandler = new PmStatHandler(pmProxy, pmWrapperProvider);
        PmMisc pmMisc = new PmMisc(pmProxy, pmWrapperProvider);
        try {
            // A failure here is logged rather than thrown, so the listener still registers with
            // PMS. pmROPTimer then stays null, which start checks for.
            pmROPTimer = new PmROPTimer(pmStatHandler, pmMisc, true);
        } catch (Exception e) {
            logger.traceError(THIS_CLASS, "Caught Exception when creating PmROPTimer. WORKAROUND: Restart JVM! \n" + e);
        }
        logger.traceGeneral(THIS_CLASS, "Registering PmStateListnerImpl as a PmStateListener in PMS");
        // Registration is the last step, after every field that init and start use has been
        // assigned.
        PmsPortalImpl.getPortal().addPmStateListener(this);
    }

    public void init() {
        logger.traceGeneral(THIS_CLASS, "PmStateListener initiated by PMS");
        pmStatHandler.registerCounterTypes();
    }

    public void start() {
        logger.traceGeneral(THIS_CLASS, "PmStateListener started by PMS");
        pmStatHandler.createPerformanceMonitoring();
        // These instances are not stored here. They get the same proxy and wrapper provider as the
        // handlers built in the constructor, and they are created before pmProxy.start() is
        // called.
        new PmEventHandler(pmProxy, pmWrapperProvider);
        new PmGetCounterValues(pmProxy, pmStatHandler, pmWrapperProvider);
        new PmDeletePredefScanner(pmProxy);
        pmProxy.start();
        // pmROPTimer is null only when its construction threw in the constructor.
        if (pmROPTimer == null) {
            logger.traceError(THIS_CLASS, "PmROPTimer is null. WORKAROUND: Restart JVM!");
        } else {
            pmROPTimer.start();
        }
    }
}
