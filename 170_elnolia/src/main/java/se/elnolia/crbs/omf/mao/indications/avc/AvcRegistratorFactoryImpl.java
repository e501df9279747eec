/*
 * A single AvcRegistrator is created eagerly with the class, and the private constructor leaves
 * getInstance as the only way in. Every caller, GenericMaoContext included, therefore shares that
 * registrator and its registrations.
 */
package se.elnolia.crbs.omf.mao.indications.avc;

/**
 * Gives the one AvcRegistrator of the OMF applications.
 */
public final class AvcRegistratorFactoryImpl {

    private static final AvcRegistratorFactoryImpl INSTANCE = new AvcRegistratorFactoryImpl();

    private final AvcRegistrator avcRegistrator = new AvcRegistrator();

    private AvcRegistratorFactoryImpl() {
    }

    public static AvcRegistratorFactoryImpl getInstance() {
        return INSTANCE;
    }

    public AvcRegistrator getAvcRegistrator() {
        return avcRegistrator;
    }
}
