// Prints the "@(#)" identification strings of this build.
public class What {
	/**
	 * Command-line arguments are ignored; the output is the same on every run.
	 */
	public static void main(String[] args) {
		// Three "@(#)" lines are joined by newlines, with none after the last.
		@SuppressWarnings("all")
		String vVSource_$_=
		"@(#)/repo/cpp.sub.1/control/control_dm/oam_vls_jvm_lm vls jvm\n"+
		"@(#)CXC1328917 R100A04 2018-01-04 12:08:43 GMT+01:00 93d60b5d-c7931de5-0b3a\n"+
		"@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4";
		
		// println supplies the final line terminator.
		System.out.println(vVSource_$_);
	}
}
