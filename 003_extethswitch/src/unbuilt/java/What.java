/**
 * Prints a fixed identification string to standard output when run as a program.
 */
public class What
{
    public static void main(String[] argv) 
    {
	System.out.println("@(#)/vobs/cello/cma/int_tran_dm/extethswitch_mao_jvm_lm extethswitch jvm cppswdi_lmbuild_extethswitchmaojvm_cpp_89.7.1\n@(#)CXC1725907 R79X34 2013-06-25 19:26:50 MEST 93d604cf-c7930a80-d219\n");
    }
}
