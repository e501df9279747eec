/**
 * Prints one fixed build-identification text, with two @(#) markers, to standard output.
 */
public class What {
    public static void main(String argv[]) {
        // Java does no substitution in string literals, so ${view} prints as written.
        System.out.println("@(#)/repo/jenkins1/workspace/OAM_Delivery/oam/erbs/node/lm/crbsAue2LmU/build " +
                           "crbsAue2Lm jvm " + "${view}\n@(#)CXC2010150/1 R34A01 2018-01-11 22:44:03 CET 00000000-00000000-0000\n");
    }
}
