// the version string can be found by searching for "@(#)"

public class What{
  /**
   * Prints the version text. Each line begins with the "@(#)" search marker.
   */
  public static void main(String [] args){
    System.out.println("@(#)/vobs/cello/oms/control_dm/ncliserver_mao_jvm_lm ncliserver jvm cppswdi_lmbuild_ncliservermaojvm_cpp_89.7.1\n@(#)CXC1720482 R79X28 2013-06-25 19:29:27 MEST 93d604cf-c7931201-d2ec\n");
  }
}
