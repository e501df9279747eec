/////////////////////////////////////////////////////////
//
// Class What
//
/////////////////////////////////////////////////////////

public class What {
  /**
   * Ignores args and prints two fixed identification lines to standard output.
   */
  public static void main (String args[]) {
    System.out.println("@(#)/vobs/cello/cma/control_dm/maofroi_jvm_lm maofroi jvm cppswdi_lmbuild_maofroijvm_cpp_89.7.1\n" +
                                "@(#)CXC1724100 R79X23 2013-06-25 19:26:41 MEST 93d604ca-c792de5c-d2ce\n");
  }  
}
