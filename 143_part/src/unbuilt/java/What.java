/**
 * Prints a fixed three-line identification text to standard output, ignoring any arguments.
 */
public class What {
    public static void main(String args[])
    {
        // Each line begins with @(#), the marker the Unix what tool scans for.
        System.out.println("@(#)/repo/cpp.sub.0/control/control_dm/oam_support_jvm_lm oms jvm\n"+
        "@(#)CXC1320960 R91K05 2016-04-21 19:09:55 GMT+01:00 93d60c29-c7932b11-1773\n"+
        "@(#)git-rev:9fc4b15a68cd87c7457da0d3f2d67cb749bee274");
    }
}
