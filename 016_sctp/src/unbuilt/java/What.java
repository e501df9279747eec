/**
 * Prints one fixed multi-line string to standard output when run, and does nothing else.
 */
public class What {
  public static void main(String[] argv) {
    System.out.println(
        "@(#)/vobs/cello/cma/ip_tran_dm/sctp_mao_jvm_lm sctp jvm cppswdi_lmbuild_sctpmaojvm_cpp_89.7.1\n@(#)CXC1721282 R79X34 2013-06-25 19:35:59 MEST 93d604cf-c792f900-d439\n");
  }
}
