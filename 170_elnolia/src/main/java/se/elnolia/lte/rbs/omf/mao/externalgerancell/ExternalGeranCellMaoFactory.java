/*
 * Creates external GERAN cell objects through the generic factory and, when the deprecated
 * structure is in use, returns a different object. In that case the LDN of the newly created MO is
 * mapped to the LDN of its deprecated counterpart, and that object is looked up in the MO
 * repository. The caller then receives the deprecated MO rather than the one just created.
 */
package se.elnolia.lte.rbs.omf.mao.externalgerancell;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoFactory;
import se.elnolia.lte.rbs.omf.mao.geranfrequency.UseDeprecatedStructureChecker;

public class ExternalGeranCellMaoFactory extends GenericMaoFactory {

    public ExternalGeranCellMaoFactory(String moType, GenericMaoContext context) {
        super(moType, context);
    }

    @Override
    public ManagedObject createMo(ManagedObject parent, AttrList aList, String ldn,
            ManagedObject parentMo, Coordinator coordinator) throws MoAccessException {
        ManagedObject mo = super.createMo(parent, aList, ldn, parentMo, coordinator);
        // The check runs after creation, so the new MO is created in both cases; only the returned
        // reference differs.
        if (UseDeprecatedStructureChecker.getInstance().useDeprecation()) {
            String deprecatedMoLdn = ExternalGeranCellDeprecatedMaoImpl.getLdnOfDeprecatedMo(mo.getLocalDistinguishedName());
            // Whatever the repository returns for the derived LDN replaces the reference to the
            // created MO.
            mo = genericMaoContext.getMoRepositoryWrapper().lookup(deprecatedMoLdn);
        }
        return mo;
    }
}
