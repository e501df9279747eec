/*
 * Builds the managed-object adapter for one optional feature by handing three constants, all set
 * to the same string, to OptionalFeatureDeprecationBaseMao. The class adds no methods of its own,
 * so all of its behaviour comes from that base. It can be built in two ways: from a live MIB
 * object and its attribute list, or from a MoDataWrapper.
 */
package se.elnolia.lte.rbs.omf.mao.redirectwithnacc;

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
 * Impl for the RedirectWithNacc optional feature MO. Passes the MO type, attribute name and
 * glms license id on to the optional feature deprecation base.
 */
public class RedirectWithNaccMaoImpl extends OptionalFeatureDeprecationBaseMao {

    /**
     * Each constructor argument reads its own constant, so changing one of these three values
     * leaves the other two as they are.
     */
    private static final String MO_TYPE = "RedirectWithNacc";
    private static final String ATTRIBUTE_NAME = "RedirectWithNacc";
    private static final String GLMS_LICENSE_ID = "RedirectWithNacc";

    /**
     * Builds from a MIB object and attribute list. The coordinator and indentity go to the base
     * unchanged, and any MoAccessException from the base reaches the caller.
     */
    public RedirectWithNaccMaoImpl(ManagedObject mibObject, AttrList mibAttributes, String name,
                                   GenericMaoContext targetContext, Integer indentity, Coordinator driver,
                                   InitialMaoContext initialContext) throws MoAccessException {
        super(mibObject, mibAttributes, name, RedirectWithNaccMaoImpl.MO_TYPE, targetContext, indentity, driver,
                initialContext, RedirectWithNaccMaoImpl.ATTRIBUTE_NAME, RedirectWithNaccMaoImpl.GLMS_LICENSE_ID);
    }

    /**
     * Builds from a wrapper. Unlike the other constructor it passes no MO type, only the attribute
     * name and license id, and it can also throw MoNameAlreadyTakenException from the base.
     */
    public RedirectWithNaccMaoImpl(MoDataWrapper wrapper, String name, GenericMaoContext ctx,
                                   InitialMaoContext ictx) throws MoNameAlreadyTakenException, MoAccessException {
        super(wrapper, name, ctx, ictx, RedirectWithNaccMaoImpl.ATTRIBUTE_NAME,
                RedirectWithNaccMaoImpl.GLMS_LICENSE_ID);
    }
}
