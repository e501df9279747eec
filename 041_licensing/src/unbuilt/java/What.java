/**
 * Prints a fixed identification string to standard output and does nothing else.
 */
public class What {
    public static void main(String[] args) {
        System.out.println( "@(#)/dev/shm/ecppbuild/ci-master-platform.cpp-build-ifs.Java/control/control_dm/licensing_ma_if licensing_ma_if jvm\n@(#)CXA1103233 R88N01 2015-06-02 13:55:30 CEST 93d60b5a-c79320e7-99af\n@(#)git-rev:4f1a59600a63daa43a4abecf231058cf5cee2407");
   }
}
