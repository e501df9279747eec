package se.elnolia.lte.rbs.omf.glms.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.NoLicenseException;
import se.elnolia.lte.rbs.omf.common.attributehandling.AttributeUtilities;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;

/**
 * Base of the deprecated optional-feature MOs. Their feature attributes, featureState,
 * licenseState and keyId followed by the attribute name (e.g. featureStateAnr), now stand in the
 * license manager's OptionalFeatureLicense MO named by the license id: they are read and set
 * there. Where the node has no such MO the feature has no licence: reading or setting them is
 * refused.
 */
public class OptionalFeatureDeprecationBaseMao extends AbstractGenericAttributeValidatorMao {

    private static final String LICENSE_LDN_PREFIX = "ManagedElement=1,SystemFunctions=1,Licensing=1,OptionalFeatureLicense=";

    private static final String[] LICENSE_ATTRIBUTES = { "featureState", "licenseState", "keyId" };

    private final Map deprecatedAttributes = new HashMap();

    public OptionalFeatureDeprecationBaseMao(final ManagedObject parent, final AttrList attrList, final String name,
            final String moType, final GenericMaoContext genericMaoContext, final Integer froId,
            final Coordinator coordinator, final InitialMaoContext initialMaoContext, final String glmsLicenseId,
            final String attributeName) throws MoAccessException {
        super(parent, licensed(attrList, moType, genericMaoContext, glmsLicenseId, attributeName), name, moType,
                genericMaoContext, froId, coordinator, initialMaoContext);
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
     * Empty while the base constructor runs, before this class has its license id: the create's
     * feature attributes are checked before (licensed).
     */
    @Override
    protected Map getDeprecatedAttributesMap() throws MoAccessException {
        return deprecatedAttributes == null ? Collections.EMPTY_MAP : deprecatedAttributes;
    }

    @Override
    protected Object getDeprecated(final String attributeName, final Coordinator coordinator)
            throws NoSuchAttributeException, MoAccessException {
        checkLicense(attributeName);
        return super.getDeprecated(attributeName, coordinator);
    }

    @Override
    public void setAttribute(final String attributeName, final Object attributeValue, final Coordinator coordinator)
            throws MoAccessException {
        checkLicense(attributeName);
        super.setAttribute(attributeName, attributeValue, coordinator);
    }

    @Override
    public void setAttributes(final String[] attributeNames, final Object[] attributeValues,
            final Coordinator coordinator) throws MoAccessException {
        for (int i = 0; i < attributeNames.length; i++) {
            checkLicense(attributeNames[i]);
        }
        super.setAttributes(attributeNames, attributeValues, coordinator);
    }

    /**
     * @throws NoLicenseException
     *             when the attribute is a feature attribute and the license MO is not in the node.
     */
    private void checkLicense(final String attributeName) throws NoLicenseException {
        final AttributeUtilities.Pair pair = deprecatedAttributes == null ? null
                : (AttributeUtilities.Pair) deprecatedAttributes.get(attributeName);
        if (pair != null) {
            checkLicense(genericMaoContext, getMoType(), pair.ldn);
        }
    }

    private static void checkLicense(final GenericMaoContext context, final String moType, final String ldn)
            throws NoLicenseException {
        if (context.getMoRepositoryWrapper().lookup(ldn) == null) {
            throw new NoLicenseException(moType, "No licence: " + ldn + " is not in the node");
        }
    }

    /**
     * @return the create's attributes.
     * @throws NoLicenseException
     *             when they give a feature attribute and the license MO is not in the node.
     */
    private static AttrList licensed(final AttrList attrList, final String moType, final GenericMaoContext context,
            final String glmsLicenseId, final String attributeName) throws NoLicenseException {
        for (int i = 0; attrList != null && i < LICENSE_ATTRIBUTES.length; i++) {
            if (attrList.indexOf(LICENSE_ATTRIBUTES[i] + attributeName) != -1) {
                checkLicense(context, moType, LICENSE_LDN_PREFIX + glmsLicenseId);
            }
        }
        return attrList;
    }

    @Override
    protected void registerValidators() {
    }
}
