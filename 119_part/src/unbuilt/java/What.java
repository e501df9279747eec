/**
 * Prints the build identification strings.
 */
public class What {
    public static void main(String[] args) {
        StringBuilder sb = new StringBuilder();
        // Each entry starts with the @(#) marker, and only the first two end in their own newline.
        sb.append("@(#)/repo/cpp.sub.1/control/control_dm/licensing_mao_conv_aue_lm licensing_aueconverter jvm\n");
        sb.append("@(#)CXC1723340 R100A02 2018-01-04 12:11:14 GMT+01:00 93d60b5d-c79304d4-0bd1\n");
        sb.append("@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
        // println adds the newline that ends the last entry.
        System.out.println(sb.toString());
    }
}
