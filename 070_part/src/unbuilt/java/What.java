/**
 * Prints a fixed identification string to standard output; the arguments are ignored and nothing
 * else happens.
 */
public class What {
  // Prints the "@(#)" identification lines that what(1) looks for.
  public static void main(String[] args) {
    // Embedded newlines end the first two marker lines, and println ends the third, so each marker
    // starts its own line.
    System.out.println("@(#)" +
        "/dev/shm/ecppbuild/ci-master-platform.cpp-build-ifs.Java/" +
        "control/control_dm/oam_pm_reporter_jvm_lm " +
        "pmreporter jvm\n" +
        "@(#)CXC1735764 R89L01 " +
        "2015-08-26 09:31:48 CEST 93d60b5a-c79331be-6b64\n" +
        "@(#)git-rev:383521db5a71a05cb5a344bfae21345b1e36dd02");
  }
}
