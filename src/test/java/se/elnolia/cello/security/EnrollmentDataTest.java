/*
 * Checks which enrollment server URLs and CA fingerprints EnrollmentData accepts from the
 * enrollmentData struct, and which exception each malformed value raises.
 */
package se.elnolia.cello.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.moframework.StructImpl;

/**
 * The Security MO's enrollmentData checks: sizes, and the formats of a given server URL and CA
 * fingerprint.
 */
class EnrollmentDataTest {

    /**
     * "SHA-1=" followed by twenty colon-joined "AB" pairs: 6 + 40 + 19 = 65 characters.
     */
    private static final String SHA1 = "SHA-1=" + String.join(":", java.util.Collections.nCopies(20, "AB"));

    private static StructImpl struct(String url, String fingerprint) {
        return new StructImpl(
                new String[] { "enrollmentServerURL", "caFingerPrint", "distinguishedName", "challengePassword", "rollbackTimeOut" },
                new Object[] { url, fingerprint, "CN=node", "secret", Integer.valueOf(10) });
    }

    @Test
    void acceptsIpv4AndIpv6UrlsAndEmptyOptionalFields() throws Exception {
        assertEquals("http://10.0.0.1:8080/scep", new EnrollmentData(struct("http://10.0.0.1:8080/scep", SHA1)).getEnrollmentServerURL());
        // An MD5 fingerprint takes sixteen pairs, against twenty for SHA-1.
        new EnrollmentData(struct("http://[2001:db8::1]/scep", "MD5=" + String.join(":", java.util.Collections.nCopies(16, "0f"))));
        // The URL and the fingerprint may both be empty.
        new EnrollmentData(struct("", ""));
    }

    @Test
    void rejectsMalformedUrlAndFingerprint() {
        assertThrows(IllegalAttributeValueException.class, () -> new EnrollmentData(struct("ftp://10.0.0.1/scep", SHA1)));
        // A bad hex group inside the brackets raises IpFormatException, whereas the missing
        // closing bracket on the next line raises IllegalAttributeValueException.
        assertThrows(IpFormatException.class, () -> new EnrollmentData(struct("http://[2001:db8::zz]/scep", SHA1)));
        assertThrows(IllegalAttributeValueException.class, () -> new EnrollmentData(struct("http://[2001:db8::1/scep", SHA1)));
        assertThrows(IllegalAttributeValueException.class, () -> new EnrollmentData(struct("http://10.0.0.1:8080/scep", "SHA-1=AB:CD")));
        // substring(6) drops "SHA-1=", so twenty pairs under the SHA-256 prefix must be refused.
        assertThrows(IllegalAttributeValueException.class, () -> new EnrollmentData(struct("http://10.0.0.1:8080/scep", "SHA-256=" + SHA1.substring(6))));
    }
}
