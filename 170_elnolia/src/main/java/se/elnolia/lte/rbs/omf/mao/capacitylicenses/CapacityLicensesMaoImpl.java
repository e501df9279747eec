package se.elnolia.lte.rbs.omf.mao.capacitylicenses;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.glms.common.CapacityFeatureDeprecationBaseMao;

/**
 * Capacity feature MO with no behaviour of its own; everything comes from
 * CapacityFeatureDeprecationBaseMao.
 */
public class CapacityLicensesMaoImpl extends CapacityFeatureDeprecationBaseMao {

    private static final String MO_TYPE = "CapacityLicenses";

    /**
     * The attribute name, GLMS license id and MO type share one string but are passed separately.
     */
    private static final String ATTRIBUTE_NAME = "CapacityLicenses";
    private static final String GLMS_LICENSE_ID = "CapacityLicenses";

    /**
     * MAO constructor. Should only be used when creating a CapacityLicenses.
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
    public CapacityLicensesMaoImpl(final ManagedObject nodeMoRef, final AttrList attrsToCreate, final String name,
                                   final GenericMaoContext context, final Integer maoObjectVersion,
                                   final Coordinator coordinator, final InitialMaoContext initialContext)
                                           throws MoAccessException {
        // The last two Strings are the license id and the MO type, in that order. The compiler
        // cannot catch them being swapped.
        super(nodeMoRef, attrsToCreate, name, ATTRIBUTE_NAME, context, maoObjectVersion,
              coordinator, initialContext, GLMS_LICENSE_ID, MO_TYPE);
    }

    /**
     * MAO constructor. Should only be used when reconstructing a CapacityLicenses.
     *
     * @param wrapper
     * @param name The rdn for this ManagedObject.
     * @param context The GenericMaoContext of this Mao.
     * @param initialContext the contexts of the transaction
     * @throws MoAccessException -- .
     * @throws MoNameAlreadyTakenException --
     */
    @SuppressWarnings("unchecked")
    public CapacityLicensesMaoImpl(final MoDataWrapper wrapper, final String name, final GenericMaoContext context,
                                   final InitialMaoContext initialContext) throws MoNameAlreadyTakenException,
                                                                                  MoAccessException {
        // The reconstruction path takes no license id.
        super(wrapper, name, context, initialContext, ATTRIBUTE_NAME, MO_TYPE);
    }
}
