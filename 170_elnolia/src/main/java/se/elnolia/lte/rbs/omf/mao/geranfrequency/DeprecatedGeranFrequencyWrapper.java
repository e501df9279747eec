/*
 * Holds a replaceable, process-wide factory that creates deprecated GeranFrequency stub MOs.
 * Callers fetch the current factory with getInstance and call one of its two create methods: one
 * for a live transaction with a parent, and one for recovery. setInstance installs a substitute
 * object, and resetInstance puts back a fresh default.
 */
package se.elnolia.lte.rbs.omf.mao.geranfrequency;

import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Wrapper for creating deprecated GeranFrequency MOs. The instance can be replaced, which allows easy test coverage of
 * classes using it.
 */
public class DeprecatedGeranFrequencyWrapper {

    /**
     * Created eagerly when the class loads, so getInstance returns a non-null object until
     * setInstance is given null.
     */
    private static DeprecatedGeranFrequencyWrapper instance = new DeprecatedGeranFrequencyWrapper();

    /**
     * @return the instance
     */
    public static DeprecatedGeranFrequencyWrapper getInstance() {
        return instance;
    }

    /**
     * @param instance
     *            the instance to set
     */
    public static void setInstance(final DeprecatedGeranFrequencyWrapper instance) {
        DeprecatedGeranFrequencyWrapper.instance = instance;
    }

    /**
     * Creation path: the stub gets a parent and coordinator, and master becomes the replacement MO
     * that attribute access is forwarded to.
     */
    public ManagedObject createDeprecatedGeranFrequency(final ManagedObject parent, final String moName, final Coordinator coordinator,
            final InitialMaoContext initialContext, final ManagedObject master) throws MoAccessException {

        return new GeranFrequencyDeprecatedMaoImpl(parent, moName, coordinator, initialContext, master);

    }

    /**
     * Recovery path: no parent or coordinator is involved; only the name, context and master are
     * passed on.
     */
    public ManagedObject createDeprecatedGeranFrequency(final String moName, final InitialMaoContext initialContext, final ManagedObject master)
            throws MoNameAlreadyTakenException {

        return new GeranFrequencyDeprecatedMaoImpl(moName, initialContext, master);

    }

    /**
     * Replaces any object installed through setInstance with a new default wrapper.
     */
    public static void resetInstance() {
        instance = new DeprecatedGeranFrequencyWrapper();
    }

}
