/*
 * Holds the type name shared by the output power capacity MO and its implementation.
 */
package se.elnolia.lte.rbs.omf.mao.capacityoutputpower;

public interface CapacityOutputPowerMao {

    public static final String TYPE_NAME = "CapacityOutputPower";
}
