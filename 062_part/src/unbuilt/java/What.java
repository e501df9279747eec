/**
 * Prints one fixed identification string, followed by a blank line, to standard output, ignoring
 * all arguments.
 */
public class What {
 public static void main(String[] args) 
 {
 System.out.println("@(#)/repo/jenkins1/workspace/OAM_Delivery/oam/erbs/node/lm/crbsAue2LmU/build crbsAue2Lm jvm ${view}\n@(#)CXC1730137/25 R16B 2016-06-09 13:36:29 GMT+01:00 00000000-00000000-0000\n");
 }
}
