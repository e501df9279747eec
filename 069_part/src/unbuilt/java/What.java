/**
 * When run, prints one fixed three-line string to standard output and ignores any command-line
 * arguments.
 */
public class What
{
	public static void main(String[] args)
	{
		System.out.println("@(#)/repo/cpp.sub.1/control/atm_tran_dm/unisaal_ma_if usaal_ma_if jvm\n@(#)CXA1103290 R100A03 2018-01-04 12:09:57 GMT+01:00 93d60b5d-c792e357-0b84\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
	}
}
