package se.elnolia.cello.moframework;

/**
 * The node's MIB: its root MO and the prefix its MOs are reported under.
 */
public interface Mib {
    ManagedObject getRootMo();

    String getMibPrefix();
}
