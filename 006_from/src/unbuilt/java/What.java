/**
 * Prints a fixed multi-line identification string to standard output when run; it ignores its
 * arguments and reads no input.
 */
public class What {
    public static void main(String[] args) {
        String whatData = "@(#)/repo/cpp.sub.1/control/control_dm/oam_fromstate_aue_jvm_lm oam_fromstate_aue jvm\n"
                + "@(#)CXC1324872/6 R100A03 2018-01-04 12:11:01 GMT+01:00 93d60b5d-c7930007-0bc4\n"
                + "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4";

        System.out.println(whatData);
    }
}
