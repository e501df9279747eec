/**
 * Prints a fixed two-line identification string, each line starting with @(#), to standard output.
 */
public class What {

    public static void main(String[] args) {
        String toS = "@(#)/vobs/cello/cma/control_dm/equipment_mao_conv_aue_lm equipment_aueconverter jvm cppswdi_lmbuild_equipmentmaoconvaue_cpp_89.7.1\n@(#)CXC1723337 R79X31 2013-06-25 19:23:59 MEST 93d604cf-c7930915-d212\n";

        System.out.println(toS);
    }
}
