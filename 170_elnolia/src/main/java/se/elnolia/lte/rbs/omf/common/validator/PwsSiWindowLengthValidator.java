/*
 * Rejects an SI window length below 10 while an OptionalFeatureLicense MO carrying the PWS key id
 * is both license-enabled and feature-activated. validate first compares administrativeState as
 * read by isAdministrativeStateChanged, and skips all further checks when the two reads differ.
 * Otherwise it reads the validated attribute and scans every OptionalFeatureLicense MO from the
 * repository reached through the injected GenericMaoContext. A failure goes to
 * logAndThrowPrepareFailedException with a fixed message.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;

/**
 * Validates the SI window length when the PWS feature is licensed and activated. The SI window length is then
 * rejected if it is below the minimum allowed value. Changes of the administrative state are not validated.
 */
public class PwsSiWindowLengthValidator extends AbstractAttributeValidator {

    private static final Class THIS_CLASS = PwsSiWindowLengthValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Gives access to the MO repository that is searched for license MOs on each validation.
     */
    private final GenericMaoContext genericMaoContext;

    private static final String VALIDATE_FAIL_MESSAGE = "Possible some UEs do not receive broadcast Public Warning Messages because SI window is too small.";
    private static final String MO_TYPE_OPTIONAL_FEATURE_LICENSE = "OptionalFeatureLicense";
    private static final String ATTR_NAME_KEY_ID = "keyId";
    private static final String ATTR_NAME_LICENSE_STATE = "licenseState";
    private static final String ATTR_NAME_FEATURE_STATE = "featureState";
    private static final String ATTR_NAME_ADMINISTRATIVE_STATE = "administrativeState";

    /**
     * Matched against each license MO's keyId; only an exact string match counts.
     */
    private static final String ATTR_VALUE_PWS_LICENSE_KEY_ID = "CXC4011252";
    /**
     * Inclusive minimum: a length of 10 passes and 9 fails.
     */
    private static final int MIN_SI_WINDOW_LENGTH_PWS_ACTIVATED = 10;

    /**
     * licenseState and featureState must each equal 1 for the feature to count as enabled.
     */
    private static final int PWS_LICENSE_ENABLED = 1;
    private static final int PWS_FEATURE_ACTIVATED = 1;

    public PwsSiWindowLengthValidator(final String attributeName, final GenericMaoContext genericMaoContext) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
        this.genericMaoContext = genericMaoContext;
    }

    @Override
    protected void validate(ManagedObject mo, Coordinator c) throws MoAccessException, PrepareFailedException {

        logger.traceEnter(THIS_CLASS, "validate()");
        // The license scan runs only when administrativeState is unchanged, and only after the SI
        // window length has been read.
        if (!isAdministrativeStateChanged(mo, c)) {
            int siWindowLength = ((Integer) mo.getAttribute(attributeName, c)).intValue();
            if (isPwsFeatureEnabled(c)) {
                if (siWindowLength < MIN_SI_WINDOW_LENGTH_PWS_ACTIVATED) {
                    logAndThrowPrepareFailedException(VALIDATE_FAIL_MESSAGE);
                }
            }
        }
        logger.traceReturn(THIS_CLASS, "validate()");
    }

    private boolean isAdministrativeStateChanged(final ManagedObject user, final Coordinator coordinator) throws MoAccessException,
                                                                                                         NoSuchAttributeException {

        // Reads administrativeState once with a null coordinator and once with the transaction's
        // coordinator; a difference between the two counts as a change. Both values are unboxed,
        // so the attribute must be set.
        int administrativeState1 = ((Integer) user.getAttribute(ATTR_NAME_ADMINISTRATIVE_STATE, null)).intValue();
        int administrativeState2 = ((Integer) user.getAttribute(ATTR_NAME_ADMINISTRATIVE_STATE, coordinator)).intValue();

        if (administrativeState1 != administrativeState2) {
            return true;
        }
        return false;
    }

    private boolean isPwsFeatureEnabled(final Coordinator c) throws MoAccessException {
        boolean ret = false;
        // A null iterator, or no readable MO with the matching keyId, leaves ret false, and the SI
        // window length is then not restricted.
        final MoIterator moItr = genericMaoContext.getMoRepositoryWrapper().lookupType(MO_TYPE_OPTIONAL_FEATURE_LICENSE);
        while (moItr != null && moItr.hasMoreElements()) {
            final ManagedObject mo = (ManagedObject) moItr.nextElement();
            // MOs that are not readable are skipped without error.
            if (MoCheck.isMoReadable(mo)) {
                String keyId = (String) mo.getAttribute(ATTR_NAME_KEY_ID, c);
                if (ATTR_VALUE_PWS_LICENSE_KEY_ID.equals(keyId)) {
                    final int licenseState = (Integer) mo.getAttribute(ATTR_NAME_LICENSE_STATE, c);
                    final int featureState = (Integer) mo.getAttribute(ATTR_NAME_FEATURE_STATE, c);
                    // ret is overwritten for every readable MO with the matching keyId, so when
                    // several match, the last one visited decides.
                    ret = licenseState == PWS_LICENSE_ENABLED && featureState == PWS_FEATURE_ACTIVATED;
                }
            }
        }
        return ret;
    }

}
