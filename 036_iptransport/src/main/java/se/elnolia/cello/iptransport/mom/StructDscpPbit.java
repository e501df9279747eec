/*
 * Builds a two-element Struct of dscp and pbit values, boxed in ELEMENT_NAMES order and passed to
 * StructImpl. DSCP is bounded 0 to 63 and PBIT 0 to 7 by constants alone, and createStruct does
 * not check either.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructDscpPbit
{
  public StructDscpPbit() {}
  
  public static Struct createStruct(
    int dscpValue,
    int pbitValue
  )
  {
    Object values[] =
    {
      new Integer(dscpValue),
      new Integer(pbitValue),
    };
    return new StructImpl(ELEMENT_NAMES, values);
  }
  
  public final static String DSCP  = "dscp";
  public final static int DSCP_MIN = 0;
  public final static int DSCP_MAX = 63;
  public final static String PBIT  = "pbit";
  public final static int PBIT_MIN = 0;
  public final static int PBIT_MAX = 7;
  public static String[] ELEMENT_NAMES = { DSCP, PBIT };
}
