/*
 * Declares the managed object interface of the SCCP routing control by combining the framework's
 * ManagedObject with the SccpScrc model interface, and adds string constants for attribute names.
 */
package se.elnolia.cello.ss7.sccp;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.ss7.mom.SccpScrc;

/**
 * Managed object interface of the SS7 SCCP Routing Control (SCRC).
 */

public interface SccpScrcMo extends ManagedObject, SccpScrc {
  
  /**
   * Attribute names of the routing failure, connect failure and hop counter violation counters.
   */
  String PM_NO_OF_ROUTINGFAILURE                                 ="pmNoOfRoutingFailure";
  String PM_NO_OF_CONNECTFAILURE                                 ="pmNoOfConnectFailure";
  String PM_NO_OF_ROUTINGFAIL_NO_TRANS_ADDR_OF_SUCH_NATURE       ="pmNoOfRoutingFailNoTransAddrOfSuchNature";
  String PM_NO_OF_ROUTINGFAILURE_POINT_CODE_UNAVAIL              ="pmNoOfRoutingFailurePointCodeUnAvail";
  String PM_NO_OF_ROUTINGFAIL_NETWORK_CONGEST                    ="pmNoOfRoutingFailNetworkCongest";
  String PM_NO_OF_ROUTINGFAIL_SUBSYS_UNAVAIL                     ="pmNoOfRoutingFailSubsysUnavail";
  String PM_NO_OF_ROUTINGFAIL_REASON_UNKNOWN                     ="pmNoOfRoutingFailReasonUnknown";
  String PM_NO_OF_ROUTINGFAIL_UNEQUIPPED_SUBSYS                  ="pmNoOfRoutingFailUnequippedSubsys";
  String PM_NO_OF_HOP_COUNTER_VIOLATION                          ="pmNoOfHopCounterViolation";
  String PM_NO_OF_ROUTINGFAIL_NO_TRANS_SPECIFIC_ADDR             ="pmNoOfRoutingFailNoTransSpecificAddr";
  
  /**
   * Name of the SCRC identity attribute.
   */
  String SCCPSCRCID = "SccpScrcId";
  
}
