/*
 * Int codes 0 to 4 for the state returned by getCertEnrollState; certEnrollErrorMsg applies when
 * the state is ERROR, 4.
 */
package se.elnolia.cello.security.mom;

public interface EnumCertEnrollState {

	public static final int
		IDLE                               = 0,
		PREPARING_REQUEST                  = 1,
		POLLING                            = 2,
		NEW_CREDS_AWAIT_CONF               = 3,
		ERROR                              = 4;
}
