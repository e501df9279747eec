package se.elnolia.cello.ss7.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * Offers a defined set of element names for the ITU MTP3b signalling point
 * priority struct.
 */
public abstract class StructMtp3bSpItuPriorityData {

  // prioSlt
  public static final String PRIO_SLT = "prioSlt";

  // prioCo
  public static final String PRIO_CO = "prioCo";

  // prioCb
  public static final String PRIO_CB = "prioCb";

  // prioEc
  public static final String PRIO_EC = "prioEc";

  // prioRst
  public static final String PRIO_RST = "prioRst";

  // prioTra
  public static final String PRIO_TRA = "prioTra";

  // prioUpu
  public static final String PRIO_UPU = "prioUpu";

  // prioLink
  public static final String PRIO_LINK = "prioLink";

  // prioTfc
  public static final String PRIO_TFC = "prioTfc";

  /**
   * This array gives the 9 priority element names and their positions. createStruct fills its
   * values in the same order. No bounds are defined for priorities here, so any int is accepted.
   * The trailing comma is legal Java and adds no element.
   */
  public static String[] ELEMENT_NAMES = { PRIO_SLT, PRIO_CO, PRIO_CB, PRIO_EC,
      PRIO_RST, PRIO_TRA, PRIO_UPU, PRIO_LINK, PRIO_TFC, };

  /**
   * Create a Struct holding the given element values, in the order of
   * ELEMENT_NAMES.
   * 
   * @return The created Struct.
   */
  public static Struct createStruct(int prioSlt, int prioCo, int prioCb,
      int prioEc, int prioRst, int prioTra, int prioUpu, int prioLink,
      int prioTfc) {
    // This order must match ELEMENT_NAMES, with prioSlt first and prioTfc last. All parameters are
    // int, so a swap compiles but puts values under the wrong names.
    Object[] bb = new Object[] { new Integer(prioSlt), new Integer(prioCo),
        new Integer(prioCb), new Integer(prioEc), new Integer(prioRst),
        new Integer(prioTra), new Integer(prioUpu), new Integer(prioLink),
        new Integer(prioTfc) };
    return new StructImpl(ELEMENT_NAMES, bb);
  }
}
