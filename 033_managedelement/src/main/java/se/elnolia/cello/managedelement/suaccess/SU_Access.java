package se.elnolia.cello.managedelement.suaccess;

/**
 * An MO or factory that software upgrade may use, in the SU_AccessVersion versions it names.
 */
public interface SU_Access {

	public String[] getSupportedVersions();
}
