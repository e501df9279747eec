/*
 * Builds a Struct of an integer identity type plus FQDN and IPv4 address strings, in ELEMENT_NAMES
 * order.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructOwnIdentity 
{
    public static final String OWN_ID_TYPE = "ownIdType";
    public static final String ID_FQDN = "idFqdn";
    /**
     * These default constants are not applied by createStruct; callers that want them must pass
     * them explicitly, since a null argument is stored as null.
     */
    public static final String ID_FQDN_DEFAULT = "";
    public static final String IPV4_ADDRESS = "ipv4Address";
    public static final String IPV4_ADDRESS_DEFAULT = "";

    public static String[] ELEMENT_NAMES = {
            OWN_ID_TYPE,
            ID_FQDN,
            IPV4_ADDRESS,
            };

    public static Struct createStruct(int ownIdType, String idFqdn, String ipv4Address)
    {
        Object[] vals = new Object[3];
        vals[0] = new Integer(ownIdType);
        vals[1] = idFqdn;
        vals[2] = ipv4Address;

        return new StructImpl(ELEMENT_NAMES, vals);
    }
}
