package se.elnolia.cello.su.xmlparser.backuprestore;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Holds the version and file name of the backup/restore XML currently being handled, plus the
 * ignore-unknown flag, as state shared by every user of the single instance.
 */
public class BackupRestoreDataHandler {
	
	/**
	 * Version 1 information
	 */
	public static final String VERSION_1 = "1";

	/**
	 * Version 2 information
	 */
	public static final String VERSION_2 = "2";
	
	/**
	 * Version 3 information
	 */
	public static final String VERSION_3 = "3";
	
	/**
	 * File names
	 */
	public static final String IP_NETWORK_CONFIG_FILE_NAME = "ipnetworkconfig.xml";
	/**
	 * The file name getters pick the base names only for version "1". Every other version,
	 * including "3", maps to these "2" names.
	 */
	public static final String IP_NETWORK_CONFIG_2_FILE_NAME = "ipnetworkconfig2.xml";
	public static final String NODE_INFORMATION_FILE_NAME = "nodeinformation.xml";
	public static final String NODE_INFORMATION_2_FILE_NAME = "nodeinformation2.xml";
	public static final String UP_LIST_FILE_NAME = "uplist.xml";
	public static final String UP_LIST_2_FILE_NAME = "uplist2.xml";
	public static final String AUTO_CONFIG_FILE_NAME = "autoconfig.xml";
	public static final String IP_ADDRESS_FILE_NAME = "ipaddress.xml";
	public static final String IP_ADDRESS_2_FILE_NAME = "ipaddress2.xml";
	/**
	 * Subrack information and auto config have one file name regardless of version.
	 */
	public static final String SUBRACK_INFORMATION_FILE_NAME = "subrackinformation.xml";

	public static final String ARMAMENT_FILE_NAME = "ARMAMENT";
	
	public static final String LLP_LMID_FILE_NAME = "LLP.LMID";

	/**
	 * Default fan configuration
	 */
	public static final String DEFAULT_FAN_CONFIGURATION_VALUE = "1";
	
	private static BackupRestoreDataHandler myOneAndOnlyInstance = null;
	private String myCurrentVersion = null;
	private String myCurrentFileName = null;
	private boolean myIgnoreTheUnknwn = false;

	private BackupRestoreDataHandler(){
	}
	
	/**
	 * Created on first call and reused afterwards, so a version or file name set by one caller is
	 * what every other caller reads.
	 */
	public static BackupRestoreDataHandler instance(){
		if( myOneAndOnlyInstance != null ){
			return myOneAndOnlyInstance;
		} else{
			myOneAndOnlyInstance = new BackupRestoreDataHandler();
			return myOneAndOnlyInstance;
		}
	}

	/**
	 * @param aVersion
	 */
	public void setCurrentUpListInfo( String aVersion ){
		if (Trace.valid( getClass(), 20 ) ) Trace.debug( getClass(), 20, 
				"setCurrentUpListInfo( String aVersion )", 
				"aVersion: " + aVersion );

		// The file name is derived from the same version that is stored, keeping the pair
		// consistent: "1" gives uplist.xml, "2" or "3" gives uplist2.xml.
		setCurrentInfo( aVersion, getUpListFileName( aVersion ) );
	}

	/**
	 * @param aVersion
	 */
	public void setCurrentSubrackInformationInfo( String aVersion ){
		if (Trace.valid( getClass(), 20 ) ) Trace.debug( getClass(), 20, 
				"setCurrentSubrackInformationInfo( String aVersion )", 
				"aVersion: " + aVersion );

		// Only the version varies here; the file name is fixed.
		setCurrentInfo( aVersion, SUBRACK_INFORMATION_FILE_NAME );
	}

	/**
	 * @param aVersion
	 */
	public void setCurrentIpNetworkConfigInfo( String aVersion ){
		if (Trace.valid( getClass(), 20 ) ) Trace.debug( getClass(), 20, 
				"setCurrentIpNetworkConfigInfo( String aVersion )", 
				"aVersion: " + aVersion );

		setCurrentInfo( aVersion, getIpNetworkConfigFileName( aVersion ) );
	}

	/**
	 * @param aVersion
	 */
	public void setCurrentNodeInformationInfo( String aVersion ){
		if (Trace.valid( getClass(), 20 ) ) Trace.debug( getClass(), 20, 
				"setCurrentNodeInformationInfo( String aVersion )", 
				"aVersion: " + aVersion );

		setCurrentInfo( aVersion, getNodeInformationFileName( aVersion ) );
	}

	/**
	 * @param aVersion
	 */
	public void setCurrentAutoConfigInfo( String aVersion ){
		if (Trace.valid( getClass(), 20 ) ) Trace.debug( getClass(), 20, 
				"setCurrentAutoConfigInfo( String aVersion )", 
				"aVersion: " + aVersion );

		setCurrentInfo( aVersion, AUTO_CONFIG_FILE_NAME );
	}

	/**
	 * @param aVersion
	 */
	public void setCurrentIpAddressInfo( String aVersion ){
		if (Trace.valid( getClass(), 20 ) ) Trace.debug( getClass(), 20, 
				"setCurrentIpAddressInfo( String aVersion )", 
				"aVersion: " + aVersion );

		setCurrentInfo( aVersion, getIP_AddressFileName( aVersion ) );
	}

	/**
	 * Handles setting of current Version and FileName
	 * @param aVersion
	 * @param aFileName
	 */
	private void setCurrentInfo( String aVersion, String aFileName ){
		if (Trace.valid( getClass(), 20 ) ) Trace.debug( getClass(), 20, 
				"setCurrentUpListInfo( String aVersion )", 
				"aVersion: " + aVersion +
				"\n\taFileName: " + aFileName );

		// Neither value is validated. A non-numeric version is accepted here and only fails later
		// in the integer comparisons.
		setCurrentVersion( aVersion );
		setCurrentFileName( aFileName );
	}

	/**
	 * Set the version you wanna use and whether to ignore the-unknown
	 * @param aVersion
	 * @param anIgnoreTheUnknown
	 */
	public void setCurrentVersion( String aVersion, boolean anIgnoreTheUnknown ){
		if (Trace.valid( getClass(), 20 ) ) Trace.debug( getClass(), 20, 
				"setCurrentVersion(" +
				"String aVersion, boolean anIgnoreTheUnknown)", 
				"aVersion: " + aVersion +
				"\n\tanIgnoreTheUnknown: " + anIgnoreTheUnknown );

		// Sets the flag without touching the current file name.
		myIgnoreTheUnknwn = anIgnoreTheUnknown;
		setCurrentVersion( aVersion );
	}
	
	/**
	 * Set the version you wanna use.
	 * @param aVersion
	 */
	public void setCurrentVersion( String aVersion ){
		if (Trace.valid( getClass(), 20 ) ) Trace.debug( getClass(), 20, "setCurrentVersion(" +
				"int aVersion)",  
				"aVersion: " + aVersion );

		// Leaves the current file name unchanged. Callers using this directly must update the file
		// name themselves when it depends on the version.
		myCurrentVersion = aVersion;
	}
	
	/**
	 * @return Returns the myCurrentVersion.
	 */
	public String getCurrentVersion( ) {
		if (Trace.valid( getClass(), 20 ) ) Trace.debug( getClass(), 20, "getCurrentVersion()",  
				"myCurrentVersion: " + myCurrentVersion );

		return myCurrentVersion;
	}
	/**
	 * Compares the current version with another UP list version.
	 * @param aVersion
	 * @return TRUE/FALSE
	 */
	public boolean currentVersionEqualTo( String aVersion ){
		boolean theEqualTo = false;
		// Compared as integers, so "01" equals "1". The current version must have been set first:
		// a null or non-numeric value on either side throws NumberFormatException.
		if( Integer.valueOf( myCurrentVersion ).intValue() == Integer.valueOf( aVersion ).intValue() ){
			theEqualTo = true;
		}
		return theEqualTo;
	}

	/**
	 * Compares the current version with another UP list version.
	 * @param aVersion
	 * @return TRUE/FALSE
	 */
	public boolean currentVersionGreaterThan( String aVersion ){
		if (Trace.valid( BackupRestoreDataHandler.class, 20 ) ) Trace.debug( BackupRestoreDataHandler.class, 20, "greaterThanVersion(" +
				"String aReferenceVersion, String aVersion)",  
				"aVersion: " + aVersion  );

		boolean theGreaterThan = false;
		// True when the current version exceeds the argument; e.g. current "3", argument "2" gives
		// true. Same parsing rules as currentVersionEqualTo.
		if( Integer.valueOf( myCurrentVersion ).intValue() > Integer.valueOf( aVersion ).intValue() ){
			theGreaterThan = true;
		}
		return theGreaterThan;
	}

	/**
	 * Compares a version which is the same as the myCurrentVersion with another UP list version.
	 * @param aReferenceVersion (same value as the myCurrentVersion)
	 * @param aVersion
	 * @return boolean
	 */
	public static boolean greaterThanVersion( String aReferenceVersion, String aVersion ){
		if (Trace.valid( BackupRestoreDataHandler.class, 20 ) ) Trace.debug( BackupRestoreDataHandler.class, 20, "greaterThanVersion(" +
				"String aReferenceVersion, String aVersion)",  
				"aReferenceVersion: " + aReferenceVersion +
				"\n\taVersion: " + aVersion );

		boolean theGreaterThan = false;
		// Operand order is the reverse of currentVersionGreaterThan: true when aVersion exceeds
		// aReferenceVersion, so greaterThanVersion("2", "3") is true.
		if( Integer.valueOf( aVersion ).intValue() > Integer.valueOf( aReferenceVersion ).intValue() ){
			theGreaterThan = true;
		}
		return theGreaterThan;
	}

	/**
	 * @param aFileName The myCurrentFileName to set.
	 */
	public void setCurrentFileName( String aFileName ) {
		if (Trace.valid( getClass(), 20 ) ) Trace.debug( getClass(), 20, "setCurrentFileName(" +
				"String aFileName)",  
				"aFileName: " + aFileName );

		myCurrentFileName = aFileName;
	}

	/**
	 * @return Returns the myCurrentFileName.
	 */
	public String getCurrentFileName( ) {
		if (Trace.valid( getClass(), 20 ) ) Trace.debug( getClass(), 20, "getCurrentFileName()",  
				"myCurrentFileName: " + myCurrentFileName );

		return myCurrentFileName;
	}
	
	/**
	 * Utility to get the IpNetworkConfig FileName depending on the version.
	 * @param aVersion
	 * @return String
	 */
	public static String getIpNetworkConfigFileName( String aVersion ){
		// Exact string match against "1", unlike the integer comparisons above: "01" or " 1"
		// selects the version 2 name, and a null version throws NullPointerException.
		if( aVersion.equals( VERSION_1 ) ){
			return IP_NETWORK_CONFIG_FILE_NAME;
		} else {
			return IP_NETWORK_CONFIG_2_FILE_NAME;
		}
	}

	/**
	 * Utility to get the UP list FileName depending on the version.
	 * @param aVersion
	 * @return String
	 */
	public static String getUpListFileName( String aVersion ){
		if( aVersion.equals( VERSION_1 ) ){
			return UP_LIST_FILE_NAME;
		} else {
			return UP_LIST_2_FILE_NAME;
		}
	}

	/**
	 * Utility to get the Node information FileName depending on the version.
	 * @param aVersion
	 * @return String
	 */
	public static String getNodeInformationFileName( String aVersion ){
		if( aVersion.equals( VERSION_1 ) ){
			return NODE_INFORMATION_FILE_NAME;
		} else {
			return NODE_INFORMATION_2_FILE_NAME;
		}
	}

	/**
	 * Utility to get the IP_Address FileName depending on the version.
	 * @param aVersion
	 * @return String
	 */
	public static String getIP_AddressFileName( String aVersion ){
		if( aVersion.equals( VERSION_1 ) ){
			return IP_ADDRESS_FILE_NAME;
		} else {
			return IP_ADDRESS_2_FILE_NAME;
		}
	}
	
	/**
	 * @return Returns the myIgnoreTheUnknwn.
	 */
	public boolean getIgnoreTheUnknown() {
		return myIgnoreTheUnknwn;
	}

	/**
	 * @param anIgnoreTheUnknown The myIgnoreTheUnknwn to set.
	 */
	public void setIgnoreTheUnknown(boolean anIgnoreTheUnknown) {
		if (Trace.valid( BackupRestoreDataHandler.class, 20 ) ) Trace.debug( BackupRestoreDataHandler.class, 20, "setIgnoreTheUnknown(" +
				 "boolean anIgnoreTheUnknown)",  
				"anIgnoreTheUnknown: " + anIgnoreTheUnknown );

		myIgnoreTheUnknwn = anIgnoreTheUnknown;
	}

}
