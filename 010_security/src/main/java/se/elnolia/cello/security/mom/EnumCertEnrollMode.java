package se.elnolia.cello.security.mom;

/**
 * Codes of the certificate enrollment mode. Enrollment is by SCEP (server URL, CA fingerprint
 * and challenge password), the default 0.
 */
public interface EnumCertEnrollMode {

    int SCEP = 0;

    int[] VALUES_ARRAY = { SCEP };
}
