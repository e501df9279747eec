/*
 * Answers whether a system upgrade is ongoing, and verifies the load-module checksums of every
 * UpgradePackage MO found in MoRepository. Both paths use the UpgradeCoordinator lock for the
 * healthCheck service sub type. isUpgradeOngoing only probes the lock by taking it and releasing
 * it at once. verifyAllLoadModuleChecksums holds the lock across the status check and the
 * verification, retrying for up to ten seconds to get it. When the lock is free, the packages'
 * progress header and state decide whether an upgrade counts as ongoing.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import se.elnolia.cello.configurationversion.service.ServiceSubType;
import se.elnolia.cello.managedelement.meaccess.SystemUpgradeAgent;
import se.elnolia.cello.managedelement.meaccess.UpgradeOngoingException;
import se.elnolia.cello.managedelement.meaccess.UpgradePackageChecksumVerifier;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.su.mom.EnumUpgradePackageState;
import se.elnolia.cello.su.mom.EnumUpgradeProgressInformation;
import se.elnolia.cello.upgradepackage.control.UpgradeCoordinator;
import se.elnolia.cello.upgradepackage.main.exception.ActionNotAllowedException;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;

/**
 * Reports whether an upgrade is ongoing, and verifies load module checksums for all UpgradePackage
 * MOs while holding the upgrade coordinator lock. Only the healthCheck service sub type is
 * accepted. As the SystemUpgradeAgent it tells auto configuration whether an upgrade executes.
 */
public class UpgradePackageChecksumVerifierImpl implements UpgradePackageChecksumVerifier, SystemUpgradeAgent {
    /**
     * Measures elapsed wall-clock milliseconds since construction; used only to bound the lock
     * retry loop.
     */
    private static class StopWatch {
        private long startTime = 0;

        public StopWatch() {
            this.startTime = System.currentTimeMillis();
        }

        public long getTime() {
            return System.currentTimeMillis() - startTime;
        }
    }

    /**
     * With the 200 ms retry interval, the lock is attempted roughly fifty times before this
     * timeout is exceeded.
     */
    private static final long UPGRADE_LOCK_TIMEOUT = 10 * 1000; // ms
    private static final long RETRY_INTERVAL = 200; // ms

    /**
     * Only written by setHealthCheckStatus and read back; locking and verification never change
     * it.
     */
    private boolean healthCheckStarted = false;

    @Override
    public boolean isHealthCheckOngoing() {
        return healthCheckStarted;
    }

    @Override
    public void setHealthCheckStatus(boolean status) {
        healthCheckStarted = status;
    }

    @Override
    public boolean isUpgradeOngoing(String serviceSubType) throws MoAccessException {
        // Any value other than the healthCheck value throws ActionNotAllowedException before the
        // lock is touched.
        ServiceSubType healthCheck = checkAndGetServiceSubType(serviceSubType);

        boolean isOngoing = false;
        // A failed probe means another holder has the lock, so the package states are not read.
        if (isUpgradeLocked(healthCheck)) {
            // Upgrade is either running or about to start
            isOngoing = true;
        } else {
            // Even with the lock free, a package in an active state (see isActive) still counts as
            // an ongoing upgrade.
            Collection upgradePackages = findAllUpgradePackages();
            try {
                checkStatus(upgradePackages);
            } catch (UpgradeOngoingException e) {
                // Upgrade is ongoing or to be started as next operation
                isOngoing = true;
            }
        }
        return isOngoing;
    }

    /** An upgrade executes while it is ongoing (isUpgradeOngoing); an UpgradePackage that cannot be read counts as none. */
    @Override
    public boolean isUpgradeExecuting() {
        try {
            // Passes the healthCheck value, so checkAndGetServiceSubType never rejects it here.
            return isUpgradeOngoing(ServiceSubType.healthCheck.getValue());
        } catch (MoAccessException e) {
            return false;
        }
    }

    @Override
    public boolean verifyAllLoadModuleChecksums(String serviceSubType) throws UpgradeOngoingException,
            MoAccessException {
        // Validated before locking, so an unknown sub type throws without the lock being taken.
        ServiceSubType healthCheck = checkAndGetServiceSubType(serviceSubType);
        // On timeout or interrupt this throws before the try, so the finally never unlocks a lock
        // that was not acquired.
        lockUpgrade(UPGRADE_LOCK_TIMEOUT, serviceSubType);
        try {
            Collection upgradePackages = findAllUpgradePackages();
            // Any active package aborts the call before checksums are verified, and the finally
            // still releases the lock.
            checkStatus(upgradePackages);
            return verifyChecksums(upgradePackages);
        } finally {
            UpgradeCoordinator.instance().unlock(healthCheck);
        }
    }

    private ServiceSubType checkAndGetServiceSubType(String serviceSubType) throws ActionNotAllowedException {
        // Calls equals on the argument, so a null serviceSubType raises NullPointerException
        // rather than ActionNotAllowedException.
        if (serviceSubType.equals(ServiceSubType.healthCheck.getValue())) {
            return ServiceSubType.healthCheck;
        }
        throw new ActionNotAllowedException("Failed to lock the upgrade logic, unknown serviceSubType received: "
                + serviceSubType);
    }

    /**
     * Get all UpgradePackage MOs in the repository
     * 
     * @return
     */
    private Collection findAllUpgradePackages() {
        Collection upgradePackages = new ArrayList();
        MoIterator moIterator = MoRepository.instance().lookupType("UpgradePackage");
        // A null iterator from lookupType yields an empty list. checkStatus then finds nothing
        // active, and verifyChecksums returns true.
        if (moIterator != null) {
            while (moIterator.hasMoreElements()) {
                upgradePackages.add(moIterator.nextElement());
            }
        }
        return upgradePackages;
    }

    private void checkStatus(Collection upgradePackages) throws UpgradeOngoingException, MoAccessException {
        for (Iterator iterator = upgradePackages.iterator(); iterator.hasNext();) {
            UpgradePackageMo upgradePackage = (UpgradePackageMo) iterator.next();

            if (isActive(upgradePackage)) {
                // Stops at the first active package, so later packages are not examined.
                throw new UpgradePackageActiveException(upgradePackage.getUpgradePackageDocumentId(null));
            }
        }
    }

    private boolean isActive(UpgradePackageMo upgradePackage) throws MoAccessException {
        int progressHeader = upgradePackage.getProgressHeader(null);
        int state = upgradePackage.getState(null);

        // A non-IDLE progress header means some operation is running, whatever the state. When the
        // header is IDLE, only the five listed states count. For example, IDLE with
        // AWAITING_CONFIRMATION is active, and IDLE with any other state is not.
        if (progressHeader == EnumUpgradeProgressInformation.IDLE) {
            return state == EnumUpgradePackageState.AWAITING_CONFIRMATION || state == EnumUpgradePackageState.INSTALL_EXECUTING || state == EnumUpgradePackageState.VERIFICATION_EXECUTING || state == EnumUpgradePackageState.INSTALL_NOT_COMPLETED || state == EnumUpgradePackageState.UPGRADE_EXECUTING;
        } else {
            // This case means that some operation is active
            return true;
        }
    }

    private boolean verifyChecksums(Collection packageMos) throws MoAccessException {
        boolean good = true;
        for (Iterator iterator = packageMos.iterator(); iterator.hasNext();) {
            UpgradePackageMoExtended packageMo = (UpgradePackageMoExtended) iterator.next();
            // Keeps looping after a failure so that every package's checksums are verified; a
            // single false makes the whole result false.
            if (!packageMo.verifyLMChecksums()) {
                good = false;
            }
        }
        return good;
    }

    private boolean isUpgradeLocked(ServiceSubType serviceSubType) throws MoAccessException {
        UpgradeCoordinator upgradeController = UpgradeCoordinator.instance();
        // Success means nobody else held the lock, so it is released at once to leave the lock as
        // it was found.
        if (upgradeController.lock(serviceSubType)) {
            upgradeController.unlock(serviceSubType);
            return false;
        }
        return true;
    }

    private void lockUpgrade(long timeoutMs, String serviceSubType) throws UpgradeOngoingException, MoAccessException {
        UpgradeCoordinator upgradeController = UpgradeCoordinator.instance();
        StopWatch stopWatch = new StopWatch();
        // The timeout is checked only after a failed attempt, so at least one attempt is made even
        // with a zero timeout. The total wait can exceed timeoutMs by up to one retry interval.
        while (!upgradeController.lock(serviceSubType)) {
            // try again
            if (stopWatch.getTime() > timeoutMs) {
                throw new UpgradeOngoingException("Timed out waiting for system upgrade lock");
            }

            try {
                Thread.sleep(RETRY_INTERVAL);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before turning the interruption into an
                // UpgradeOngoingException.
                Thread.currentThread().interrupt();
                throw new UpgradeOngoingException("Interrupted while waiting for system upgrade lock");
            }
        }
    }

}
