package se.elnolia.cello.managedelement.meaccess;

import se.elnolia.cello.moframework.MoAccessException;

/**
 * Lets a health check verify the checksums of all load modules while no upgrade runs, and tells
 * upgrade whether a health check is ongoing.
 */
public interface UpgradePackageChecksumVerifier {

	public boolean isHealthCheckOngoing();

	public void setHealthCheckStatus(boolean status);

	public boolean isUpgradeOngoing(String serviceSubType) throws MoAccessException;

	public boolean verifyAllLoadModuleChecksums(String serviceSubType) throws UpgradeOngoingException, MoAccessException;
}
