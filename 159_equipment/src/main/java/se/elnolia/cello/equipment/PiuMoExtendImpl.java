package se.elnolia.cello.equipment;

/**
 * The equipment's PiuMoExtend service, registered by EquipMgr when it is made.
 */
class PiuMoExtendImpl implements PiuMoExtend {
}
