/**
 * Prints one fixed string, two lines each starting with an @(#) marker, to standard output and
 * exits.
 */
public class What {
    public static void main(String[] args) {
        System.out.println("@(#)/repo/jenkins1/workspace/OAM_Delivery/oam/erbs/node/lm/rbsPnpLmU/build rbsPnpLm jvm ${view}\n@(#)CXC1732749/25 R16B 2016-06-09 13:42:54 GMT+01:00 00000000-00000000-0000\n");
    }
}
