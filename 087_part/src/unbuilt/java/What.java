/**
 * Prints a fixed three-line identification banner to standard output when run as a program.
 */
public class What {

    public static void main(final String[] args) {
        // Each output line starts with @(#), the marker that the SCCS what command searches for.
        System.out.println("@(#)/repo/cpp.sub.1/control/ip_tran_dm/ipsec_view_emc_lm " + "ipsec_view" + " " + "jvm" + "\n" + "@(#)CXC1728447 R100A02 2018-01-04 12:07:52 GMT+01:00" + " " + "93d60b5d-c792e4d7-0b08" + "\n@(#)" + "git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }

}
