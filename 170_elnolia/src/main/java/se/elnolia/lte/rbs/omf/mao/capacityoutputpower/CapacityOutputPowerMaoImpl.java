/*
 * Provides an output power capacity MO whose four license attributes are not stored locally but
 * are read, on every request, from a matching CapacityFeatureLicense MO under the licensing
 * subtree. The MO's own rdn is turned into that license rdn by getNewRdnId, and the
 * single-attribute and batch getters both route these names to the license lookup. Any other
 * attribute name goes to the generic attribute validator base class. One constructor creates the
 * MO and the other rebuilds it from stored data. No validators are registered.
 */
package se.elnolia.lte.rbs.omf.mao.capacityoutputpower;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;

public class CapacityOutputPowerMaoImpl extends AbstractGenericAttributeValidatorMao implements CapacityOutputPowerMao {

    private static final Class THIS_CLASS = CapacityOutputPowerMaoImpl.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * These four names are answered from the license MO's capacityUnit, keyId, licensedCapacity
     * and licenseState attributes; every other name is left to the base class.
     */
    public static final String CAPACITY_UNIT_OUTPUT_POWER = "capacityUnitOutputPower";
    public static final String KEY_ID_OUTPUT_POWER = "keyIdOutputPower";
    public static final String LICENSE_CAPACITY_OUTPUT_POWER = "licenseCapacityOutputPower";
    public static final String LICENSE_STATE_OUTPUT_POWER = "licenseStateOutputPower";

    /**
     * MAO constructor. Should only be used when creating a CapacityOutputPower.
     * 
     * @param nodeMoRef
     *            The ManagedObject for another ManagedObjectInterface.
     * @param attrsToCreate
     *            The list of attributes to be set when creating this ManagedObject.
     * @param name
     *            The rdn for this ManagedObject.
     * @param context
     *            The GenericMaoContext of this Mao.
     * @param maoObjectVersion
     *            The version of this Mao
     * @param coordinator
     *            Transaction handling object
     * @param initialContext
     *            the contexts of the transaction
     * @throws MoAccessException --
     */
    public CapacityOutputPowerMaoImpl(final ManagedObject nodeMoRef, final AttrList attrsToCreate, final String name,
                                      final GenericMaoContext context, final Integer maoObjectVersion,
                                      final Coordinator coordinator, final InitialMaoContext initialContext)
                                                                                                            throws MoAccessException {
        // TYPE_NAME from the interface is passed as the MO type, so the type string is defined in
        // one place.
        super(nodeMoRef, attrsToCreate, name, CapacityOutputPowerMao.TYPE_NAME, context, maoObjectVersion,
              coordinator, initialContext);
        logger.traceEnter(THIS_CLASS, "Constructor()");

        logger.traceReturn(THIS_CLASS, "Constructor()");
    }

    /**
     * MAO constructor. Should only be used when reconstructing a CapacityOutputPower.
     *
     * @param wrapper
     * @param name
     *            The rdn for this ManagedObject.
     * @param context
     *            The GenericMaoContext of this Mao.
     * @param initialContext
     *            the contexts of the transaction
     * @throws MoAccessException
     *             -- .
     * @throws MoNameAlreadyTakenException
     *             --
     */
    @SuppressWarnings("unchecked")
    public CapacityOutputPowerMaoImpl(final MoDataWrapper wrapper, final String name, final GenericMaoContext context,
                                      final InitialMaoContext initialContext) throws MoNameAlreadyTakenException,
                                                                             MoAccessException {
        super(wrapper, name, context, initialContext);
        logger.traceEnter(THIS_CLASS, "Reconstructor()");

        logger.traceReturn(THIS_CLASS, "Reconstructor()");
    }

    @Override
    public final Object getAttribute(final String name, final Coordinator co) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "getAttribute()");
        // The rdn is read first because it alone decides which license MO is consulted.
        String rdnId = super.getRdnId(co);
        logger.traceGeneral(THIS_CLASS, "getAttribute called on rdn: " + rdnId + "for attribute: " + name);
        // The license LDN is built from a fixed parent path plus the converted rdn, so each rdn
        // maps to exactly one license MO.
        ManagedObject capacityFeatureLicenseMO = genericMaoContext.getMoRepositoryWrapper().lookup("ManagedElement=1,SystemFunctions=1,Licensing=1,CapacityFeatureLicense=" + getNewRdnId(rdnId));

        // A missing license MO ends the call with MoNotFoundException rather than returning null.
        if (capacityFeatureLicenseMO == null) {
            logger.traceAbnormal(THIS_CLASS, "Did not find capacityFeatureLicenseMO with rdn: " + getNewRdnId(rdnId));
            throw new MoNotFoundException("capacityFeatureLicenseMO for " + CAPACITY_UNIT_OUTPUT_POWER + " in GLMS not yet started");
        }
        final Object attributeValue;
        if (CAPACITY_UNIT_OUTPUT_POWER.equals(name)) {
            attributeValue = capacityFeatureLicenseMO.getAttribute("capacityUnit", co);

        } else if (KEY_ID_OUTPUT_POWER.equals(name)) {
            attributeValue = capacityFeatureLicenseMO.getAttribute("keyId", co);

        } else if (LICENSE_CAPACITY_OUTPUT_POWER.equals(name)) {
            // licensedCapacity is a Struct, and only its "value" member is returned to the caller.
            final Struct licensedCapacity = (Struct) capacityFeatureLicenseMO.getAttribute("licensedCapacity", co);
            attributeValue = licensedCapacity.getValue("value");
        } else if (LICENSE_STATE_OUTPUT_POWER.equals(name)) {
            attributeValue = capacityFeatureLicenseMO.getAttribute("licenseState", co);
        } else {
            // The lookup above has already run, so even these base-class names fail with
            // MoNotFoundException from this method while the license MO is absent.
            attributeValue = super.getAttribute(name, co);
        }

        logger.traceReturn(THIS_CLASS, "getAttribute()");
        return attributeValue;
    }

    /**
     * Drops the last four characters of the rdn, parses the rest as an integer N, and builds
     * "OutputPower(N-20)WTo(N)W". For example, "40abcd" gives N = 40 and returns
     * "OutputPower20WTo40W".
     */
    private String getNewRdnId(final String rdnId) {
        // An rdn shorter than four characters throws StringIndexOutOfBoundsException, and a
        // non-numeric prefix throws NumberFormatException.
        int rdn = Integer.parseInt(rdnId.substring(0, rdnId.length() - 4));
        final StringBuffer outputPowerTxt = new StringBuffer();
        outputPowerTxt.append("OutputPower").append(rdn - 20).append("WTo").append(rdn).append("W");
        return (outputPowerTxt.toString());
    }

    @Override
    public Object[] getAttributes(final String[] attributeNames, final Coordinator co) throws MoAccessException {
        logger.traceEnter(THIS_CLASS, "getAttributes()");
        // preGetAttributes runs once for the whole batch and not once per name.
        preGetAttributes(attributeNames, co);
        // The result array matches the request array index for index; an empty request gives an
        // empty result.
        Object[] retValue = new Object[attributeNames.length];

        for (int i = 0; i < attributeNames.length; i++) {
            if (CAPACITY_UNIT_OUTPUT_POWER.equals(attributeNames[i]) || KEY_ID_OUTPUT_POWER.equals(attributeNames[i])
                || LICENSE_CAPACITY_OUTPUT_POWER.equals(attributeNames[i])
                || LICENSE_STATE_OUTPUT_POWER.equals(attributeNames[i])) {
                // Each license name goes through getAttribute, which repeats the rdn read and the
                // license lookup for each one.
                retValue[i] = this.getAttribute(attributeNames[i], co);
            } else {
                // Other names call the base class directly and skip the lookup, so in a batch they
                // do not depend on the license MO existing.
                retValue[i] = super.getAttribute(attributeNames[i], co);
            }
        }

        logger.traceReturn(THIS_CLASS, "getAttributes()");
        return retValue;
    }

    /**
     * No validators are registered, so writes are not checked by this class.
     */
    @Override
    protected void registerValidators() {
        // No attributes to be validated
    }
}
