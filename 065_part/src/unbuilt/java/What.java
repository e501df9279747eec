/**
 * Prints one fixed identification text to standard output and ignores any arguments.
 */
public class What {
    public static void main(String[] args) {
        // Each of the three lines begins with the @(#) marker that the what utility searches for.
        System.out.println("@(#)/repo/cpp.sub.1/control/atm_tran_dm/atm_view_emc_lm atm_view jvm\n@(#)CXC1725867 R100A02 2018-01-04 12:07:44 GMT+01:00 93d60b5d-c792dfd7-0aff\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
