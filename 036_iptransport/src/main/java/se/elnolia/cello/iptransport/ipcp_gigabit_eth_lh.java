/*
 * Provides the ipcp_gigabit_eth_lh string key-value table as a ListResourceBundle, covering
 * service and version keys, froType, and attributes numbered 20 to 52; for example,
 * getString("linkType") returns "41". Values are strings, so callers must parse numbers
 * themselves.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class ipcp_gigabit_eth_lh. 
 */

public class ipcp_gigabit_eth_lh extends ListResourceBundle {

  /**
   * String values for configuring the FRO.
   */
  static final Object[][] CONTENTS = {
      { "serviceName",          "IPCP_GIGABIT_ETH_LH_SERVICE_NAME"},
      { "pvFirstWanted",        "R10A" },
      { "pvSecondWanted",       "R10A" },
      { "pvThirdWanted",        "R10A" },
      { "froType",              "A01" },
      { "administrativeState",  "20"   },      
      { "operationalState",     "21"  },
      { "availabilityStatus",   "22"  },
      { "link1State",           "23"  },
      { "link2State",           "24"  },
      { "dscpPbitMap",          "25" },
      { "dscpPair",             "26" },
      { "dscp",                 "27" },
      { "pbit",                 "28" },
      { "macAddressLink1",      "29" },
      { "macAddressLink2",      "30" },
      { "frameFormat",          "31" },                    
      { "primaryLink",          "32" },  
      { "activeLink",           "33" },
      { "autoNegotiation",      "34" },
      { "switchBackTimer",      "35" },
      { "protectiveMode",      "36" }, 
      { "piuId",                "37" },
      { "bhId",                 "38" },
      { "statePropagationDelay","39" },
      { "shutDownTimeout",      "40" },      
      { "linkType",             "41" },
      { "sfpInformation",       "42" },
      { "sfpProductNumber",     "43" },
      { "sfpState",             "44" },
      { "sfpType",              "45" },
      { "sfpPort",              "46" },
      { "portNo",               "47" },
      { "actualSpeedDuplex",    "48" },
      { "configuredSpeedDuplex","49" },
      //TODO: add operation attribute for gigabit ethernet
      { "masterMode",           "50" },
      { "defRoutersLinkSwitch", "51" },
      { "configPbitArp",        "52" }
      
    }; ///: end CONTENTS

    /**
     * ListResourceBundle uses this to build its key map, so each key must appear once; a missing
     * key makes getObject throw MissingResourceException when no parent bundle has it.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
}
