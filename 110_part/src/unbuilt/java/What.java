/**
 * Prints a fixed three-line identification text to standard output when run, ignoring any
 * arguments.
 */
public class What {
	public static void main(String[] args) {
		System.out.println("@(#)/repo/cpp.sub.2/control/control_dm/ncli_ma_if ncliserver_extif jvm\n@(#)CXA1103431 R92C01 2016-05-03 16:56:55 GMT+01:00 93d60c29-c792e34d-ca46\n@(#)git-rev:021a1dfbf8e432ce93ee9efeedd2a816893e91b9");
	}
}
