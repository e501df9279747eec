/**
 * Prints the CM identification string (what string) containing information about which revision of the content of a CM item is built in a binary file.
 */
public class What
{
	static public void main(String[] args)
	{
		// Each line begins with @(#), the marker the what utility searches binaries for.
		System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/ipoam_ma_if ipoam_ma_if jvm\n@(#)CXA1103232 R93B01 2016-07-14 14:37:34 CEST 868ab062-c7933650-878e\n@(#)git-rev:efe86d86e1513a70b67933c80a46432803b9bb77");
	}
}
