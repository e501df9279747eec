/**
 * Prints two fixed build identification lines to standard output when run.
 */
public class What {
		public static void main(String[] args) {
			System.out.println("@(#)/vobs/cello/cma/ip_tran_dm/iptransport_mao_jvm_lm iptransport jvm cppswdi_lmbuild_iptransportmaojvm_cpp_89.7.1\n"
			 + "@(#)CXC1721196 R79X38 2013-06-25 19:27:43 MEST 93d604ca-c79329e0-d28a\n" 
			);
		}
	}
