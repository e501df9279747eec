package se.elnolia.cello.moframework;

/**
 * A mopplet that is also told when every mopplet has started.
 */
public interface MoppletExtended extends Mopplet {
    void finish();
}
