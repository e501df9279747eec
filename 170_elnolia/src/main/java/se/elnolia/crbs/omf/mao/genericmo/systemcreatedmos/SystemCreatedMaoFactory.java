package se.elnolia.crbs.omf.mao.genericmo.systemcreatedmos;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoFactory;

/**
 * The factory of an MO type whose MOs only the node creates: an operator's create is refused.
 */
public class SystemCreatedMaoFactory extends GenericMaoFactory {

    public SystemCreatedMaoFactory(final String moType, final GenericMaoContext genericMaoContext) {
        super(moType, genericMaoContext);
    }

    @Override
    public ManagedObject createMo(final ManagedObject parent, final AttrList attributes, final String identity,
            final ManagedObject precedingSibling, final Coordinator coordinator) throws MoAccessException {
        throw new MoCanNotBeCreatedException(getMoType() + " is created by the system");
    }

    /**
     * Creates an MO of the type for the node itself.
     */
    public ManagedObject createSystemMo(final ManagedObject parent, final AttrList attributes, final String identity,
            final ManagedObject precedingSibling, final Coordinator coordinator) throws MoAccessException {
        return super.createMo(parent, attributes, identity, precedingSibling, coordinator);
    }
}
