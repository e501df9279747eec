/*
 * Binds the UlBasebandCapacity managed object to the capacity-feature deprecation base class and
 * supplies that base class with a one-entry table of deprecated attributes. The base class gets
 * the table through getDeprecatedAttributesMap. Both constructors only forward arguments and trace
 * entry and exit, and no validators are added here.
 */
package se.elnolia.lte.rbs.omf.mao.ulbasebandcapacity;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;
import se.elnolia.lte.rbs.omf.glms.common.CapacityFeatureDeprecationBaseMao;

public class UlBasebandCapacityMaoImpl extends CapacityFeatureDeprecationBaseMao {

    private static final String MO_TYPE = "UlBasebandCapacity";

    private static final String ATTRIBUTE_NAME = "UlBasebandCapacity";

    private static final String GLMS_LICENSE_ID = "UlBasebandCapacity";

    private static final Class THIS_CLASS = UlBasebandCapacityMaoImpl.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String LIC_UL_BB_PERCENTILE_CONF = "licUlBbPercentileConf";

    /**
     * A fixed LDN; the table always points at this single ENodeBFunction instance, whatever
     * instance this object is.
     */
    private static final String ENODEB_FUNCTION_LDN = "ManagedElement=1,ENodeBFunction=1";

    /**
     * Deprecated attributes, keyed by name, with the LDN and attribute they map to
     */
    private static final Map DEPRECATED_ATTRS = new HashMap();

    static {

        // Key and target attribute name are the same string, so the pair only adds the LDN; for
        // example, the key licUlBbPercentileConf maps to the pair
        // (ManagedElement=1,ENodeBFunction=1, licUlBbPercentileConf).
        DEPRECATED_ATTRS.put(LIC_UL_BB_PERCENTILE_CONF, AttributeUtilities.getPair(ENODEB_FUNCTION_LDN, LIC_UL_BB_PERCENTILE_CONF));

    }

    public UlBasebandCapacityMaoImpl(final ManagedObject managedObject, final AttrList initialAttributes, final String moType,
            final GenericMaoContext maoContext, final Integer instanceId, final Coordinator coordinator,
            final InitialMaoContext initialMaoContext) throws MoAccessException {
        super(managedObject, initialAttributes, moType, UlBasebandCapacityMaoImpl.MO_TYPE, maoContext, instanceId, coordinator,
                initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    public UlBasebandCapacityMaoImpl(final MoDataWrapper objData, final String moType, final GenericMaoContext maoContext,
            final InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
        super(objData, moType, maoContext, initialMaoContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    /**
     * Returns the static map itself, not a copy, so any caller that changes it changes it for
     * every instance.
     */
    @Override
    protected Map getDeprecatedAttributesMap() throws MoAccessException {
        return DEPRECATED_ATTRS;
    }

    /**
     * Adds no validators of its own, so checks on written values come only from the inherited
     * class.
     */
    @Override
    protected void registerValidators() {
    }

}
