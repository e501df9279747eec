/**
 * Prints a fixed three-line identification text to standard output, ignoring any arguments.
 */
public class What {
	public static void main(String[] args) {
		// Each line starts with the @(#) marker that the what utility scans for.
		System.out.println("@(#)/repo/cpp.sub.1/control/ip_tran_dm/iptransport_rbs_mao_conv_aue_jvm_lm iptransport_rbs_aueconverter jvm\n" + 
				"@(#)CXC1737765 R100A01 2018-01-04 12:11:43 GMT+01:00 93d60b5d-c7930f64-0bee\n" + 
				"@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
	}
}
