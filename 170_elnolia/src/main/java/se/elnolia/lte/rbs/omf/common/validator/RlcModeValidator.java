package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.mao.qciprofilepredefined.QciProfilePredefinedMaoImpl;

/**********************************************************************
 * Validator to check that rlcMode, rlcSNLength and pdcpSNLength is a valid combination.
 * The value TM of rlcMode is not supported. If rlcMode is set to value AM, then rlcSNLength and
 * pdcpSNLength must be set to their default values.
 * Otherwise, a PrepareFailedException is thrown.
 * 
 **********************************************************************/
public class RlcModeValidator extends AbstractAttributeValidator {
    /** The class variable logger */
    private static final Class THIS_CLASS = RlcModeValidator.class;

    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    /**
     * Constructor. Init the Validator class with rlcMode.
     */
    public RlcModeValidator() {
        // Registered on rlcMode and run on set only; rlcSNLength and pdcpSNLength are read from
        // the same MO in the same transaction.
        super(THIS_CLASS.getName(), "rlcMode", false, true, false);
        logger.traceEnter(THIS_CLASS, "RlcModeValidator()");
        logger.traceReturn(THIS_CLASS, "RlcModeValidator()");
    }

    /**
     * Validates required consistency on rlcMode, rlcSNLength and pdcpSNLength attributes.
     * @param mo
     *            managed object
     * @param coordinator
     *            transaction coordinator
     * @throws MoAccessException
     *             when detecting that a certain MO has not been accessible
     * @throws PrepareFailedException
     *             when a mo is invalid.
     */
    @Override
    protected void validate(final ManagedObject mo, final Coordinator coordinator) 
            throws PrepareFailedException, MoAccessException {
        logger.traceEnter(THIS_CLASS, "validate()");

        // rlcMode must not be null, because the TM check calls equals() on it directly.
        final Integer rlcMode = (Integer) mo.getAttribute("rlcMode", coordinator);
        final Integer rlcSNLength = (Integer) mo.getAttribute("rlcSNLength", coordinator);
        final Integer pdcpSNLength = (Integer) mo.getAttribute("pdcpSNLength", coordinator);
       
        // TM is rejected first, so the AM rule below is never reached for it.
        if (rlcMode.equals(QciProfilePredefinedMaoImpl.RLC_MODE_TM)) { 
            logAndThrowPrepareFailedException("The value 'TM' of rlcMode attribute is not supported.");
        } else if (QciProfilePredefinedMaoImpl.RLC_MODE_AM.equals(rlcMode) && 
                (!QciProfilePredefinedMaoImpl.RLC_S_N_LENGTH_DEFAULT.equals(rlcSNLength) || 
                 !QciProfilePredefinedMaoImpl.PDCP_S_N_LENGTH_DEFAULT.equals(pdcpSNLength)))  {
            // With AM, both lengths must equal their defaults. A null length also fails because
            // equals() on a default returns false for null. Modes other than TM and AM are not
            // checked.
            logAndThrowPrepareFailedException("When rlcMode is set to AM, rlcSNLength and pdcpSNLength must be set to their default values.");
        }

        logger.traceReturn(THIS_CLASS, "validate()");
    }

}
