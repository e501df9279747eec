/*
 * Subject alternative name codes start at 1: IPV4 1, FQDN 2.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumSubjectAltNameType {

    int IPV4 = 1;
    int FQDN = 2;
}
