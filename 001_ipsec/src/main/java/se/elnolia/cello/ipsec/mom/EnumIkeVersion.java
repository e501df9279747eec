/*
 * IKE version codes: IKE_V2 is 0, IKE_V1_MAIN_MODE is 1.
 */
package se.elnolia.cello.ipsec.mom;

public interface EnumIkeVersion {

    int IKE_V2 = 0;
    int IKE_V1_MAIN_MODE = 1;
}
