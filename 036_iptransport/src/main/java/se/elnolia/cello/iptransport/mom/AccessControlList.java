/*
 * Declares the managed-object contract for an access control list. String constants name the type
 * and its attributes, and each accessor reads or changes one attribute under a Coordinator,
 * declaring MoAccessException. The aclEntries Struct array can be replaced whole through
 * setAclEntries or changed one entry at a time through the two action methods.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface AccessControlList {

  // Type name and attribute names

  String TYPE_NAME                          = "AccessControlList";

  String ACL_ENTRIES                        = "aclEntries";

  String RESERVED_BY                        = "reservedBy";

  String ACCESS_CONTROL_LIST_ID             = "AccessControlListId";

  String USER_LABEL                         = "userLabel";
  /**
   * The bounds run from 0 to 128, so the empty default label lies inside the range.
   */
  int USER_LABEL_MAX_LENGTH                 = 128;
  int USER_LABEL_MIN_LENGTH                 = 0;
  String USER_LABEL_DEFAULT                 = "";

  Struct[] getAclEntries(Coordinator coord) throws MoAccessException;
  void setAclEntries(Struct[] aclEntries, Coordinator coord) throws MoAccessException;

  /**
   * reservedBy has only a getter, so it is read-only through this interface.
   */
  ManagedObject[] getReservedBy(Coordinator coord) throws MoAccessException;

  String getUserLabel(Coordinator coord) throws MoAccessException;
  void setUserLabel(String userLabel, Coordinator coord) throws MoAccessException;

  /**
   * insertIndex gives the position in aclEntries where newEntry is to be placed.
   */
  void actionAddEntry(Struct newEntry, int insertIndex, Coordinator coord) throws MoAccessException;

  /**
   * removeIndex picks the aclEntries position to drop, counted like insertIndex.
   */
  void actionRemoveEntry(int removeIndex, Coordinator coord) throws MoAccessException;

}
