package se.elnolia.cello.nex;

/**
 * An embedded application that releases what it holds when NEX closes its tab.
 */
public interface DestroyableEmbeddable extends Embeddable {

    void destroy();
}
