/*
 * Key-to-string table served through ListResourceBundle, giving the IPI_IPIGMI service identity
 * and the numbers of five DH FRO attributes.
 */
package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

public class ipinterfacegroup_mi extends ListResourceBundle
{
  /**
   * All three wanted versions are "R1A". froType "E08" gives 3592 when parsed in base 16, and the
   * attributes use the consecutive numbers 21 to 25.
   */
  static final Object[][] CONTENTS =
  {
    // -------------------------------------------------------------------------------------- //
    // Identity information
    // -------------------------------------------------------------------------------------- //
    { "serviceName",                    "IPI_IPIGMI_SERVICE_NAME" },
    { "pvFirstWanted",                  "R1A" },
    { "pvSecondWanted",                 "R1A" },
    { "pvThirdWanted",                  "R1A" },
    { "froType",                        "E08" },

    // -------------------------------------------------------------------------------------- //
    // DH Fro Attributes
    // -------------------------------------------------------------------------------------- //
    { "dhFroId",                        "21" },
    { "piuFroId",                       "22" },
    { "primaryIpInterfaceRef",          "23" },
    { "secondaryIpInterfaceRef",        "24" },
    { "activeIpInterfaceRef",           "25" }

  };

  /**
    * Method returns the content to the CONTENTS array.<br>
    *
    * @return Object[][] CONTENTS
  */
  public Object[][] getContents()
  {
    // Returns the static array itself, so any change made to it is seen by every caller.
    return CONTENTS;
  }
}
