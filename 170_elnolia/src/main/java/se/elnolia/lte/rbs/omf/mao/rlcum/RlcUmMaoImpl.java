/*
 * Gives the RlcUm optional feature its adapter, with no logic of its own, by passing shared string
 * constants to OptionalFeatureDeprecationBaseMao. Either a MIB object with attributes or a
 * MoDataWrapper can seed it, and each path calls a different base constructor.
 */
package se.elnolia.lte.rbs.omf.mao.rlcum;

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
 * Impl for the RlcUm optional feature MO. Passes the MO type, attribute name and
 * glms license id on to the optional feature deprecation base.
 */
public class RlcUmMaoImpl extends OptionalFeatureDeprecationBaseMao {

    /**
     * All three constants hold one value. Editing one changes only the argument slot that reads
     * it.
     */
    private static final String MO_TYPE = "RlcUm";
    private static final String ATTRIBUTE_NAME = "RlcUm";
    private static final String GLMS_LICENSE_ID = "RlcUm";

    /**
     * Used when a MIB object and its attributes exist. The coordinator and indentity pass straight
     * to the base.
     */
    public RlcUmMaoImpl(ManagedObject mibObject, AttrList mibAttributes, String name,
                                   GenericMaoContext targetContext, Integer indentity, Coordinator driver,
                                   InitialMaoContext initialContext) throws MoAccessException {
        super(mibObject, mibAttributes, name, RlcUmMaoImpl.MO_TYPE, targetContext, indentity, driver,
                initialContext, RlcUmMaoImpl.ATTRIBUTE_NAME, RlcUmMaoImpl.GLMS_LICENSE_ID);
    }

    /**
     * Wrapper-based path: it sends no MO type to the base, and a name collision surfaces as
     * MoNameAlreadyTakenException.
     */
    public RlcUmMaoImpl(MoDataWrapper wrapper, String name, GenericMaoContext ctx,
                                   InitialMaoContext ictx) throws MoNameAlreadyTakenException, MoAccessException {
        super(wrapper, name, ctx, ictx, RlcUmMaoImpl.ATTRIBUTE_NAME,
                RlcUmMaoImpl.GLMS_LICENSE_ID);
    }
}
