/**
 * Prints a fixed build identification string to standard output; it takes no arguments and does
 * nothing else.
 */
public class What
{
    public static void main(String args[]) 
    {
        String det = "@(#)/vobs/cello/cma/control_dm/security_mao_jvm_lm security jvm cppswdi_lmbuild_securitymaojvm_cpp_89.7.1\n@(#)CXC1721212 R79X28 2013-06-25 19:35:30 MEST 93d604ca-c7930679-d471\n";            
        System.out.println(det);
       
    }
}
