/**********************************************************************************************
Utility to return the .class file Cade what version for this resources jar file
***********************************************************************************************/
public class What {
    /**
     * Returns a fixed string of two newline-separated lines, each starting with @(#) so the what
     * utility can find them.
     */
    public static String getCadeWhatString() {
        return "@(#)/local/scratch/builduser1/git/root/mpsw/buildhost.example_fem003_builduser1_CI_0/ABSTRACT/RBS_DM/rbs/sw/rbsLm/rbsLmEmResources rbsemresources jvm\n@(#)CXC1735867/6 R4B 2016-06-30 08:05:06 CEST 2016-06-3008:05:06:0142AM";
    }
    
    public static void main(String[] args)
    {
        // Print out the Cade Whatstring of the class
        System.out.println(What.getCadeWhatString());
    }
}
