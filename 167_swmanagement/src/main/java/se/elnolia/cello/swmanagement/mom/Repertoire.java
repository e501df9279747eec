package se.elnolia.cello.swmanagement.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Accessors for one Repertoire managed object; only userLabel is writable here. name and info come
 * from the installation file of the software package. piuTypeList must stay within a single
 * PiuTypeContainer. Because of that, all its PiuTypes also share one userLabel. reservedBy lists
 * the entities holding this Repertoire.
 */
public interface Repertoire
{

   /**
    * Type name under which Repertoire objects are registered and looked up.
    */
   public static final String TYPE_NAME = "Repertoire";

   /**
    * Name of the naming attribute that identifies a Repertoire instance.
    */
   public static final String REPERTOIRE_ID = "RepertoireId";

   /**
    * User label of the Repertoire
    */
   public static final String USER_LABEL = "userLabel";

   /**
    * Upper length bound for userLabel.
    */
   public static final int USER_LABEL_MAX_LENGTH = 128;

   /**
    * A minimum of 0 means an empty label is a legal value.
    */
   public static final int USER_LABEL_MIN_LENGTH = 0;

   /**
    * Default label when none is set.
    */
   public static final String USER_LABEL_DEFAULT = "";

   /**
    * Defined in the installation file of the SWPackage
    * The name of the Repertoire
    */
   public static final String NAME = "name";

   /**
    * Defined in the installation file of the SWPackage
    * Randomly defined
    */
   public static final String INFO = "info";

   /**
    * List of the PiuTypes 
    * Must always be within one PiuTypeContainer
    */
   public static final String PIU_TYPE_LIST = "piuTypeList";

   /**
    * The entity that reserves this Repertoire.
    */
   public static final String RESERVED_BY = "reservedBy";

   /**
    * User label of the Repertoire
    * MinLength=0 
    * MaxLength=128 
    * Default value="".
    * 
    * @param coordinator coordinator.
    * @return a String.
    *            
    *            
    * @exception MoAccessException
    */
   public String getUserLabel(Coordinator coordinator) throws MoAccessException;

   /**
    * User label of the Repertoire
    * MinLength=0 
    * MaxLength=128 
    * Default value="".
    * 
    * @param userLabel String value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

   /**
    * Defined in the installation file of the SWPackage
    * The name of the Repertoire
    * 
    * @param coordinator coordinator.
    * @return a String.
    *            
    *            
    * @exception MoAccessException
    */
   public String getName(Coordinator coordinator) throws MoAccessException;

   /**
    * Defined in the installation file of the SWPackage
    * Randomly defined
    * 
    * @param coordinator coordinator.
    * @return a String.
    *            
    *            
    * @exception MoAccessException
    */
   public String getInfo(Coordinator coordinator) throws MoAccessException;

   /**
    * List of the PiuTypes 
    * Must always be within one PiuTypeContainer
    * 
    * @param coordinator coordinator.
    * @return a MO.
    *            
    *            
    * @exception MoAccessException
    */
   public ManagedObject[] getPiuTypeList(Coordinator coordinator) throws MoAccessException;

   /**
    * The entity that reserves this Repertoire.
    * 
    * @param coordinator coordinator.
    * @return a MO.
    *            
    *            
    * @exception MoAccessException
    */
   public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

}
