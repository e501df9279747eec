/**
 * Prints a fixed two-line identification text to standard output when run; it reads no arguments.
 */
public class What {

  public static void main ( String[] args )
  {
    System . out . println ( 
      "@(#)/vobs/cello/cma/ip_tran_dm/ipsec_mao_jvm_lm ipsec jvm cppswdi_lmbuild_ipsecmaojvm_cpp_89.7.1\n" +
      "@(#)CXC1728445 R79X36 2013-06-25 19:28:25 MEST 93d604ca-c792cb9c-d2af\n" +
      "" );
  }
}
