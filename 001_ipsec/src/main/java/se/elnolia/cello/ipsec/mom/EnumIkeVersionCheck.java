package se.elnolia.cello.ipsec.mom;

/**
 * Lists every EnumIkeVersion code; keep it in step with that interface.
 */
public class EnumIkeVersionCheck {

    public static final int[] VALUES_ARRAY = new int[]{0, 1};
}
