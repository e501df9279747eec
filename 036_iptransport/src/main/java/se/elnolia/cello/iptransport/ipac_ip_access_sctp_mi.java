package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ip sctp. 
 */

public class ipac_ip_access_sctp_mi extends ListResourceBundle {

    /* String values for configuring the FRO: */
    static final Object[][] CONTENTS = {
            { "serviceName",        "IPAC_SCTPHOSTMI_MI_SERVICE" },        // Tag that enables proper connecting MO and MI
            { "pvFirstWanted",      "R3A" },
            { "pvSecondWanted",     "R3A" },
            { "pvThirdWanted",      "R3A" },
            { "froType",            "409" },
          { "operationalState",    "2" },
          { "availabilityStatus",  "3" },
          { "ipAccessHostEtRef1",            "101" },
          { "ipAccessHostEtRef2",  "111" },          
          { "portDistribution",        "121" }
    };
    
    /**
     * Rows must stay key and value pairs with non-null entries, or ListResourceBundle fails when
     * it builds its lookup.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
}
