package se.elnolia.cello.swmanagement.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Accessors for one PiuType managed object; only userLabel has a setter here. role holds
 * EnumPiuRole values 1 to 4, so 0 is not a role; EnumPiuRoleCheck lists the valid ones.
 * lmFilesInstallState holds EnumLmFilesInstallState values counted over the 'must' LoadModules.
 * For example, 2 of 5 installed gives PARTLY_INSTALLED (1), 5 of 5 gives INSTALLED (2) and 0 of 5
 * gives NOT_INSTALLED (0).
 */
public interface PiuType
{

   /**
    * Type name under which PiuType objects are registered and looked up.
    */
   public static final String TYPE_NAME = "PiuType";

   /**
    * Name of the naming attribute that identifies a PiuType instance.
    */
   public static final String PIU_TYPE_ID = "PiuTypeId";

   /**
    * User label for the PiuType. 
    * Must be same for all PiuTypes within a PiuTypeContainer.
    */
   public static final String USER_LABEL = "userLabel";

   /**
    * Upper length bound for userLabel. The label must also be equal across all PiuTypes in one
    * PiuTypeContainer, so changing one means changing them all.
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
    * Product information of EquipmentHolder (read from the file during install).
    */
   public static final String PRODUCT_DATA = "productData";

   /**
    * The width of a PIU
    */
   public static final String BOARD_WIDTH = "boardWidth";

   /**
    * The role of the PIU
    */
   public static final String ROLE = "role";

   /**
    * The entity that reserves this PiuType.
    */
   public static final String RESERVED_BY = "reservedBy";

   /**
    * The number of seq restarts that the boards in this PiuType are allowed to do (without reset) during an upgrade.
    */
   public static final String DEF_ALLOWED_SEQ_RESTARTS = "defAllowedSeqRestarts";

   /**
    * Determines the installation state.
    */
   public static final String LM_FILES_INSTALL_STATE = "lmFilesInstallState";

   /**
    * User label for the PiuType. 
    * Must be same for all PiuTypes within a PiuTypeContainer.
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
    * User label for the PiuType. 
    * Must be same for all PiuTypes within a PiuTypeContainer.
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
    * Product information of EquipmentHolder (read from the file during install).
    * 
    * @param coordinator coordinator.
    * @return a Struct.
    *            
    *            
    * @exception MoAccessException
    */
   public Struct getProductData(Coordinator coordinator) throws MoAccessException;

   /**
    * The width of a PIU
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getBoardWidth(Coordinator coordinator) throws MoAccessException;

   /**
    * The role of the PIU
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getRole(Coordinator coordinator) throws MoAccessException;

   /**
    * The entity that reserves this PiuType.
    * 
    * @param coordinator coordinator.
    * @return a MO.
    *            
    *            
    * @exception MoAccessException
    */
   public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

   /**
    * The number of seq restarts that the boards in this PiuType are allowed to do (without reset) during an upgrade.
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getDefAllowedSeqRestarts(Coordinator coordinator) throws MoAccessException;

   /**
    * Determines the installation state.
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getLmFilesInstallState(Coordinator coordinator) throws MoAccessException;

   /**
    * Returns how many MO configurations this PiuType holds. Read it together with
    * actionGetMoConfiguration, which returns one entry as a piuTypeMOConfiguration struct.
    */
   public int actionNumberOfMoConfigurations(Coordinator coordinator) throws MoAccessException;

   /**
    * Returns the MO configuration at the given index as a piuTypeMOConfiguration struct.
    */
   public Struct actionGetMoConfiguration(int entryIndex, Coordinator coordinator) throws MoAccessException;

}
