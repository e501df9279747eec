/**
 * Prints a fixed build identification text to standard output: two lines, each beginning with the
 * @(#) marker.
 */
public class What
{
    public static void main(String[] args)
    {
        System.out.println("@(#)/repo/jenkins1/workspace/OAM_Delivery/oam/erbs/node/lm/crbsAue1LmU/build crbsAue1Lm jvm ${view}\n@(#)CXC1730136/25 R16B 2016-06-09 13:35:41 GMT+01:00 00000000-00000000-0000\n");
    }
}
