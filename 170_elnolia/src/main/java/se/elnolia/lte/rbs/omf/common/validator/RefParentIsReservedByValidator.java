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

/**********************************************************************
 * Will check that the parent of the referenced MO exists in the reservedBy attribute on an MO of
 * the wanted type. Will also check for that the parent MO exists in the reservedBy attribute on
 * the wanted MO type.
 * 
 **********************************************************************/
public class RefParentIsReservedByValidator extends AbstractAttributeValidator {

  /**
   * Class level Logger and Class Name.
   */
  private static final Class THIS_CLASS = RefParentIsReservedByValidator.class;

  private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

  private final String wantedReservedByMoType;

  private final String reservedByAttribute;

  private final GenericMaoContext genericMaoContext;

  /**
   * Creates a new instance of RefParentIsReservedByValidator class.
   */
  public RefParentIsReservedByValidator(final String attributeName, final String wantedReservedByMoType,
      final String reservedByAttribute, final GenericMaoContext genericMaoContext) {
    // Flags follow the onCreate, onSet, onDelete order of the base constructor, so this check runs
    // only when the attribute is set.
    super(THIS_CLASS.getName(), attributeName, false, true, false);
    this.wantedReservedByMoType = wantedReservedByMoType;
    this.reservedByAttribute = reservedByAttribute;
    this.genericMaoContext = genericMaoContext;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void validate(final ManagedObject mo, final Coordinator coordinator) throws PrepareFailedException,
      MoAccessException {
    logger.traceEnter(THIS_CLASS, "validate()");

    // get the referenced MO from the managed object
    final ManagedObject referencedMo = getReferensedMo(mo, coordinator);

    // get the parent MO to the referenced MO
    final ManagedObject referencedParentMo = referencedMo.getParent();

    // validates that the parent of the referenced MO is referenced by an MO of the wanted type
    validateReservedBy(mo, referencedParentMo, coordinator);

    logger.traceReturn(THIS_CLASS, "validate()");
  }

  /**
   * Small helper method for getting the referensed MO from the parameter mo.
   * 
   * @param mo
   *          the MO
   * @throws MoAccessException
   * @throws NoSuchAttributeException
   * @throws PrepareFailedException
   */
  private ManagedObject getReferensedMo(final ManagedObject mo, final Coordinator coordinator)
      throws PrepareFailedException, NoSuchAttributeException, MoAccessException {
    logger.traceEnter(THIS_CLASS, "getReferensedMo()");

    // The attribute is treated as single-valued here; the cast fails if it holds an array.
    final ManagedObject referensedMo = (ManagedObject) mo.getAttribute(attributeName, coordinator);
    // A missing reference is reported here because validate() calls getParent() on the result with
    // no null check of its own.
    if (referensedMo == null) {
      final StringBuffer message = new StringBuffer();
      message.append("The MO [");
      message.append(mo.getLocalDistinguishedName());
      message.append("] does not have any referense set to attribute ");
      message.append(attributeName);
      logAndThrowPrepareFailedException(message.toString());
    }
    logger.traceReturn(THIS_CLASS, "getReferensedMo()");
    return referensedMo;
  }

  /**
   * Will validate that the parent of the referenced MO is referenced by an MO of the wanted
   * reservedBy MO type.
   * 
   * @param mo
   *          the managed object
   * @throws MoAccessException
   * @throws NoSuchAttributeException
   * @throws PrepareFailedException
   */

  private void validateReservedBy(final ManagedObject mo, final ManagedObject parent, final Coordinator coordinator)
      throws NoSuchAttributeException, MoAccessException, PrepareFailedException {
    logger.traceEnter(THIS_CLASS, "validateReservedBy()");
    // iterate over alla the wanted reserveby MOs
    boolean valid = false;
    // A null iterator, no MOs of the wanted type, or no matching MO all end in the same failure,
    // since valid stays false.
    final MoIterator iterator = genericMaoContext.getMoRepositoryWrapper().lookupType(
        this.wantedReservedByMoType);
    while (iterator != null && iterator.hasMoreElements()) {
      final ManagedObject m = iterator.nextMo();
      // Unreadable candidates are skipped rather than treated as errors, so they can neither
      // satisfy nor break the check.
      if (MoCheck.isMoNotReadable(m)) {
        continue;
      }
      // reservedByAttribute is read as a single MO reference, not an array.
      final ManagedObject attributeMo = (ManagedObject) m.getAttribute(this.reservedByAttribute,
          coordinator);
      // check if the parent mo is included
      if (attributeMo != null
          && attributeMo.getLocalDistinguishedName().equals(parent.getLocalDistinguishedName())) {
        // MOs are compared by local distinguished name, not by object identity, and the first
        // match is enough.
        valid = true;
        break;
      }
    }
    if (!valid) {
      final StringBuilder sb = new StringBuilder();
      sb.append("The MO [");
      sb.append(mo.getLocalDistinguishedName());
      sb.append("] can not be created. There must exist a ");
      sb.append(this.wantedReservedByMoType);
      sb.append(" with a reference to the MO [");
      sb.append(parent.getLocalDistinguishedName());
      sb.append("]");
      this.logAndThrowPrepareFailedException(sb.toString());
    }
    logger.traceReturn(THIS_CLASS, "validateReservedBy()");
  }

}
