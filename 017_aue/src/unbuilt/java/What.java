/**
 * Holds one fixed identification string, which getCadeWhatString returns and main prints to
 * standard output.
 */
public class What {
    public static String getCadeWhatString() {
        return "@(#)/local/scratch/builder/git/root/mpsw/buildhost.example_fem003_builder_CI_2/ABSTRACT/RBS_DM/rbs/sw/rbsLm/rbsLmBoamAue boamaue jvm\n@(#)CXC1735797/11 R1H 2018-01-31 06:30:34 CET 2018-01-3106:30:34:0589AM";
    }

    public static void main(String args[]) {
        System.out.println(getCadeWhatString());
    }
}
