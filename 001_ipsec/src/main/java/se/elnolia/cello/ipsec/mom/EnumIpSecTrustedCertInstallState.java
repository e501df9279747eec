/*
 * Trusted certificate install states, numbered like enrollment: idle, ongoing, error.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumIpSecTrustedCertInstallState {

    int IDLE = 0;
    int ONGOING = 1;
    int ERROR = 2;
}
