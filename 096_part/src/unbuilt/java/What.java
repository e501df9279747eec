/**
 * Prints two @(#)-prefixed build identification lines to standard output, then exits.
 */
public class What {

	public static void main(String args[]) {
		// The what utility finds text by scanning for @(#) markers.
		System.out
				.println("@(#)/repo/jenkins1/workspace/OAM_Delivery/oam/erbs/node/lm/crbsGoamLmU/build crbsGoamLm jvm ${view}"
						+ "\n@(#)CXC1730135/25 R16B 2016-06-09 13:34:42 GMT+01:00 00000000-00000000-0000\n");
	}

}
