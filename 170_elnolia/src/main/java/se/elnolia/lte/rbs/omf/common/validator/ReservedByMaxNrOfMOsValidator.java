package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**********************************************************************
 * Is used for validating that the maximum number of reservedBy MOs have not reached its limit.
 * 
 **********************************************************************/
public class ReservedByMaxNrOfMOsValidator extends AbstractAttributeValidator {
  /** The class variable logger */
  private static final Class THIS_CLASS = ReservedByMaxNrOfMOsValidator.class;

  private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

  protected static final String VALIDATION_FAIL_MESSAGE_1 = "Maximum number of MOs of type ";

  protected static final String VALIDATION_FAIL_MESSAGE_2 = " in reservedBy attribute on ";

  protected static final String VALIDATION_FAIL_MESSAGE_3 = " already reached. Maximum possible number is ";

  private static final String RESERVED_BY = "reservedBy";

  // Maximum number of MOs allowed in reservedBy of specified type
  private final int localMaxNr;

  private final String localMoType;

  // Name of the attribute mention in this validator
  private final String localAttribute;

  /**
   * Creates a new instance of Validator class.
   * 
   * @param attributeName
   *          attribute name.
   * @param moType
   *          Name of type of MO to count number of reservedBy MOs.
   * @param maxNumber
   *          Maximum number of reservedBy MOs.
   */
  public ReservedByMaxNrOfMOsValidator(final String attributeName, final String moType,
      final int maxNumber) {
    // Flags are onCreate, onSet and onDelete, so the limit is checked only when the attribute is
    // set.
    super(THIS_CLASS.getName(), attributeName, false, true, false);
    logger.traceEnter(THIS_CLASS, THIS_CLASS.getName() + "(attribute " + attributeName + ")");
    this.localMaxNr = maxNumber;
    this.localMoType = moType;
    this.localAttribute = attributeName;
    logger.traceReturn(THIS_CLASS, THIS_CLASS.getName() + "()");
  }

  /**
   * This callback method is invoked during the <code>prepare</code> phase of the transaction.
   * 
   * @param mo
   *          managed object
   * @param coordinator
   *          transaction coordinator
   * 
   */
  @Override
  protected void validate(final ManagedObject mo, final Coordinator coordinator)
      throws PrepareFailedException, MoAccessException {
    logger.traceEnter(THIS_CLASS, "validate()");
    Object moRefs = null;

    moRefs = mo.getAttribute(localAttribute, coordinator);
    ManagedObject[] mos = null;
    // The attribute may hold one reference or an array; a single MO is wrapped so both forms go
    // through the same loop.
    if (moRefs instanceof ManagedObject) {
      mos = new ManagedObject[] { (ManagedObject) (moRefs) };
    } else {
      mos = (moRefs == null) ? new ManagedObject[0] : (ManagedObject[]) (moRefs);
    }

    for (int i = 0; i < mos.length; i++) {

      // Read through the coordinator, so the count is taken from reservedBy as this transaction
      // sees it.
      ManagedObject[] mosOfType = (ManagedObject[]) mos[i].getAttribute(RESERVED_BY, coordinator);
      int numOfMosOfType = 0;
      // Only entries whose type equals localMoType are counted; reserving MOs of other types are
      // ignored.
      for (int j = 0; j < mosOfType.length; j++) {
        if (localMoType.equals(mosOfType[j].getType())) {
          numOfMosOfType++;
        }
      }
      // Fails only when the count exceeds the limit: with localMaxNr 2, two matching entries pass
      // and three fail. Each referenced MO is checked on its own.
      if (numOfMosOfType > localMaxNr) {
        logAndThrowPrepareFailedException(VALIDATION_FAIL_MESSAGE_1 + localMoType
            + VALIDATION_FAIL_MESSAGE_2 + mos[i].getLocalDistinguishedName()
            + VALIDATION_FAIL_MESSAGE_3 + localMaxNr);
      }
    }

    logger.traceReturn(THIS_CLASS, "validate()");
  }

}
