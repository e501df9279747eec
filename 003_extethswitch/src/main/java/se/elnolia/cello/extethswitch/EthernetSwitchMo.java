/*
 * Declares the EthernetSwitch managed object type by combining the MOM interface and
 * EthernetSwitchMaoi, and defines the attribute names used for pbit/queue pairs, VLAN information
 * and reservations.
 */
package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.EthernetSwitch;
import se.elnolia.cello.moframework.ManagedObject;

public interface EthernetSwitchMo extends ManagedObject, EthernetSwitch,
      EthernetSwitchMaoi {
   // Mo Attributes
   public final static String PBIT = "pbit";
   public final static String QUEUE = "queue";
   public final static String PBIT_QUEUE_PAIR = "pbitQueuePair";

   public final static String EGRESS_UNTAG = "egressUntag";
   public final static String VID = "vid";
   public final static String VID_INFORMATION_PAIR = "vidInformationPair";
   public final static String RESERVED_BY = "reservedBy";


}
