/**
 * Prints a fixed three-line identification text to standard output and ignores any arguments.
 */
public class What {
    public static void main(String[] args) {
        // Each embedded \n starts a new output line.
        System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/ipoam_view_emc_lm ipoam_view jvm\n@(#)CXC1725871 R100A02 2018-01-04 12:07:52 GMT+01:00 93d60b5d-c792e494-0b07\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
