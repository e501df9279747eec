/**
 * The purpose of this class is to get identity strings into the executable.
 */
public class What {

    /*
     * string containing all sccs id's for this executable. All id's shall be
     * separated by \n (newline character).
     */
    private static final String scsIds = "@(#)/vobs/cello/cma/ip_tran_dm/etipg_mao_conv_aue_lm etipg_converter jvm cppswdi_lmbuild_etipgmaoconvaue_cpp_89.7.1\n"
        + "@(#)CXC1726176 R79X31 2013-06-25 19:23:32 MEST 93d604ca-c792d1af-d1fe\n";

    /**
     * Prints every id line. Each already ends in a newline, so println leaves one blank line after
     * the last.
     */
    public static void main(final String[] args) {
        System.out.println(scsIds);
    }
}
