/*
 * Int codes for authentication method: preshared key 0, certificate 1.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumAuthentificationMethod {

    int PRESHARED_KEY = 0;
    int CERTIFICATE = 1;
}
