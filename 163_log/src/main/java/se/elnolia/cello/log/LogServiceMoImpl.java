/*
 * Exposes a singleton LogService managed object under SystemFunctions, combining one persisted
 * attribute, userLabel, with a logs list fetched on demand from a FroProxy. The protected
 * constructor creates the object fresh and registers new MoData in its own committed transaction,
 * while the public one wraps MoData that already exists and checks its revision and userLabel.
 * Every read or write first calls handleTransaction on the shared MoData with the caller's
 * coordinator, then dispatches on the attribute name ignoring case. Single-attribute getters and
 * setters route through the array versions, and deletion is always refused.
 */
package se.elnolia.cello.log;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.log.mom.LogService;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

public class LogServiceMoImpl extends CelloMao implements LogServiceMo {

  private MoData data;

  /**
   * FRO id used both when registering with the indication handler and in every proxy query; it is
   * also returned as the froId attribute.
   */
  private static final int THE_ONLY_FRO_ID = 1;

  public static final String LOG_NAME = "logName";

  private static final int MO_DATA_REVISION_6000 = 6000;

  /**
   * Stamped on newly created MoData and passed to assertMoDataRevision when existing MoData is
   * wrapped.
   */
  private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_6000;

  private FroProxy proxy = null;

  private MaoFroIndicationHandler indicationHandler = null;

  protected LogServiceMoImpl(FroProxy proxy, MaoFroIndicationHandler indicationHandler)
      throws MoNameAlreadyTakenException {

    // The parent is the MO held by the singleton factory registered as SystemFunctions, with type
    // LogService and instance "1"; a factory of another type fails the cast.
    super(((SingletonMoFactory) MoFactoryMgr.instance().lookup(
        "SystemFunctions")).getMo(), "LogService",
        "1", null);

    this.proxy = proxy;
    this.indicationHandler = indicationHandler;

    indicationHandler.registerForNotifications(null, this, THE_ONLY_FRO_ID);

    registerData();
  }

  /**
   * Does nothing if data already exists; otherwise it opens a transaction with a 3600 second
   * timeout, builds the MoData, registers userLabel with default "" and stamps the revision.
   */
  private void registerData() {
    if (this.data == null) {
      Control control;
      try {
        control =
            TransactionServiceImpl
                .instance()
                .getTransactionFactory()
                .create(3600);
        Coordinator coord = control.getCoordinator();

        MessageLog.trace(5, this.getClass(), "Cello_CMA txId = "
                                             + coord.getTransactionID()
                                             + ", timeout = 3600 sec");

        this.data =
            new MoData(getLocalDistinguishedName(), "LogService", true, coord);
        this.data.registerPersistentAttr(new StringAttribute("userLabel", true,
            ""));
        this.data.setRevision(MO_DATA_REVISION_LATEST);

        // Binds the new data to this coordinator with write access before the commit ends the
        // transaction.
        this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
        control.getTerminator().commit();
      } catch (TransactionRequiredException e) {
        MessageLog.traceError(this.getClass(), "start of Security failed", e);
      } catch (TransactionRolledBackException e) {
        MessageLog.traceError(this.getClass(), "start of Security failed", e);
      } catch (InactiveTransactionException e) {
        MessageLog.traceError(this.getClass(), "start of Security failed", e);
      } catch (MoAccessException e) {
        MessageLog.traceError(this.getClass(), "start of Security failed", e);
      }
    }
  }

  public LogServiceMoImpl(final MoData data, FroProxy proxy,
      MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {

    super(data.getLocalDistinguishedName());

    this.data = data;
    this.proxy = proxy;
    this.indicationHandler = indicationHandler;

    // Checks the wrapped data's revision and that it carries userLabel before registering for
    // notifications.
    MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
    helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
    helper.assertAttribute("userLabel");

    indicationHandler.registerForNotifications(null, this, THE_ONLY_FRO_ID);
  }

  @Override
  public void delete(Coordinator coord) throws MoAccessException {
    // LogService can never be deleted; any call throws.
    throw new UndeletableMoException(this);
  }

  @Override
  public Object getAttribute(String attributeName, Coordinator coord) throws MoAccessException,
      NoSuchAttributeException {
    // throw exception if access not granted
    this.data.handleTransaction(coord, MoData.READ_ACCESS);
    // Wraps the name in a one-element array and returns the single value; getAttributes performs
    // the access check again.
    return getAttributes(new String[] {
      attributeName
    }, coord)[0];
  }

  @Override
  public Object[] getAttributes(final String[] attributeNames, Coordinator coord)
      throws MoAccessException {
    this.data.handleTransaction(coord, MoData.READ_ACCESS);

    // Values are filled in request order, for example {"USERLABEL", "froId"} yields {current
    // label, 1}; getType() + "Id" matches "LogServiceId".
    Object[] values = new Object[attributeNames.length];
    for (int i = 0; i < attributeNames.length; i++) {
      if (attributeNames[i].equalsIgnoreCase("userLabel")) {
        values[i] = ((StringAttribute) this.data.getAttribute("userLabel")).getValue(coord);
      } else if (attributeNames[i].equalsIgnoreCase("froId")) {
        values[i] = new Integer(THE_ONLY_FRO_ID);
      } else if (attributeNames[i].equalsIgnoreCase(getType() + "Id")) {
        values[i] = super.getNamingAttributeValue();
      } else if (attributeNames[i].equalsIgnoreCase("logs")) {
        // Logs are never cached: the proxy is queried on each read, and if its map has no "logs"
        // entry the slot stays null.
        ArrayParameter recordOffsetsParam =
            (ArrayParameter) this.proxy.getAttributes(coord, THE_ONLY_FRO_ID).get("logs");
        if (recordOffsetsParam != null) {
          String[] logs = new String[recordOffsetsParam.size()];
          for (int j = 0; j < recordOffsetsParam.size(); j++) {
            logs[j] = (((StringParameter) recordOffsetsParam.get(j)).getValue());
          }
          values[i] = logs;
        }
      } else {
        // The first unknown name aborts the whole read.
        throw new NoSuchAttributeException(attributeNames[i], "LogService");
      }
    }
    return values;
  }

  @Override
  public void setAttribute(String attributeName, Object attrValue, Coordinator coord)
      throws MoAccessException {
    this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
    setAttributes(new String[] {
      attributeName
    }, new Object[] {
      attrValue
    }, coord);
  }

  @Override
  public void setUserLabel(String userLabel, Coordinator coord) throws MoAccessException {
    setAttribute("userLabel", userLabel, coord);
  }

  @Override
  public String getUserLabel(Coordinator coord) throws MoAccessException {
    return (String) getAttribute("userLabel", coord);
  }

  @Override
  public String[] getLogs(Coordinator coord) throws MoAccessException {
    return (String[]) getAttribute("logs", coord);
  }

  @Override
  public void setAttributes(final String[] attributeNames, final Object[] attrValues,
      Coordinator coord) throws MoAccessException {
    // Only userLabel is writable; any other name throws NoSuchAttributeException.
    this.data.handleTransaction(coord, MoData.WRITE_ACCESS);
    int al_index = 0;
    Object attrValue = null;
    ArrayList names = new ArrayList();
    for (int i = 0; i < attributeNames.length; i++) {
      if (attributeNames[i].equalsIgnoreCase("userLabel")) {
        // A null value fails here with NullPointerException, and any type other than String raises
        // WrongAttributeTypeException.
        Class clazz = attrValues[i].getClass();
        if (clazz.equals(String.class)) {
        } else {
          WrongAttributeTypeException e =
              new WrongAttributeTypeException("userLabel", "LogService");
          throw e;
        }
        attrValue = attrValues[i];
        // Enforces a length between USER_LABEL_MIN_LENGTH and USER_LABEL_MAX_LENGTH, 0 to 128,
        // before storing.
        MoAttributeValidator.checkStringWithLength((String) attrValue, "userLabel",
            "LogService", LogService.USER_LABEL_MAX_LENGTH, LogService.USER_LABEL_MIN_LENGTH);
        ((StringAttribute) this.data.getAttribute("userLabel")).setValue((String) attrValue);
      } else {
        // Values for names earlier in the array are already set when a later name is rejected.
        throw new NoSuchAttributeException(attributeNames[i], "Log");
      }
    }
  }

  @Override
  public String getType() {
    // Also used by getAttributes to build the naming attribute name LogServiceId.
    return "LogService";
  }

}
