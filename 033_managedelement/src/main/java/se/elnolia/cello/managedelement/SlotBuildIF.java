package se.elnolia.cello.managedelement;

/**
 * A slot that builds its own configuration when auto configuration starts; slots register in the
 * service repository under this type.
 */
public interface SlotBuildIF {

	public void startAutoConfiguration();
}
