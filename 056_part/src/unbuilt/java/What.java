/**
 * <p>
 * Version
 * </p>
 */
public class What {

    /**
     * what method.
     *
     * @param args
     *            Command line input.
     */
    public static void main(final String args[]) {

        // Each line starts with @(#), the marker the what utility searches binaries for.
        System.out.println("@(#)/repo/cpp.sub.0/control/control_dm/oam_nia_jvm_lm nia jvm\n@(#)CXC1730437 R91H02 2016-03-02 16:09:53 GMT+01:00 93d60c29-c7933b11-0241\n@(#)git-rev:3d2da477573b2897327b67b1267f83cc1509825c");
    }

}
