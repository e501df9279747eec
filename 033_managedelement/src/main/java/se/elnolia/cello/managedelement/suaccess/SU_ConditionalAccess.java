package se.elnolia.cello.managedelement.suaccess;

/**
 * Software upgrade access whose supported versions depend on what the resource layer supports
 * right now.
 */
public interface SU_ConditionalAccess {

	public String[] getCurrentlySupportedVersions() throws SU_ConditionalException;
}
