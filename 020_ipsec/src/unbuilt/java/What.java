/**
 * Used for locating revision info from files and jar files using the what command.
 */
public class What {
    public static void main(String[] args) {
        // Each printed line starts with @(#), the marker the what command searches for.
        System.out.println("@(#)/repo/cpp.sub.0/control/ip_tran_dm/ipsec_ma_if ipsec_ma_if jvm\n@(#)CXA1104268 R100C01 2018-01-16 09:58:58 GMT+01:00 93d60b5d-c792d510-bed1\n@(#)git-rev:23c61ec8b3d461fa6cae14d2242b6b90e0ced93c");
    }
}
