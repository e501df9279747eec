package se.elnolia.lte.rbs.omf.glms.common;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMao;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;

/**
 * Base of the deprecated optional-feature MOs. Their feature attributes (featureState,
 * licenseState and keyId followed by the attribute name, e.g. featureStateAnr) now stand in the
 * license manager's OptionalFeatureLicense MO named by the license id: reads and sets of them go
 * there, like the capacity features' reads of their CapacityFeatureLicense MO.
 */
public class OptionalFeatureDeprecationBaseMao extends GenericMao {

    private static final String LICENSE_LDN_PREFIX = "ManagedElement=1,SystemFunctions=1,Licensing=1,OptionalFeatureLicense=";

    private static final String[] LICENSE_ATTRIBUTES = { "featureState", "licenseState", "keyId" };

    private final String glmsLicenseId;

    private final String attributeName;

    public OptionalFeatureDeprecationBaseMao(final ManagedObject parent, final AttrList attrList, final String name,
            final String moType, final GenericMaoContext genericMaoContext, final Integer froId,
            final Coordinator coordinator, final InitialMaoContext initialMaoContext, final String glmsLicenseId,
            final String attributeName) throws MoAccessException {
        super(parent, attrList, name, moType, genericMaoContext, froId, coordinator, initialMaoContext);
        this.glmsLicenseId = glmsLicenseId;
        this.attributeName = attributeName;
    }

    public OptionalFeatureDeprecationBaseMao(final MoDataWrapper moDataWrapper, final String moType,
            final GenericMaoContext genericMaoContext, final InitialMaoContext initialMaoContext,
            final String glmsLicenseId, final String attributeName) throws MoNameAlreadyTakenException,
            MoAccessException {
        super(moDataWrapper, moType, genericMaoContext, initialMaoContext);
        this.glmsLicenseId = glmsLicenseId;
        this.attributeName = attributeName;
    }

    @Override
    public Object[] getAttributes(final String[] names, final Coordinator coordinator) throws MoAccessException {
        final Object[] values = super.getAttributes(names, coordinator);
        for (int i = 0; i < names.length; i++) {
            final String licenseAttribute = licenseAttributeOf(names[i]);
            if (licenseAttribute != null) {
                values[i] = getLicenseMo().getAttribute(licenseAttribute, coordinator);
            }
        }
        return values;
    }

    @Override
    public void setAttribute(final String name, final Object value, final Coordinator coordinator)
            throws MoAccessException {
        final String licenseAttribute = licenseAttributeOf(name);
        if (licenseAttribute == null) {
            super.setAttribute(name, value, coordinator);
        } else {
            getLicenseMo().setAttribute(licenseAttribute, value, coordinator);
        }
    }

    /**
     * @return the license MO's attribute that name stands for, or null.
     */
    private String licenseAttributeOf(final String name) {
        for (int i = 0; i < LICENSE_ATTRIBUTES.length; i++) {
            if ((LICENSE_ATTRIBUTES[i] + attributeName).equals(name)) {
                return LICENSE_ATTRIBUTES[i];
            }
        }
        return null;
    }

    private ManagedObject getLicenseMo() throws MoNotFoundException {
        final ManagedObject licenseMo = genericMaoContext.getMoRepositoryWrapper().lookup(LICENSE_LDN_PREFIX + glmsLicenseId);
        if (licenseMo == null) {
            throw new MoNotFoundException("OptionalFeatureLicense=" + glmsLicenseId);
        }
        return licenseMo;
    }
}
