/**
 * Prints a three-line identification text, each line starting with the "@(#)" marker that the SCCS
 * what tool searches for.
 */
public class What{
	/**
	 * Arguments are ignored, and the embedded newlines split the single printed string into three
	 * lines.
	 */
	public static void main(String[] args){
		System.out.println("@(#)" + "/repo/cpp.sub.1/control/ip_tran_dm/iptransport_rbs_view_jvm_lm iptransport_rbs_view jvm\n"
				+ "@(#)CXC1737764 R100A02 2018-01-04 12:07:54 GMT+01:00 93d60b5d-c792e62c-0b09\n"
				+ "@(#)" + "git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
	}
}
