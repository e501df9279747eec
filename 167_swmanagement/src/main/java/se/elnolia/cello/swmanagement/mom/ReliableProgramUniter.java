package se.elnolia.cello.swmanagement.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface ReliableProgramUniter
{

   /**
    * Type name under which ReliableProgramUniter objects are registered and looked up.
    */
   public static final String TYPE_NAME = "ReliableProgramUniter";

   /**
    * Name of the naming attribute that identifies a ReliableProgramUniter instance.
    */
   public static final String RELIABLE_PROGRAM_UNITER_ID = "ReliableProgramUniterId";

   /**
    * The user can define a label.
    */
   public static final String USER_LABEL = "userLabel";

   /**
    * Upper length bound for userLabel, matching the 128 limit used by the other software MOs here.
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
    * The users could choose to give a label 
    * Key to refer to a set of LoadModules under RepertoireMO. 
    * Derived from the LoadModules that has the LPU defined in reliableProgramLabel as their reliableProgramLabel:.
    */
   public static final String RELIABLE_PROGRAM_LABEL = "reliableProgramLabel";

   /**
    * Identifies the launcher and database that shall be used on the active slot of a boot group 
    * When the ReliableProgram is set to UNAVAILABLE then it cannot be started.
    */
   public static final String ADM_ACTIVE_SLOT = "admActiveSlot";

   /**
    * Identifies corresponding launcher and database to that used on the active slot but used on passive boards 
    * Sometimes different from the one used on the active slot 
    * When the ReliableProgram is UNAVAILABLE the passive slot cannot be used.
    */
   public static final String ADM_PASSIVE_SLOT = "admPassiveSlot";

   /**
    * This parameter identifies the 'switchover' mode of the Reliable Program
    */
   public static final String SWITCH_OVER = "switchOver";

   /**
    * This parameter identifies the Reliable Program 's 'normalisation' mode 
    * Active and passive RPU instances are made equivalent. 
    * This operation may suspend the DB activity.
    */
   public static final String NORMALISATION = "normalisation";

   /**
    * This parameter identifies the Reliable Program 's 'replication' mode The parameter is used when RPUs are started or restarted to inform applications involved in replication the type of replication that is expected 
    * The parameter is also used in combination with 'normalisation' of the Reliable Programs at change of the replication mode (replication parameter)
    */
   public static final String REPLICATION = "replication";

   /**
    * The operational mode reflects if the rpu is switched over or not.
    */
   public static final String OPERATIONAL_MODE = "operationalMode";

   /**
    * The entity managing this ReliableProgramUniter .
    */
   public static final String RESERVED_BY = "reservedBy";

   /**
    * Used as key for external system communication with INC such as Result Post Board (RPB).
    */
   public static final String RPU_ID = "rpuId";

   /**
    * The user can define a label.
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
    * The user can define a label.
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
    * Key to refer to a set of LoadModules under RepertoireMO. 
    * Derived from the LoadModules that has the LPU defined in reliableProgramLabel as their reliableProgramLabel:.
    * 
    * @param coordinator coordinator.
    * @return a String.
    *            
    *            
    * @exception MoAccessException
    */
   public String getReliableProgramLabel(Coordinator coordinator) throws MoAccessException;

   /**
    * Identifies the launcher and database that shall be used on the active slot of a boot group 
    * When the ReliableProgram is set to UNAVAILABLE then it cannot be started.
    * 
    * @param coordinator coordinator.
    * @return a MO.
    *            
    *            
    * @exception MoAccessException
    */
   public ManagedObject getAdmActiveSlot(Coordinator coordinator) throws MoAccessException;

   /**
    * Identifies the launcher and database that shall be used on the active slot of a boot group 
    * When the ReliableProgram is set to UNAVAILABLE then it cannot be started.
    * 
    * @param admActiveSlot mo value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setAdmActiveSlot(ManagedObject admActiveSlot, Coordinator coordinator) throws MoAccessException;

   /**
    * Identifies corresponding launcher and database to that used on the active slot but used on passive boards 
    * Sometimes different from the one used on the active slot 
    * When the ReliableProgram is UNAVAILABLE the passive slot cannot be used.
    * 
    * @param coordinator coordinator.
    * @return a MO.
    *            
    *            
    * @exception MoAccessException
    */
   public ManagedObject getAdmPassiveSlot(Coordinator coordinator) throws MoAccessException;

   /**
    * Identifies corresponding launcher and database to that used on the active slot but used on passive boards 
    * Sometimes different from the one used on the active slot 
    * When the ReliableProgram is UNAVAILABLE the passive slot cannot be used.
    * 
    * @param admPassiveSlot mo value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setAdmPassiveSlot(ManagedObject admPassiveSlot, Coordinator coordinator) throws MoAccessException;

   /**
    * This parameter identifies the 'switchover' mode of the Reliable Program
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getSwitchOver(Coordinator coordinator) throws MoAccessException;

   /**
    * This parameter identifies the 'switchover' mode of the Reliable Program
    * 
    * @param switchOver int value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setSwitchOver(int switchOver, Coordinator coordinator) throws MoAccessException;

   /**
    * This parameter identifies the Reliable Program 's 'normalisation' mode 
    * Active and passive RPU instances are made equivalent. 
    * This operation may suspend the DB activity.
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getNormalisation(Coordinator coordinator) throws MoAccessException;

   /**
    * This parameter identifies the Reliable Program 's 'normalisation' mode 
    * Active and passive RPU instances are made equivalent. 
    * This operation may suspend the DB activity.
    * 
    * @param normalisation int value to set. 
    * @param coordinator coordinator.
    *            
    *            
    * @exception MoAccessException
    */
   public void setNormalisation(int normalisation, Coordinator coordinator) throws MoAccessException;

   /**
    * This parameter identifies the Reliable Program 's 'replication' mode The parameter is used when RPUs are started or restarted to inform applications involved in replication the type of replication that is expected 
    * The parameter is also used in combination with 'normalisation' of the Reliable Programs at change of the replication mode (replication parameter)
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getReplication(Coordinator coordinator) throws MoAccessException;

   /**
    * The operational mode reflects if the rpu is switched over or not.
    * 
    * @param coordinator coordinator.
    * @return a int.
    *            
    *            
    * @exception MoAccessException
    */
   public int getOperationalMode(Coordinator coordinator) throws MoAccessException;

   /**
    * The entity managing this ReliableProgramUniter .
    * 
    * @param coordinator coordinator.
    * @return a MO.
    *            
    *            
    * @exception MoAccessException
    */
   public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

   /**
    * Used as key for external system communication with INC such as Result Post Board (RPB).
    * 
    * @param coordinator coordinator.
    * @return a long.
    *            
    *            
    * @exception MoAccessException
    */
   public long getRpuId(Coordinator coordinator) throws MoAccessException;

   /**
    * Switch action for this uniter, run within the caller's transaction. The resulting state is
    * read through getOperationalMode, for example AS_CONFIGURED (1) or SWITCHED_OVER (2).
    */
   public void actionSwitch(Coordinator coordinator) throws MoAccessException;

}
