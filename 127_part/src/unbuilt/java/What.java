/**
 * Class used to resolve 'What' information about the artifact.
 */
public class What {
	public static void main(final String[] args) {
		// Each line starts with @(#), the marker the what utility searches for.
		System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/oam_precheck_aue_jvm_lm oam_precheck_aue jvm\n@(#)CXC1738280 R100A01 2018-01-04 12:12:05 GMT+01:00 93d60b5d-c79314a1-0c05\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
	}
}
