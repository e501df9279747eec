/**
 * Prints two fixed identification lines to standard output and ignores any command-line arguments.
 */
public class What {
    public static void main(String[] ss) {
        System.out.println("@(#)/repo/catg2ci/workspace/FOX_8/sup/build/lm/crbsSsAue2LmU/build crbsSsAue2Lm jvm ** NONE **\n" +
                "@(#)CXC2010212/1 R34A34 2018-01-18 16:47:56 CET 93d606bf-c792bed8-c1ab\n");
    }
}
