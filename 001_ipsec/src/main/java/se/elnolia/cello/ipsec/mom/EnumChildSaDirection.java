/*
 * Int codes for child SA direction: ingress 0, egress 1.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumChildSaDirection {

    int INGRESS = 0;
    int EGRESS = 1;
}
