/**
 * Prints one fixed two-line string, followed by a blank line, to standard output, and ignores its
 * arguments.
 */
public class What {
	public static void main(String[] args) {
		System.out.println("@(#)/vobs/cello/cma/control_dm/ipoam_mao_conv_aue_lm ipoam_aueconverter jvm cppswdi_lmbuild_ipoammaoconvaue_cpp_89.7.1\n" +
						   "@(#)CXC1723346 R79X32 2013-06-25 19:25:49 MEST 93d604ca-c7932654-d284\n");
	}
}
