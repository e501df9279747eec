package se.elnolia.cello.managedelement;

/**
 * A power and fan unit that builds its own configuration when auto configuration starts; it is
 * started after every SlotBuildIF.
 */
public interface PfmUnitBuildIF {

	public void startAutoConfiguration();
}
