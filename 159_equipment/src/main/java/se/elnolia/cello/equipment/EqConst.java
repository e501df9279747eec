package se.elnolia.cello.equipment;

/**
 * Constants interface of the equipment MOs (EquipmentMoImpl implements it).
 */
public interface EqConst {
}
