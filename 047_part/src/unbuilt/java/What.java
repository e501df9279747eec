/**
 * Prints a fixed three-line identification text to standard output, ignoring any arguments.
 */
public class What {
    public static void main(String[] args) {
        // Each line starts with the @(#) marker that the what utility searches for.
        System.out.println(
            "@(#)/repo/cpp.sub.1/control/atm_tran_dm/pdhsdh_mao_conv_aue_lm pdhsdhtrans_aueconverter jvm\n" +
            "@(#)CXC1723352 R100A02 2018-01-04 12:11:16 GMT+01:00 93d60b5d-c7930595-0bd3\n" +
            "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4"
        );
    }
}
