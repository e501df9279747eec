package se.elnolia.lte.rbs.omf.glms.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;

/**
 * Base of the deprecated optional-feature MOs. Their feature attributes, featureState,
 * licenseState and keyId followed by the attribute name (e.g. featureStateAnr), now stand in the
 * license manager's OptionalFeatureLicense MO named by the license id: they are read and set
 * there.
 */
public class OptionalFeatureDeprecationBaseMao extends AbstractGenericAttributeValidatorMao {

    private static final String LICENSE_LDN_PREFIX = "ManagedElement=1,SystemFunctions=1,Licensing=1,OptionalFeatureLicense=";

    private static final String[] LICENSE_ATTRIBUTES = { "featureState", "licenseState", "keyId" };

    private final Map deprecatedAttributes = new HashMap();

    public OptionalFeatureDeprecationBaseMao(final ManagedObject parent, final AttrList attrList, final String name,
            final String moType, final GenericMaoContext genericMaoContext, final Integer froId,
            final Coordinator coordinator, final InitialMaoContext initialMaoContext, final String glmsLicenseId,
            final String attributeName) throws MoAccessException {
        super(parent, attrList, name, moType, genericMaoContext, froId, coordinator, initialMaoContext);
        mapToLicense(glmsLicenseId, attributeName);
    }

    public OptionalFeatureDeprecationBaseMao(final MoDataWrapper moDataWrapper, final String moType,
            final GenericMaoContext genericMaoContext, final InitialMaoContext initialMaoContext,
            final String glmsLicenseId, final String attributeName) throws MoNameAlreadyTakenException,
            MoAccessException {
        super(moDataWrapper, moType, genericMaoContext, initialMaoContext);
        mapToLicense(glmsLicenseId, attributeName);
    }

    private void mapToLicense(final String glmsLicenseId, final String attributeName) {
        for (int i = 0; i < LICENSE_ATTRIBUTES.length; i++) {
            deprecatedAttributes.put(LICENSE_ATTRIBUTES[i] + attributeName,
                    AttributeUtilities.getPair(LICENSE_LDN_PREFIX + glmsLicenseId, LICENSE_ATTRIBUTES[i]));
        }
    }

    /**
     * Empty while the base constructor runs, before this class has its license id.
     */
    @Override
    protected Map getDeprecatedAttributesMap() throws MoAccessException {
        return deprecatedAttributes == null ? Collections.EMPTY_MAP : deprecatedAttributes;
    }

    @Override
    protected void registerValidators() {
    }
}
