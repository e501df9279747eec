/*
 * Configures the PmInitiatedUeMeasurements MO class on the optional-feature deprecation base,
 * supplying only the MO type, an attribute name and a license id, which are all set to the same
 * string. Both constructors forward to the base: one creates an MO from a delegate, an attribute
 * list and a coordinator, and the other rebuilds it from a MoDataWrapper under a key.
 */
package se.elnolia.lte.rbs.omf.mao.pminitiateduemeasurements;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.OptionalFeatureDeprecationBaseMao;

public class PmInitiatedUeMeasurementsMaoImpl extends OptionalFeatureDeprecationBaseMao {

    private static final String MO_TYPE = "PmInitiatedUeMeasurements";

    /** The name of attribute that in all instance can be used */
    private static final String ATTRIBUTE_NAME = "PmInitiatedUeMeasurements";
    
    /**
     * License identifier that both constructors pass to the base alongside ATTRIBUTE_NAME.
     */
    private static final String GLMS_LICENSE_ID = "PmInitiatedUeMeasurements";

    /**
     * Constructs a new mao implementation instance.
     * 
     */
    public PmInitiatedUeMeasurementsMaoImpl(final ManagedObject moDelegate, final AttrList attrList,
            final String moId, final GenericMaoContext mao, final Integer moRefId,
            final Coordinator coordinator, final InitialMaoContext initialMaoContext)
            throws MoAccessException {

        super(moDelegate, attrList, moId, MO_TYPE, mao, moRefId, coordinator, initialMaoContext,
                ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

    public PmInitiatedUeMeasurementsMaoImpl(final MoDataWrapper moDataWrapper, final String key,
            final GenericMaoContext mao, final InitialMaoContext initialMaoContext)
            throws MoNameAlreadyTakenException, MoAccessException {

        // Passes no MO_TYPE, only the same attribute name and license id pair that the creating
        // constructor sends.
        super(moDataWrapper, key, mao, initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }
}
