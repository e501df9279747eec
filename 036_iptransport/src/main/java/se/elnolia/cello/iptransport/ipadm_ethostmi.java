/*
 * Provides the ipadm_ethostmi FRO's string key-value table as a ListResourceBundle, and exposes
 * two of its keys as constants so other classes use the same spelling.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipadm_ethostmi FRO. 
 */

public class ipadm_ethostmi extends ListResourceBundle {

    // Attribute names and ids shared with other classes
    protected static final int PING = 2001;
    /**
     * Used both as a table key and by callers, so a change here changes the key seen by both.
     */
    protected static final String PING_REPLY = "pingReply";
    public static final String SECONDARY_LOCATION = "secondaryLocation";

  /**
   * String values for configuring the FRO.
   */
  static final Object[][] CONTENTS = {
      { "serviceName",                "IPAC_MFGHOSTMI_SERVICE_NAME"},
      { "pvFirstWanted",              "R5A" },
      { "pvSecondWanted",             "R5A" },
      { "pvThirdWanted",              "R5A" },
      { "froType",                    "407" },
      { "administrativeState",        "1"   },      
      { "operationalState",           "2"   },
      { "availabilityStatus",         "3"   },
      { "plugInUnitMoRef",             "21" },
      { "ipInterfaceMoRef",            "22" },
      { "ipAddress",                   "24" },
      { "ipDefaultTtl",                "25" },
      { "ntpServerMode",               "26" },
      { PING_REPLY,                    "27" },
      { "ntpDscp",                     "28" },  
      { "networkPrefixLength",         "29" },
      { SECONDARY_LOCATION,            "30" },

      
    };

    /**
     * Returns the shared static array itself, so changes to its rows would be seen by every later
     * lookup.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
}
