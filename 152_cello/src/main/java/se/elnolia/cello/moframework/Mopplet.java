package se.elnolia.cello.moframework;

/**
 * A load module's entry point into the node: init() registers its factories, start() starts it.
 */
public interface Mopplet {
    void init();

    void start();
}
