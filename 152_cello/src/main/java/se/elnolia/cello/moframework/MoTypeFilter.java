package se.elnolia.cello.moframework;

/**
 * Accepts the MOs of one type, ignoring case.
 */
public class MoTypeFilter implements MoFilter {
    private final String moType;

    public MoTypeFilter(String moType) {
        this.moType = moType;
    }

    public boolean accept(ManagedObject mo) {
        return moType.equalsIgnoreCase(mo.getType());
    }
}
