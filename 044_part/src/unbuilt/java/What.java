/**
 * Prints two fixed text lines to standard output and ignores any arguments.
 */
public class What {
    /**
     * Java does not expand ${view} inside a string literal, so it prints as written.
     */
    public static void main(String[] args) {
        // Prints the build identification strings
        System.out.println("@(#)/repo/jenkins1/workspace/OAM_Delivery/oam/erbs/node/lm/crbsAue1LmU/build crbsAue1Lm jvm ${view}\n" +
        		"@(#)CXC2010146/1 R34A01 2018-01-11 22:43:36 CET 00000000-00000000-0000\n");
    }
}
