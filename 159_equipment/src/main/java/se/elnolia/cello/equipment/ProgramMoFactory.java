package se.elnolia.cello.equipment;

import java.util.Hashtable;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The factory of all Program MOs, registered under "Program": it hands a create or a recovery to
 * the factory that an application registered (ProgramMoFactoryBase) for the MO type of the
 * Program's parent. The single instance registers itself when it is made.
 */
public class ProgramMoFactory implements MoFactory, ProgramMoFactoryBase {

    private static ProgramMoFactory instance = null;

    /** The Program factories by the MO type of their parent. */
    private final Hashtable factories = new Hashtable();

    static synchronized ProgramMoFactory instance() {
        if (instance == null) {
            instance = new ProgramMoFactory();
        }
        return instance;
    }

    private ProgramMoFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
        ServiceLocatorFacade.getRepository().addService(this, ProgramMoFactoryBase.class, null);
    }

    public void register(MoFactory factory, String parentMoType) {
        factories.put(parentMoType, factory);
    }

    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String identity,
            ManagedObject precedingSibling, Coordinator coordinator) throws MoAccessException {
        MoFactory factory = parent == null ? null : (MoFactory) factories.get(parent.getType());
        if (factory == null) {
            throw new IllegalParentException("No Program can be created under "
                    + (parent == null ? null : parent.getType()));
        }
        return factory.createMo(parent, attributes, identity, precedingSibling, coordinator);
    }

    /**
     * The parent's MO type is the type of the second last RDN of the Program's LDN.
     */
    public ManagedObject recoverMo(MoData moData) throws MoNameAlreadyTakenException {
        String ldn = moData.getLocalDistinguishedName();
        String parentLdn = ldn.substring(0, Math.max(ldn.lastIndexOf(','), 0));
        String parentRdn = parentLdn.substring(parentLdn.lastIndexOf(',') + 1);
        MoFactory factory = (MoFactory) factories.get(parentRdn.substring(0, Math.max(parentRdn.indexOf('='), 0)));
        if (factory == null) {
            MessageLog.traceError(getClass(), "No Program factory to recover " + ldn, null);
            return null;
        }
        return factory.recoverMo(moData);
    }

    public String getMoTypeName() {
        return "Program";
    }
}
