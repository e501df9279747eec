package se.elnolia.cello.log.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface LogService {

  public final static String TYPE_NAME = "LogService"; //$NON-NLS-1$

  /*
   * FRO attribute logs of type String[]
   * logs available.
   */
  public final static String LOGS = "logs";

  /*
   * Part of MO name. Unique within MO. It is the instance part of RDN.
   */
  public final static String LOG_SERVICE_ID = TYPE_NAME + "Id"; //$NON-NLS-1$

  /*
   * FRO attribute userLabel of type String
   */

  public final static String USER_LABEL = "userLabel";

  /**
   * Same limits LogServiceMoImpl passes to checkStringWithLength: max 128, min 0, with "" as the
   * default.
   */
  public final static int USER_LABEL_MAX_LENGTH = 128;

  public final static int USER_LABEL_MIN_LENGTH = 0;

  public final static String USER_LABEL_DEFAULT = "";

  /**
   * Each call reflects the FRO's current list and may be null when the FRO reports none.
   */
  String[] getLogs(Coordinator coord) throws MoAccessException;

  String getUserLabel(Coordinator coord) throws MoAccessException;

  void setUserLabel(String value, Coordinator coord) throws MoAccessException;

}
