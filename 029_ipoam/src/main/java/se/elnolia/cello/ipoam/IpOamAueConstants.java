/*
 * Gathers the names, trace levels and revision labels shared by the IpOam converter; classes
 * implementing this interface use them unqualified.
 */
package se.elnolia.cello.ipoam;

/**
 * IPOAM change constants
 * 
 * 
 */
public interface IpOamAueConstants {
  public static final String IPOAM_AUECONVERTER = "IPOAM_AUECONVERTER";
  public static final String CMA_COLLECTOR_MO_IDENTITY = "CMA";
  public static final int TRACE_CONVERSION_STEP = 4;
  public static final int TRACE_HIGH_DETAIL = 5;
  /**
   * These three labels chain the conversion steps: R0 to R1A, then R1A to CPP8 LSV57.
   */
  public final static String SPLIT_AUE_REVISION = "R0";
  public final static String CPP6_LSV18 = "R1A";
  public final static String CPP8_LSV57 = "CPP8 LSV57";

  public final static String IPOAM = "IpOam";
  public final static String IP = "Ip";
}
