package se.elnolia.cello.swmanagement.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Structure BoardTypePositions
 */
public abstract class StructBoardTypePositions
{

   /**
    * The first CMXB position for MP boards. 
    * 0 for non CMXB based cabinets. 
    */
   public static final String CMXB_POSITION_A = "cmxbPositionA";

   /**
    * Positions range from 0 to 28. 0 is the value for non-CMXB cabinets, so a real position is 1
    * to 28.
    */
   public static final int CMXB_POSITION_A_MIN = 0;

   /**
    * Highest position allowed for cmxbPositionA.
    */
   public static final int CMXB_POSITION_A_MAX = 28;

   /**
    * Default 0, the value for non-CMXB cabinets.
    */
   public static final int CMXB_POSITION_A_DEFAULT = 0;

   /**
    * The second CMXB position for MP boards. 
    * 0 for two sided MP boards and non CMXB based cabinets. 
    */
   public static final String CMXB_POSITION_B = "cmxbPositionB";

   /**
    * Also 0 for two-sided MP boards, which occupy no second CMXB position.
    */
   public static final int CMXB_POSITION_B_MIN = 0;

   public static final int CMXB_POSITION_B_MAX = 28;

   /**
    * Default 0, covering both two-sided boards and non-CMXB cabinets.
    */
   public static final int CMXB_POSITION_B_DEFAULT = 0;

   /**
    * The first SCU position for MP boards 
    * 0 for non CMXB based cabinets. 
    */
   public static final String SCU_POSITION_A = "scuPositionA";

   /**
    * Same 0 to 28 range as the CMXB positions.
    */
   public static final int SCU_POSITION_A_MIN = 0;

   public static final int SCU_POSITION_A_MAX = 28;

   public static final int SCU_POSITION_A_DEFAULT = 0;

   /**
    * The second SCU position for MP boards 
    * 0 for non CMXB based cabinets. 
    * Exception for ‘MP: nonCmxb’, this parameter identifies which cabinet position the SCXD boards will reside in
    */
   public static final String SCU_POSITION_B = "scuPositionB";

   /**
    * For 'MP: nonCmxb' this field holds the cabinet position of the SCXD boards instead, so 0 is
    * not always its value there.
    */
   public static final int SCU_POSITION_B_MIN = 0;

   public static final int SCU_POSITION_B_MAX = 28;

   public static final int SCU_POSITION_B_DEFAULT = 0;

   /**
    * The first slot in the group for a signalling device 
    * 0 for non CMXB based cabinets. 
    */
   public static final String TU_POSITION_A = "tuPositionA";

   /**
    * Same 0 to 28 range; 0 for non-CMXB cabinets.
    */
   public static final int TU_POSITION_A_MIN = 0;

   public static final int TU_POSITION_A_MAX = 28;

   public static final int TU_POSITION_A_DEFAULT = 0;

   /**
    * The second slot in the group for a signalling device 
    * 0 for two sided signalling device boards and non CMXB based cabinets. 
    */
   public static final String TU_POSITION_B = "tuPositionB";

   /**
    * Also 0 for two-sided signalling device boards.
    */
   public static final int TU_POSITION_B_MIN = 0;

   public static final int TU_POSITION_B_MAX = 28;

   public static final int TU_POSITION_B_DEFAULT = 0;

   /** Element names: cmxbPositionA (int), cmxbPositionB (int), scuPositionA (int), scuPositionB (int), tuPositionA (int), tuPositionB (int) */
   public static String[] ELEMENT_NAMES =
      {
            "cmxbPositionA",
            "cmxbPositionB",
            "scuPositionA",
            "scuPositionB",
            "tuPositionA",
            "tuPositionB"
   };

   /**
    * Create the structure
    * @param cmxbPositionA The first CMXB position for MP boards. 
0 for non CMXB based cabinets. 
    * @param cmxbPositionB The second CMXB position for MP boards. 
0 for two sided MP boards and non CMXB based cabinets. 
    * @param scuPositionA The first SCU position for MP boards 
0 for non CMXB based cabinets. 
    * @param scuPositionB The second SCU position for MP boards 
0 for non CMXB based cabinets. 
Exception for ‘MP: nonCmxb’, this parameter identifies which cabinet position the SCXD boards will reside in
    * @param tuPositionA The first slot in the group for a signalling device 
0 for non CMXB based cabinets. 
    * @param tuPositionB The second slot in the group for a signalling device 
0 for two sided signalling device boards and non CMXB based cabinets. 
    */
   public static Struct createStruct(int cmxbPositionA,
         int cmxbPositionB,
         int scuPositionA,
         int scuPositionB,
         int tuPositionA,
         int tuPositionB)
   {
      // One slot per entry of ELEMENT_NAMES. Each value must sit at the index of its name, so
      // reordering either array alone pairs names with the wrong values.
      Object[] values = new Object[6];
      // Ints are boxed because the struct stores Objects. Values are stored as given, without
      // checking the 0 to 28 range.
      values[0] = new Integer(cmxbPositionA);
      values[1] = new Integer(cmxbPositionB);
      values[2] = new Integer(scuPositionA);
      values[3] = new Integer(scuPositionB);
      values[4] = new Integer(tuPositionA);
      values[5] = new Integer(tuPositionB);
      return new StructImpl(ELEMENT_NAMES, values);
   }

}

// StructBoardTypePositions
