/**
 * Stores a fixed multi-line identification string and, when run as a program, prints it to
 * standard output.
 */
public class What {

	public static String getCadeWhatString() {
		return "@(#)/local/scratch/builduser/git/root/mpsw/buildhost.example_fem003_builduser_CI_2/ABSTRACT/RBS_DM/rbs/sw/rbsLm/rbsLmBemCli buildBemCli jvm\n@(#)CXC1735865/11 R1D 2018-01-23 03:34:59 CET 2018-01-2303:34:58:0752AM";
	}

	/**
	 * Prints that string plus a line separator, ignoring any arguments.
	 */
	public static void main(final String[] args) {
		System.out.println(getCadeWhatString());
	}
}
