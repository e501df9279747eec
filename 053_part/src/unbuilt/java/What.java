/**
 * Prints a fixed three-line identification block to standard output when run.
 */
public class What {

    public static void main(String[] args) {
		
		// Each line begins with the SCCS "@(#)" marker that the what tool searches for.
		System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/oam_nia_jvm_lm nia jvm\n" +
				  "@(#)CXC1730437 R100A04 2018-01-04 12:08:43 GMT+01:00 93d60b5d-c7931e15-0b3a\n" +
				  "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4"); 
	}

}
