package se.elnolia.cello.ipsec.mom;

/**
 * Lists every EnumOwnIdType code; keep it in step with that interface.
 */
public class EnumOwnIdTypeCheck {

    public static final int[] VALUES_ARRAY = new int[]{0, 1, 2};
}
