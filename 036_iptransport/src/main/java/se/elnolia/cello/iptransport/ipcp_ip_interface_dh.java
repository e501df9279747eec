/*
 * Supplies a fixed key-to-string table through ListResourceBundle, so code can look up this
 * interface's identity values and attribute identity numbers by name. The first five keys give the
 * service name, three wanted versions and an FRO type. A reader that parses froType in base 16, as
 * IpacAcMiProxy.instance does, gets 2562 from "A02". The remaining keys map attribute names to
 * identity numbers written as decimal strings, which callers must parse themselves.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipcp_ip_interface_dh extends ListResourceBundle
{
   /**
    * ListResourceBundle loads the pairs into a map keyed by the first element, so keys must stay
    * unique and non-null. The numbers run from 20 to 49, and no key uses 43. The comma after the
    * last row is legal in a Java array initializer.
    */
   static final Object[][] CONTENTS =
   {
      // -------------------------------------------------------------------------------------- //
      // Identity information
      // -------------------------------------------------------------------------------------- //
      { "serviceName",                          "IPCP_IP_INTERFACE_DH_SERVICE_NAME" },
      { "pvFirstWanted",                        "R9A" },
      { "pvSecondWanted",                       "R8A" },
      { "pvThirdWanted",                        "R7A" },
      { "froType",                              "A02" },


      // -------------------------------------------------------------------------------------- //
      // Software fro attribute identity numbers
      // -------------------------------------------------------------------------------------- //
      { "defaultRouter0",                       "20" },
      { "defaultRouter0State",                  "21" },
      { "defaultRouter1",                       "22" },
      { "defaultRouter1State",                  "23" },
      { "defaultRouter2",                       "24" },
      { "defaultRouter2State",                  "25" },
      { "defaultRouterPingInterval",            "26" },
      { "defaultRouterTraffic",                 "27" },
      { "maxNoOfFailedPings",                   "28" },
      { "maxWaitForPingReply",                  "29" },
      { "networkPrefixLength",                  "30" },
      { "noOfPingsBeforeOk",                    "31" },
      { "ownIpAddressActive",                   "32" },
      { "ownIpAddressPassive",                  "33" },
      { "rps",                                  "34" },
      { "switchBackTimer",                      "35" },
      { "vid",                                  "36" },
      { "vLan",                                 "37" },
      
      { "piuFroId",                             "38" },
      { "lhFroId",                              "39" },
      
      { "operationalState",                     "40" },
      { "availabilityStatus",                   "41" },
      { "mtu",                                  "42" },
      
      { "vlanRef",                              "44" },
      { "accessControlListRef",                 "45" },      
      { "logging",                              "46" },
      { "IpInterfaceId",                        "47" },
      { "trafficSchedulerRef",                  "48" },
      { "linkType",                             "49" },
        
    
   };
   
   
   /**
     * Method returns the content of the CONTENTS array.<br>
     *
     * @return Object[][] CONTENTS
   */
   public Object[][] getContents()
   {
      // Returns the shared static array itself rather than a copy, so a change to its rows is seen
      // by every caller.
      return CONTENTS;
   }
}
