package se.elnolia.lte.rbs.omf.pmstatistic;

/**
 * Defines the different type of counters.
 *
 * PEG Counter,    increments 1 value and cleared after collection,
 * ACC  Counter,    increments 1 value .
 * SCAN Counter,     stores one general value .
 * SQR Counter,     depends on two counters, one that calculates an accumulated value
 *                  (ACC c. update), and one that measures the number of additions
 *                  done to the ACC counter (SQR c. update).
 * PDF Counter,    depends on a number of  counters, and  update by
 *                 adding 1 to the counter of the corresponding bucket.
 * GAUGE Counter,      stores one general value.in RBS.
 * MAX Counter,      stores one general value in RBS.
 * CPDF Counter,     depends on a number of  counters, one for each bucket, and
 *                   update by adding delta to the cumulative bucket counters
 *                   whose limit value is equal  or greater than  the passed
 *                   input parameter.
 *
 * This class is just for keeping the counter type constants.
 *
 */
public final class PmCounterTypeConstants {
	/** PEG Counter,    increments 1 value and cleared after collection**/
    public static final int PEG=1;
	/** ACC  Counter,    increments 1 value   **/
    public static final int ACC=2;
	/** SCAN Counter,     stores one general value  **/
    public static final int SCAN=3;
	/** SQR Counter,     depends on two counters, one that calculates an accumulated value
     *                   (ACC c. update), and one that measures the number of additions
     *                   done to the ACC counter (SQR c. update). **/
    public static final int SQR=4;
	/** PDF Counter,    depends on a number of  counters, and  update by
     *                 adding 1 to the counter of the corresponding bucket.  **/
    public static final int PDF=5;
	/** GAUGE Counter,      stores one general value.in RBS.  **/
    public static final int GAUGE=6;
    /** MAX Counter,      stores one general value in RBS.  **/
    public static final int MAX=7;
	/** CPDF Counter,     depends on a number of  counters, one for each bucket, and
     *                   update by adding delta to the cumulative bucket counters
     *                   whose limit value is equal  or greater than  the passed
     *                   input parameter. **/
    public static final int CPDF=8;


    /**
     * Indexed directly by the type constants above, so the names must stay in the order of values
     * 1 to 8. Slot 0 only pads the array, because no type uses 0.
     */
    public static final String COUNTER_TYPE_NAMES[] = {"NOT_USED","PEG", "ACC", "SCAN","SQR","PDF","GAUGE","MAX","CPDF"};

    /**
     * Not used.
     */
    private PmCounterTypeConstants() {
	}
}
