package se.elnolia.cello.swmanagement.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Structure programInstance
 */
public abstract class StructProgramInstance
{

   /**
    * In RecoveryGroups with more than one ACTIVE SIB this parameter defines how to distribute several activeHotSiblings among the active slots.
    * It is used "loose": if fewer active slots are available than specified or 0 is configured, the HotSiblings are restarted on the available active slots.
    */
   public static final String DISTRIBUTION = "distribution";

   /**
    * 0 is both the minimum and the default. Per the description it means hot siblings restart on
    * whatever active slots are available.
    */
   public static final int DISTRIBUTION_MIN = 0;

   /**
    * The upper bound is Integer.MAX_VALUE, so only the lower bound of 0 limits the value.
    */
   public static final int DISTRIBUTION_MAX = Integer.MAX_VALUE;

   public static final int DISTRIBUTION_DEFAULT = 0;

   /**
    * An ID that is used for addressing a specific program instance.
    */
   public static final String INSTANCE_ID = "instanceId";

   /**
    * Instance IDs range from 0 to Integer.MAX_VALUE; negative IDs fall outside the declared range.
    */
   public static final int INSTANCE_ID_MIN = 0;

   public static final int INSTANCE_ID_MAX = Integer.MAX_VALUE;

   public static final int INSTANCE_ID_DEFAULT = 0;

   /**
    * Identifies which restart group this Instance belongs to.
    */
   public static final String RESTART_GROUP = "restartGroup";

   /**
    * Restart groups range from 0 to Integer.MAX_VALUE, with 0 as the default group.
    */
   public static final int RESTART_GROUP_MIN = 0;

   public static final int RESTART_GROUP_MAX = Integer.MAX_VALUE;

   public static final int RESTART_GROUP_DEFAULT = 0;

   /** Element names: distribution (int), instanceId (int), restartGroup (int) */
   public static String[] ELEMENT_NAMES =
      {
            "distribution",
            "instanceId",
            "restartGroup"
   };

   /**
    * Create the structure
    * @param distribution In RecoveryGroups with more than one ACTIVE SIB this parameter defines how to distribute several activeHotSiblings among the active slots.
It is used "loose": if fewer active slots are available than specified or 0 is configured, the HotSiblings are restarted on the available active slots.
    * @param instanceId An ID that is used for addressing a specific program instance.
    * @param restartGroup Identifies which restart group this Instance belongs to.
    */
   public static Struct createStruct(int distribution,
         int instanceId,
         int restartGroup)
   {
      // Values follow ELEMENT_NAMES: distribution, instanceId, restartGroup. Each int is boxed
      // because the struct stores Objects, and none of the declared bounds are checked here.
      Object[] values = new Object[3];
      values[0] = new Integer(distribution);
      values[1] = new Integer(instanceId);
      values[2] = new Integer(restartGroup);
      return new StructImpl(ELEMENT_NAMES, values);
   }

}

// StructProgramInstance
