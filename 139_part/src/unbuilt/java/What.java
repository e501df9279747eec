/**
 * Prints a fixed set of build identification lines to standard output when run.
 */
public class What {

	// Prints the build identification ("what") strings
	public static void main(String[] args) {

		// Embedded newlines split this one string into three printed lines.
		System.out.println("@(#)/repo/cpp.sub.1/control/int_tran_dm/extethswitch_mao_conv_aue_lm extethswitch_aueconverter jvm\n@(#)CXC1726029 R100A02 2018-01-04 12:11:07 GMT+01:00 93d60b5d-c793024a-0bcb\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
	}
	
}
