/*
 * Adapts the UlPrbCapacity managed object on top of CapacityFeatureDeprecationBaseMao, passing the
 * MO type, attribute name and license id through both constructors and tracing their entry and
 * return. It supplies the base with a map of deprecated attributes through
 * getDeprecatedAttributesMap, built once in a static block with a single entry for
 * licUlPrbPercentileConf. registerValidators is left empty, so this MO adds no validators of its
 * own.
 */
package se.elnolia.lte.rbs.omf.mao.ulprbcapacity;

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

/**
 * Managed Object Adapter for UlPrbCapacity MO, inherits functionalities of CapacityFeatureDeprecationBaseMao.
 */
public class UlPrbCapacityMaoImpl extends CapacityFeatureDeprecationBaseMao {
    private static final String MO_TYPE = "UlPrbCapacity";
    private static final String ATTRIBUTE_NAME = "UlPrbCapacity";
    /**
     * As in the two lines above, the value is the same string, but the base receives it as the
     * license id.
     */
    private static final String GLMS_LICENSE_ID = "UlPrbCapacity";
    private static final Class THIS_CLASS = UlPrbCapacityMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(UlPrbCapacityMaoImpl.class.getName());
    private static final String LIC_UL_PRB_PERCENTILE_CONF = "licUlPrbPercentileConf";
    private static final String ENODEB_FUNCTION_LDN = "ManagedElement=1,ENodeBFunction=1";
    /**
     * One raw map shared by every instance and filled at class load; it is returned itself, not a
     * copy, so any change made through the getter is seen by all instances.
     */
    private static final Map DEPRECATED_ATTRS = new HashMap();

    static {
        // The key is the attribute name on this MO; the value pairs the ENODEB_FUNCTION_LDN string
        // with that same attribute name.
        DEPRECATED_ATTRS.put(LIC_UL_PRB_PERCENTILE_CONF, AttributeUtilities.getPair(ENODEB_FUNCTION_LDN, LIC_UL_PRB_PERCENTILE_CONF));
    }

    public UlPrbCapacityMaoImpl(final ManagedObject persistentMo, final AttrList initialAttributes, final String parent, final GenericMaoContext context, final Integer maxFroLevel,
            final Coordinator coord, final InitialMaoContext initialContext) throws MoAccessException {
        // The base constructor must run first, so the trace calls follow it and log only after the
        // base has finished without throwing.
        super(persistentMo, initialAttributes, parent, MO_TYPE, context, maxFroLevel, coord, initialContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
        logger.traceEnter(THIS_CLASS, "Constructor()");
        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    /**
     * @param serviceMo: service ManagedObject
     * @param prefix: prefix
     * @param context: GenericMaoContext
     * @param initialContext: InitialMaoContext
     * @throws MoNameAlreadyTakenException
     * @throws MoAccessException
     */
    public UlPrbCapacityMaoImpl(final MoDataWrapper serviceMo, final String prefix, final GenericMaoContext context, final InitialMaoContext initialContext)
            throws MoNameAlreadyTakenException, MoAccessException {
        // This path passes no MO_TYPE, only the attribute name and license id.
        super(serviceMo, prefix, context, initialContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");
        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    /**
     * Gets all deprecated attributes of this MO.
     * 
     * @return Deprecated Attribute map.
     * 
     * @throws MoAccessException .
     */
    protected Map getDeprecatedAttributesMap() throws MoAccessException {
        // Never null, since the static block fills the map before any instance exists.
        return DEPRECATED_ATTRS;
    }

    /**
     * Validators registration.
     */
    @Override
    protected void registerValidators() {
    }
}
