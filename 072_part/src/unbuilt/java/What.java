/**
 * Prints a fixed three-line identification string to standard output and ignores any command-line
 * arguments.
 */
public class What
{
  public static void main(String[] args)
  {
    System.out.println("@(#)/repo/cpp.sub.2/control/control_dm/maofroi_jvm_lm maofroi jvm\n@(#)CXC1724100 R91H01 2016-02-23 16:21:19 GMT+01:00 93d60c29-c792bfa4-78ef\n@(#)git-rev:f76613e64850542602e25d7336c085983a44795e");
  }
}
