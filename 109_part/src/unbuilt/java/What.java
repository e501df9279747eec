/**
 * What string - this class outputs WHAT version information of this module and
 * files it was build from.
 */
public class What {
  public static void main(String[] args) {
    // Each "@(#)" prefix lets the what utility find that line in files.
    System.out
        .println ("@(#)/repo/cpp.sub.1/control/atm_tran_dm/atm_ma_if atm_ma_if jvm\n@(#)CXA1103291 R100A02 2018-01-04 12:09:32 GMT+01:00 93d60b5d-c792cb9c-0b6c\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
  }

}
