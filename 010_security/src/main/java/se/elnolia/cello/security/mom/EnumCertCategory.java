/*
 * Int codes 0 to 3 for a certificate category, as held in the category member of StructCertInfo
 * and StructCertSpec.
 */
package se.elnolia.cello.security.mom;

public interface EnumCertCategory {

	public static final int
		LOCAL_AA_DB_FILE_SIGNERS           = 0,
		AA_SERVERS                         = 1,
		CORBA_PEERS                        = 2,
		ERICSSON_1                         = 3;
}
