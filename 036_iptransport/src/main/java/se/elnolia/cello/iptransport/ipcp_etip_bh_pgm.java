/*
 * Provides the ipcp_etip_bh_pgm string key-value table as a ListResourceBundle; for example,
 * getString("loaderType") returns "24".
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * This is the MI class ipcp_etip_bh_pgm. 
 */

public class ipcp_etip_bh_pgm extends ListResourceBundle {

  /**
   * String values for configuring the FRO.
   */
  static final Object[][] CONTENTS = {
      { "serviceName",          "IPCP_ETIP_BH_PGM_SERVICE_NAME"},
      { "pvFirstWanted",        "R1A" },
      { "pvSecondWanted",       "R1A" },
      { "pvThirdWanted",        "R1A" },
      { "froType",              "A08" },
      { "bhFroId",              "20" },
      { "productNumber",        "21" },
      { "productRevision",      "22" },      
      { "loadClass",            "23"  },
      { "loaderType",           "24"  },
      { "loadModuleFilePath",   "25"  },
      { "startState",           "26"  },

      
    }; ///: end CONTENTS

    /**
     * Returns the static array itself, shared by every instance.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
}
