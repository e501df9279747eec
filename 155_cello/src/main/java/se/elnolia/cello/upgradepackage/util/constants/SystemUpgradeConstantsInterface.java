/*
 * Declares the path and timer getters of SystemUpgradeConstants, so code can read upgrade
 * locations through the interface.
 */
package se.elnolia.cello.upgradepackage.util.constants;

public interface SystemUpgradeConstantsInterface {

	public String getNodeDefaultRootPath();

	public String getNodeDefaultInstallLmRootPath();

	public String getXbInstallLmRootPath();

	public String getXbReplicatedFilePath();

	public String getNodeDefaultUCF_Path();

	public String getNodeJavaRootPath();

	public String getNodeReplicatedRootPath();

	public String getNodeDefaultReplicatedPath();

	public String getNodeTmpRootPath();

	public String getNodeUpRootPath();

	/**
	 * In SystemUpgradeConstants this is the seconds value below times 1000.
	 */
	public int getWaitForInstallOfLoadModulesFinishedTimerValue();

	public int getWaitForInstallOfLoadModulesFinishedTimerValueInSeconds();

}
