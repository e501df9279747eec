package se.elnolia.cello.log.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Attribute names and accessors of a Log MO. Struct attributes need an implementation class, such
 * as StructTransferData, to build values.
 */
public interface Log {

  public final static String TYPE_NAME = "Log"; //$NON-NLS-1$

  /*
   * FRO attribute logSize of type int
   * Size of log in bytes.
   */
  public final static String LOG_SIZE = "logSize";

  /*
   * FRO attribute logFilePath of type String
   * Path to current log file.
   */
  public final static String LOG_FILE_PATH = "logFilePath";

  /*
   * FRO attribute logName of type String
   * Uniquely identifies log.
   */
  public final static String LOG_NAME = "logName";

  /*
   * FRO attribute accountInfo of type Struct
   * Information to be used when classifying log accounts
   * Struct requires an implementation class to instantiate.
   */
  public final static String ACCOUNT_INFO = "accountInfo";

  /*
   * FRO attribute transferData of type Struct
   * Information regarding last transfer of this log
   * Struct requires an implementation class to instantiate.
   */
  public final static String TRANSFER_DATA = "transferData";

  /*
   * Part of MO name. Unique within MO. It is the instance part of RDN.
   */
  public final static String LOG_ID = TYPE_NAME + "Id"; //$NON-NLS-1$

  /*
   * FRO attribute userLabel of type String
   */

  public final static String USER_LABEL = "userLabel";

  /**
   * A userLabel is limited to 0..128 characters, and its default is the empty string.
   */
  public final static int USER_LABEL_MAX_LENGTH = 128;

  public final static int USER_LABEL_MIN_LENGTH = 0;

  public final static String USER_LABEL_DEFAULT = "";

  int getLogSize(se.elnolia.cello.transaction.Coordinator coord) throws MoAccessException;

  String getLogFilePath(se.elnolia.cello.transaction.Coordinator coord) throws MoAccessException;

  void setLogFilePath(String value, se.elnolia.cello.transaction.Coordinator coord)
      throws MoAccessException;

  String getLogName(se.elnolia.cello.transaction.Coordinator coord) throws MoAccessException;

  /**
   * Returned values are Structs, not plain types.
   */
  se.elnolia.cello.moframework.Struct getAccountInfo(se.elnolia.cello.transaction.Coordinator coord)
      throws MoAccessException;

  void setAccountInfo(se.elnolia.cello.moframework.Struct value,
      se.elnolia.cello.transaction.Coordinator coord) throws MoAccessException;

  se.elnolia.cello.moframework.Struct getTransferData(
      se.elnolia.cello.transaction.Coordinator coord) throws MoAccessException;

  String getUserLabel(se.elnolia.cello.transaction.Coordinator coord) throws MoAccessException;

  void setUserLabel(String value, se.elnolia.cello.transaction.Coordinator coord)
      throws MoAccessException;

  void actionPushLog(se.elnolia.cello.transaction.Coordinator coord) throws MoAccessException;

}
