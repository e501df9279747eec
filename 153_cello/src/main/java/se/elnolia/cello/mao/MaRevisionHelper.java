package se.elnolia.cello.mao;

/**
 * The product number and revisions of the management application that an object belongs to, as
 * the package of the object's class declares them (Implementation-Title and
 * Implementation-Version of the jar manifest that holds it). Null where the package declares none.
 */
public class MaRevisionHelper {

    private MaRevisionHelper() {
    }

    public static String getMaProductNumber(Object maObject) {
        Package p = maObject.getClass().getPackage();
        return p == null ? null : p.getImplementationTitle();
    }

    public static String getMaRevision(Object maObject) {
        Package p = maObject.getClass().getPackage();
        return p == null ? null : p.getImplementationVersion();
    }

    /** The application's upgrade (AUE) revision is the revision it was built with. */
    public static String getAueRevision(Object maObject) {
        return getMaRevision(maObject);
    }
}
