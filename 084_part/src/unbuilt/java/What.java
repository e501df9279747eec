/**
 * Prints a fixed two-line identification text, each line starting with the @(#) marker, to
 * standard output.
 */
public class What
{
    /**
     * Ignores args; the string already ends in a newline, so println leaves a trailing blank line.
     */
    public static void main(String[] args)
    {
        System.out.println("@(#)/repo/catg2ci/workspace/APC_Delivery/repo/sup/lm/crbsSsAue1LmU/build crbsSsAue1Lm jvm catg2ci_PD_CAT_production_buildhost.example_3\n@(#)CXC1729046/25 R17G 2016-06-28 15:35:55 CEST 00000000-00000000-0000\n");
    }
}
