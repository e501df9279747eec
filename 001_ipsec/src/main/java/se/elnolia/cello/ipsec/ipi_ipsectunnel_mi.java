/*
 * Supplies a ListResourceBundle whose getContents hands back key/value rows that map IpSecTunnel
 * attribute names to string codes. Callers read a code by attribute name through the standard
 * ResourceBundle lookups. Each key is distinct, though several codes repeat.
 */
package se.elnolia.cello.ipsec;

import java.util.ListResourceBundle;

/**
 * Resource bundle mapping the IpSecTunnel attribute names to their codes.
 */
public class ipi_ipsectunnel_mi extends ListResourceBundle {

    /**
     * Each row pairs an attribute name with its code, in the two-element form ListResourceBundle
     * expects.
     */
    static final Object[][] CONTENTS = {
        {"serviceName", "IPI_IPSECTUNNELMI_SERVICE_NAME"},
        {"pvFirstWanted", "R2A"},
        {"pvSecondWanted", "R1A"},
        {"pvThirdWanted", "R1A"},
        {"froType", "E04"},
        {"allowedTransforms", "21"},
        {"allowedTransformsEntry", "22"},
        {"ikePeerRef", "23"},
        {"priority", "24"},
        {"securityAssociations", "25"},
        {"securityAssociationsEntry", "26"},
        {"localTrafficSelectors", "27"},
        {"remoteTrafficSelectors", "28"},
        {"saTrafficSelectorEntry", "29"},
        {"tsLocalIpAddressRanges", "30"},
        {"tsIpAddressRangesEntry", "31"},
        {"tsProtocols", "32"},
        {"protocol", "33"},
        {"tsRemoteIpAddressRanges", "34"},
        {"vpnInterfaceRef", "35"},
        {"encryptionAlgorithm", "36"},
        {"integrityAlgorithm", "37"},
        {"direction", "38"},
        {"spiValue", "39"},
        {"maxIpAddress", "40"},
        {"maxPortNumber", "41"},
        {"minIpAddress", "42"},
        {"minPortNumber", "43"},
        {"ipAddress", "44"},
        {"mask", "45"},
        {"ipInterfaceRef", "46"},
        {"ipSecRef", "47"},
        {"outerHostRef", "48"},
        {"piuRef", "49"},
        {"IpSecTunnelId", "50"},
        {"antiReplayProtection", "51"}
    };

    /**
     * @return the contents
     */
    public Object[][] getContents() {
        // The clone copies only the outer array, so the inner rows remain shared with CONTENTS.
        return CONTENTS.clone();
    }
}
