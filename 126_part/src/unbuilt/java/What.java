/**
 * Dummy app that prints the build identification strings.
 */
public class What {
    public static void main(String[] args) {
        // Each line keeps its @(#) prefix, the marker the what utility searches for.
        System.out.println("@(#)/dev/shm/ecppbuild/ci-master-platform.cpp-build-ifs.Java/control/control_dm/neal_server_jvm_lm" +
                " neal_server jvm\n@(#)CXC1730627 R89J01 2015-07-28 16:47:54 CEST 93d60b5a-c792c6be-961a\n@(#)git-rev:06dac923aa3f633ec662f20599875538b1f8b786");
    }
}
