/**
 * Prints the build identification strings of this component.
 */
public class What {

    public static void main(String[] args) {

        // Each line starts with @(#) so the what tool can find these strings.
        System.out.println ("@(#)/repo/cpp.sub.1/control/control_dm/mimparser_emc_lm mimparser jvm\n" +
                "@(#)CXC1724231 R100A02 2018-01-04 12:08:00 GMT+01:00 93d60b5d-c792ea5b-0b0f\n" +
                "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");

    }
}
