package se.elnolia.cello.managedelement.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * ScheduleEntry struct
 */
public abstract class StructScheduleEntry{

    /**
     * Attribute
     */
    public static final String TIME = "time";
    /**
     * Attribute
     */
    public static final String WEEKDAY = "weekday";

    /**
     * Attribute constraint
     * Minimum length for Date and Time formatted attribute 
     */
    public static final int TIME_MIN_LENGTH = 5;
    /**
     * Attribute constraint
     * Maximum length for Date and Time formatted attribute 
     */
    public static final int TIME_MAX_LENGTH = 5;

    

    /**
     * Array of element names for struct StructScheduleEntry
     */
    public static String[] ELEMENT_NAMES = {TIME, WEEKDAY};

    

   /**
     * Create instance of the struct StructScheduleEntry
     * @param time Attribute Value of StructScheduleEntry
     * @param weekday Attribute Value of StructScheduleEntry
     * @return se.elnolia.cello.moframework.Struct
     */
    public static Struct createStruct(  java.lang.String time,  int weekday) {
        // The int is boxed because the array holds objects. The order matches ELEMENT_NAMES (time,
        // weekday).
        Object[] values = { time, new Integer(weekday)} ;

        // The time length is not checked here. TIME_MIN_LENGTH and TIME_MAX_LENGTH are both 5, so
        // a conforming time has exactly five characters.
        return new StructImpl(ELEMENT_NAMES, values);
    }
}
