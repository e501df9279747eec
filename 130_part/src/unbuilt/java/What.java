/**
 * Prints a fixed three-line identification text to standard output, ignoring any arguments.
 */
public class What {
	public static void main(String[] args) {
		// A single println writes all three lines, separated by embedded newline characters.
		System.out
				.println("@(#)/repo/cpp.sub.1/control/control_dm/licensing_ma_if licensing_ma_if jvm\n" +
						"@(#)CXA1103233 R100A02 2018-01-04 12:09:32 GMT+01:00 93d60b5d-c792cba7-0b6c\n" +
						"@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
	}
}
