/*
 * Listens for a connect-to-server request from the PM proxy and, if no client is connected yet,
 * enrolls itself as an upgrade participator. When the upgrade master later sends the "EXECUTE"
 * trigger, it lists the performance monitorings from the PMS portal and deletes each one named
 * PREDEF.STATS. A deletion happens only if receiveSignal has enrolled the object before the
 * trigger arrives. Deletion errors are only logged, and every trigger is confirmed.
 */
package se.elnolia.lte.rbs.omf.pmstatistic;

import se.elnolia.cello.pms.generic.InvalidPerformanceMonitoringTypeException;
import se.elnolia.cello.pms.generic.MonitoringTaskInfo;
import se.elnolia.cello.pms.generic.NoSuchIdException;
import se.elnolia.cello.pms.generic.PmsPortalImpl;
import se.elnolia.cello.pms.generic.ProcessingErrorException;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeMaster;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradeParticipator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.upgrade.TriggerCentralWrapper;
import se.elnolia.lte.rbs.omf.pmproxy.AbstractPmInSignal;
import se.elnolia.lte.rbs.omf.pmproxy.ConnToServerReq;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxyI;
import se.elnolia.lte.rbs.omf.pmproxy.PmProxyListenerI;
import se.elnolia.lte.rbs.omf.pmproxy.PmUnsupportedSignalException;

@SuppressWarnings("PMD.VariableNamingConventions")
public class PmDeletePredefScanner implements PmProxyListenerI, UpgradeParticipator {

    private static final Class THIS_CLASS = PmDeletePredefScanner.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public static final String PREDEF_STATS = "PREDEF.STATS";

    protected static final String PM_APPLICATION_PRE_DEF_SCANNER_REMOVER = "LTE_PM_APPL_PRE_DEF_SCANNER_REMOVER";

    private final PmProxyI pmProxy;
    /**
     * Signal names handed to the proxy on registration; receiveSignal handles only
     * ConnToServerReq.
     */
    private final String[] signals = { "ConnToServerReq" };

    public PmDeletePredefScanner(final PmProxyI pmProxy) {
        super();
        this.pmProxy = pmProxy;
        // After this call the proxy can deliver ConnToServerReq signals to receiveSignal.
        this.pmProxy.register(this, signals);
    }

    /**
     * On CONN_TO_SERVER_REQ, adds this object as upgrade participator when no
     * client is connected yet.
     *
     * @param sig
     *            CONN_TO_SERVER_REQ
     */
    @Override
	public void receiveSignal(final AbstractPmInSignal sig) throws PmUnsupportedSignalException {
        if (sig instanceof ConnToServerReq) {
            // If a client is already connected, the object does not enroll, so no later EXECUTE
            // trigger reaches it and PREDEF.STATS stays.
            if (!pmProxy.isClientConnected()) {
                TriggerCentralWrapper.addUpgradeParticipator(this);
            }
        } else {
            // Any other signal type is rejected with PmUnsupportedSignalException.
            throw new PmUnsupportedSignalException();
        }

    }

    @Override
	public String participatorName() {
        // The upgrade master identifies this participator by this fixed name.
        return PmDeletePredefScanner.PM_APPLICATION_PRE_DEF_SCANNER_REMOVER;
    }

    @Override
	public void triggerIndicated(final UpgradeMaster master, final String trigger) {
        // Nothing reassigns this flag, so the confirmation is always true, even after a failed
        // deletion.
        boolean success = true;

        // Other trigger names are confirmed without doing anything.
        if ("EXECUTE".equals(trigger)) {
            findAndDeletePreDefScanner();
        }

        master.triggerConfirmed(this, trigger, success);
    }

    /**
     * Finds and deletes the PREDEF.STATS scanner.
     */
    private void findAndDeletePreDefScanner() {
        MonitoringTaskInfo[] monitoringTaskInfos = PmsPortalImpl.getPortal().listPerformanceMonitorings();
        // A null or empty list means nothing is deleted.
        if (monitoringTaskInfos != null && monitoringTaskInfos.length > 0) {
            for (int i = 0; i < monitoringTaskInfos.length; i++) {
                // The exact, case-sensitive name match continues past the first hit, so every
                // matching task is deleted.
                if (PREDEF_STATS.equals(monitoringTaskInfos[i].getName())) {
                    deletePreDefScanner(monitoringTaskInfos[i]);
                }
            }
        }
    }

    /**
     * Deletes the provided monitoring task.
     *
     * @param monitoringTaskInfo
     *            The monitoring task to be deleted.
     */
    private void deletePreDefScanner(final MonitoringTaskInfo monitoringTaskInfo) {
        try {
            PmsPortalImpl.getPortal().deletePerformanceMonitoring(monitoringTaskInfo.getId().intValue());
        } catch (NoSuchIdException e) {
            // Each of the three checked exceptions is logged and swallowed, so the caller's loop
            // goes on to the next task.
            logger.traceError(PmDeletePredefScanner.THIS_CLASS, "Unable to remove predefined scanner, id "
                    + e.getScannerId() + " is missing.");
        } catch (ProcessingErrorException e) {
            logger.traceError(PmDeletePredefScanner.THIS_CLASS, "Unable to remove predefined scanner, ProcessingError.");
        } catch (InvalidPerformanceMonitoringTypeException e) {
            logger.traceError(PmDeletePredefScanner.THIS_CLASS, "Unable to remove predefined scanner, InvalidPerformanceMonitoringType.");
        }
    }

}
