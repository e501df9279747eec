/**
 * Prints one fixed block of identification text to standard output; command-line arguments are
 * ignored.
 */
public class What {

	public static void main(String[] args) {
		// Embedded newlines split the output into three lines, each beginning with @(#).
		System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/esa_jvm_lm "
				+ "esa jvm\n@(#)CXC1729858 R100A02 2018-01-04 12:10:17 GMT+01:00 "
				+ "93d60b5d-c792ef93-0b99\n" + "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");

	}

}
