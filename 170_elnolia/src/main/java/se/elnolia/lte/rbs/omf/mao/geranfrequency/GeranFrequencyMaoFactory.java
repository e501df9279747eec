/*
 * Creates GeranFrequency MOs through the generic factory, then decides which object the caller
 * receives. When the deprecation checker reports that deprecation is in use, the new MO's LDN is
 * converted to its old-tree form and the stub MO found there is returned instead. Otherwise the
 * created MO is returned as it is.
 */
package se.elnolia.lte.rbs.omf.mao.geranfrequency;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoFactory;

/**
 * @MoFactory GeranFrequencyMaoFactory
 */
public class GeranFrequencyMaoFactory extends GenericMaoFactory {

    public GeranFrequencyMaoFactory(final String moType, final GenericMaoContext myContext) {
        super(moType, myContext);
    }

    /*
     * (non-Javadoc)
     * @see
     * se.elnolia.crbs.omf.mao.genericmo.GenericMaoFactory#createMo(se.elnolia.cello.moframework.ManagedObject,
     * se.elnolia.cello.moframework.AttrList, java.lang.String, se.elnolia.cello.moframework.ManagedObject,
     * se.elnolia.cello.transaction.Coordinator)
     */
    @Override
    public ManagedObject createMo(ManagedObject parent, AttrList attrs, String className, ManagedObject original, Coordinator coordinator)
            throws MoAccessException {
        // The created MO must have a replacement-style LDN containing "__" for the conversion
        // below to work.
        ManagedObject mo = super.createMo(parent, attrs, className, original, coordinator);
        if (UseDeprecatedStructureChecker.getInstance().useDeprecation()) {
            String deprecatedLdn = GeranFrequencyDeprecatedMaoImpl.getLdnOfDeprecatedMo(mo.getLocalDistinguishedName());
            // The new-tree MO still exists, but the caller gets whatever the repository holds at
            // the old-tree LDN.
            mo = genericMaoContext.getMoRepositoryWrapper().lookup(deprecatedLdn);
        }
        return mo;
    }

}
