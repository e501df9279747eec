package se.elnolia.lte.rbs.omf.mao.pfs;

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
 * Adapter for the Pfs MO, built on OptionalFeatureDeprecationBaseMao. The class only supplies the
 * MO type, the attribute name and the license id.
 */
public class PfsMaoImpl extends OptionalFeatureDeprecationBaseMao {

    /**
     * The same string "Pfs" serves as MO type, attribute name and license id. They stay separate
     * constants because the base class takes them as separate arguments.
     */
    private static final String MO_TYPE = "Pfs";
    private static final String ATTRIBUTE_NAME = "Pfs";
    private static final String GLMS_LICENSE_ID = "Pfs";

    /**
     * Create a PfsMaoImpl object.
     * 
     * @param moi
     *            contains the ManagedObject including attributes.
     * @param attributes
     *            is the provisioned attributes for MO creation.
     * @param ldn
     *            local distinguished name for the MO.
     * @param context
     *            generic MO context.
     * @param typeVersion
     *            the version of the MO type.
     * @param coordinator
     *            the multi database transaction coordinator.
     * @param initialContext
     *            provides access to MOM data.
     * @throws MoAccessException
     *             if the MO is non-existing.
     */
    public PfsMaoImpl(final ManagedObject moi, final AttrList attributes, final String ldn, final GenericMaoContext context,
            final Integer typeVersion, final Coordinator coordinator, final InitialMaoContext initialContext)
            throws MoAccessException {
        // The MO type is passed only on this creation path. The reconstruction constructor below
        // works from the data wrapper and context alone.
        super(moi, attributes, ldn, MO_TYPE, context, typeVersion, coordinator, initialContext, ATTRIBUTE_NAME,
                GLMS_LICENSE_ID);
    }

    /**
     * MO Reconstructor constructor.
     * 
     * @param dataWrapper
     *            is a wrapper for the data.
     * @param lDn
     *            local distinguished name for this MO.
     * @param context
     *            containing the generic MO stuff.
     * @param initialContext
     *            provides access to MOM data.
     * @throws MoAccessException
     *             if there is an issue when accesing the MO attributes.
     * @throws MoNameAlreadyTakenException
     *             if there is a MO with the same name.
     */
    public PfsMaoImpl(final MoDataWrapper dataWrapper, final String lDn, final GenericMaoContext context,
            final InitialMaoContext initialContext) throws MoNameAlreadyTakenException, MoAccessException {
        // Uses the same attribute name and license id as the creation path, so both paths
        // configure the base class alike.
        super(dataWrapper, lDn, context, initialContext, ATTRIBUTE_NAME, GLMS_LICENSE_ID);
    }

}
