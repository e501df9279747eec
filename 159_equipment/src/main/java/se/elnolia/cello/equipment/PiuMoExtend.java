package se.elnolia.cello.equipment;

/**
 * The service, registered by EquipMgr, through which the applications extend the equipment's
 * PlugInUnit handling.
 */
public interface PiuMoExtend {
}
