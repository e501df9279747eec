/**
 * Prints a fixed three-line identification text, each line marked "@(#)", to standard output;
 * arguments are ignored.
 */
public class What {
	public static void main(String ss[]) {
		System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/ipoam_mao_conv_aue_lm ipoam_aueconverter jvm\n@(#)CXC1723346 R100A02 2018-01-04 12:11:08 GMT+01:00 93d60b5d-c79302da-0bcc\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
	}
}
