/**
 * Prints three fixed identification lines, each starting with the @(#) marker, to standard output.
 */
public class What {
    public static void main(String[] args) {
        // The lines are joined with newlines into one string, so a single println emits all three.
        System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/swmanagement_ma_if swmanagement_ma_if jvm\n" +
                           "@(#)CXA1103237 R93B01 2016-07-14 14:37:33 CEST 868ab062-c7933601-878d\n" +
                           "@(#)git-rev:efe86d86e1513a70b67933c80a46432803b9bb77");
    }

}
