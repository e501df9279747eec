/*
 * Lists all four EnumCertCategory codes, 0 through 3, in one array so an int category can be
 * checked for membership.
 */
package se.elnolia.cello.security.mom;

public class EnumCertCategoryCheck {

	// PUBLIC CONSTANTS

	public static final int[] VALUES_ARRAY = {
	EnumCertCategory.LOCAL_AA_DB_FILE_SIGNERS,
	EnumCertCategory.AA_SERVERS,
	EnumCertCategory.CORBA_PEERS,
	EnumCertCategory.ERICSSON_1,
	};
}    // end of class
