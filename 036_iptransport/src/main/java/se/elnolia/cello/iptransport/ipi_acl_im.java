/*
 * Key-to-string table for the IPI_ACLMI service, read by name through ListResourceBundle, plus two
 * public int constants kept outside that table. All three wanted versions are "R1A", and the
 * attribute numbers run from 21 to 34 with no gaps.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipi_acl_im extends ListResourceBundle
{
   /**
    * These are plain fields, not bundle entries, so getObject or getString on the bundle cannot
    * find them. They are read directly as ipi_acl_im.ACL_ADD_ENTRY and
    * ipi_acl_im.ACL_REMOVE_ENTRY.
    */
   public static final int ACL_ADD_ENTRY    = 101;
   public static final int ACL_REMOVE_ENTRY = 102;
   /**
    * All values are strings, so each reader chooses its own parsing; froType "E01" gives 3585 when
    * parsed in base 16.
    */
   static final Object[][] CONTENTS =
   {
      // -------------------------------------------------------------------------------------- //
      // Identity information
      // -------------------------------------------------------------------------------------- //
      { "serviceName",                          "IPI_ACLMI_SERVICE_NAME" },
      { "pvFirstWanted",                        "R1A" },
      { "pvSecondWanted",                       "R1A" },
      { "pvThirdWanted",                        "R1A" },
      { "froType",                              "E01" },

      // -------------------------------------------------------------------------------------- //
      // attribute identity numbers
      // -------------------------------------------------------------------------------------- //
      { "aclEntries",                           "21" },
      { "aclEntry",                             "22" },
      { "aclAction",                            "23" },
      { "icmpType",                             "24" },
      { "localIpAddress",                       "25" },
      { "localIpAddressMask",                   "26" },
      { "localPort",                            "27" },
      { "localPortFiltering",                   "28" },
      { "protocol",                             "29" },
      { "remoteIpAddress",                      "30" },
      { "remoteIpAddressMask",                  "31" },
      { "remotePort",                           "32" },
      { "remotePortFiltering",                  "33" },
      { "aclIndex",                             "34" }

   };
   
   
   /**
     * Method returns the content of the CONTENTS array.<br>
     *
     * @return Object[][] CONTENTS
   */
   public Object[][] getContents()
   {
      // Hands out the static array itself, not a copy.
      return CONTENTS;
   }
}
