/*
 * Builds a Struct holding three values, the averaging weight factor and the max and min
 * thresholds, boxed in ELEMENT_NAMES order and handed to StructImpl. The MIN, MAX and DEFAULT
 * constants give each element's bounds, and createStruct applies none of them.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructRedProperties
{
  public StructRedProperties() {}
  
  public static Struct createStruct(
    int redAveragingWeightFactorValue,
    int redMaxThresholdValue,
    int redMinThresholdValue
  )
  {
    Object values[] =
    {
      new Integer(redAveragingWeightFactorValue),
      new Integer(redMaxThresholdValue),
      new Integer(redMinThresholdValue),
    };
    return new StructImpl(ELEMENT_NAMES, values);
  }
  
  public final static String RED_AVERAGING_WEIGHT_FACTOR  = "redAveragingWeightFactor";
  public final static int RED_AVERAGING_WEIGHT_FACTOR_MIN = 1;
  public final static int RED_AVERAGING_WEIGHT_FACTOR_MAX = 8;
  public final static int RED_AVERAGING_WEIGHT_FACTOR_DEFAULT = 8;
  public final static String RED_MAX_THRESHOLD  = "redMaxThreshold";
  public final static int RED_MAX_THRESHOLD_MIN = 1;
  public final static int RED_MAX_THRESHOLD_MAX = 100;
  /**
   * The defaults put the max threshold above the min, 30 against 10, but both ranges are 1 to 100
   * and createStruct never compares the two.
   */
  public final static int RED_MAX_THRESHOLD_DEFAULT = 30;
  public final static String RED_MIN_THRESHOLD  = "redMinThreshold";
  public final static int RED_MIN_THRESHOLD_MIN = 1;
  public final static int RED_MIN_THRESHOLD_MAX = 100;
  public final static int RED_MIN_THRESHOLD_DEFAULT = 10;
  public static String[] ELEMENT_NAMES = { RED_AVERAGING_WEIGHT_FACTOR, RED_MAX_THRESHOLD, RED_MIN_THRESHOLD };
}
