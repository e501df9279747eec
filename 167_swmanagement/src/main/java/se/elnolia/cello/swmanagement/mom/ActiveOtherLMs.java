package se.elnolia.cello.swmanagement.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Read-only view of the ActiveOtherLMs managed object. Every getter returns an array of managed
 * objects and reads it within the transaction of the given coordinator. Access failures surface as
 * MoAccessException.
 */
public interface ActiveOtherLMs
{

   /**
    * Type name under which this managed object class is known to the framework.
    */
   public static final String TYPE_NAME = "ActiveOtherLMs";

   /**
    * Name of the naming attribute that identifies an ActiveOtherLMs instance.
    */
   public static final String ACTIVE_OTHER_LMS_ID = "ActiveOtherLMsId";

   /**
    * List of reserving MOs 
    */
   public static final String RESERVED_BY = "reservedBy";

   /**
    * List of other loader name which can used
    */
   public static final String OTHER_LOADER_NAME_CONTENTS = "otherLoaderNameContents";

   /**
    * List of LMs which are still running or are stopping after being stopped
    */
   public static final String ACTIVE_LMS = "activeLMs";

   /**
    * List of reserving MOs
    * 
    * @param coordinator coordinator.
    * @return a MO.
    *            
    *            
    * @exception MoAccessException
    */
   public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

   /**
    * List of other loader name which can used
    * 
    * @param coordinator coordinator.
    * @return a MO.
    *            
    *            
    * @exception MoAccessException
    */
   public ManagedObject[] getOtherLoaderNameContents(Coordinator coordinator) throws MoAccessException;

   /**
    * List of LMs which are still running or are stopping after being stopped
    * 
    * @param coordinator coordinator.
    * @return a MO.
    *            
    *            
    * @exception MoAccessException
    */
   public ManagedObject[] getActiveLMs(Coordinator coordinator) throws MoAccessException;
}
