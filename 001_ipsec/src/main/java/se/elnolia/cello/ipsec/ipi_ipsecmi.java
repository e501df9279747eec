/*
 * Resource bundle for the IPsec FRO service: service name, wanted pv values, froType and numeric
 * codes for certificate, enrollment and account attributes. Five constants, 101 to 105, sit
 * alongside the bundle entries.
 */
package se.elnolia.cello.ipsec;

import java.util.ListResourceBundle;

public class ipi_ipsecmi extends ListResourceBundle
{
    /**
     * The five constants run consecutively from 101 to 105, clear of the attribute codes.
     */
    public static final int IPSEC_CANCEL_CERT_ENROLLMENT= 101;

    public static final int IPSEC_CANCEL_INSTALL_TRUSTED_CERTIFICATE= 102;

    public static final int IPSEC_INIT_CERT_ENROLLMENT= 103;

    public static final int IPSEC_INSTALL_TRUSTED_CERTIFICATES= 104;

    public static final int IPSEC_REMOVE_TRUSTED_CERT= 105;

    /**
     * Unlike the other two bundles, it has a pvAttribute entry and no availabilityStatus, and code
     * 27 is skipped.
     */
    static final Object[][] CONTENTS= {
      {"serviceName","IPI_IPSECMI_SERVICE_NAME"},
      {"pvFirstWanted","R3A"},
      {"pvSecondWanted","R3A"},
      {"pvThirdWanted","R3A"},
      {"froType","E02"},
      {"operationalState","2"},
      {"pvAttribute","8"},
      {"errorText","9"},
      {"certEnrollErrorMsg","21"},
      {"certEnrollState","22"},
      {"certExpirWarnTime","23"},
      {"featureState","24"},
      {"installedTrustedCertificates","25"},
      {"ipSecCertInfo","26"},
      {"licenseState","28"},
      {"trustedCertInstallState","29"},
      {"trustedCertInstallErrorMsg","30"},
      {"issuer","31"},
      {"notValidAfter","32"},
      {"notValidBefore","33"},
      {"serialNumber","34"},
      {"subject","35"},
      {"ipSecEnrollmentData","36"},
      {"caFingerPrint","37"},
      {"challengePassword","38"},
      {"distinguishedName","39"},
      {"enrollmentServerURL","40"},
      {"keyLength","41"},
      {"subjectAltName","42"},
      {"subjectAltNameType","43"},
      {"certSpecList","44"},
      {"certSpec","45"},
      {"fileName","46"},
      {"fingerprint","47"},
      {"accountInfoList","48"},
      {"ipSecAccountInfo","49"},
      {"password","50"},
      {"remoteHost","51"},
      {"userID","52"},
      {"fingerprint","53"},
      {"subjectAltName","54"},
    };

    /**
     * Returns a new outer array, while the inner pairs remain those of CONTENTS.
     */
    public Object[][] getContents()
    {
        return CONTENTS.clone();
    }
}
