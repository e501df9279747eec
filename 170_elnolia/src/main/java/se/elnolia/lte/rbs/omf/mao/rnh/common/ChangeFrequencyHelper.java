package se.elnolia.lte.rbs.omf.mao.rnh.common;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.commonmo.AttrListImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.genericmo.systemcreatedmos.SystemCreatedMaoFactory;

/**
 * What the changeFrequency actions do to the MOs around a cell: find the MOs that refer to it,
 * copy an MO's attributes and create the copy elsewhere.
 */
public final class ChangeFrequencyHelper {

    private static final String RESERVED_BY = "reservedBy";

    private static final ChangeFrequencyHelper INSTANCE = new ChangeFrequencyHelper();

    private ChangeFrequencyHelper() {
    }

    public static ChangeFrequencyHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The MOs of the type that hold a reference to the MO in one of their attributes (alone or in
     * an array).
     */
    public List findReferensesToMo(final ManagedObject mo, final String moType, final Coordinator coordinator)
            throws MoAccessException {
        final List referring = new ArrayList();
        final MoIterator candidates = MoRepository.instance().lookupType(moType);
        while (candidates != null && candidates.hasMoreElements()) {
            final ManagedObject candidate = candidates.nextMo();
            if (candidate instanceof GenericMao && refersTo((GenericMao) candidate, mo, coordinator)) {
                referring.add(candidate);
            }
        }
        return referring;
    }

    /**
     * The attributes of the MO, its naming attribute and the MOs that refer to it left out.
     */
    public AttrListImpl copyAttributes(final GenericMaoContext genericMaoContext, final ManagedObject mo,
            final Coordinator coordinator) throws MoAccessException {
        final AttrListImpl copy = new AttrListImpl(genericMaoContext.getMoRepositoryWrapper());
        final String[] names = ((GenericMao) mo).getAttributeNames(coordinator);
        final Object[] values = mo.getAttributes(names, coordinator);
        for (int i = 0; i < names.length; i++) {
            if (!names[i].equals(mo.getType() + "Id") && !names[i].equals(RESERVED_BY)) {
                copy.addAttribute(names[i], values[i]);
            }
        }
        return copy;
    }

    /**
     * Creates an MO of the type under the parent through the type's factory, also where only the
     * node may create the type.
     */
    public ManagedObject createMo(final GenericMaoContext genericMaoContext, final String moType,
            final AttrListImpl attributes, final String identity, final ManagedObject parent,
            final Coordinator coordinator) throws MoAccessException {
        final MoFactory factory = genericMaoContext.getMoFactoryMgrWrapper().lookup(moType);
        if (factory == null) {
            throw new MoCanNotBeCreatedException(moType + " has no factory");
        }
        if (factory instanceof SystemCreatedMaoFactory) {
            return ((SystemCreatedMaoFactory) factory).createSystemMo(parent, attributes, identity, null, coordinator);
        }
        return factory.createMo(parent, attributes, identity, null, coordinator);
    }

    private static boolean refersTo(final GenericMao candidate, final ManagedObject mo, final Coordinator coordinator)
            throws MoAccessException {
        final Object[] values = candidate.getAttributes(candidate.getAttributeNames(coordinator), coordinator);
        for (int i = 0; i < values.length; i++) {
            final Object[] refs = values[i] instanceof Object[] ? (Object[]) values[i] : new Object[] { values[i] };
            for (int j = 0; j < refs.length; j++) {
                if (refs[j] instanceof ManagedObject
                        && ((ManagedObject) refs[j]).getLocalDistinguishedName().equals(mo.getLocalDistinguishedName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
