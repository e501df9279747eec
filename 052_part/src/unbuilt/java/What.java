/**
 * Prints a fixed three-line identification text to standard output when run as a program.
 */
public class What {
	/**
	 * Command-line arguments are ignored.
	 */
	public static void main(String[] args) {
		System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/ssu_jvm_lm ssu jvm\n" +
				"@(#)CXC1721554 R100A02 2018-01-04 12:07:44 GMT+01:00 93d60b5d-c792dfe0-0aff\n" +
				"@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
	}
}
