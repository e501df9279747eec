package se.elnolia.cello.configurationversion.verify.base;

/**
 * Sorts one value of a CV against the same value of the node: matching, not matching, present in
 * the CV only, or present in the node only (a null value is absent).
 */
public class ValueComparer {

  public static final int MATCHING = 0;
  public static final int NOT_MATCHING = 1;
  public static final int NOT_PRESENT_IN_NODE = 2;
  public static final int NOT_PRESENT_IN_CV = 3;
  public static final int NOT_PRESENT = 4;

  public static int compare(String aValueInCV, String aValueInNode) {
    if (aValueInCV == null) {
      return aValueInNode == null ? NOT_PRESENT : NOT_PRESENT_IN_CV;
    }
    if (aValueInNode == null) {
      return NOT_PRESENT_IN_NODE;
    }
    return aValueInCV.equals(aValueInNode) ? MATCHING : NOT_MATCHING;
  }
}
