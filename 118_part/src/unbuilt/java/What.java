/**
 * Supplies a constant two-line identification string and prints it to standard output when run as
 * a program.
 */
public class What {
  public static String getCadeWhatString() {
    return "@(#)/local/scratch/builder1/git/root/mpsw/buildhost.example_fem003_builder1_CI_4/ABSTRACT/RBS_DM/rbs/sw/rbsLm/rbsLmBemViews bemviews jvm\n@(#)CXC1735866/6 R4B 2016-06-30 08:05:06 CEST 2016-06-3008:05:06:0033AM";
  }

  public static void main(String[] args) {

    // The string's embedded newline makes this print two lines.
    System.out.println(getCadeWhatString());

  }

}
