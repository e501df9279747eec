/**
 * Prints a fixed two-line identification text to standard output when run as a program.
 */
public class What {
	public static void main(String args[]) {
		System.out.println("@(#)/vobs/cello/cma/control_dm/licensing_mao_jvm_lm "
				+ "licensing jvm cppswdi_lmbuild_licensingmaojvm_cpp_89.7.1\n"
				+ "@(#)CXC1721208 R79X29 2013-06-25 19:26:47 MEST 93d604ca-c792bc8a-d29a\n");
	}

}
