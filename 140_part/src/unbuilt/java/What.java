/**
 * Prints fixed identification text whose lines carry the SCCS "@(#)" marker.
 */
public class What {
	public static void main(String[] args) {
		// The "@(#)" prefix lets the what tool find each line.
		System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/java_j9_support_jvm_lm java_j9_support_jvm_lm jvm\n" 
				+ "@(#)CXC1733266 R100A04 2018-01-04 12:08:26 GMT+01:00 93d60b5d-c792f659-0b2a\n"
				+ "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
	}
}
