/**
 * Prints a fixed identification text to standard output; the arguments are ignored.
 */
public class What {

    public static void main(String[] args) {
        // The literal's embedded \n escapes make println emit three lines, each starting with the
        // same marker.
        System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/equipment_mao_conv_aue_lm equipment_aueconverter jvm\n@(#)CXC1723337 R100A02 2018-01-04 12:11:06 GMT+01:00 93d60b5d-c793021b-0bca\n@(#)git-rev:5569b6a5d3c4078c6ce76c281ad18bdb85d716c4");
    }
}
