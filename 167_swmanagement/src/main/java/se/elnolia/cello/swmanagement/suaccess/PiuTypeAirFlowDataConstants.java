package se.elnolia.cello.swmanagement.suaccess;

/**
 * The members of the PiuType MO's airFlowData struct, in the order of its values: normal then
 * noise-reduced operation, low then high temperature.
 */
public interface PiuTypeAirFlowDataConstants {

    String[] airFlowDataNames = { "normalLowTempAirFlow", "normalHighTempAirFlow", "noiseReducedLowTempAirFlow",
        "noiseReducedHighTempAirFlow" };
}
