/*
 * Declares the managed-object contract for an exchange terminal. Constants name the type and its
 * attributes, and the accessors read them under a Coordinator, declaring MoAccessException.
 * userLabel is the only attribute with a setter.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface ExchangeTerminalIp {

  // Type name and attribute names

  String TYPE_NAME                                      = "ExchangeTerminalIp";

  String EXCHANGE_TERMINAL_IP_ID                        = "ExchangeTerminalIpId";

  String AVAILABILITY_STATUS                            = "availabilityStatus";

  String OPERATIONAL_STATE                              = "operationalState";

  String USER_LABEL                                     = "userLabel";
  /**
   * The label may be 0 to 128 characters long, and it defaults to empty.
   */
  int USER_LABEL_MAX_LENGTH                             = 128;
  int USER_LABEL_MIN_LENGTH                             = 0;
  String USER_LABEL_DEFAULT                             = "";

  /**
   * Availability status and operational state come back as int codes and have no setters.
   */
  int getAvailabilityStatus(Coordinator coord) throws MoAccessException;

  int getOperationalState(Coordinator coord) throws MoAccessException;

  String getUserLabel(Coordinator coord) throws MoAccessException;
  void setUserLabel(String userLabel, Coordinator coord) throws MoAccessException;

}
