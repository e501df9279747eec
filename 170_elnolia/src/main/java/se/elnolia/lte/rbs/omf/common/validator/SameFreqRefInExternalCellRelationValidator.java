/*
 * Checks, on create and on set, that an external cell's frequency reference has a downlink EARFCN
 * that fits the cell's FDD or TDD type, and that every readable MO in the cell's reservedBy has a
 * parent referencing that same frequency. validate runs the range check first and then walks
 * reservedBy, and the first failure stops it through logAndThrowPrepareFailedException.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.attributehandling.MoCheck;

/**********************************************************************
 * Is used to check that a EUtranFreRelationRef to a neighbor relation has the same reference to a
 * EUtranFrequency. The EARFCN range of the referenced EUtranFrequency is checked for MOs of
 * ExternalEUtranCellFDD and ExternalEUtranCellTDD type.
 * 
 **********************************************************************/

public class SameFreqRefInExternalCellRelationValidator extends AbstractAttributeValidator {
  /** The class variable logger */
  private static final Class THIS_CLASS = SameFreqRefInExternalCellRelationValidator.class;

  private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

  /**
   * Creates a new instance of Validator class.
   * 
   * @param attributeName
   *          -
   */
  public SameFreqRefInExternalCellRelationValidator(final String attributeName) {
    // The three flags are onCreate, onSet and onDelete, so this runs on create and set but not on
    // delete.
    super(THIS_CLASS.getName(), attributeName, true, true, false);
    logger.traceEnter(THIS_CLASS, "SameFreqRefInExternalCellRelationValidator(attribute " + attributeName + ")");
    super.attributeName = attributeName;
    logger.traceReturn(THIS_CLASS, "SameFreqRefInExternalCellRelationValidator()");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void validate(final ManagedObject mo, final Coordinator coordinator)
      throws MoAccessException, PrepareFailedException {

    // verify that the freq ref to external cell is valid
    final ManagedObject freqRef = (ManagedObject) mo.getAttribute(attributeName, coordinator);
    // Because the range check runs before the reservedBy walk, a frequency with an invalid EARFCN
    // fails even when no relations exist.
    checkEarfcnRange(mo, freqRef, coordinator);

    final ManagedObject[] reservedBy = (ManagedObject[]) mo.getAttribute("reservedBy", coordinator);
    // A null reservedBy means there are no relations to compare, so only the range check applies.
    if (reservedBy != null) {
      // validate that the parents of all reserving MOs reference the same EUtranFrequency
      for (int i = 0; i < reservedBy.length; i++) {
        final ManagedObject freqRelation = reservedBy[i];
        // Unreadable reserving MOs are skipped, so they can never cause a failure.
        if (!MoCheck.isMoNotReadable(freqRelation)) {
          final ManagedObject eUtranFreqRef = (ManagedObject) freqRelation.getParent().getAttribute(
              attributeName, coordinator);
          // If the parent has no reference set, eUtranFreqRef is null and equals returns false, so
          // validation fails.
          if (!freqRef.equals(eUtranFreqRef)) {
            logAndThrowPrepareFailedException(attributeName
                + " doesn't refer to the same EUtranFrequency as the neighbor cells EUtranFreqRelation");
          }
        }
      }
    }
  }

  private void checkEarfcnRange(final ManagedObject mo, final ManagedObject freqRef,
      final Coordinator coordinator) throws MoAccessException, PrepareFailedException {
    Integer earfcn = (Integer) freqRef.getAttribute("arfcnValueEUtranDl",
        coordinator);
    // Cell types other than the two named here skip both range checks.
    if (mo.getType().equals("ExternalEUtranCellFDD")
        && !isFddEarfcnValid(earfcn)) {
      logAndThrowPrepareFailedException("It is only possible to configure a reference to a EUtranFrequency with a FDD ARFCN. "
          + "The reference [" + freqRef.getLocalDistinguishedName() + "] with earfcn [" + earfcn.intValue()
          + "] is not valid.");
    } else if (mo.getType().equals("ExternalEUtranCellTDD")
        && earfcn.intValue() < 36000) {
      logAndThrowPrepareFailedException("It is only possible to configure a reference to a EUtranFrequency with a TDD ARFCN. "
          + "The reference [" + freqRef.getLocalDistinguishedName() + "] with earfcn [" + earfcn.intValue()
          + "] is not valid.");
    }

  }

  /**
   * An FDD EARFCN is valid below 18000 or from 46590 to 262143; for example, 20000 fails, and the
   * boundaries 18000, 46589 and 262144 also fail.
   */
  private boolean isFddEarfcnValid(Integer earfcn) {
    return earfcn.intValue() < 18000
        || (earfcn.intValue() > 46589 && earfcn.intValue() < 262144);
  }

}
