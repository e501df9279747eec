/**
 * This class reports version information for the ATM AUE Converter JVM.
 */
@SuppressWarnings("all")
public class What {

    static public void main(String[] args) {
        // Each line starts with @(#) so the what command can find it.
        System.out.println("@(#)/repo/cpp.sub.1/control/atm_tran_dm/atm_mao_conv_aue_lm atm_aueconverter jvm\n@(#)CXC1723354 R100A02 2018-01-04 12:11:06 GMT+01:00 93d60b5d-c793021e-0bca\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
