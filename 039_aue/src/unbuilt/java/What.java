/**
 * Returns a fixed two-line identification text and prints it to standard output when run as a
 * program.
 */
public class What {
    public static String getCadeWhatString(){
        return "@(#)/local/scratch/builder1/git/root/mpsw/buildhost.example_fem003_builder1_CI_2/ABSTRACT/RBS_DM/rbs/sw/rbsLm/rbsLmBoamAue boamaue jvm\n" +
                "@(#)CXC1735797/6 R4C 2016-06-30 08:05:06 CEST 2016-06-3008:05:06:0414AM";}    

    /**
     * Ignores its arguments and prints the text plus a line separator.
     */
    public static void main(String[] args){
        System.out.println(getCadeWhatString()); 
    }
}
