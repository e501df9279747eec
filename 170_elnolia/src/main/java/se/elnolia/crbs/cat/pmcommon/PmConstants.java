package se.elnolia.crbs.cat.pmcommon;

/**
 * Holds the sentinel values and size limits shared by the PM code.
 * PM_INSTANT_COUNTER_NOT_ACTIVATED has the same value, -1, as SUSPECT_MARK_MO_INSTANCE. The two
 * can only be told apart by the field or reply they appear in, never by value alone.
 */
public class PmConstants
{
  // These are used to put special-purpose values in OutputData.i_counter_id
  // to mark up for special purpose.
  
  /** Useless counter (not yet defined). Used in CC internally.<br> */
  public final static int SUSPECT_MARK_MO_INSTANCE          = -1;
  /** Useless counter (not yet defined). Used in CC internally.<br> */
  public final static int SUSPECT_MARK_COUNTER_INSTANCE     = -2;
  /** Useless counter (not yet defined). Used in CC internally.<br> */
  public final static int SUSPECT_MARK_COUNTER_NOT_SET      = -3;
    
  // Values returned from the CC for PM_INSTANT_COUNTER_XX

  /** COUNTER WAS NOT ACTIVATED. The instant counter is not being active at
   *  requesting time or no collection supervision is activated. However, it
   *  is technically possible to measure this counter.*/
  public final static int PM_INSTANT_COUNTER_NOT_ACTIVATED  = -1;

  /** The max possible no of MO classes to activate. */
  public static final int MAX_NO_OF_MO_CLASSES = 32;
  /** The max possible no of counters to activate. */
  public static final int MAX_NO_OF_COUNTERS = 1024;
  /** The max supported multiplicity. */
  public static final int MAX_MULTIPLICITY = 256;
  /** The max possible no of MO instances to activate, per counter. */
  public static final int MAX_NO_OF_INSTANCES = 8192;
  /** The max size of measured counters (in single multiplicity). */
  public static final int MAX_COUNTER_SIZE_IN_BYTES = 8;
  /** Max collection method.*/
  public static final int MAX_COLLECTION_METHOD = 2;
  /** Max aggregation type (used while copying in CC).*/
  public static final int MAX_AGGREGATION_TYPE = 5;
  
}
