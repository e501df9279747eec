/**
 * Supplies a fixed two-line text and prints it to standard output when run directly.
 */
public class What {
	public static String getCadeWhatString() {
		// Both lines begin with @(#), the marker the Unix what tool searches for.
		return "@(#)/local/scratch/builduser/git/root/mpsw/buildhost.example_fem003_builduser_CI_0/ABSTRACT/RBS_DM/rbs/sw/rbsLm/rbsLmBemHlp bemhelp jvm\n@(#)CXC1735864/6 R4B 2016-06-30 08:05:05 CEST 2016-06-3008:05:05:0609AM";
	}
	
	public static void main(String[] args) {
		System.out.println(getCadeWhatString());
	}
}
