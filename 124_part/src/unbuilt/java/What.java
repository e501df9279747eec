/**
 *   Class to display CXC-number, version and git revision
 */

public class What {
    /**
     * Arguments are ignored; every output line keeps the @(#) prefix that SCCS what searches for.
     */
    public static void main(String[] pArgs) {
        //  Prints the version and SCCS what information about the LM.
        System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/managedelement_mao_conv_aue_lm managedelement_aueconverter jvm\n@(#)CXC1723333 R100A02 2018-01-04 12:10:59 GMT+01:00 93d60b5d-c792ff7d-0bc3"
                + "\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
