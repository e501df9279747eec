/*
 * Adapter for the Anr managed object with no behaviour of its own: both constructors pass
 * everything to OptionalFeatureDeprecationBaseMao, adding the attribute name and the GLMS license
 * identifier that the base class takes.
 */
package se.elnolia.lte.rbs.omf.mao.anr;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class AnrMaoImpl extends OptionalFeatureDeprecationBaseMao {

    /**
     * All three constants hold the same string but feed different base-class parameters, so
     * changing one leaves the others as they are.
     */
    private static final String MO_TYPE = "Anr";
    private static final String ATTRIBUTE_NAME = "Anr";
    private static final String GLMS_LICENSE_ID = "Anr";

    public AnrMaoImpl(final ManagedObject parent, final AttrList attrList, final String moId,
            final GenericMaoContext maoContext, final Integer maxNumberOfMo, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        super(parent, attrList, moId, MO_TYPE, maoContext, maxNumberOfMo, coordinator, initialMaoContext,
                ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

    /**
     * On reconstruction the type comes from the moType argument instead of MO_TYPE, while the
     * attribute name and license id are still fixed here.
     */
    public AnrMaoImpl(final MoDataWrapper wrapper, final String moType, final GenericMaoContext maoContext,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(wrapper, moType, maoContext, initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

}
