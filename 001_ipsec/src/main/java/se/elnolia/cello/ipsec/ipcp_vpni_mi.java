/*
 * Resource bundle giving the VPN interface FRO service its name, three wanted pv values, froType
 * and numeric codes per attribute, including the five parameters create sends.
 */
package se.elnolia.cello.ipsec;

import java.util.ListResourceBundle;

public class ipcp_vpni_mi extends ListResourceBundle {
	private static final Object[][] CONTENTS = {
	{ "serviceName", "IPCP_VPNIMI_SERVICE_NAME" },
	{ "pvFirstWanted", "R1A" }, { "pvSecondWanted", "R1A" },
	{ "pvThirdWanted", "R1A" }, { "froType", "A0B" },
	{ "operationalState", "2" }, 
	{ "availabilityStatus", "3" }, { "errorText", "9" },
	{ "ipAccessHostEtRef", "21" }, { "networkPrefixLength", "22" },
	{ "subnet", "23" }, { "ipInterfaceFroId", "24" },
	{ "piuFroId", "25" } };

	/**
	 * Returns a shallow clone: the outer array is new, the inner pairs are shared.
	 */
	public Object[][] getContents() {
		return CONTENTS.clone();
	}
}
