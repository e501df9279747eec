/**
 * Prints two identification lines, each starting with the "@(#)" marker that the Unix what command
 * finds, to standard output.
 */
public class What {
    public static void main(String args[]) {
	System.out.println("@(#)/repo/jenkins1/workspace/Client_Delivery/repo/crbs/build/lm/emas/smMgrLmU smmgr jvm \n"
		+ "@(#)CXC1322456/27 R400A46 ${datetime} 93d6b094-c793011f-99ad\n");
    }
}
