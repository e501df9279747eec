package se.elnolia.cello.upgradepackage.verify.event;

import se.elnolia.cello.upgradepackage.install.event.FTP_ServerInformation;
import se.elnolia.cello.upgradepackage.main.HSI_VariantEnum;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.InstalledTypeOfUP;
import se.elnolia.cello.upgradepackage.util.enumer.RequestedTypeOfUP;

/**
 * Verify request that can also ask for a health check, on top of what VerifyRequestEvent carries.
 */
public class BlockingVerifyRequestEvent extends VerifyRequestEvent 
{
	/**
	 * Stays false when the first constructor is used, because only the second constructor sets it.
	 */
	public boolean isHealtCheckRequested = false;

	/**
	 * Constructor
	 * 
	 * @param source the event's source
	 * @param requestId the requestId
	 * @param requester the requester
	 * @param location the location
	 * @param dn the distinguished name
	 * @param backupName the backup name
	 * @param typeOfBackup the type of backup
	 * @param ftpAddress the ftp address
	 * @param ftpPath the ftp path
	 * @param ftpUser the ftp user name
	 * @param ftpPassword the ftp password
	 */
	public BlockingVerifyRequestEvent(Object source, 
									  String requestId, 
									  String requester, 
									  String location, 
									  String dn, 
									  String backupName, 
									  String typeOfBackup, 
									  String ftpAddress, 
									  String ftpPath, 
									  TypeOfUpgrade typeOfUpgrade, 
									  String upgradePackageName,
									  InstalledTypeOfUP installedTypeOfUP,
									  int[] piuIds,
									  int minimumCount, 
								  	  int maximumCount,
								  	  String ftpUser,
								  	  String ftpPassword,
								  	  int sequenceNumber,
								  	  RequestedTypeOfUP requestedTypeOfUP,
								  	  HSI_VariantEnum hsiVariant,
								  	  FTP_ServerInformation ftpServerInformation, ActivatedTypeOfUP activatedTypeOfUP, boolean isForced) 
	{
		// Calls the superclass constructor that takes no priority or isSimulated, so those are
		// left to whatever that constructor sets.
		super(source, requestId, requester, location, dn, backupName, typeOfBackup, ftpAddress, ftpPath, typeOfUpgrade, upgradePackageName, installedTypeOfUP, piuIds, minimumCount, maximumCount, ftpUser , ftpPassword , sequenceNumber, requestedTypeOfUP, hsiVariant, ftpServerInformation,activatedTypeOfUP, isForced);
	}
	
/**
	 * Constructor
	 * 
	 * @param source the event's source
	 * @param requestId the requestId
	 * @param requester the requester
	 * @param location the location
	 * @param dn the distinguished name
	 * @param backupName the backup name
	 * @param typeOfBackup the type of backup
	 * @param ftpAddress the ftp address
	 * @param ftpPath the ftp path
	 * @param ftpUser the ftp user name
	 * @param ftpPassword the ftp password
	 */
	public BlockingVerifyRequestEvent(Object source, 
									  String requestId, 
									  String requester, 
									  String location, 
									  String dn, 
									  String backupName, 
									  String typeOfBackup, 
									  String ftpAddress, 
									  String ftpPath, 
									  TypeOfUpgrade typeOfUpgrade, 
									  String upgradePackageName,
									  InstalledTypeOfUP installedTypeOfUP,
									  boolean isHealtCheckRequested,
									  int[] piuIds,
									  int minimumCount, 
								  	  int maximumCount,
								  	  String ftpUser,
								  	  String ftpPassword,
								  	  int sequenceNumber,
								  	  RequestedTypeOfUP requestedTypeOfUP,
								  	  HSI_VariantEnum hsiVariant,
								  	  FTP_ServerInformation ftpServerInformation, ActivatedTypeOfUP activatedTypeOfUP, boolean isForced, int priority, boolean isSimulated) 
	{
		// isHealtCheckRequested sits between installedTypeOfUP and piuIds in this signature and is
		// kept here, not passed on. priority and isSimulated are forwarded.
		super(source, requestId, requester, location, dn, backupName, typeOfBackup, ftpAddress, ftpPath, typeOfUpgrade, upgradePackageName, installedTypeOfUP, piuIds, minimumCount, maximumCount, ftpUser , ftpPassword , sequenceNumber, requestedTypeOfUP, hsiVariant, ftpServerInformation, activatedTypeOfUP, isForced, priority, isSimulated);
		this.isHealtCheckRequested = isHealtCheckRequested;
		
	}
	
	public String toString() 
	{
		// Adds only the health check flag after the superclass text.
		return super.toString() + "\n" +
				"	isHealtCheckRequested: " + isHealtCheckRequested; 
	}

	
}
