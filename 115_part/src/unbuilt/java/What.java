/**
 * Prints three fixed identification lines to standard output and ignores any command-line
 * arguments.
 */
public class What {
	public static void main(String[] args) {
		System.out.println("@(#)/repo/cpp.sub.1/control/ip_tran_dm/sctp_view_emc_lm sctp_view jvm\n" +
				"@(#)CXC1726246 R100A02 2018-01-04 12:08:09 GMT+01:00 93d60b5d-c792edea-0b19\n" +
				"@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
	}
}
