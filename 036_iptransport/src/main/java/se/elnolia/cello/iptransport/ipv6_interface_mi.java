/*
 * Key-to-string table served through ListResourceBundle, holding the IPI_IPV6IFMI service identity
 * and seven attribute identity numbers stored as decimal strings.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipv6_interface_mi extends ListResourceBundle {	
	   /**
	    * No key uses 23 or 24, so the numbers run 21, 22 and then 25 to 29. froType "E09" gives
	    * 3593 when parsed in base 16. Java allows the comma after the last row.
	    */
	   static final Object[][] CONTENTS =
	   {
	      // -------------------------------------------------------------------------------------- //
	      // Identity information
	      // -------------------------------------------------------------------------------------- //
	      { "serviceName",                          "IPI_IPV6IFMI_SERVICE_NAME" },
	      { "pvFirstWanted",                        "R2A" },
	      { "pvSecondWanted",                       "R2A" },
	      { "pvThirdWanted",                        "R2A" },
	      { "froType",                              "E09" },
	      
          { "ethernetRef",                          "21" },
	      { "interfaceName",                        "22" },
	      { "mtu",                                  "25" },
	      { "vid",                                  "26" },
	      { "vLan",                                 "27" },
	      { "piuFroId",                             "28" },
	      
          { "trafficSchedulerRef",                  "29" },
	      
	      };

	   
	   /**
	     * Method returns the content to the CONTENTS array.<br>
	     *
	     * @return Object[][] CONTENTS
	     */
	   public Object[][] getContents()
	   {
	      // Returns the static array itself, not a copy, so callers share one set of rows.
	      return CONTENTS;
	   }
	
}
