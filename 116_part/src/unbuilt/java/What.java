/**
 * Prints a fixed three-line identification text to standard output, ignoring any command-line
 * arguments.
 */
public class What {
   public static void main(String args[]) {
      System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/maofroi_jvm_lm maofroi jvm\n@(#)CXC1724100 R93D03 2016-08-17 15:07:59 GMT+01:00 93d60c27-c792d721-6fbe\n@(#)git-rev:74132fd1421887bcb5aed22bfc6594ffef313ffa");
   }
}
