/**
 * Prints a fixed three-line identification text to standard output when run; command-line
 * arguments are ignored.
 */
public class What {

	public static void main(String[] args) {
		// The embedded newlines let one println call print all three lines.
		System.out.println("@(#)/repo/cpp.sub.1/control/ip_tran_dm/sctp_mao_conv_aue_lm sctp_aueconverter jvm\n"+
		               "@(#)CXC1723358 R100A02 2018-01-04 12:11:19 GMT+01:00 93d60b5d-c793068a-0bd6\n"+
		               "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
	}

}
