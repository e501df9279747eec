/*
 * Declares the CV operations for an upgrade package. These cover creating CVs for install,
 * upgrade, downgrade, verify, countdown and plug-and-play steps and marking them startable,
 * building names for restore and daily CVs, and reading or setting rollback data, the current
 * package and the auto-created flag. They also cover deleting CVs by name, reason, product data or
 * package. Most methods declare MO_HandlerException. The delete-by-name, by-reason and by-product
 * methods and continueCreationOfCV declare no checked exception.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.configurationversion;

import java.util.Collection;

import se.elnolia.cello.managedelement.meaccess.ConfigurationVersionMO_HandlerAccess;
import se.elnolia.cello.managedelement.meaccess.MO_HandlerException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMoExtended;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageRelatedCVsDataContainer;



/**
 * Adds these declarations on top of the inherited access interface, so an implementation must
 * supply both sets.
 */
public interface ConfigurationVersionMO_HandlerInterface
	extends ConfigurationVersionMO_HandlerAccess
{
	/**
	 * Fixed product number and revision strings visible to every implementer; interface fields are
	 * implicitly static and final.
	 */
	final public static String DEFAULT_UP_PRODUCT_NUMBER    = "Initial";
	final public static String DEFAULT_UP_PRODUCT_REVISION   = "Configuration";
	
	/**
	 * Reason codes must be copied exactly as spelled, since their case is mixed, e.g. "CA" beside
	 * "Fi".
	 */
	final public static String CV_REASON_AU = "Au";
    final public static String CV_REASON_CA = "CA";
    final public static String CV_REASON_EF = "EF";
	final public static String CV_REASON_FI = "Fi";
    final public static String CV_REASON_VF = "Vf";
	final public static String CV_REASON_RB = "Rb";
	final public static String CV_REASON_IR = "Ir";
	final public static String CV_REASON_VR = "Vr";
	final public static String CV_REASON_UR = "Ur";
	final public static String CV_REASON_RF = "RF";
	final public static String CV_REASON_RR = "RR";
	final public static String CV_REASON_SI = "Si";
	final public static String CV_REASON_CB = "CB";
	final public static String CV_REASON_CC = "CC";
	final public static String CV_REASON_SU = "SU";
	final public static String CV_REASON_PB = "Pb";
	final public static String CV_REASON_PR = "Pr";
	
    /**
     * Like the other current-package and flag accessors below, this takes its Coordinator
     * explicitly.
     */
    public void setRollbackCounter(
			int rollbackCntr,
			Coordinator coordinator ) throws MO_HandlerException;

	   /**
	    * setCurrentUpgradePackage and upgradeSetCurrentUpgradePackage have identical parameters,
	    * so a caller chooses between them by name alone.
	    */
	   public void setCurrentUpgradePackage(
				ManagedObject m,
				Coordinator coordinator )
			throws MO_HandlerException;
	   
	    public void upgradeSetCurrentUpgradePackage(
				ManagedObject m,
				Coordinator coordinator )
			throws MO_HandlerException;
	    
	   /**
	    * Returns the extended package type, while the naming methods below accept the plain
	    * UpgradePackageMo.
	    */
	   public UpgradePackageMoExtended getCurrentUpgradePackage(Coordinator coordinator ) 
	   		throws MO_HandlerException;

		public boolean getRollbackOn(Coordinator coordinator ) throws MO_HandlerException;

	    /**
	     * Takes reason, type, comment and lock flag directly. The same values, plus product data
	     * and a handler reference, can instead be bundled in CV_CreateInformation for
	     * continueCreationOfCV.
	     */
	    public void createForVerSpec(
	    		String reason, 
	    		int    type,
				String upgradePackageId,
				String comment ,
				boolean autoConfigurationLock ) throws MO_HandlerException;
	    
	     /**
	      * The set-startable creators differ in return type. Install rollback, upgrade rollback,
	      * downgrade, config countdown and verify variants return a String, while upgrade final,
	      * upgrade temporary, install temporary and plug-and-play return nothing.
	      */
	     public String createInstallRollbackCV_AndSetStartable(
	     		String productNumber, 
	     		String productRevision )
	     throws MO_HandlerException;
	     
	     /**
	      * Among the set-startable creators, only upgrade final and upgrade temporary take
	      * autoConfigurationLock, and only upgrade final also takes a comment.
	      */
	     public void createUpgradeFinalCV_AndSetStartable(
	     		String productNumber, 
	     		String productRevision, 
	     		boolean autoConfigurationLock,
				String comment )  throws MO_HandlerException;
	     
	     public String createUpgradeRollbackCV_AndSetStartable(
	     		String productNumber, 
	     		String productRevision )
	     throws MO_HandlerException;
	     public void createUpgradeTemporaryCV_AndSetStartable(
	     		String productNumber, 
	     		String productRevision,
				boolean autoConfigurationLock)
	     			throws MO_HandlerException;
	    
	     public void setAutoCreatedCVIsTurnedOn(
	    		 boolean autoCreatedCVIsTurnedOn, 
	    		 Coordinator coordinator ) 
	     	throws MO_HandlerException;
	     
	    public boolean getAutoCreatedCVIsTurnedOn(Coordinator coordinator) 
	    	throws MO_HandlerException;
	    
		  public String createDowngradeRollbackCV_AndSetStartable(
				String productNumber, 
				String productRevision )
		  throws MO_HandlerException;
		     
		   public String createDowngradeFinalCV_AndSetStartable(
		  		 String productNumber, 
		  		 String productRevision )
		   throws MO_HandlerException;
		     
		   
		    /**
		     * Declares ConfigurationVersionMO_HandlerException instead of MO_HandlerException, as
		     * getLoadedStartableAndRollbackListCVs also does. The raw Collection fixes no element
		     * type.
		     */
		    public Collection getAllCV_Names() 
		    	throws ConfigurationVersionMO_HandlerException;
			
		    public String getCurrentLoadedConfigurationVersion( Coordinator coordinator) 
		    	throws MO_HandlerException;

		    public Collection getLoadedStartableAndRollbackListCVs() 
		    	throws ConfigurationVersionMO_HandlerException;
			
		   public void createInstallTemporaryCV_AndSetStartable(
				    	String productNumber, 
	     				String productRevision )
	    	 throws MO_HandlerException;
		   
		   public void createPlugAndPlayCV_AndSetStartable(String astraNumber)
				throws MO_HandlerException;
			
		    /**
		     * Declares no return value and no checked exception, so its outcome is not reported
		     * through the signature.
		     */
		    public void continueCreationOfCV( se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.CV_CreateInformation cv_CreateInformation );
		    
			public String createConfigCountdownCVAndSetStartable(
					String productNumber, 
					String productRevision )
				throws MO_HandlerException;
			
			public String createVerifyFinalCV_AndSetStartable(
					String productNumber, 
					String productRevision )
			throws MO_HandlerException;
			
			public String createVerifyRollbackCV_AndSetStartable(
					String productNumber, 
					String productRevision )
			throws MO_HandlerException;
			
			/**
			 * Each naming method takes a managed object and returns the built name as a String.
			 */
			public String createNameForEmergencyRestoreFinalCV(
					UpgradePackageMo upgradePackageMo )
			throws MO_HandlerException;

			public String createNameForRestoreFinalCV(
					UpgradePackageMo upgradePackageMo )
			throws MO_HandlerException;
			
			public String createNameForRestoreRollbackCV(
					UpgradePackageMo upgradePackageMo )
			throws MO_HandlerException;
			
			public String createNameForDailyAutoCV(
					ManagedObject backUpManagerMO )
			throws MO_HandlerException;

			/**
			 * deleteCVs is the only delete method returning a value. It and the reason-based and
			 * product-based deletes below declare no checked exception.
			 */
			public boolean deleteCVs( Collection cvNames );

			/**
			 * The overloads differ by a single reason versus an array of reasons, and by whether a
			 * humanReadableNamePart is supplied.
			 */
			public void deleteCVsWithReason( String reason, String productNumber, String productRevision, String humanReadableNamePart );
			public void deleteCVsWithReason( String reason, String productNumber, String productRevision );
			public void deleteCVsWithReasons( String[] reason, String productNumber, String productRevision, String humanReadableNamePart );
			public void deleteCVsWithReasons( String[] reason, String productNumber, String productRevision );
			
			public void deleteDowngradeRollbackCVs( String productNumber, String productRevision,String humanReadableNamePart );
			public void deleteInstallCVsAndOldRollbackCVs( String productNumber, String productRevision,String humanReadableNamePart );
			
			
	    public void deleteOneOldUpgradeTemporaryCV();
	    
	    public String getStartableCV() throws MO_HandlerException;

		/**
		 * Overloaded with and without a rollback counter; updateRollbackDataForUpgradeTemporaryCV
		 * also takes the counter.
		 */
		public void setRollbackDataForUpgradeTemporaryCV( 
				int rollbackCounter ) throws MO_HandlerException;
		
		public void setRollbackDataForUpgradeTemporaryCV( 
				) throws MO_HandlerException;

		public void updateRollbackDataForUpgradeTemporaryCV( int rollbackCounter )
			throws MO_HandlerException;

		public void setRollbackDataForUpgradeRollbackCV(
				String configurationVersion) throws MO_HandlerException;
		
		public void setRollbackDataForInstallTemporaryCV(
				String configurationVersion) throws MO_HandlerException;		
		
		public void setRollbackDataForUpgradeFinalCV(
				String configurationVersion,
				boolean autoConfigurationLock ) throws MO_HandlerException;

   	   public boolean isRunningOnAStandAloneCV()
   	    throws MO_HandlerException;    
		
		/**
		 * Declares AllRelatedCVsAreNotDeleteableException next to MO_HandlerException, so callers
		 * can tell that outcome from general handler failures.
		 */
		public void deleteAllCVsRelatedToUpgradePackage(
				String upgradePackageId ) throws AllRelatedCVsAreNotDeleteableException, MO_HandlerException;
		
		public UpgradePackageRelatedCVsDataContainer getUpgradePackageRelatedCVsData(
				String upgradePackageId) throws MO_HandlerException;

		public boolean isAnUpgradeTemporaryCV(String cvName)  throws MO_HandlerException;

		/**
		 * Its result type has exactly three instances: NumberOfCVsExceeded, Confirmed and
		 * NoAvailableMemoryForCVs.
		 */
		public se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.VerifyCVsToBeCreatedResult verifyNumberOfCVsToBeCreated(
				int numberOfCVs) throws MO_HandlerException;
	
}
