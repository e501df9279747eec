/*
 * Certificate enrollment state codes: idle 0, ongoing 1, error 2.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumIpSecCertEnrollState {

    int IDLE = 0;
    int ONGOING = 1;
    int ERROR = 2;
}
