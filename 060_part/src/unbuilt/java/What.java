/**
 * This class is used to support the what/strings tools
 */
public class What {
    public static void main(String[] args) {

        // Each line begins with @(#), the marker the what tool scans for.
        System.out.println("@(#)/repo/cpp.sub.0/control/control_dm/framework2_mao_aue_lm aue_framework2 jvm\n@(#)CXC1327582/2 R93B01 2016-07-12 16:18:57 GMT+01:00 93d60c29-c792e306-0a60\n@(#)git-rev:5681f8b81373a9d9c2e362dfe56602a809f4a06f");

    }
}
