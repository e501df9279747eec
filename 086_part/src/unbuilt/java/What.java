/**
 * Prints a fixed identification text to standard output and ignores any command-line arguments.
 */
public class What {
  public static void main(String[] args) {
    // The embedded newlines split this literal into three printed lines.
    System.out.println("@(#)/repo/cpp.sub.1/control/ip_tran_dm/ipsec_mao_conv_aue_lm ipsec_aueconverter jvm\n@(#)CXC1728446 R100A02 2018-01-04 12:11:14 GMT+01:00 93d60b5d-c79304cf-0bd1\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
  }
}
