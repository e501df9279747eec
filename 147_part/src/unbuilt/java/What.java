/**
 * Returns a fixed identification text made of two constant lines, each prefixed with "@(#)", which
 * main prints.
 */
public class What
{
  public static String getCadeWhatString() {
    return "@(#)" + "/local/scratch/builduser1/git/root/mpsw/host01.example_fem003_builduser1_CI_2/ABSTRACT/RBS_DM/rbs/sw/rbsLm/rbsLmEmResources rbsemresources jvm" + "\n@(#)" + "CXC1735867/11 R1D 2018-01-23 03:34:57 CET 2018-01-2303:34:57:0321AM";
  }
  public static void main(String args[]) {
    // println adds a trailing newline after the second line.
    System.out.println(getCadeWhatString());
  }
}
