public class What {
    /**
     * Returns a fixed two-line text; each line starts with the "@(#)" marker that the what utility
     * scans for.
     */
    public static String getCadeWhatString(){
        return "@(#)/local/scratch/builduser/git/root/mpsw/buildhost.example_fem003_builduser_CI_2/ABSTRACT/RBS_DM/rbs/sw/rbsLm/rbsLmBemViews bemviews jvm\n@(#)CXC1735866/11 R1D 2018-01-23 03:35:05 CET 2018-01-2303:35:05:0198AM";
    }

    /**
     * Prints that text to standard output and ignores any arguments.
     */
    public static void main(final String[] whatArg){
        System.out.println(getCadeWhatString());
    }
}
