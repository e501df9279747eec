/**
 * Prints a fixed identification string to standard output and ignores its arguments.
 */
public class What {

	public static void main(String[] args) {
		System.out.println("@(#)/vobs/cello/cma/int_tran_dm/netwsync_mao_jvm_lm synchronization jvm cppswdi_lmbuild_netwsyncmaojvm_cpp_89.7.1\n@(#)CXC1721218 R79X35 2013-06-25 19:29:59 MEST 93d604cf-c79312b7-d2f8\n");
	}

}
