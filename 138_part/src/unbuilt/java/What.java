/**
 * Prints a fixed three-line identification block to standard output, ignoring any command-line
 * arguments.
 */
public class What {
	public static void main(String[] args) {
		// The embedded newlines split the text into separate lines, and println ends the last one.
		System.out.println(
							 "@(#)/repo/cpp.sub.1/control/control_dm/swmanagement_view_emc_lm swmanagement_view jvm\n"
						+  "@(#)CXC1725866 R100A02 2018-01-04 12:08:12 GMT+01:00 93d60b5d-c792eeda-0b1b\n"
						+  "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4"
							);
		
	}
}
