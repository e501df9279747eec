/*
 * Ties the Cdma2000SessionContinuity MO to the optional-feature deprecation base MAO, which takes
 * an attribute name and a GLMS license id on top of the usual MAO arguments. The class adds no
 * behavior of its own: each constructor forwards everything to the matching base constructor, so
 * any feature or license handling happens in that base class.
 */
package se.elnolia.lte.rbs.omf.mao.cdma2000sessioncontinuity;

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
 * MAO for the Cdma2000SessionContinuity Mo, handled as an optional feature
 * through the deprecation base MAO.
 */
public class Cdma2000SessionContinuityMaoImpl extends OptionalFeatureDeprecationBaseMao {

    /**
     * All three constants hold the same text, yet they fill three distinct base-class parameters,
     * so changing one leaves the others as they are.
     */
    private final static String MO_TYPE = "Cdma2000SessionContinuity";
    private final static String ATTRIBUTE_NAME = "Cdma2000SessionContinuity";
    private final static String GLMS_LICENSE_ID = "Cdma2000SessionContinuity";

    /**
     * ******************Constructor******************
     *
     * @param mo
     * @param attrList
     * @param nameSuffix
     * @param genericMaoContext
     * @param relInd
     * @param coordinator
     * @param initialMaoContext
     * @throws MoAccessException
     */
    public Cdma2000SessionContinuityMaoImpl(ManagedObject mo, AttrList attrList, String nameSuffix,
                                            GenericMaoContext genericMaoContext, final Integer relInd,
                                            final Coordinator coordinator,
                                            InitialMaoContext initialMaoContext) throws MoAccessException {
        // The full constructor also passes MO_TYPE, placed before the context arguments, and
        // appends the attribute name and license id last.
        super(mo, attrList, nameSuffix, MO_TYPE, genericMaoContext, relInd, coordinator, initialMaoContext,
                ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

    /**
     * *****************ReConstructor*****************
     *
     * @param moDataWrapper
     * @param nameSuffix
     * @param genericMaoContext
     * @param initialMaoContext
     * @throws MoNameAlreadyTakenException
     * @throws MoAccessException
     */
    public Cdma2000SessionContinuityMaoImpl(MoDataWrapper moDataWrapper, String nameSuffix,
                                            GenericMaoContext genericMaoContext,
                                            InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        // The reconstructor forwards the attribute name and license id but no MO type, matching
        // the base reconstructor's shorter signature.
        super(moDataWrapper, nameSuffix, genericMaoContext, initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }
}
