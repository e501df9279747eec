package se.elnolia.cello.equipment;

/**
 * Marks the FastEthernet MO among the children of a GeneralProcessorUnit: a MediumAccessUnit is
 * not configured beside one.
 */
public interface FastEthernetBuildIF {
}
