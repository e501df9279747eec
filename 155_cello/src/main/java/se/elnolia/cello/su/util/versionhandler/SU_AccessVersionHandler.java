package se.elnolia.cello.su.util.versionhandler;

import se.elnolia.cello.managedelement.suaccess.SU_Access;
import se.elnolia.cello.managedelement.suaccess.SU_ConditionalAccess;
import se.elnolia.cello.managedelement.suaccess.SU_ConditionalException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Singleton answering whether SU Access version strings appear in the version lists of an
 * SU_Access or SU_ConditionalAccess. The access arguments are typed Object and checked with
 * instanceof, so a null or wrongly typed argument counts as unsupported rather than throwing.
 */
public class SU_AccessVersionHandler {
	
	/**
	 * Created eagerly at class load, so getInstance needs no locking and never returns null.
	 */
	private static final SU_AccessVersionHandler myInstance = new SU_AccessVersionHandler();
	
	/**
	 * Singleton constructor
	 */
	private SU_AccessVersionHandler(){
	}

	/**
	 * Instance method
	 * @return the single instance
	 */
	public static SU_AccessVersionHandler getInstance(){
		return myInstance;
	}

	/**
	 * Checks if a SU Access version is currently (in the node) supported by this version of the SW.
	 * @param anSU_AccessVersion
	 * @param anSU_ConditionalAccess
	 * @return TRUE/FALSE
	 */
	public boolean isCurrentlySupported( String anSU_AccessVersion, Object anSU_ConditionalAccess ) throws SU_ConditionalException{
		if (Trace.valid( this.getClass(), 20 ) ) Trace.debug( this.getClass(), 20, "isCurrentlySupported(" +
				"String anSU_AccessVersion, Object anSU_ConditionalAccess)", 
				"anSU_AccessVersion: " + anSU_AccessVersion +
				"\n\tanSU_ConditionalAccess: " + anSU_ConditionalAccess );

		boolean currentlySupported = false;
		
		SU_ConditionalAccess su_ConditionalAccess = null;
		// A null or non-SU_ConditionalAccess argument gives false. getCurrentlySupportedVersions
		// may throw SU_ConditionalException, which passes straight to the caller.
		if( anSU_ConditionalAccess instanceof SU_ConditionalAccess ){
			su_ConditionalAccess = ( SU_ConditionalAccess ) anSU_ConditionalAccess;

			currentlySupported = isSupported( anSU_AccessVersion, 
											  su_ConditionalAccess.getCurrentlySupportedVersions() );
		}
		return currentlySupported;
	}

	/**
	 * Checks if the SU Access versions are currently (in the node) supported by this version of the SW.
	 * @param aSU_AccessVersions
	 * @param anSU_ConditionalAccess
	 * @return TRUE/FALSE
	 */
	public boolean isCurrentlySupported( String[] aSU_AccessVersions, Object anSU_ConditionalAccess ) throws SU_ConditionalException{
		if (Trace.valid( this.getClass(), 20 ) ) Trace.debug( this.getClass(), 20, "isCurrentlySupported(" +
				"String[] aSU_AccessVersions, Object anSU_ConditionalAccess)", 
				"aSU_AccessVersions: " + SuLib.toString( aSU_AccessVersions ) +
				"\n\tanSU_ConditionalAccess: " + anSU_ConditionalAccess );

		// Starts true so that every version must match. With a valid access object, an empty array
		// returns true, and the array must then be non-null.
		boolean currentlySupported = true;
		
		SU_ConditionalAccess su_ConditionalAccess = null;
		if( anSU_ConditionalAccess instanceof SU_ConditionalAccess ){
			su_ConditionalAccess = ( SU_ConditionalAccess ) anSU_ConditionalAccess;

			// Read once before the loop, so every version is checked against the same list.
			String[] currentlySupportedVersions = su_ConditionalAccess.getCurrentlySupportedVersions();
			for( int index = 0 ; index < aSU_AccessVersions.length ; index++ ){
				boolean versionSupported = isSupported( aSU_AccessVersions[ index ], 
														currentlySupportedVersions );
				if( versionSupported == false ){
					currentlySupported = false;
					break;
				}
			}
		} else{
			// The anSU_ConditionalAccess is not supported so is also SU_AccessVersions not supported.
			currentlySupported = false;
		}
		return currentlySupported;
	}

	/**
	 * Checks if a SU Access version (given in parameter list) is supported by the SW.
	 * @param anSU_AccessVersion
	 * @param anSU_Access
	 * @return TRUE/FALSE
	 */
	public boolean isSupported( String anSU_AccessVersion, Object anSU_Access ){
		if (Trace.valid( this.getClass(), 20 ) ) Trace.debug( this.getClass(), 20, "isSupported(" +
				"String anSU_AccessVersion, Object anSU_Access)", 
				"anSU_AccessVersion: " + anSU_AccessVersion +
				"\n\tanSU_Access: " + anSU_Access );

		boolean theIsSupported = false;

		SU_Access szAccess = null;
		if( anSU_Access instanceof SU_Access ){
			szAccess = ( SU_Access ) anSU_Access;

			theIsSupported = isSupported( anSU_AccessVersion, 
										  szAccess.getSupportedVersions() );
		}
		if (Trace.valid( this.getClass(), 20 ) ) Trace.debug( this.getClass(), 20, "isSupported(" +
				"String anSU_AccessVersion, Object anSU_Access)", 
				"RETURNS - theIsSupported: " + theIsSupported );

		return theIsSupported;
	}

	/**
	 * Checks if the SU Access versions (given in parameter list) is supported by the SW.
	 * @param aSU_AccessVersions
	 * @param anSU_Access
	 * @return TRUE/FALSE
	 */
	public boolean isSupported( String[] aSU_AccessVersions, Object anSU_Access ){
		if (Trace.valid( this.getClass(), 20 ) ) Trace.debug( this.getClass(), 20, "isSupported("+
				"String[] aSU_AccessVersions, Object anSU_Access)", 
				"aSU_AccessVersions: " + SuLib.toString( aSU_AccessVersions ) +
				"\n\tanSU_Access: " + anSU_Access );

		// Same all-must-match rule as the conditional overload: an empty array gives true, and the
		// first unsupported version ends the loop with false.
		boolean isSupported = true;

		SU_Access szAccess = null;
		if( anSU_Access instanceof SU_Access ){
			szAccess = ( SU_Access ) anSU_Access;

			String[] szAccessVersions = szAccess.getSupportedVersions();
			for( int index = 0 ; index < aSU_AccessVersions.length ; index++ ){
				boolean versionSupported = isSupported( aSU_AccessVersions[ index ], 
														szAccessVersions );
				if( versionSupported == false ){
					isSupported = false;
					break;
				}
			}
		} else{
			// The anSU_Access is not supported so is also SU_AccessVersions not supported.
			isSupported = false;
		}
		return isSupported;
	}

	/**
	 * Check if the argument can be supported
	 * @param anSU_AccessVersion
	 * @param aSupportedSU_AccessVersions
	 * @return TRUE/FALSE
	 */
	private boolean isSupported( String anSU_AccessVersion, String[] aSupportedSU_AccessVersions ){
		if (Trace.valid( this.getClass(), 20 ) ) Trace.debug( this.getClass(), 20, "isSupported("+
				"String anSU_AccessVersion, String[] " +
				"aSupportedSU_AccessVersions)", 
				"anSU_AccessVersion: " + anSU_AccessVersion +
				"\n\taSupportedSU_AccessVersions: " + SuLib.toString( aSupportedSU_AccessVersions ) );

		boolean theIsSupported = false;

		// Exact, case-sensitive match via String.equals called on the list entry. List entries
		// must therefore be non-null, while a null version is allowed and simply never matches.
		for( int index = 0 ; index < aSupportedSU_AccessVersions.length ; index++ ){
			if( aSupportedSU_AccessVersions[ index ].equals( anSU_AccessVersion ) ){
				theIsSupported = true;
				break;
			}
		}
		if (Trace.valid( this.getClass(), 22 ) ) Trace.debug( this.getClass(), 22, "isSupported("+
				"String anSU_AccessVersion, String[] " +
				"aSupportedSU_AccessVersions)", 
				"Returns: " + theIsSupported );
		return theIsSupported;
	}
}
