/**
 * Prints a fixed build identification string to standard output when run as a program.
 */
public class What {
public static void main(String[] args) {
		System.out.println("@(#)/vobs/cello/cma/control_dm/managedelement_mao_jvm_lm managedelement jvm cppswdi_lmbuild_managedelementmaojvm_cpp_89.7.1\n@(#)CXC1721210 R79X28 2013-06-25 19:26:51 MEST 93d604ca-c792c99e-d2ab\n");
	}
}
