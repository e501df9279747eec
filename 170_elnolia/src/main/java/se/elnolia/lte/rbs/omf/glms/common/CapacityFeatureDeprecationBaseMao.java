/*
 * Each constructor first runs the base constructor and only then records the license id and the
 * feature suffix. getDeprecated matches the asked name against the four license attribute names
 * built from that suffix. On a match it reads the value from the license MO, looking that MO up
 * again on every read. Names that do not match, and calls made before the suffix is set, go to the
 * base class.
 */
package se.elnolia.lte.rbs.omf.glms.common;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;

/**
 * Base of the deprecated capacity-feature MOs. Their license attributes, capacityUnit, keyId,
 * licenseCapacity and licenseState followed by the feature (the attribute name without a leading
 * "Capacity", e.g. capacityUnitChannelBandwidth), are read from the license manager's
 * CapacityFeatureLicense MO named by the license id; licenseCapacity is its licensedCapacity's
 * value.
 */
public class CapacityFeatureDeprecationBaseMao extends AbstractGenericAttributeValidatorMao {

    /**
     * The license id is appended to this prefix. For example, id "X" gives
     * ...,CapacityFeatureLicense=X.
     */
    private static final String LICENSE_LDN_PREFIX = "ManagedElement=1,SystemFunctions=1,Licensing=1,CapacityFeatureLicense=";

    private static final String CAPACITY = "Capacity";

    /**
     * This field, and feature below, are set only by setLicense after the super constructor
     * returns.
     */
    private String glmsLicenseId;

    private String feature;

    public CapacityFeatureDeprecationBaseMao(final ManagedObject parent, final AttrList attrList, final String name,
            final String moType, final GenericMaoContext genericMaoContext, final Integer froId,
            final Coordinator coordinator, final InitialMaoContext initialMaoContext, final String glmsLicenseId,
            final String attributeName) throws MoAccessException {
        super(parent, attrList, name, moType, genericMaoContext, froId, coordinator, initialMaoContext);
        setLicense(glmsLicenseId, attributeName);
    }

    public CapacityFeatureDeprecationBaseMao(final MoDataWrapper moDataWrapper, final String moType,
            final GenericMaoContext genericMaoContext, final InitialMaoContext initialMaoContext,
            final String glmsLicenseId, final String attributeName) throws MoNameAlreadyTakenException,
            MoAccessException {
        super(moDataWrapper, moType, genericMaoContext, initialMaoContext);
        setLicense(glmsLicenseId, attributeName);
    }

    /**
     * attributeName must not be null. Example: "CapacityChannelBandwidth" gives the feature
     * "ChannelBandwidth", while a name such as "ChannelBandwidth" without the prefix is kept
     * unchanged. Only the first leading "Capacity" is removed.
     */
    private void setLicense(final String glmsLicenseId, final String attributeName) {
        this.glmsLicenseId = glmsLicenseId;
        feature = attributeName.startsWith(CAPACITY) ? attributeName.substring(CAPACITY.length()) : attributeName;
    }

    @Override
    protected Object getDeprecated(final String attributeName, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException {
        // feature is still null if this runs while the base constructor is executing, because
        // setLicense has not run yet. The base behaviour answers in that case.
        if (feature == null) {
            return super.getDeprecated(attributeName, coordinator);
        }
        // With feature "ChannelBandwidth", the name "capacityUnitChannelBandwidth" matches this
        // branch and is read as capacityUnit on the license MO.
        if (("capacityUnit" + feature).equals(attributeName)) {
            return getLicenseMo().getAttribute("capacityUnit", coordinator);
        } else if (("keyId" + feature).equals(attributeName)) {
            return getLicenseMo().getAttribute("keyId", coordinator);
        } else if (("licenseCapacity" + feature).equals(attributeName)) {
            // licensedCapacity is read as a Struct, and only its "value" member is returned, not
            // the whole struct.
            return ((Struct) getLicenseMo().getAttribute("licensedCapacity", coordinator)).getValue("value");
        } else if (("licenseState" + feature).equals(attributeName)) {
            return getLicenseMo().getAttribute("licenseState", coordinator);
        }
        return super.getDeprecated(attributeName, coordinator);
    }

    @Override
    protected void registerValidators() {
    }

    /**
     * The repository wrapper returns null when no MO has the LDN. The null is turned into
     * MoNotFoundException here, so each deprecated read either gets a real MO or fails.
     */
    private ManagedObject getLicenseMo() throws MoNotFoundException {
        final ManagedObject licenseMo = genericMaoContext.getMoRepositoryWrapper().lookup(LICENSE_LDN_PREFIX + glmsLicenseId);
        if (licenseMo == null) {
            throw new MoNotFoundException("CapacityFeatureLicense=" + glmsLicenseId);
        }
        return licenseMo;
    }
}
