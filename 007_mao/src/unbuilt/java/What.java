/**
 * Prints a fixed two-line identification text to standard output when run and ignores its
 * arguments.
 */
public class What
{
    public static void main(String args[])
    {
        String txt =
            "@(#)/vobs/cello/cma/control_dm/cr_viewl_mao_jvm_lm viewfilecreator jvm cppswdi_lmbuild_crviewlmaojvm_cpp_89.7.1\n"+
            "@(#)CXC1726067 R79X32 2013-06-25 19:28:28 MEST 93d604cf-c792f5a6-d1f8\n";
        System.out.println(txt);
    }
}
