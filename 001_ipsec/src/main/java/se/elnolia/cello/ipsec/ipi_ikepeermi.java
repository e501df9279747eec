/*
 * Resource bundle for the IKE peer FRO service: service name, wanted pv values, froType and
 * numeric codes for states, attributes and nested fields. Dotted keys such as ownIdentity.idFqdn
 * give nested members their own codes.
 */
package se.elnolia.cello.ipsec;

import java.util.ListResourceBundle;

public class ipi_ikepeermi extends ListResourceBundle
{
    /**
     * Value 101, above the attribute codes, which start at 2 and end at 60.
     */
    public static final int INSTALL_PRE_SHARED_KEY= 101;

    /**
     * Package-visible, so classes in this package can read it without the clone. Codes 44 and 46
     * are skipped.
     */
    static final Object[][] CONTENTS= {
      {"serviceName","IPI_IKEPEERMI_SERVICE_NAME"},
      {"pvFirstWanted","R3A"},
      {"pvSecondWanted","R3A"},
      {"pvThirdWanted","R3A"},
      {"froType","E03"},
      {"operationalState","2"},
      {"availabilityStatus","3"},
      {"errorText","9"},
      {"allowedTransforms","21"},
      {"allowedTransformsEntry","22"},
      {"authenticationMethod","23"},
      {"childSaLifeTime","24"},
      {"deadPeerDetectionInterval","25"},
      {"ikeSaLifeTime","26"},
      {"logging","27"},
      {"peerCertificate","28"},
      {"peerIpAddress","29"},
      {"securityAssociations","30"},
      {"securityAssociationsEntry","31"},
      {"diffieHellmanGroup","32"},
      {"encryptionAlgorithm","33"},
      {"integrityAlgorithm","34"},
      {"pseudoRandomFunction","35"},
      {"dataLimit","36"},
      {"time","37"},
      {"issuer","38"},
      {"notValidAfter","39"},
      {"notValidBefore","40"},
      {"serialNumber","41"},
      {"subject","42"},
      {"localSpiValue","43"},
      {"remoteSpiValue","45"},
      {"preSharedKeyData","47"},
      {"encoding","48"},
      {"preSharedKey","49"},
      {"ipsecFroId","50"},
      {"ikePeerMoId","51"},
      {"peerIdentity","52"},
      {"idFqdn","53"},
      {"idType","54"},
      {"ipv4Address","55"},
      {"ownIdentity","56"},
      {"ownIdentity.ownIdType","57"},
      {"ownIdentity.idFqdn","58"},
      {"ownIdentity.ipv4Address","59"},
      {"ikeVersion", "60"},




    };

    /**
     * The clone is shallow, so the inner key-value arrays stay shared with CONTENTS.
     */
    public Object[][] getContents()
    {
        return CONTENTS.clone();
    }
}
