package se.elnolia.cello.emt.moproperties;

/**
 * Told when the window of an MO closes.
 */
public interface LdnMvcContainerListener {

    void onLdnMvcContainerExit(LdnMvcContainer aContainer);
}
