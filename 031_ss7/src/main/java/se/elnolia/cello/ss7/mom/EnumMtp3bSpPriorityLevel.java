package se.elnolia.cello.ss7.mom;

/**
* EnumMtp3bSpPriorityLevel Values:
*/
public interface EnumMtp3bSpPriorityLevel
{
   /**
   * This is the lowest priority level.
   */
    static final int LOWEST = 0;
   /**
   * This is the second lowest (i.e., third highest) priority level.
   */
    static final int LOW = 1;
   /**
   * This is the second highest (i.e., third lowest) priority level.
   */
    static final int HIGH = 2;
   /**
   * This is the highest priority level.
   */
    static final int HIGHEST = 3;
}
