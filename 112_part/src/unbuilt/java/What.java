/**
 * Prints three fixed identification lines, each starting with the @(#) marker, to standard output.
 */
public class What {
  public static void main(String[] args) {
    // Command-line arguments are ignored, and one println call emits the newline-joined text.
    System.out.println(
        "@(#)/repo/cpp.sub.1/control/control_dm/su_view_emc_lm su_view jvm\n"
            + "@(#)CXC1731609 R100A02 2018-01-04 12:08:09 GMT+01:00 93d60b5d-c792ee10-0b19\n"
            + "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
  }
}
