/**
 * Holds a fixed identification string: getCadeWhatString returns it, and main prints it to
 * standard output.
 */
public class What {
  
  public static String getCadeWhatString() {
    return "@(#)/local/scratch/builduser/git/root/mpsw/buildhost.example_fem003_builduser_CI_3/ABSTRACT/RBS_DM/rbs/sw/rbsLm/rbsLmBoam boam jvm\n@(#)CXC1735794/6 R4D 2016-06-30 08:05:06 CEST 2016-06-3008:05:06:0631AM";
  }
  
  public static void main(String[] args) { System.out.println(getCadeWhatString()); }

}
