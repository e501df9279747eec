package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.lte.rbs.omf.common.exception.InvalidParameterException;

/**********************************************************************
 * Is used to mark certain attribute as restricted. The validator will throw an
 * InvalidParameterException when trying to modify the attribute. The InvalidParameterException
 * is thrown as a post set.
 * 
 **********************************************************************/
public class RestrictedValidator extends AbstractAttributeValidator {

  /**
   * The class variable logger
   */
  private static final Class THIS_CLASS = RestrictedValidator.class;

  private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

  /**
   * Creates a new instance of Validator class.
   * 
   * @param attributeName
   *          attribute name(s)
   */
  public RestrictedValidator(final String attributeName) {
    // All three flags are false, so validate() is never scheduled; the rejection comes only from
    // handlePostSet.
    super(THIS_CLASS.getName(), attributeName, false /* onCreate */, false /* onSet */, false /* onDelete */);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void handlePostSet(final ManagedObject mo, final String name, final Object value) throws MoAccessException {
    // Every set of the attribute is rejected, whatever the value, after the attempt is logged at
    // info level.
    final String msg = "handlePostSet(Attribute [" + name + "] is not allowed to be changed";
    logger.info(THIS_CLASS, msg);
    throw new InvalidParameterException(msg);
  }

  /**
   * {@inheritDoc}
   * 
   * empty method
   */
  @Override
  protected void validate(final ManagedObject mo, final Coordinator coordinator) throws MoAccessException {
    // Empty method
  }

}
