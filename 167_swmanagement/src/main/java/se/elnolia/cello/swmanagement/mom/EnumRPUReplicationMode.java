package se.elnolia.cello.swmanagement.mom;

/**
 * Enumeration type constants for EnumRPUReplicationMode
 */
public interface EnumRPUReplicationMode
{
   /**
    * Replication shall be done regularly. The interval for the replication is application dependent.
    */
   public static final int ALWAYS = 1;

   /**
    * No replication shall be done. 
    */
   public static final int NEVER = 2;

   /**
    * Replication must be done at shutdown; is only required on the boards involved. 
    */
   public static final int AT_SHUTDOWN = 3;

   /**
    * Replication timing is application controlled. 
    */
   public static final int APPL_CONTROLLED = 4;

}
