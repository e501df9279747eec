/*
 * Guards the attributes of a MimoSleepFunction managed object by registering one validator per
 * attribute on a generic validating base. The sleep start and end times are each checked as time
 * strings. The two PRB thresholds are tied together by a single ordering check. Two constructors
 * cover both ways an instance comes into being: built from a creation attribute list inside a
 * transaction, or rebuilt from stored MO data.
 */
package se.elnolia.lte.rbs.omf.mao.mimosleepfunction;

import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.InitialMaoContext;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;
import se.elnolia.crbs.omf.mao.genericmo.GenericMaoContext;
import se.elnolia.crbs.omf.mao.wrappers.MoDataWrapper;
import se.elnolia.lte.rbs.omf.common.validator.AbstractGenericAttributeValidatorMao;
import se.elnolia.lte.rbs.omf.common.validator.FirstAttrLessThanOrEqualSecondAttrValidator;
import se.elnolia.lte.rbs.omf.common.validator.TimeInStringValidator;

public class MimoSleepFunctionMaoImpl extends AbstractGenericAttributeValidatorMao {
  private static final Class THIS_CLASS = MimoSleepFunctionMaoImpl.class;
  private static final AbstractLogger logger = LoggingService.getLogger(MimoSleepFunctionMaoImpl.THIS_CLASS.getName());
  private static final String MO_TYPE = "MimoSleepFunction";
  protected static final String ATTRIBUTE_SLEEP_START_TIME = "sleepStartTime";
  private static final String ATTRIBUTE_SLEEP_END_TIME = "sleepEndTime";
  private static final String ATTRIBUTE_SWITCH_DOWN_PRB_THRESHOLD = "switchDownPrbThreshold";
  private static final String ATTRIBUTE_SWITCH_UP_PRB_THRESHOLD = "switchUpPrbThreshold";
  
  /**
   * Creation path: the MO type reaches the base as the literal "MimoSleepFunction", and the two
   * trace calls only mark entry and exit.
   */
  public MimoSleepFunctionMaoImpl(ManagedObject managedObject, AttrList createAttrList, String name, GenericMaoContext maoContext, Integer initialState, Coordinator coordinator, InitialMaoContext initialMaoContext) throws MoAccessException, AttrValueNotUniqueException {
    super(managedObject, createAttrList, name, "MimoSleepFunction", maoContext, initialState, coordinator, initialMaoContext);
    MimoSleepFunctionMaoImpl.logger.traceEnter(MimoSleepFunctionMaoImpl.THIS_CLASS, "MimoSleepFunctionMaoImpl()");
    MimoSleepFunctionMaoImpl.logger.traceReturn(MimoSleepFunctionMaoImpl.THIS_CLASS, "MimoSleepFunctionMaoImpl()");
  }
  
  /**
   * Rebuild path from stored MO data. It takes no attribute list, initial state or coordinator,
   * and its trace label marks it as the recover case.
   */
  public MimoSleepFunctionMaoImpl(MoDataWrapper moData, String name, GenericMaoContext maoContext, InitialMaoContext initialMaoContext) throws MoNameAlreadyTakenException, MoAccessException {
    super(moData, name, maoContext, initialMaoContext);
    MimoSleepFunctionMaoImpl.logger.traceEnter(MimoSleepFunctionMaoImpl.THIS_CLASS, "MimoSleepFunctionMaoImpl(recover)");
    MimoSleepFunctionMaoImpl.logger.traceReturn(MimoSleepFunctionMaoImpl.THIS_CLASS, "MimoSleepFunctionMaoImpl(recover)");
  }
  
  protected void registerValidators() {
    // Each time attribute is registered under its own name with a validator built for that same
    // name, so the start and end times are checked independently of each other.
    this.registerValidator("sleepStartTime", new TimeInStringValidator("sleepStartTime"));
    this.registerValidator("sleepEndTime", new TimeInStringValidator("sleepEndTime"));
    // Both thresholds register the same check, with switchDownPrbThreshold as the first attribute
    // and switchUpPrbThreshold as the second. A change to either one is therefore weighed against
    // the other. For example, down 40 with up 30 puts the pair out of order whichever attribute
    // was set.
    this.registerValidator("switchUpPrbThreshold", new FirstAttrLessThanOrEqualSecondAttrValidator("", "switchDownPrbThreshold", "switchUpPrbThreshold", false));
    this.registerValidator("switchDownPrbThreshold", new FirstAttrLessThanOrEqualSecondAttrValidator("", "switchDownPrbThreshold", "switchUpPrbThreshold", false));
  }
  
}
