/**
 * Prints one fixed, multi-line text to standard output and does nothing else.
 */
public class What {

  public static void main(String[] args) {
    System.out.println("@(#)" + "/repo/catg2ci/workspace/FOX_8/sup/build/lm/crbsSsAue1LmU/build crbsSsAue1Lm jvm ** NONE **\n@(#)CXC2010211/1 R34A34 2018-01-18 16:47:56 CET 93d606bf-c792bed7-c1ab\n");
  }

}
