/**
 * Prints a fixed three-line identification text to standard output, each line starting with the
 * @(#) marker that the what utility scans for.
 */
public class What {
    public static void main(String[] args) {
        System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/security_mao_conv_aue_lm security_aueconverter jvm\n" +
                "@(#)CXC1723335 R100A02 2018-01-04 12:11:19 GMT+01:00 93d60b5d-c79306b2-0bd6\n" +
                "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
