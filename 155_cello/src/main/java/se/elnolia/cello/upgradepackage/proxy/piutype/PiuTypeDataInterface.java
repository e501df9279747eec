/*
 * Getters for a piu type's board width, default role, restart allowance and four air-flow values.
 */
package se.elnolia.cello.upgradepackage.proxy.piutype;

/**
 * PIU Type Data Interface
 * 
 * 
 */
public interface PiuTypeDataInterface {

	public Integer getBoardWidth();

	public String getDefaultPiuRole();

	public Float getNormalLowTempAirFlow();

	public Float getNormalHighTempAirFlow();

	public Float getNoiseReducedLowTempAirFlow();

	public Float getNoiseReducedHighTempAirFlow();

	/**
	 * PiuTypeProxy delegates its own getter of this name here.
	 */
	public String getDefAllowedSeqRestarts();

}
