/*
 * Keeps the LdnFinder service supplied with PlugInUnit managed objects, each registered under its
 * FRO id plus a fixed offset together with its local distinguished name. start() stores the MO
 * repository from the context and starts a background thread. That thread waits one second,
 * retries the operationalState AVC registration until it succeeds, and then registers every
 * PlugInUnit that already exists. After that, each operationalState change arriving through
 * reportAvc registers that unit again. One shared instance comes from getInstance, and start must
 * run before reportAvc because aMoRepository is only set there.
 */
package se.elnolia.lte.rbs.omf.omfapplication;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.commonif.LdnFinder;
import se.elnolia.crbs.omf.mao.commonmo.mo.FroIdFinder;
import se.elnolia.crbs.omf.mao.commonmo.mo.LdnProvider;
import se.elnolia.crbs.omf.mao.indications.avc.AvcRegistratorFactoryImpl;
import se.elnolia.crbs.omf.mao.indications.avc.AvcSubscriber;
import se.elnolia.crbs.omf.mao.wrappers.MoRepositoryWrapper;
import se.elnolia.crbs.omf.omfapplication.OmfContext;

/**
 * Class to report when a PlugInUnit is reported to be present in the system.
 * 
 * 
 */
public class PlugInUnitSubscriber implements AvcSubscriber {

    /**
     * Used both as the logging tag and as the lock object in getInstance.
     */
    private static final Class THIS_CLASS = PlugInUnitSubscriber.class;
    /**
     * Added to every FRO id before it is registered, so a PlugInUnit with FRO id 5 is registered
     * under 1000000005.
     */
    public static final long CPP_MO_FROID_OFFSET = 1000000000;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    public static final String PLUGIN_UNIT_TYPE = "PlugInUnit";
    public static final String OPERATIONAL_STATE = "operationalState";
    /**
     * Null until start runs; the initial scan and reportAvc both read it.
     */
    private MoRepositoryWrapper aMoRepository;
    /**
     * Created lazily by getInstance while holding the lock on THIS_CLASS.
     */
    private static PlugInUnitSubscriber instance;
    /**
     * Set to true just before the initial scan of existing units, and back to false by stop.
     */
    private boolean active = false;

    /**
     * Private constructor for the singleton.
     */
    private PlugInUnitSubscriber() {

    }

    /**
     * Start of service, reads the MoRepositoryWrapper from the OmfContext.
     * 
     * @param anOmfContext
     *            - the omfContext
     */
    public void start(final OmfContext anOmfContext) {
        logger.traceEnter(PlugInUnitSubscriber.THIS_CLASS, "start()");
        // Assigned before the starter thread is launched, so the thread sees the repository when
        // it calls startService.
        aMoRepository = anOmfContext.getMoRepositoryWrapper();
        final Runnable runner = new Runnable() {

            @Override
            public void run() {
                try {
                    // One-second pause before the first registration attempt; an interrupt only
                    // shortens the pause.
                    Thread.sleep(1000);
                } catch (final InterruptedException e) {
                }
                startService();

            }
        };
        // Registration can retry without limit, so it runs on its own thread and start() returns
        // at once.
        final Thread starter = new Thread(runner, "LteRbs_lmNoamLmU_PlugInUnitSubscriber");
        starter.start();
        logger.traceReturn(THIS_CLASS, "start()");
    }

    /**
     * Stop of service, unsubscribe attributes.
     */
    public void stop() {
        try {
            // Unregisters first, then stops all subscriptions; if either call throws, the
            // exception is swallowed and active keeps its previous value.
            AvcRegistratorFactoryImpl.getInstance().getAvcRegistrator()
                    .unregisterForUpdate(this, PlugInUnitSubscriber.PLUGIN_UNIT_TYPE, PlugInUnitSubscriber.OPERATIONAL_STATE);
            AvcRegistratorFactoryImpl.getInstance().getAvcRegistrator().stopSubscriptions();
            active = false;
        } catch (final Exception e) {
            // ignored
        }
    }

    /**
     * Start subscription for AVCs on the PlugInUnit operational state.
     */
    private void startService() {
        // Only used to log one error on the 30th failed attempt; it does not end the loop.
        int nodeNotUpCounter = 0;
        boolean registrationOk = false;
        do {
            // A successful registration is taken to mean the node is up; each failure waits one
            // second and the loop repeats until it succeeds.
            try {
                // if we can get this subscription registered, the node is up
                AvcRegistratorFactoryImpl.getInstance().getAvcRegistrator()
                        .registerForUpdate(this, PlugInUnitSubscriber.PLUGIN_UNIT_TYPE, PlugInUnitSubscriber.OPERATIONAL_STATE);
                registrationOk = true;
            } catch (final Exception e) {
                logger.traceDebug(PlugInUnitSubscriber.THIS_CLASS, "Node not up, waiting..");
                try {
                    Thread.sleep(1000);
                } catch (final InterruptedException e1) {
                }
                // Pre-increment, so the error is logged once, about 30 seconds after the first
                // failure, and retries go on afterwards.
                if (++nodeNotUpCounter == 30) {
                    logger.traceError(PlugInUnitSubscriber.THIS_CLASS, "Unable to start subscription in PlugInUnitSubscriber for 30 seconds");
                }
            }
        } while (registrationOk == false);

        // Runs only after the subscription is in place, and registers the PlugInUnits that already
        // exist at that point.
        addInitiallyCreatedPlugInUnitMos();
    }

    /**
     * Add all created PlugInUnits when the subscription is started.
     */
    private void addInitiallyCreatedPlugInUnitMos() {
        active = true;
        // The service is looked up as LdnFinder but cast to LdnProvider, which offers registerLdn.
        final LdnProvider ldnFinder = (LdnProvider) ServiceLocatorFacade.getRepository().getService(
                LdnFinder.class);
        // A null iterator is handled the same way as an empty one: nothing is registered.
        final MoIterator ldns = aMoRepository.lookupType(PlugInUnitSubscriber.PLUGIN_UNIT_TYPE);
        while (ldns != null && ldns.hasMoreElements()) {
            final ManagedObject mo = ldns.nextMo();
            try {
                // Reads the FRO id through the FroInfo cast with a null argument; an MO whose FRO
                // id throws MoAccessException is skipped without logging.
                final long froId = PlugInUnitSubscriber.CPP_MO_FROID_OFFSET + ((FroInfo) mo).getFroId(null);
                final String lmldn = mo.getLocalDistinguishedName();
                // The first argument is 0, the same value reportAvc passes.
                ldnFinder.registerLdn(0, froId, lmldn);
                logger.traceDebug(PlugInUnitSubscriber.THIS_CLASS, new StringBuffer()
                        .append("addInitiallyCreatedPlugInUnitMos: Added ").append(lmldn)
                        .append(" with froId ").append(froId).append(" to the LdnFinder service").toString());
            } catch (final MoAccessException mae) {
                // FroId not available.
            }
        }
    }

    /**
     * Get an instance of the class.
     * 
     * @return PlugInUnitSubscriber
     */
    public static PlugInUnitSubscriber getInstance() {
        // Locking on the class object means concurrent first calls create only one instance.
        synchronized (THIS_CLASS) {
            if (instance == null) {
                instance = new PlugInUnitSubscriber();
            }
            return instance;
        }
    }

    /**
     * Get the activity status of the subscriber.
     * 
     * @return true if active.
     */
    public boolean isActive() {
        return active;
    }

    @Override
    public void reportAvc(final String ldn, final String attributeName, final Object value, final Coordinator coordinator) {
        logger.traceEnter(THIS_CLASS, "reportAvc()");
        // Case-insensitive match; AVCs for any other attribute are ignored, and the reported value
        // itself is never inspected, so every operationalState change re-registers the unit.
        if (PlugInUnitSubscriber.OPERATIONAL_STATE.equalsIgnoreCase(attributeName)) {
            final LdnProvider ldnFinder = (LdnProvider) ServiceLocatorFacade.getRepository().getService(
                    LdnFinder.class);
            // If the reported ldn no longer resolves to an MO, the event is only traced and
            // nothing is registered.
            final ManagedObject mo = aMoRepository.lookup(ldn);
            if (mo == null) {
                logger.traceEnter(THIS_CLASS, new StringBuffer().append("reportAvc: Cannot find PlugInUnit with ldn=").append(ldn).toString());
            } else {
                try {
                    // Unlike the initial scan, the FRO id here is read through FroIdFinder using
                    // the caller's coordinator.
                    final long froId = PlugInUnitSubscriber.CPP_MO_FROID_OFFSET + FroIdFinder.getManagedObjectFroId(mo, coordinator);
                    ldnFinder.registerLdn(0, froId, ldn);

                    logger.traceDebug(THIS_CLASS, new StringBuffer()
                            .append("reportAvc: Added ").append(ldn)
                            .append(" with froId ").append(froId).append(" to the LdnFinder service").toString());
                } catch (final MoAccessException e) {
                    // A failed FRO id lookup is logged with its exception, and the unit is not
                    // registered until the next AVC arrives.
                    logger.traceError(THIS_CLASS, new StringBuffer().append("Cannot get froId for ").append(ldn).toString(), e);
                }
            }
        }
        logger.traceReturn(THIS_CLASS, "reportAvc()");
    }

    @Override
    public void reportSubscriptionProblem(final Coordinator coordinator) throws MoAccessException {
        // Subscription problems are only traced; no re-registration is attempted.
        logger.traceEnter(THIS_CLASS, "reportSubscriptionProblem()");
        logger.traceReturn(THIS_CLASS, "reportSubscriptionProblem()");
    }
}
