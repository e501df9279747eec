/**
 * The What class is used by the What tool.
 * The format of the printed data is interpret by the What tool as-a-specified.
 *
 */
public class What {
    public static void main(String args[]) {
        String content = "";

        // what finds entries by this marker.
        content += "@(#)";
        // start of what-info

        content += "/repo/cpp.sub.1/control/control_dm/licensing_view_emc_lm licensing_view jvm";
        // Each entry begins with its own @(#) marker, since what stops reading an entry at a
        // newline.
        content += "\n@(#)CXC1725605 R100A02 2018-01-04 12:08:00 GMT+01:00 93d60b5d-c792ea4c-0b0f";
        content += "\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4";

        // end of what-info

        System.out.println(content);
    }
}
