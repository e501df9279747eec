/**
 * Writes a fixed block of identification text to standard output when run and ignores any
 * command-line arguments.
 */
public class What
{
  // Prints the "@(#)" build identification strings
  public static void main(String[] args)
  {
		// The three literals are concatenated into one string, so a single println emits all three
		// lines.
		System.out.println("@(#)/repo/cpp.sub.1/control/atm_tran_dm/pdhsdh_ma_if pdhsdhtrans_ma_if jvm\n" +
                         "@(#)CXA1103289 R100A02 2018-01-04 12:09:42 GMT+01:00 93d60b5d-c792d134-0b76\n" +
                         "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
  }
}
