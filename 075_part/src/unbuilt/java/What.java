/**
 * Prints a fixed three-line identification text to standard output, built by appending a two-line
 * header and a revision line in order.
 */
public class What {
    public static void main(final String[] args) {
        final String suffix = "\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4";
        final StringBuilder sb = new StringBuilder();
        sb.append("@(#)/repo/cpp.sub.1/control/control_dm/security_ma_if " +
                "security_ma_if jvm\n" +
                "@(#)CXA1103235 R100A02 2018-01-04 12:09:33 GMT+01:00 93d60b5d-c792cbb8-0b6c");
        // The suffix starts with a newline, so the revision line prints separately.
        sb.append(suffix);

        System.out.println(sb.toString());
    }
}
