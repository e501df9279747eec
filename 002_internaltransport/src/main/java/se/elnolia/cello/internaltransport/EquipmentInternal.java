package se.elnolia.cello.internaltransport;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A switch unit on a board (SwitchCoreUnit, SwitchExtensionUnit) as a SwitchInternalLink sees
 * it: the ASCI port of its board's slot and the switch module number of its subrack, the two
 * numbers by which the resource layer knows each end of the link.
 */
public interface EquipmentInternal {

    int getAsciPortNumber(Coordinator coordinator) throws MoAccessException;

    int getSwitchModuleNumber(Coordinator coordinator) throws MoAccessException;
}
