/*
 * Holds the arguments for creating a CV as public, mutable fields. The constructor sets every
 * field, and toString prints them one per line. An instance can be handed to continueCreationOfCV
 * on the handler interface.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.configurationversion;

public class CV_CreateInformation
{
	/**
	 * These initial values never show on a built object, because the only constructor overwrites
	 * every field.
	 */
	public String reason = null;

	public String productNumber = null;
	public String productRevision = null;

	public int type = -1;
	public String comment = null;
	public boolean autoConfigurationLock = false;
	public se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface configurationVersionMO_Handler = null;

	public CV_CreateInformation(
		String reason,
		String productNumber,
		String productRevision,
		int type,
		String comment,
		boolean autoConfigurationLock,
		se.elnolia.cello.upgradepackage.util.mohandler.configurationversion.ConfigurationVersionMO_HandlerInterface configurationVersionMO_Handler )	
	{
		this.reason = reason;
		this.productNumber = productNumber;
		this.productRevision = productRevision;
		this.type = type;
		this.comment = comment;
		this.autoConfigurationLock = autoConfigurationLock;
		this.configurationVersionMO_Handler = configurationVersionMO_Handler;
	}

	public String toString()
	{
		// Each field starts a new tab-indented line. A null field prints as "null", and the
		// handler prints through its own toString.
		return 	"\n\treason: "+reason+
				"\n\tproductNumber: "+productNumber+
				"\n\tproductRevision: "+productRevision+
				"\n\ttype: "+type+
				"\n\tcomment: "+comment+
				"\n\tautoConfigurationLock: "+autoConfigurationLock+
				"\n\tconfigurationVersionMO_Handler: "+configurationVersionMO_Handler;
	}
}
