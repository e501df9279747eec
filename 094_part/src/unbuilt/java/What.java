/**
 * Prints a fixed block of identification text to standard output and then exits.
 */
public class What {
    public static void main(String[] args) {
        // Each printed line starts with @(#), the marker that the what utility scans for.
        System.out.println("@(#)" 
            + "/repo/cpp.sub.1/control/control_dm/log_ma_if log_ma_if jvm" + "\n@(#)"
            + "CXA1103042 R100A02 2018-01-04 12:09:09 GMT+01:00 93d60b5d-c792c5e8-0b55"
            + "\n@(#)"
            + "git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
