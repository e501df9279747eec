/**
 * Prints a fixed three-line identification text to standard output, each line beginning with the
 * @(#) marker; it ignores its arguments.
 */
public class What {

	public static void main(String[] args) {

		System.out.println("@(#)/repo/cpp.sub.2/control/ip_tran_dm/ipsec_ma_if ipsec_ma_if jvm\n"
		                   +"@(#)CXA1104268 R91J01 2016-03-09 05:29:47 GMT+01:00 93d60c29-c792ddbf-a6ba\n"
		                   +"@(#)git-rev:523373aa5f8484b8df6442fab9db82f5271633fe");
	}
}
