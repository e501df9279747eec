/**
 * Holds a fixed two-line build identification text and prints it to standard output when run as a
 * program.
 */
public class What {

    public static String getCadeWhatString() {
        // Each of the two lines begins with the @(#) marker that the what tool searches for in
        // files.
        return
        "@(#)/local/scratch/builder01/git/root/mpsw/buildhost.example_fem003_builder01_CI_3/ABSTRACT/RBS_DM/rbs/sw/rbsLm/rbsLmBemCli"
            + " buildBemCli jvm\n"
            + "@(#)CXC1735865/6"
            + " R4B 2016-06-30 08:05:06 CEST 2016-06-3008:05:05:0608AM";
    }

    public static void main(String args[]) {
        System.out.println(getCadeWhatString());
    }
}
