/*
 * Supplies the ipadm_gpbhostmi FRO's configuration as a ListResourceBundle, where each CONTENTS
 * row pairs a string key with a string value. The rows cover the service name, the wanted pv
 * settings, froType, state attributes, further attributes from 21 upward, and pm counters numbered
 * 1000 to 1032 in sequence. Lookup goes through the standard ResourceBundle methods: for example,
 * getString("pmUdpOutDatagrams") yields "1032" and getString("ipDefaultTtl") yields "25". Values
 * are strings even where they hold digits, so callers that need numbers must parse them.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class for the ipadm_gpbhostmi FRO. 
 */

public class ipadm_gpbhostmi extends ListResourceBundle {

  /**
   * String values for configuring the FRO.
   */
  static final Object[][] CONTENTS = {
      { "serviceName",          "IPAC_GPBHOSTMI_SERVICE_NAME"},
      { "pvFirstWanted",        "R3A" },
      { "pvSecondWanted",       "R3A" },
      { "pvThirdWanted",        "R3A" },
      { "froType",              "405" },
      { "administrativeState",  "1"   },      
      { "operationalState",     "2"   },
      { "availabilityStatus",   "3"   },
      { "location",             "21"  },
      { "activeLocation",       "22"  },
      { "piuFroId",             "23"  },
      { "ipDefaultTtl",         "25"  },
      { "reassemblyTimeout",    "26"  },  
      { "autoConfig",           "27"  },
      { "interface1",					  "28"  },
      { "interface2",           "29"  },
      { "autoConfigFroId",      "30" },
      { "ipAddress1",           "31" },
      { "ipAddress2",           "32" },
      
      { "dhFroId",                      "33" }, //Is returned by DH helpassign for the LH to use
                                          // for TP attribute in ipInterface
      { "pmIpInReceives",               "1000" },
      { "pmIpInHdrErrors",              "1001" },                                                                         
      { "pmIpInAddrErrors",             "1002" },                                                                         
      { "pmIpInUnknownProtos",          "1003" },                                                                         
      { "pmIpInDiscards",               "1004" },                                                                         
      { "pmIpInDelivers",               "1005" },                                                                         
      { "pmIpOutRequests",              "1006" },                                                                         
      { "pmIpOutDiscards",              "1007" },                                                                         
      { "pmIpReasmReqds",               "1008" },
      { "pmIpReasmOKs",                 "1009" },                                                                         
      { "pmIpReasmFails",               "1010" },                                                                         
      { "pmIpFragOKs",                  "1011" },                                                                         
      { "pmIpFragFails",                "1012" },                                                                         
      { "pmIpFragCreates",              "1013" },                                                                         
      { "pmIcmpInMsgs",                 "1014" },                                                                         
      { "pmIcmpInErrors",               "1015" },                                                                         
      { "pmIcmpInDestUnreachs",         "1016" },                                                                         
      { "pmIcmpInTimeExcds",            "1017" },                                                                         
      { "pmIcmpInParamProbs",           "1018" },                                                                         
      { "pmIcmpInSrcQuenchs",           "1019" },                                                                         
      { "pmIcmpInRedirects",            "1020" },                                                                         
      { "pmIcmpInEchos",                "1021" },                                                                         
      { "pmIcmpInEchoReps",             "1022" },                                                                         
      { "pmIcmpOutMsgs",                "1023" },                                                                         
      { "pmIcmpOutErrors",              "1024" },                                                                         
      { "pmIcmpOutDestUnreachs",        "1025" },                                                                         
      { "pmIcmpOutParmProbs",           "1026" },                                                                         
      { "pmIcmpOutEchos",               "1027" },                                                                         
      { "pmIcmpOutEchoReps",            "1028" },                                                                         
      { "pmUdpInDatagrams",             "1029" },                                                                                                                                                  
      { "pmUdpNoPorts",                 "1030" },                                                                         
      { "pmUdpInErrors",                "1031" },                                                                         
      { "pmUdpOutDatagrams",            "1032" },                                                                         
      
    }; ///: end CONTENTS

    /**
     * ListResourceBundle calls this when it builds its key map, so each key must be a unique
     * String. A key not in the table makes getObject fall back to a parent bundle, or throw
     * MissingResourceException if none has it. The trailing comma after the last row is allowed in
     * Java array initializers.
     */
    public Object[][] getContents() {
        // Hands out the static array itself rather than a copy, so every bundle instance of this
        // class shares one table.
        return CONTENTS;
    }
}
