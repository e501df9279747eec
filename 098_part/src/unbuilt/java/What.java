/**
 * Prints a fixed three-line identification string to standard output when run as a program.
 */
public class What {
	/**
	 * Command-line arguments are ignored.
	 */
	public static void main(String[] args) {
		System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/oam_rfa_jvm_lm rfa jvm\n@(#)CXC1723378 R100A02 2018-01-04 12:08:43 GMT+01:00 93d60b5d-c7931dbc-0b3a\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
	}
}
