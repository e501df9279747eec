/**
 * Holds one fixed two-line identification text, each line starting with @(#), and prints it when
 * run as a program.
 */
public class What
{

    /**
     * Joins only constants, so every call returns the same text; the embedded newline splits it
     * into two lines.
     */
    public static String getCadeWhatString()
    {
        return "@(#)/local/scratch/builduser/git/root/mpsw/buildhost_fem003_builduser_CI_0/ABSTRACT/RBS_DM/rbs/sw/rbsLm/rbsLmBemNcl bemncl jvm\n" + "@(#)CXC1735863/11" + ' ' + "R1D"
                + " 2018-01-23 03:35:05 CET 2018-01-2303:35:05:0282AM";
    }

    public static void main(String[] args)
    {
        // Arguments are ignored; println adds a trailing line separator after the text.
        System.out.println(What.getCadeWhatString());
    }
}
