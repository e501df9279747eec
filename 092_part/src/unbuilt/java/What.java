/**
 * Prints a fixed identification text to standard output, each of its lines starting with the same
 * marker.
 */
public class What {
    /**
     * Ignores its arguments, so every run prints identical text.
     */
    public static void main(String args[]) {
	System.out.println("@(#)"+
			   "/repo/cpp.sub.1/control/control_dm/swmanagement_mao_conv_aue_lm swmanagement_aueconverter jvm" + "\n@(#)" +
			   "CXC1723342 R100A02 2018-01-04 12:11:22 GMT+01:00 93d60b5d-c79307b2-0bd9"+
                          "\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4"
			);
    }
}
