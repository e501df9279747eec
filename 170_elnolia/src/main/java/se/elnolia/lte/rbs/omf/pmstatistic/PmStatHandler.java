/*
 * Coordinates the statistics scanners with the PM client through PmProxyI. The constructor
 * registers for three signal names and makes itself known to PmStatScannerFactory.
 * registerCounterTypes and then createPerformanceMonitoring set up the PMS side and mark the
 * handler started. During each ROP, startScan, the signal callbacks fetchScannerData and
 * handleScannerData, and stopScan share scanOngoing, scannersToFetch and scanTimer under the
 * object lock. The scanners themselves are always called outside the lock, on a copied array. A
 * scanner takes part in a scan, reset, reactivation or counter query only while it is active and
 * not held.
 */
package se.elnolia.lte.rbs.omf.pmstatistic;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import se.elnolia.cello.pms.generic.GranularityPeriod;
import se.elnolia.cello.pms.generic.MonitoringTaskInfo;
import se.elnolia.cello.pms.generic.ObservationClass;
import se.elnolia.cello.pms.generic.PerformanceMonitoringState;
import se.elnolia.cello.pms.generic.PmsPortal;
import se.elnolia.cello.pms.generic.PmsPortalImpl;
import se.elnolia.cello.transaction.Control;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.pmcommon.PmWrapperProviderI;
import se.elnolia.lte.rbs.omf.pmproxy.AbstractPmInSignal;
import se.elnolia.lte.rbs.omf.pmproxy.ConnToServerReq;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmFetchScannerDataCfm;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmFetchScannerDataReq;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmScanCfm;
import se.elnolia.lte.rbs.omf.pmproxy.OmfPmScanReq;
import se.elnolia.lte.rbs.omf.pmproxy.PmNoClientConnectedException;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxyI;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxyListenerI;
import se.elnolia.lte.rbs.omf.pmproxy.PmUnsupportedSignalException;

/**
 * The LTE statistics counters' side of the PM application. Registers the counters of OmfPmCounters
 * with the PMS (PmStatScannerFactory makes the scanners), creates the predefined scanner
 * PREDEF.STATS, and drives the scanners from the ROP timer: at the end of a ROP each scanner gets
 * its scan request, the PM client is asked to scan (OmfPmScanReq) and, on OmfPmScanCfm, for each
 * active scanner's data (OmfPmFetchScannerDataReq / Cfm); when all have their end of data, or the
 * scan timer runs out, the scanners push to the PMS. At mid ROP the scanners are reset. Scanners
 * made before the handler is complete are held and released when it completes; when the PM client
 * (re)connects, the active scanners send their counters again.
 */
public class PmStatHandler implements PmProxyListenerI {

    private static final Class THIS_CLASS = PmStatHandler.class;
    private static AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());
    private static final String PREDEF_STATS = "PREDEF.STATS";
    /**
     * Caps the kept ROP timer records; the oldest is dropped once the count passes this number.
     */
    private static final int MAX_TS_INFO = 20;
    /**
     * These must equal the signalName values PmProxy dispatches by. Any other signal reaching
     * receiveSignal is refused.
     */
    private static final String[] SIGNALS = { "ConnToServerReq", "OmfPmScanCfm", "OmfPmFetchScannerDataCfm" };

    private final PmProxyI pmProxy;
    private final PmWrapperProviderI pmWrapperProvider;
    /**
     * Guarded by this; read only through the copy made by getScanners.
     */
    private final List scanners = new ArrayList();
    private final LinkedList ropTimerTSInfo = new LinkedList();
    private boolean started = false;
    private boolean scanOngoing = false;
    /**
     * Replaced by a fresh list at each startScan and emptied as scanners report their end of data.
     */
    private List scannersToFetch = new ArrayList();
    /**
     * Non-null only while a scan is waiting to end; stopScan clears it under the lock, so a scan
     * ends only once.
     */
    private PmStatScanTimer scanTimer;

    public PmStatHandler(final PmProxyI pmProxy, final PmWrapperProviderI pmWrapperProvider) {
        this.pmProxy = pmProxy;
        this.pmWrapperProvider = pmWrapperProvider;
        pmProxy.register(this, SIGNALS);
        // Lets scanners made by the factory add themselves here and ask isCompleted whether to
        // start held.
        PmStatScannerFactory.getInstance().setPmStatHandler(this);
    }

    public PmProxyI getProxy() {
        return pmProxy;
    }

    public PmWrapperProviderI getWrapperProvider() {
        return pmWrapperProvider;
    }

    /** Started, and no end-of-ROP scan in progress. */
    public synchronized boolean isCompleted() {
        // During an end-of-ROP scan this is false even after start-up, so a scanner made then is
        // also held until stopScan releases it.
        return started && !scanOngoing;
    }

    synchronized void addScanner(final PmStatScanner scanner) {
        scanners.add(scanner);
    }

    synchronized void removeScanner(final PmStatScanner scanner) {
        scanners.remove(scanner);
        // A removed scanner also leaves the fetch list, so the scan no longer waits for its end of
        // data.
        scannersToFetch.remove(scanner);
    }

    private synchronized PmStatScanner[] getScanners() {
        // Returns a copy, so callers can call into the scanners without holding the lock.
        return (PmStatScanner[]) scanners.toArray(new PmStatScanner[scanners.size()]);
    }

    public void registerCounterTypes() {
        final PmsPortal portal = PmsPortalImpl.getPortal();
        // Registers each MO type's counters with the PMS once, with the factory that makes the
        // scanners.
        for (int i = 0; i < CounterHelper.getNoOfMoTypes(); i++) {
            final String moType = CounterHelper.getMoType(i);
            portal.registerCounterTypes(moType, CounterHelper.getCounters(moType), CounterHelper.getNoOfElements(moType),
                    PmStatScannerFactory.getInstance());
        }
        logger.traceGeneral(THIS_CLASS, CounterHelper.getNoOfMoTypes() + " MO types' counters registered in PMS");
    }

    /**
     * Creates PREDEF.STATS (all counters of all MO types, 15 minutes, active) unless it exists, then
     * completes the start-up: held scanners are released.
     */
    public void createPerformanceMonitoring() {
        final PmsPortal portal = PmsPortalImpl.getPortal();
        // Skipped when there are no MO types or PREDEF.STATS already exists. Either way, start-up
        // still completes below.
        if (CounterHelper.getNoOfMoTypes() > 0 && !exists(portal.listPerformanceMonitorings(), PREDEF_STATS)) {
            final PmStatPredefinedScannerDef def = new PmStatPredefinedScannerDef();
            def.setMeasurementName(PREDEF_STATS);
            def.setGranularityPeriod(GranularityPeriod.MINUTES_15);
            def.setState(PerformanceMonitoringState.ACTIVE);
            for (int i = 0; i < CounterHelper.getNoOfMoTypes(); i++) {
                final String moType = CounterHelper.getMoType(i);
                def.addObservationClass(new ObservationClass(moType, CounterHelper.getCounters(moType)));
            }
            logger.traceGeneral(THIS_CLASS, def.toString());
            final Control control;
            try {
                // Any exception from creating the transaction through the commit is logged, and
                // start-up goes on without the predefined scanner.
                control = pmWrapperProvider.getTransactionFactory().create();
                portal.createPerformanceMonitoring(def.getMeasurementName(), def.getObservationClasses(),
                        def.getObservationObjects(), def.getGranularityPeriod().inSeconds(),
                        def.getGranularityPeriod().inSeconds(), def.getState(), control.getCoordinator());
                control.getTerminator().commit();
            } catch (final Exception e) {
                logger.traceError(THIS_CLASS, "Predefined scanner " + PREDEF_STATS + " not created", e);
            }
        }
        synchronized (this) {
            // Set only after the predefined scanner attempt, so the scanners are released once the
            // PMS side is in place.
            started = true;
        }
        final PmStatScanner[] all = getScanners();
        for (int i = 0; i < all.length; i++) {
            // Releases every known scanner, including those created and held before start-up
            // completed.
            all[i].release();
        }
    }

    private static boolean exists(final MonitoringTaskInfo[] infos, final String name) {
        for (int i = 0; i < infos.length; i++) {
            if (name.equals(infos[i].getName())) {
                return true;
            }
        }
        return false;
    }

    /** End of ROP: scan request to every scanner, then the PM client is asked to scan. */
    public void startScan() {
        final PmStatScanner[] all = getScanners();
        final List active = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            // Every scanner gets its scan request, but only active scanners that are not held wait
            // for data.
            all[i].scan();
            if (all[i].isActive() && !all[i].isHeld()) {
                active.add(all[i]);
            }
        }
        synchronized (this) {
            scanOngoing = true;
            scannersToFetch = active;
            // The timer ends the scan through stopScan if the client does not deliver all data in
            // time.
            scanTimer = new PmStatScanTimer(this);
        }
        try {
            pmProxy.sendSignal(new OmfPmScanReq());
        } catch (final PmNoClientConnectedException e) {
            logger.traceError(THIS_CLASS, "No PM client connected, counters not scanned");
            // With no client there is nothing to wait for, so the scan ends at once and the
            // scanners still push.
            stopScan();
        }
    }

    /** Scan over (all data fetched, or the scan timer ran out): the scanners push to the PMS. */
    public void stopScan() {
        final PmStatScanTimer timer;
        synchronized (this) {
            // Both the timer and the last data message can call this; whichever comes second finds
            // the timer cleared and returns.
            if (!scanOngoing || scanTimer == null) {
                return;
            }
            timer = scanTimer;
            scanTimer = null;
        }
        timer.cancel();
        final PmStatScanner[] all = getScanners();
        for (int i = 0; i < all.length; i++) {
            if (all[i].isActive() && !all[i].isHeld()) {
                // Only the scanners that took part push their data to the PMS.
                all[i].push();
            }
        }
        final boolean release;
        synchronized (this) {
            scanOngoing = false;
            // Before start-up completes, held scanners stay held; createPerformanceMonitoring
            // releases them later.
            release = started;
        }
        final PmStatScanner[] now = release ? getScanners() : new PmStatScanner[0];
        for (int i = 0; i < now.length; i++) {
            // Scanners that were held because they were made during the scan are released now that
            // it is over.
            if (now[i].isHeld()) {
                now[i].release();
            }
        }
    }

    public void startMidRopReset() {
        final PmStatScanner[] all = getScanners();
        for (int i = 0; i < all.length; i++) {
            if (all[i].isActive() && !all[i].isHeld()) {
                // Mid-ROP resets touch only the scanners that take part in scans.
                all[i].reset();
            }
        }
    }

    public void receiveSignal(final AbstractPmInSignal signal) throws PmUnsupportedSignalException {
        if (signal instanceof ConnToServerReq) {
            final PmStatScanner[] all = getScanners();
            for (int i = 0; i < all.length; i++) {
                if (all[i].isActive() && !all[i].isHeld()) {
                    // After a (re)connection the participating scanners send their counters again;
                    // held ones wait for their release.
                    all[i].reactivate();
                }
            }
        } else if (signal instanceof OmfPmScanCfm) {
            fetchScannerData();
        } else if (signal instanceof OmfPmFetchScannerDataCfm) {
            handleScannerData((OmfPmFetchScannerDataCfm) signal);
        } else {
            // PmProxy logs this exception and goes on to the next listener.
            throw new PmUnsupportedSignalException();
        }
    }

    private void fetchScannerData() {
        final PmStatScanner[] toFetch;
        synchronized (this) {
            toFetch = (PmStatScanner[]) scannersToFetch.toArray(new PmStatScanner[scannersToFetch.size()]);
        }
        // No active scanners means no data will come, so the scan ends at once and the loop below
        // does nothing.
        if (toFetch.length == 0) {
            stopScan();
        }
        for (int i = 0; i < toFetch.length; i++) {
            try {
                // Requests each scanner's data. A failed request is only logged, and that scanner
                // stays in the fetch list until the scan timer ends the scan.
                pmProxy.sendSignal(new OmfPmFetchScannerDataReq(toFetch[i].getScannerId()));
            } catch (final PmNoClientConnectedException e) {
                logger.traceError(THIS_CLASS, "No PM client connected, data of scanner " + toFetch[i].getTracePrefix() + " not fetched");
            }
        }
    }

    private void handleScannerData(final OmfPmFetchScannerDataCfm signal) {
        final PmStatScanner[] all = getScanners();
        PmStatScanner scanner = null;
        for (int i = 0; i < all.length && scanner == null; i++) {
            // The first scanner with the signal's id takes the data; data for a scanner removed
            // meanwhile is dropped.
            if (all[i].getScannerId() == signal.getScannerId()) {
                scanner = all[i];
            }
        }
        if (scanner == null) {
            logger.traceAbnormal(THIS_CLASS, "Scanner data for unknown scanner " + signal.getScannerId() + " ignored");
            return;
        }
        // A scanner can get several data messages; only the one marked end of data takes it off
        // the fetch list.
        scanner.receiveSignal(signal);
        final boolean allFetched;
        synchronized (this) {
            if (signal.isEndOfData()) {
                scannersToFetch.remove(scanner);
            }
            // Data arriving after the scan ended finds scanOngoing false and does not call
            // stopScan again.
            allFetched = scanOngoing && scannersToFetch.isEmpty();
        }
        if (allFetched) {
            stopScan();
        }
    }

    /** Counter ids of the MO type that an active scanner measures. */
    public int[] getActiveCounters(final String moType) {
        // Ids are collected without duplicates, in first-seen order. For example, scanners
        // measuring [65537, 65538] and [65538] give [65537, 65538].
        final List ids = new ArrayList();
        final PmStatScanner[] all = getScanners();
        for (int i = 0; i < all.length; i++) {
            if (all[i].isActive() && !all[i].isHeld()) {
                final int[] counters = all[i].getCounters(moType);
                // A scanner that does not measure the MO type may return null, which contributes
                // nothing.
                for (int j = 0; counters != null && j < counters.length; j++) {
                    if (!ids.contains(Integer.valueOf(counters[j]))) {
                        ids.add(Integer.valueOf(counters[j]));
                    }
                }
            }
        }
        final int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Integer) ids.get(i)).intValue();
        }
        return result;
    }

    public void printScannersDebugInfo() {
        final PmStatScanner[] all = getScanners();
        for (int i = 0; i < all.length; i++) {
            all[i].printScannerDebugInfo();
        }
    }

    public void printTroubleShootingInfo(final boolean atInfoLevel) {
        final String info;
        synchronized (this) {
            info = "PmStatHandler: started " + started + ", scan ongoing " + scanOngoing + ", scanners " + scanners
                    + ", waiting for data from " + scannersToFetch;
        }
        if (atInfoLevel) {
            logger.info(THIS_CLASS, info);
        } else {
            logger.traceDebug(THIS_CLASS, info);
        }
    }

    /** Keeps the last ROP timer events, time stamped, for trouble shooting. */
    public synchronized void addPmROPTimerTSInfo(final String info) {
        // Each record is prefixed with the current time in Date's default text form.
        ropTimerTSInfo.add(new Date() + " " + info);
        // When the 21st record is added, the oldest is removed, so at most 20 are kept.
        if (ropTimerTSInfo.size() > MAX_TS_INFO) {
            ropTimerTSInfo.removeFirst();
        }
    }

    public synchronized String tracePmROPTimerTS() {
        // Lists the records oldest first, one per line.
        final StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < ropTimerTSInfo.size(); i++) {
            buffer.append(ropTimerTSInfo.get(i)).append('\n');
        }
        return buffer.toString();
    }
}
