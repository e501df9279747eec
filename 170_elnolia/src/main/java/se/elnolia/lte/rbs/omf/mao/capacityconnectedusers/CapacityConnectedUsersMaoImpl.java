package se.elnolia.lte.rbs.omf.mao.capacityconnectedusers;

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
 * Capacity feature MO whose behaviour comes from CapacityFeatureDeprecationBaseMao; this class
 * supplies only its names and one deprecated-attribute mapping.
 */
public class CapacityConnectedUsersMaoImpl extends CapacityFeatureDeprecationBaseMao {

    private static final String MO_TYPE = "CapacityConnectedUsers";

    /**
     * The attribute name, GLMS license id and MO type are all the same string, but the base
     * constructor takes them as separate parameters.
     */
    private static final String ATTRIBUTE_NAME = "CapacityConnectedUsers";
    private static final String GLMS_LICENSE_ID = "CapacityConnectedUsers";
    private static final Class THIS_CLASS = CapacityConnectedUsersMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    private static final String LIC_CONNECTED_USERS_PERCENTILE_CONF = "licConnectedUsersPercentileConf";
    private static final String ENODEB_FUNCTION_LDN = "ManagedElement=1,ENodeBFunction=1";

    /**
     * Each key is an attribute name on this MO. Its value pairs the ENodeBFunction=1 LDN with the
     * attribute of the same name there.
     */
    private static final Map DEPRECATED_ATTRS = new HashMap();
    static {
        DEPRECATED_ATTRS.put(LIC_CONNECTED_USERS_PERCENTILE_CONF,
                             AttributeUtilities.getPair(ENODEB_FUNCTION_LDN, LIC_CONNECTED_USERS_PERCENTILE_CONF));
    }

    /**
     * MAO constructor. Should only be used when creating a CapacityConnectedUsers.
     *
     * @param nodeMoRef The ManagedObject for another ManagedObjectInterface.
     * @param attrsToCreate The list of attributes to be set when creating this ManagedObject.
     * @param name The rdn for this ManagedObject.
     * @param context The GenericMaoContext of this Mao.
     * @param maoObjectVersion The version of this Mao
     * @param coordinator Transaction handling object
     * @param initialContext the contexts of the transaction
     * @throws MoAccessException --
     */
    public CapacityConnectedUsersMaoImpl(final ManagedObject nodeMoRef, final AttrList attrsToCreate,
    		                             final String name, final GenericMaoContext context, final Integer maoObjectVersion,
    		                             final Coordinator coordinator, final InitialMaoContext initialContext) throws MoAccessException {
        // All trailing arguments are Strings, so swapping ATTRIBUTE_NAME, GLMS_LICENSE_ID or
        // MO_TYPE would still compile.
        super(nodeMoRef, attrsToCreate, name, ATTRIBUTE_NAME, context, maoObjectVersion,
              coordinator, initialContext, GLMS_LICENSE_ID, MO_TYPE);
        logger.traceEnter(THIS_CLASS, "Constructor()");

        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    /**
     * MAO constructor. Should only be used when reconstructing a CapacityConnectedUsers.
     *
     * @param wrapper
     * @param name The rdn for this ManagedObject.
     * @param context The GenericMaoContext of this Mao.
     * @param initialContext the contexts of the transaction
     * @throws MoAccessException -- .
     * @throws MoNameAlreadyTakenException --
     */
    @SuppressWarnings("unchecked")
    public CapacityConnectedUsersMaoImpl(final MoDataWrapper wrapper, final String name,
    		                             final GenericMaoContext context, final InitialMaoContext initialContext)
    		                             throws MoNameAlreadyTakenException, MoAccessException {
        // The reconstruction path takes no license id, unlike the creation constructor.
        super(wrapper, name, context, initialContext, ATTRIBUTE_NAME, MO_TYPE);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");

        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    /**
     * Returns the one shared static map, so a caller that changes it changes it for every
     * instance.
     */
    @Override
    protected Map getDeprecatedAttributesMap() throws MoAccessException {
        return DEPRECATED_ATTRS;
    }

    @Override
    protected void registerValidators() {
        // No validators have been made for this MAO

    }
}
