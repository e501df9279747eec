/*
 * Holds a replaceable singleton that builds ExternalGeranCellDeprecatedMaoImpl objects. It builds
 * them either for a new cell from a parent, LDN, coordinator and frequency object, or for recovery
 * from a loaded name. The static instance can be swapped with setInstance and restored to a fresh
 * default with resetInstance, so callers that go through getInstance get whichever instance is
 * current.
 */
package se.elnolia.lte.rbs.omf.mao.externalgerancell;

import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;

public class DeprecatedExternalGeranCellWrapper {
    /**
     * Created eagerly when the class loads, so getInstance returns null only if setInstance was
     * given null.
     */
    private static DeprecatedExternalGeranCellWrapper instance = new DeprecatedExternalGeranCellWrapper();

    public static DeprecatedExternalGeranCellWrapper getInstance() {
        return instance;
    }

    public static void setInstance(DeprecatedExternalGeranCellWrapper instance) {
        DeprecatedExternalGeranCellWrapper.instance = instance;
    }

    /**
     * Creation overload: every argument is passed straight to the deprecated MO constructor.
     */
    public ManagedObject createDeprecatedExternalGeranCell(ManagedObject parent, String ldn,
            Coordinator coordinator, InitialMaoContext context, GenericMaoContext rnhContext,
            ManagedObject eutranFreq) throws MoAccessException {
        return new ExternalGeranCellDeprecatedMaoImpl(parent, ldn, coordinator, context, rnhContext, eutranFreq);
    }

    /**
     * Recovery overload: it needs no parent or coordinator.
     */
    public ManagedObject createDeprecatedExternalGeranCell(String loadedMoName,
            InitialMaoContext context, GenericMaoContext rnhContext, ManagedObject eutranFreq)
            throws MoNameAlreadyTakenException {
        return new ExternalGeranCellDeprecatedMaoImpl(loadedMoName, context, rnhContext, eutranFreq);
    }

    /**
     * Discards any instance installed with setInstance.
     */
    public static void resetInstance() {
        instance = new DeprecatedExternalGeranCellWrapper();
    }
}
