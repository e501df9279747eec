/*
 * Declares the attributes of a TWAMP responder object through accessors that take a Coordinator
 * and may throw MoAccessException. Only administrativeState and userLabel have setters. udpPort,
 * actualModes, operationalState, availabilityStatus, the pm test counters and ipAccessHostEtRef
 * are read-only here. Each attribute has a String constant for its name.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface TwampResponder
{
  public static final String TYPE_NAME = "TwampResponder";
  public int getUdpPort(Coordinator tx) throws MoAccessException;
  
  public static final String UDP_PORT = "udpPort";
  public static final int UDP_PORT_MIN = 1;
  /**
   * udpPort is bounded 1 to 49151 by constants, yet it has no setter here, so nothing in this
   * interface writes a port to check against them.
   */
  public static final int UDP_PORT_MAX = 49151;
  public String getActualModes(Coordinator tx) throws MoAccessException;
  
  public static final String ACTUAL_MODES = "actualModes";
  public int getAdministrativeState(Coordinator tx) throws MoAccessException;
  /**
   * administrativeState is an int that can be set, while operationalState and availabilityStatus
   * are read-only ints, and no constants here name their allowed values.
   */
  public void setAdministrativeState(int value, Coordinator tx) throws MoAccessException;
  
  public static final String ADMINISTRATIVE_STATE = "administrativeState";
  public int getOperationalState(Coordinator tx) throws MoAccessException;
  
  public static final String OPERATIONAL_STATE = "operationalState";
  public int getAvailabilityStatus(Coordinator tx) throws MoAccessException;
  
  public static final String AVAILABILITY_STATUS = "availabilityStatus";
  public int getPmTestInReceives(Coordinator tx) throws MoAccessException;
  
  public static final String PM_TEST_IN_RECEIVES = "pmTestInReceives";
  public int getPmTestInErrors(Coordinator tx) throws MoAccessException;
  
  public static final String PM_TEST_IN_ERRORS = "pmTestInErrors";
  public int getPmTestInDiscards(Coordinator tx) throws MoAccessException;
  
  public static final String PM_TEST_IN_DISCARDS = "pmTestInDiscards";
  public int getPmTestOutTransmits(Coordinator tx) throws MoAccessException;
  
  public static final String PM_TEST_OUT_TRANSMITS = "pmTestOutTransmits";
  /**
   * All five pm test counters, sessions included, return int.
   */
  public int getPmTestSessions(Coordinator tx) throws MoAccessException;
  
  public static final String PM_TEST_SESSIONS = "pmTestSessions";
  public ManagedObject getIpAccessHostEtRef(Coordinator tx) throws MoAccessException;
  
  public static final String IP_ACCESS_HOST_ET_REF = "ipAccessHostEtRef";
  /**
   * Unlike the other interfaces, this id constant is declared among the attribute constants rather
   * than next to TYPE_NAME, and no accessor reads it.
   */
  public static final String TWAMP_RESPONDER_ID = "TwampResponderId";
  
  public String getUserLabel(Coordinator tx) throws MoAccessException;
  public void setUserLabel(String value, Coordinator tx) throws MoAccessException;
  
  public static final String USER_LABEL = "userLabel";
  public static final int USER_LABEL_MAX_LENGTH = 128;
  public static final int USER_LABEL_MIN_LENGTH = 0;
  public static final String USER_LABEL_DEFAULT = "";
}
