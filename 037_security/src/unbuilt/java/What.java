/**
 * Prints one fixed identification string to standard output and ignores its arguments.
 */
public class What
{
    public static void main( String[] args )
    {
        System.out.println("@(#)/dev/shm/ecppbuild/ci-master-platform.cpp-build-ifs.Java/control/control_dm/security_ma_if security_ma_if jvm\n@(#)CXA1103235 R88D01 2014-11-19 16:26:32 CET 93d60b5a-c793236e-b6a4\n@(#)git-rev:9d5bd0cff4c2138b11f6cb60fca408cfbba51122");
    }
}
