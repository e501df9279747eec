/*
 * Declares the managed-object contract for Mtp3bAp: attribute-name constants and accessors that
 * read or write each attribute under a caller-supplied Coordinator, throwing MoAccessException on
 * failure. Only userLabel and m3uaLocalAsRef can be written; the route set, service indicator,
 * states, reservations and pm counters are read-only through this interface.
 */
package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Mtp3bAp { 

  /**
   * Holds the interface's simple name as text, so both must change together.
   */
  public static final String TYPE_NAME = "Mtp3bAp";

  /***********************************************************
   * ATTRIBUTES
   ***********************************************************/

  final String  MTP3B_AP_ID        = "Mtp3bApId";

  final String  USER_LABEL         = "userLabel";
  /**
   * Declared only; setUserLabel implementations must enforce these bounds, under which the empty
   * default is valid.
   */
  final int     USER_LABEL_MAX_LENGTH = 128;
  final int     USER_LABEL_MIN_LENGTH = 0;
  final String  USER_LABEL_DEFAULT = "";

  final String  ROUTE_SET_ID       = "routeSetId";

  final String  SERVICE_IND        = "serviceInd";
  /**
   * serviceInd has bounds 3 and 15 but only a getter, so these constants can only be used to check
   * values read back.
   */
  final int     SERVICE_IND_MIN    = 3;
  final int     SERVICE_IND_MAX    = 15;

  final String  AVAILABILITY_STATUS         = "availabilityStatus";

  /**
   * Reported through getReservedBy as a ManagedObject array, so several reserving objects can be
   * returned.
   */
  final String  RESERVED_BY                 = "reservedBy";

  final String  OPERATIONAL_STATE           = "operationalState";

  /**
   * Both pm counters are returned as int, capping each at 2147483647.
   */
  final String  PM_NO_OF_USER_PART_UNAVAIL_REC  = "pmNoOfUserPartUnavailRec";

  final String  PM_NO_OF_ADJACENT_SPNOT_ACCESSIBLE  = "pmNoOfAdjacentSPNotAccessible";

  final String  M3UA_LOCAL_AS_REF         = "m3uaLocalAsRef";

  /***********************************************************
   * GETTER UTILITY
   ***********************************************************/

   public String getUserLabel(Coordinator coordinator) 
           throws MoAccessException;

   public void setUserLabel(String userLabel,Coordinator coordinator) 
           throws MoAccessException;

  public ManagedObject getRouteSetId(Coordinator coordinator)
         throws MoAccessException;

  public int getServiceInd(Coordinator coordinator)
         throws MoAccessException;

  public int getAvailabilityStatus(Coordinator coordinator)
         throws MoAccessException;

  public ManagedObject[] getReservedBy(Coordinator coordinator)
          throws MoAccessException;

  public int getOperationalState(Coordinator coordinator)
          throws MoAccessException;

  public int getPmNoOfUserPartUnavailRec(Coordinator coordinator)
          throws MoAccessException;

  public int getPmNoOfAdjacentSPNotAccessible(Coordinator coordinator)
          throws MoAccessException;

  public ManagedObject getM3uaLocalAsRef(Coordinator coordinator)
         throws MoAccessException;

  /**
   * Takes the local AS reference as a ManagedObject; it is the only reference attribute with a
   * setter.
   */
  public void setM3uaLocalAsRef(ManagedObject value, Coordinator coordinator)
         throws MoAccessException;

}
