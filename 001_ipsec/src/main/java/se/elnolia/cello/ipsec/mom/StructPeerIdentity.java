/*
 * Holds the same three kinds of field as StructOwnIdentity in another order: idType, then
 * ipv4Address, then idFqdn, with idType boxed as Integer.
 */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructPeerIdentity 
{
    public static final String ID_TYPE = "idType";
    public static final String IPV4_ADDRESS = "ipv4Address";
    public static final String ID_FQDN = "idFqdn";

    public static String[] ELEMENT_NAMES = {
            ID_TYPE,
            IPV4_ADDRESS,
            ID_FQDN,
            };

    /**
     * The string parameters follow this order, so arguments copied from a StructOwnIdentity call
     * must be swapped.
     */
    public static Struct createStruct(int idType, String ipv4Address, String idFqdn)
    {
        Object[] vals = new Object[3];
        vals[0] = new Integer(idType);
        vals[1] = ipv4Address;
        vals[2] = idFqdn;

        return new StructImpl(ELEMENT_NAMES, vals);
    }
}
