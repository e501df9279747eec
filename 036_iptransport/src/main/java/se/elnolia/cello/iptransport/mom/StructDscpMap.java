/*
 * Builds a two-element Struct pairing a dscp value with a queue value, boxing both ints in
 * ELEMENT_NAMES order and passing names and values to StructImpl without range checks.
 */
package se.elnolia.cello.iptransport.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructDscpMap
{
  public StructDscpMap() {}
  
  public static Struct createStruct(
    int dscpValue,
    int queueValue
  )
  {
    Object values[] =
    {
      new Integer(dscpValue),
      new Integer(queueValue),
    };
    return new StructImpl(ELEMENT_NAMES, values);
  }
  
  public final static String DSCP  = "dscp";
  public final static String QUEUE  = "queue";
  public static String[] ELEMENT_NAMES = { DSCP, QUEUE };
}
