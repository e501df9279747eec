/*
 * Maps the "IntraLTEHODataFwd" MO type onto OptionalFeatureDeprecationBaseMao by supplying a
 * license id and an attribute name. Both constructors, creating and recovering, pass the same two
 * values, and the class adds no behaviour of its own.
 */
package se.elnolia.lte.rbs.omf.mao.intraltehodatafwd;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class IntraLTEHODataFwdMaoImpl extends OptionalFeatureDeprecationBaseMao {

    private static final String MO_TYPE = "IntraLTEHODataFwd";
    /**
     * The attribute name is the MO type string itself.
     */
    private static final String ATTRIBUTE_NAME = MO_TYPE;
    /**
     * Spelled differently from MO_TYPE, so it cannot be replaced by that constant.
     */
    private static final String GLMS_LICENSE_ID = "IntraLteHoDataFwd";

    public IntraLTEHODataFwdMaoImpl(final ManagedObject parent, final AttrList attrList, final String intName,
            GenericMaoContext genericMaoContext, final Integer maxChildren, final Coordinator coord,
            final InitialMaoContext initialContext) throws MoAccessException {
        super(parent, attrList, intName, MO_TYPE, genericMaoContext, maxChildren, coord, initialContext, GLMS_LICENSE_ID, ATTRIBUTE_NAME);
    }

    /**
     * Unlike the creating constructor, no MO_TYPE is passed here.
     */
    public IntraLTEHODataFwdMaoImpl(final MoDataWrapper moDataWrapper, final String moId, final GenericMaoContext genericMaoContext,
            final InitialMaoContext initialContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(moDataWrapper, moId, genericMaoContext, initialContext, GLMS_LICENSE_ID, ATTRIBUTE_NAME);
    }

}
