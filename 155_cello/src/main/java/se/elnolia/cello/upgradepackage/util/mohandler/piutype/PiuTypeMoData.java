/*
 * Holds one PIU type's product number, revision and LDN value as public fields, plus a plug-in
 * unit that is attached afterwards.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.piutype;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

public class PiuTypeMoData {
	
	public String productNumber = null;
	public String productRevision = null; 
	public String ldnValue = null;
	
	/**
	 * Stays null until setPlugInUnit is called, because the constructor never sets it; toString
	 * then prints null.
	 */
	public GenericUpgradeablePlugInUnit plugInUnit = null;
	

	
	public PiuTypeMoData(String aProductNumber, String aProductRevision, String aLDN_Value) {
		this.ldnValue = aLDN_Value;
		this.productNumber = aProductNumber;
		this.productRevision = aProductRevision;
	}
	
	/**
	 * Builds a new ProductNumberAndRevision on each call from the current public fields, so later
	 * changes to those fields show in later results.
	 */
	public ProductNumberAndRevisionInterface getProductNumberAndRevisionInterface() {
		return new ProductNumberAndRevision(productNumber,productRevision);
	}
	
	public void setPlugInUnit(GenericUpgradeablePlugInUnit aPlugInUnit) {
		this.plugInUnit = aPlugInUnit;
	}
	
	public String toString() {
		return "\n\tProduct number: " + this.productNumber + 
		       "\n\tProduct revision: " + this.productRevision + 
		       "\n\tLDN value: " + this.ldnValue + 
		       "\n\tPlugInUnit: " + this.plugInUnit;
	}

}
