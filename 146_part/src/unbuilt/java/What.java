/**
 * Prints an identification string of this program.
 * The string can also be seen by using the Unix command <code>what</code> on this
 * class after compiling.
 */
public class What {
	public static void main(final String[] args) {
		// Each @(#) marker starts a line that what finds in the compiled class's constants.
		System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/java_j9_support_jvm_lm java_j9_support_jvm_lm jvm\n@(#)CXC1733266 R91K05 2016-06-14 19:10:22 GMT+01:00 93d60c29-c792fdbf-488e\n@(#)git-rev:5cdc1faf5988c3a826cba859a64ac62828445b49");
	}
}
