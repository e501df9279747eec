/*
 * Adapts the UlFss managed object by handing fixed identifiers to
 * OptionalFeatureDeprecationBaseMao, which holds all of its behavior, since this class adds no
 * methods of its own. Each constructor only forwards its arguments plus the identifiers to the
 * matching base constructor.
 */
package se.elnolia.lte.rbs.omf.mao.ulfss;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

/**
 * Managed Object Adapter for UlFss MO, inherits functionalities of OptionalFeatureDeprecationBaseMao.
 */
public class UlFssMaoImpl extends OptionalFeatureDeprecationBaseMao {
    /**
     * All three constants hold the same string but fill different base parameters (MO type,
     * attribute name, license id), so editing one leaves the others unchanged.
     */
    private static final String MO_TYPE = "UlFss";
    private static final String ATTRIBUTE_NAME = "UlFss";
    private static final String GLMS_LICENSE_ID = "UlFss";

    public UlFssMaoImpl(final ManagedObject persistentMo, final AttrList initialAttributes, final String parent, final GenericMaoContext context, final Integer maxFroLevel,
            final Coordinator coord, final InitialMaoContext initialContext) throws MoAccessException {
        super(persistentMo, initialAttributes, parent, MO_TYPE, context, maxFroLevel, coord, initialContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

    /**
     * Unlike the first constructor, this one passes no MO_TYPE to the base, only the attribute
     * name and license id.
     */
    public UlFssMaoImpl(final MoDataWrapper serviceMo, final String prefix, final GenericMaoContext context, final InitialMaoContext initalContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        super(serviceMo, prefix, context, initalContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }
}
