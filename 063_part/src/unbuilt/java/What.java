/**
 * Prints a fixed three-line block of identification text to standard output when run, and does
 * nothing else.
 */
public class What {
  public static void main( String[] args ) {
    // Only the first two pieces end in an embedded newline, so println supplies the final line
    // break.
    System.out.println( "@(#)/repo/cpp.sub.1/control/int_tran_dm/inttransport_view_emc_lm inttransport_view jvm\n"
                      + "@(#)CXC1725870 R100A02 2018-01-04 12:07:52 GMT+01:00 93d60b5d-c792e49a-0b07\n"
                      + "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4"
                      );
  }//main()
}//What
