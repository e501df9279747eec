package se.elnolia.lte.rbs.omf.common.validator;

import java.util.List;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.cello.moframework.MoIteratorImpl;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.lte.rbs.omf.common.DeprecatedMoTypeHelper;

/**********************************************************************
 * Validator checking that reference is pointing on the same type of MO and deprecated MO types are
 * not included.
 * 
 * 
 **********************************************************************/
public class SameDeprecatedMoTypeValidator extends SameMoTypeValidator {
  /** The class variable logger */
  private static final Class THIS_CLASS = SameDeprecatedMoTypeValidator.class;

  private static final AbstractLogger logger = LoggingService.getLogger(THIS_CLASS.getName());

  /**
   * Constructor that just calls the super constructor with the same parameters.
   * 
   * @param attributeName
   *          attribute name
   * @param multiValueAttribute
   *          is the attribute multi value (array)
   * @param ctx
   *          the reference to the {@link GenericMaoContext}
   */
  public SameDeprecatedMoTypeValidator(final String attributeName,
      final boolean multiValueAttribute, final GenericMaoContext ctx) {
    // Only the candidate set differs from SameMoTypeValidator; the matching itself is inherited.
    super(attributeName, multiValueAttribute, ctx);
  }

  /**
   * Uses the parameterMO decide what MO references are acceptable.
   * 
   * @param parameterMo
   *          the MO
   */
  @Override
  protected MoIterator getMoIterator(ManagedObject parameterMo) {
    logger.traceEnter(THIS_CLASS, "getMoIterator(" + parameterMo + ")");
    logger.traceReturn(THIS_CLASS, "getMoIterator(" + parameterMo + ")");
    // Candidates are built from parameterMo's own type and limited to the types
    // DeprecatedMoTypeHelper reports as not deprecated, so a reference can only match MOs of those
    // types.
    List nonDeprecatedTypes = DeprecatedMoTypeHelper.getNotDeprecatedMos(
        parameterMo.getType(), this.genericMaoContext);
    return new MoIteratorImpl(nonDeprecatedTypes);
  }

}
