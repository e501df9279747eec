package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.equipment.suaccess.SubrackMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SubrackProdTypeMoSU_Access;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Holds a subrack's switch module number and fan configuration. When a value is read from the MO
 * and the read fails, that value stays null, so callers must expect either getter to return null.
 */
public class SubrackDataContainer {

	private Integer myFanConfiguration = null;
	private Integer mySwitchModuleNumber = null;

	/**
	 * Constructor for SubrackDataContainer.
	 */
	public SubrackDataContainer( SubrackMoSU_Access aSubrackMoSU_Access) {
		super();
		
		if ( Trace.valid( getClass(), 20)) {
			Trace.debug( getClass(), 20, "SubrackDataContainer(SubrackMoBackupRestoreAccess aSubrackMoBackupRestoreAccess) ", "aSubrackMoSU_Access: " + aSubrackMoSU_Access);
		}	
				
		// The two reads are independent: a failure in one is only logged and does not stop the
		// other.
		setSwitchModuleNumber( aSubrackMoSU_Access);
		setFanConfiguration( aSubrackMoSU_Access);		
	}
	
	
	/**
	 * 	Constructor
	 * 
	 * 
	 * @param aSmn 
	 * @param aFanConfiguration
	 */
	public SubrackDataContainer( String aSmn, String aFanConfiguration) {
		super();
		
		if ( Trace.valid( getClass(), 20)) {
			Trace.debug( getClass(), 20, "SubrackDataContainer(String aSmn, String aFanConfiguration) ", "aSmn: " + aSmn + "\n\taFanConfiguration: " + aFanConfiguration);
		}	
				
		// new Integer(String) throws NumberFormatException for null or non-decimal text such as
		// "2a". Nothing here catches it, so construction fails.
		mySwitchModuleNumber = new Integer( aSmn);
		myFanConfiguration = new Integer( aFanConfiguration);		
	}	
	
	

	/**
	 * 	The getFanConfiguration ()
	 * 
	 * 
	 * @return Integer
	 */
	public Integer getFanConfiguration() {
		return myFanConfiguration;
	}

	/**
	 * 	The getSwitchModuleNumber ()
	 * 
	 * 
	 * @return Integer
	 */
	public Integer getSwitchModuleNumber() {
		return mySwitchModuleNumber;
	}
	
	
	/**
	 * 	Returns true if both this and the supplied Fan configuration are HPS, or both are not HPS.
	 * 
	 * 
	 * @param theFanConfigurationToCompare 
	 * @return boolean
	 */
	public boolean isEqualFanConfiguration( Integer theFanConfigurationToCompare) {
		// Compares only the HPS class, not the numbers: 2 and 5 count as equal, as do 0 and 1, but
		// 1 and 2 do not. Both this container's value and the argument must be non-null.
		if ( isHPS_Fan( myFanConfiguration)) {
			if ( isHPS_Fan( theFanConfigurationToCompare)) {
				return true;
			} else {
				return false;
			}
		} else {
			if ( isHPS_Fan( theFanConfigurationToCompare)) {
				return false;
			} else {
				return true;
			}
		}
	}	

	/**
	 * 	Returns true if the supplied 'theFanConfiguration' is a HPS FAN configuration.
	 * 
	 */
	private boolean isHPS_Fan( Integer theFanConfiguration) {
		// Only 0 and 1 are non-HPS; every other value, negatives included, is treated as HPS. A
		// null argument throws NullPointerException.
		if (( theFanConfiguration.intValue() == 0) || ( theFanConfiguration.intValue() == 1)) {
			return false;
		} else {
			return true;
		}
	}

	
	/**
	 * 	Sets the SwitchModuleNumber from the given Subrack MO.
	 * 
	 * 
	 * @param aSubrackMoBackupRestoreAccess 
	 */
	private void setSwitchModuleNumber( SubrackMoSU_Access aSubrackMoBackupRestoreAccess) {
		
		try {
			
			// Try to get the SwitchModuleNumber.									
			int result = aSubrackMoBackupRestoreAccess.getSwitchModuleNumber( null);
				
			mySwitchModuleNumber = new Integer( result);
				
			if ( Trace.valid( getClass(), 20)) {
				Trace.debug( getClass(), 20, "setSwitchModuleNumber( SubrackMoBackupRestoreAccess aSubrackMoBackupRestoreAccess ) ", "mySwitchModuleNumber set to: " + mySwitchModuleNumber);
			}										
			
				
		} catch ( MoAccessException e) {
			// The exception is logged and swallowed, which leaves mySwitchModuleNumber null.
			Trace.warning( getClass(), "setSwitchModuleNumber( SubrackMoBackupRestoreAccess aSubrackMoBackupRestoreAccess )", "Exception caught when trying to get SwitchModuleNumber.\n\texception: " + e);					
		}
	}
	
	
	/**
	 * 	Set the FanConfiguration according to the given Subrack MO.
	 * 
	 * @param aSubrackMoSU_Access Reference to the SubrackMO.
	 */
	private void setFanConfiguration( SubrackMoSU_Access aSubrackMoSU_Access) {

		if ( Trace.valid( getClass(), 20)) {
			Trace.debug( getClass(), 20, "setFanConfiguration(SubrackMoSU_Access aSubrackMoSU_Access )", "aSubrackMoSU_Access: " + aSubrackMoSU_Access);
		}		
		
		try {
					
			SubrackProdTypeMoSU_Access subrackProdTypeMoSU_Access = (SubrackProdTypeMoSU_Access) aSubrackMoSU_Access.getSubrackProdTypeRef( null);			
					
			// Check if this Subrack MO refers to a SubrackProdType.
			if ( subrackProdTypeMoSU_Access != null) {

				// Reached only when the Subrack refers to a SubrackProdType. Without one,
				// myFanConfiguration stays null and no warning is logged.
				int fanConfiguration = subrackProdTypeMoSU_Access.getFanConfiguration( null);
									
				myFanConfiguration = new Integer( fanConfiguration);
										
				if ( Trace.valid( getClass(), 20)) {
					Trace.debug( getClass(), 20, "setFanConfiguration(SubrackMoBackupRestoreAccess aSubrackMoBackupRestoreAccess ) ", "myFanConfiguration set to: " + myFanConfiguration);
				}												
			}						
				
		} catch ( MoAccessException e) {
			// Logged and swallowed; myFanConfiguration stays null.
			Trace.warning( getClass(), "setFanConfiguration(SubrackProdTypeMo aSubrackProdTypeMo)", "Exception caught when trying to fetch fanConfiguration from SubrackProdType MO.\n\texception: " + e);					
		}
	}
	
}
