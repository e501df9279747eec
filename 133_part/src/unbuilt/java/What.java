/**
 * Prints a fixed two-line identification text to standard output when run, ignoring any arguments.
 */
public class What {

    public static void main(String[] args) {
        // The string's final newline plus the one println adds leaves a blank line after the
        // output.
        System.out.println("@(#)/repo/catg2ci/workspace/APC_Delivery/repo/sup/lm/crbsSoamLmU/build soamLm jvm catg2ci_PD_CAT_production_buildhost01.example_3\n" +
                "@(#)CXC1730620/25 R17G 2016-06-28 15:36:34 CEST 00000000-00000000-0000\n");
    }
}
