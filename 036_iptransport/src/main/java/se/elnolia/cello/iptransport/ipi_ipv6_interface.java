package se.elnolia.cello.iptransport;

import java.util.ListResourceBundle;

/**
 * Tag name dictionary for the Ipv6Interface PM service.<br>
 *
 *
 * @see java.util.ListResourceBundle
 */

public class ipi_ipv6_interface extends ListResourceBundle
{

   /**
    * PM counter ids start at 0 and run without gaps to 12. userLabel is kept apart at 10000.
    * moType must stay equal to the literal in getExtendedMoType. Read as hexadecimal, froType
    * 10E02 = 0x10E02 = 69122.
    */
   static final Object[][] CONTENTS =
   {
		   // -------------------------------------------------------------------------------------- //
		   // Identity information
		   // -------------------------------------------------------------------------------------- //
		   { "serviceName",                          "IPI_IPV6INTERFACE_PM_SERVICE" },
		   { "pvFirstWanted",                        "R2A" },
		   { "pvSecondWanted",                       "R2A" },
		   { "pvThirdWanted",                        "R2A" },
		   { "froType",                              "10E02" },


		   // -------------------------------------------------------------------------------------- //
		   // PM MO Ipv6Interface information
		   //Constant attribute
		   // -------------------------------------------------------------------------------------- //
		   { "moType",                             	  "Ipv6Interface" },

		   // -------------------------------------------------------------------------------------- //
		   //Pm counter attributes
		   // -------------------------------------------------------------------------------------- //
		   { "pmIpIfStatsOutDiscards",                       "0" },
		   { "pmIpIfStatsHCInReceives",                      "1" },
		   { "pmIpIfStatsHCInOctets",                        "2" },
		   { "pmIpIfStatsHCOutOctets",                       "3" },
		   { "pmIpIfStatsHCOutTransmits",                    "4" },
		   { "pmIpIfStatsInHdrErrors",                       "5" },
		   { "pmIpIfStatsInAddrErrors",                      "6" },
		   { "pmIpIfStatsInUnknownProtos",                   "7" },
		   { "pmIpIfStatsReasmReqds",                        "8" },
		   { "pmIpIfStatsReasmFails",                        "9" },
		   { "pmIpIfStatsInDiscards",                        "10" },
		   { "pmIpIfStatsOutFragCreates",                    "11" },
		   { "pmUdpIfStatsInError",                          "12" },
		   // -------------------------------------------------------------------------------------- //
		   // Identities of user label attribute(s)
		   // -------------------------------------------------------------------------------------- //
		   { "userLabel",                            "10000" }


	};
	/**
	 * Returns the full MO type that starts with the given MO type.
	 *
	 * @param moType the (possibly abbreviated) MO type
	 * @return the supported MO type
	 */
	public static String getExtendedMoType( String moType )
	{
		// The prefix test runs in reverse: the argument must be a leading part of "Ipv6Interface".
		// So "Ipv6" matches but "Ipv6InterfaceX" does not. The match is case-sensitive, and a null
		// argument throws NullPointerException.
		if( "Ipv6Interface".startsWith( moType ))
		{
			return "Ipv6Interface";
		}
		else
		{
			// This is an unchecked exception, so callers are not forced to handle an unsupported
			// type.
			throw new RuntimeException( "Proxy ipi_ipv6_interface does not support mo type="+moType );
		}
	}
   
   /**
     * Method returns the content of the CONTENTS array.<br>
     *
     * @return Object[][] CONTENTS
     */
   public Object[][] getContents()
   {
      // The shared array itself is returned, not a copy.
      return CONTENTS;
   }
}
