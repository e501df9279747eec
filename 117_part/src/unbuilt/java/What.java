/**
 * This is not a real program. It should never be used for anything else than to
 * print out the version information of the module.
 */
public class What {
    static public void main(String[] args) {
      /**
       * Define a version string.
       */
        String version = "@(#)/repo/catg2ci/workspace/APC_Delivery/repo/sup/lm/crbsSsAue2LmU/build " +
                "crbsSsAue2Lm jvm catg2ci_PD_CAT_production_buildhost.example_3\n" +
                "@(#)CXC1729047/25 R17G 2016-06-28 15:36:07 CEST 00000000-00000000-0000\n";
        // println adds a line separator after the string's own trailing newline, so output ends
        // with a blank line.
        System.out.println(version);
    }
}
