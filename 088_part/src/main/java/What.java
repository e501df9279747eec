/**
 * Builds a two-line identification string, each line starting with the same marker, and prints it
 * when run directly.
 */
public class What {
	/**
	 * Get cade what string
	 */
	public static String getCadeWhatString() {

		String whatString= "";



		whatString += "@(#)"+"/local/scratch/builduser/git/root/mpsw/buildhost.example_fem003_builduser_CI_0/ABSTRACT/RBS_DM/rbs/sw/rbsLm/rbsLmBemHlp bemhelp "+"jvm";


		// The newline joins the second marker line to the first, and no trailing newline follows.
		whatString += "\n" +"@(#)"+"CXC1735864/11"+" "+"R1D 2018-01-23 03:34:59 "+"CET 2018-01-23"+"03:34:58:0685AM";


		return whatString;
	}

	public static void main(String[] cmdline) {
		System.out.println(getCadeWhatString());
	}

}
