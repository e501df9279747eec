/*
 * Holds the node's file-system locations and one timer length used by system upgrade. Paths under
 * /c/ are built once per object from the cello.cv.disk.root property plus a fixed suffix, while
 * the /d/ paths and the tftp path are fixed strings. Every getter returns a stored value except
 * the millisecond timer getter, which converts seconds to milliseconds.
 */
package se.elnolia.cello.upgradepackage.util.constants;

public class SystemUpgradeConstants implements SystemUpgradeConstantsInterface {

	/** The node's /c/ disk; cello.cv.disk.root puts it under another directory, as for the CVs. */
	private String NODE_DEFAULT_ROOT_PATH = System.getProperty("cello.cv.disk.root", "") + "/c/";

	private String NODE_REPLICATED_ROOT_PATH = "/d/";

	/**
	 * Built from the replicated root, giving /d/loadmodules/. Like the other derived fields, it
	 * must stay below the field it reads, because instance initializers run in declaration order.
	 */
	private String NODE_DEFAULT_REPLICATED_PATH = new StringBuffer().append(NODE_REPLICATED_ROOT_PATH)
			.append("loadmodules/").toString();

	/**
	 * With the property unset this is /c/up/; with it set to /x it is /x/c/up/.
	 */
	private String NODE_UP_ROOT_PATH = new StringBuffer().append(NODE_DEFAULT_ROOT_PATH).append("up/").toString();

	private String NODE_TMP_ROOT_PATH = new StringBuffer().append(NODE_DEFAULT_ROOT_PATH).append("tmp/").toString();

	private String NODE_JAVA_ROOT_PATH = new StringBuffer().append(NODE_DEFAULT_ROOT_PATH).append("java/").toString();

	private String NODE_DEFAULT_INSTALL_LM_ROOT_PATH = new StringBuffer().append(NODE_DEFAULT_ROOT_PATH)
			.append("loadmodules/").toString();

	private String NODE_XB_INSTALL_LM_ROOT_PATH = new StringBuffer().append(NODE_DEFAULT_ROOT_PATH)
			.append("loadmodules_tftp/").toString();

	/**
	 * Relative, with no leading slash, so callers must join it to a root themselves.
	 */
	private String XP_REPLICATED_FILE_PATH = "tftp/lm_installed/";

	/**
	 * Example with the property unset: /c/tmp/upctrl.xml.
	 */
	private String NODE_DEFAULT_UCF_PATH = new StringBuffer().append(NODE_TMP_ROOT_PATH).append("upctrl")
			.append(".xml").toString();

	private int NODE_WAIT_FOR_INSTALL_OF_LOAD_MODULES_FINISHED = 10; // seconds

	public SystemUpgradeConstants() {
	

	}

	public String getXbReplicatedFilePath()
    {
        return XP_REPLICATED_FILE_PATH;
    }


	public String getXbInstallLmRootPath()
    {
        return NODE_XB_INSTALL_LM_ROOT_PATH;
    }

	public String getNodeDefaultRootPath() {
		return NODE_DEFAULT_ROOT_PATH;
	}

	public String getNodeDefaultInstallLmRootPath()
	{
		return NODE_DEFAULT_INSTALL_LM_ROOT_PATH;
	}

	public String getNodeDefaultUCF_Path()
	{
		return NODE_DEFAULT_UCF_PATH;
	}

	public String getNodeJavaRootPath() {
		return NODE_JAVA_ROOT_PATH;
	}

	public String getNodeReplicatedRootPath() {
		return NODE_REPLICATED_ROOT_PATH;
	}

	public String getNodeDefaultReplicatedPath() {
		return NODE_DEFAULT_REPLICATED_PATH;
	}

	public String getNodeTmpRootPath() {
		return NODE_TMP_ROOT_PATH;
	}

	public String getNodeUpRootPath() {
		return NODE_UP_ROOT_PATH;
	}

	public int getWaitForInstallOfLoadModulesFinishedTimerValue()
	{
		// 10 seconds times 1000 gives 10000 milliseconds.
		return NODE_WAIT_FOR_INSTALL_OF_LOAD_MODULES_FINISHED * 1000;
	}

	public int getWaitForInstallOfLoadModulesFinishedTimerValueInSeconds()
	{
		return NODE_WAIT_FOR_INSTALL_OF_LOAD_MODULES_FINISHED;
	}

}
