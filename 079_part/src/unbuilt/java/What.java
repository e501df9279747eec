/**
 * Prints fixed identification text of three lines to standard output when run as a program.
 */
public class What {

    public static void main(String args[]) {
        // Embedded newlines split the concatenated string into lines, each starting with "@(#)";
        // arguments are ignored.
        System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/equipment_view_emc_lm equipment_view jvm" +
                "\n@(#)CXC1725868 R100A02 2018-01-04 12:07:47 GMT+01:00 93d60b5d-c792e16a-0b03" +
                "\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
