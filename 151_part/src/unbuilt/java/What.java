/**
 * Prints a fixed three-line identification text to standard output, ignoring any arguments.
 */
public class What {
	public static void main(final String[] args) {
	    // Each line begins with the SCCS @(#) marker.
	    System.out.println("@(#)/repo/cpp.sub.1/control/int_tran_dm/extethswitch_ma_if extethswitch_ma_if jvm\n@(#)CXA1103747 R100A02 2018-01-04 12:10:20 GMT+01:00 93d60b5d-c792f0f8-0b9c\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
	}
}
