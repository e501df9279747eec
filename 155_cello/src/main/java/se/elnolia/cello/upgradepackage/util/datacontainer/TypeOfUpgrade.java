package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.util.enumer.Enumer;

/**
 * The constructor is private, so these five constants are the only instances other code can
 * obtain.
 */
public class TypeOfUpgrade extends Enumer {

	/**
	 * An upgrade that needs a node reboot.
	 */
	public static final TypeOfUpgrade RebootNodeUpgrade = new TypeOfUpgrade( "RebootNodeUpgrade");

	/**
	 * An upgrade is performed.
	 */
	public static final TypeOfUpgrade Upgrade = new TypeOfUpgrade( "Upgrade");
	
	/**
	 * An update is performed.
	 */
	public static final TypeOfUpgrade Update = new TypeOfUpgrade( "Update");	
	
	/**
	 * An install is performed.
	 */	
	public static final TypeOfUpgrade Install = new TypeOfUpgrade( "Install");	
	
	/**
	 * An verify is performed.
	 */	
	public static final TypeOfUpgrade Verify = new TypeOfUpgrade( "Verify");		
		
	
	/**
	 * 	Constructor
	 * 
	 */
	private TypeOfUpgrade( String theName) {
		super( theName);
	}
}
