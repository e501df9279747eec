/*
 * Checks that two paths to a frequency band agree for the MO being validated. validate follows the
 * MO's cdma2000FreqRef to the referenced MO and takes that MO's parent. It then follows
 * cdma2000FreqBandRef on the validated MO's own parent. If the two resulting MOs have different
 * local distinguished names, it builds a message naming the MO's type, LDN and parent type and
 * hands it to logAndThrowPrepareFailedException.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Validates that the parent of the MO that the cdma2000FreqRef attribute is referencing,
 * and the MO referenced by the parent's cdma2000FreqBandRef attribute match each other.
 */
public class CorrectCdma2000FreqRefValidator extends AbstractAttributeValidator {

    private static final String CDMA2000_FREQ_BAND_REF = "cdma2000FreqBandRef";
    private static final String CDMA2000_FREQ_REF      = "cdma2000FreqRef";

    private static final Class THIS_CLASS = CorrectCdma2000FreqRefValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * The trace calls only bracket the super call; the constructor keeps no state of its own.
     */
    public CorrectCdma2000FreqRefValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, true, false, false);
        logger.traceEnter(THIS_CLASS, "CorrectCdma2000FreqRef()");
        logger.traceReturn(THIS_CLASS, "CorrectCdma2000FreqRef()");
    }

    @Override
    public void validate(final ManagedObject currentMo, final Coordinator transaction) throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validateAtCreate()");

        // freqBandRef holds the parent of the referenced MO, not the reference itself, and calling
        // getParent on a null cdma2000FreqRef raises NullPointerException.
        ManagedObject freqBandRef = ((ManagedObject) currentMo.getAttribute(CDMA2000_FREQ_REF, transaction)).getParent();
        // Despite its name, parent holds the MO that the validated MO's parent references through
        // cdma2000FreqBandRef, not the parent itself.
        ManagedObject parent = (ManagedObject) currentMo.getParent().getAttribute(CDMA2000_FREQ_BAND_REF, transaction);

        // Equality is decided by comparing LDN strings, not object identity, so two distinct
        // ManagedObject instances for the same MO still count as a match.
        if (!freqBandRef.getLocalDistinguishedName().equals(parent.getLocalDistinguishedName())) {
            StringBuilder errorMsg = new StringBuilder();
            errorMsg.append("The ");
            errorMsg.append(currentMo.getType());
            errorMsg.append(" with LDN ");
            errorMsg.append(currentMo.getLocalDistinguishedName());
            errorMsg.append(" can not be created due to a consistency check failure! The ");
            errorMsg.append(currentMo.getType());
            errorMsg.append(" references to a Cdma2000Freq");
            errorMsg.append(" which has a Cdma2000FreqBand as parent.");
            errorMsg.append(" This MO (Cdma2000FreqBand) must be the same as the parent of the ");
            errorMsg.append(currentMo.getType());
            errorMsg.append(" (");
            errorMsg.append(currentMo.getParent().getType());
            errorMsg.append(") reference to the Cdma2000FreqBand.");
            logAndThrowPrepareFailedException(errorMsg.toString());
        }

        logger.traceReturn(THIS_CLASS, "validateAtCreate()");
    }
}
