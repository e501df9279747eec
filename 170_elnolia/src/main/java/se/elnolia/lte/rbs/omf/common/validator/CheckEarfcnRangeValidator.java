/*
 * Rejects an EARFCN that is out of range for the cell type of the validated MO. validate follows
 * the MO's attribute, named at construction, to a referenced MO and reads that MO's
 * arfcnValueEUtranDl within the same transaction. validateEarfcn then picks the FDD or TDD range
 * check from the validated MO's own type. Either check builds a message naming the reference's LDN
 * and the value, and hands it to logAndThrowPrepareFailedException.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * <code>CheckEarfcnRangeValidator</code> is responsible for
 * checking
 * that accepted Earfcn value range is valid for FDD or
 * TDD cells.
 * 
 */
public class CheckEarfcnRangeValidator extends AbstractAttributeValidator {

    private static final String EXTERNAL_EUTRAN_CELL_TDD = "ExternalEUtranCellTDD";
    private static final String EXTERNAL_EUTRAN_CELL_FDD = "ExternalEUtranCellFDD";
    private static final String ARFCN_VALUE_E_UTRAN_DL = "arfcnValueEUtranDl";
    private static final Class THIS_CLASS = CheckEarfcnRangeValidator.class;
    private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

    public CheckEarfcnRangeValidator(final String attributeName) {
        super(THIS_CLASS.getName(), attributeName, false, true, false);
    }

    @Override
    protected void validate(final ManagedObject mo, final Coordinator transaction) throws MoAccessException, PrepareFailedException {
        logger.traceEnter(THIS_CLASS, "validate()");

        // The validated attribute must hold a ManagedObject reference, and the EARFCN is read from
        // that referenced MO rather than from the validated one.
        ManagedObject referedMo = (ManagedObject) mo.getAttribute(attributeName, transaction);
        Integer earfcn = (Integer) referedMo.getAttribute(ARFCN_VALUE_E_UTRAN_DL, transaction);

        // Passing the Integer to an int parameter unboxes it, so a null arfcnValueEUtranDl raises
        // NullPointerException before any range check.
        validateEarfcn(mo.getType(), earfcn, referedMo);

        logger.traceReturn(THIS_CLASS, "validate()");
    }

    /**
     * The type string is compared exactly, and any MO type other than the two external cell types
     * matches neither branch and passes with no range check.
     */
    private void validateEarfcn(final String moType, final int earfcn, final ManagedObject referedMo) throws PrepareFailedException {
        if (moType.equals(EXTERNAL_EUTRAN_CELL_FDD)) {
            validateFDDFreq(earfcn, referedMo);
        } else if (moType.equals(EXTERNAL_EUTRAN_CELL_TDD)) {
            validateTDDFreq(earfcn, referedMo);
        }
    }

    /**
     * Because && binds tighter than ||, the rejected set is 18000 to 46589 inclusive plus anything
     * above 262143. For example, 17999 and 46590 pass, while 18000 and 300000 fail. Negative
     * values are not rejected here.
     */
    private void validateFDDFreq(final int earfcn, final ManagedObject referedMo) throws PrepareFailedException {
        // check the earfcn range
        if ((earfcn >= 18000) && (earfcn <= 46589) || (earfcn > 262143)) {
            // not valid
            StringBuffer errorMsgBuilder = new StringBuffer();
            errorMsgBuilder.append("It is only possible to configure a reference to a EUtranFrequency with a FDD ARFCN. The reference [");
            errorMsgBuilder.append(referedMo.getLocalDistinguishedName());
            errorMsgBuilder.append("] with earfcn [");
            errorMsgBuilder.append(earfcn);
            errorMsgBuilder.append("] is not valid.");
            logAndThrowPrepareFailedException(errorMsgBuilder.toString());
        }
    }

    /**
     * Only 36000 to 262143 inclusive is accepted, so 35999 and 262144 fail while 36000 passes.
     * Values from 46590 to 262143 pass both this check and the FDD check.
     */
    private void validateTDDFreq(final int earfcn, final ManagedObject referedMo) throws PrepareFailedException {
        // check the earfcn range
        if ((earfcn < 36000) || (earfcn > 262143)) {
            // not valid
            StringBuffer errorMsgBuilder = new StringBuffer();
            errorMsgBuilder.append("It is only possible to configure a reference to a EUtranFrequency with a TDD ARFCN. The reference [");
            errorMsgBuilder.append(referedMo.getLocalDistinguishedName());
            errorMsgBuilder.append("] with earfcn [");
            errorMsgBuilder.append(earfcn);
            errorMsgBuilder.append("] is not valid.");
            logAndThrowPrepareFailedException(errorMsgBuilder.toString());
        }
    }
}
