/**
 * Prints three fixed lines of identification text to standard output; command-line arguments are
 * ignored.
 */
public class What {
    public static void main(String[] args) {
        // Embedded newlines between the joined literals split the single printed string into those
        // three lines.
        System.out.println( "@(#)/repo/cpp.sub.1/control/control_dm/neal_emc_lm neal_c jvm\n"+
                            "@(#)CXC1730626 R100A02 2018-01-04 12:09:08 GMT+01:00 93d60b5d-c792c573-0b53\n"+
                            "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
