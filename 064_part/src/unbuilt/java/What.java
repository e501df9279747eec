/**
 * The What class prints the '@(#)' format that identifies the component.
 */
public class What
{
    public static void main(String[] args) {
	// Each of the three lines starts with @(#), the marker the what utility searches for.
	System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/oam_tostate_aue_jvm_lm oam_tostate_aue jvm" + "\n" +
			   "@(#)CXC1324872/7 R100A02 2018-01-04 12:11:01 GMT+01:00 93d60b5d-c7930024-0bc5" + "\n" +
			   "@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
