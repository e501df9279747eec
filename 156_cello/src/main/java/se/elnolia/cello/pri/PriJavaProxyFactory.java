package se.elnolia.cello.pri;

/**
 * Creates the pri proxy; each proxy initiates its own service process at the pri server.
 */
public class PriJavaProxyFactory {

    public static PriJavaProxy createPriJavaProxy() throws PriProcessNotFoundException {
        return new PriJavaProxyImpl();
    }
}
