/**
 * Prints a fixed three-line identification text to standard output when run as a program.
 */
public class What {
    public static void main(String[] ss) {
        // Arguments are ignored; the lines are one joined string, so a single println call writes
        // them.
        System.out.println("@(#)/repo/cpp.sub.1/control/int_tran_dm/netwsync_view_emc_lm synchronization_view jvm\n" +
                "@(#)CXC1725874 R100A02 2018-01-04 12:08:01 GMT+01:00 93d60b5d-c792ea9a-0b10\n" +
                "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
