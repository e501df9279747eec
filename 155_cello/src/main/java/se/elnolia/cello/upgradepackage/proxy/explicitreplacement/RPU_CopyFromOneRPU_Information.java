/*
 * Pairs one old RPU, known only by its label, with a collection of RPU_PropertyInformation
 * entries, one per new RPU. The public fields are assigned directly in the constructor, and
 * toString prints both fields for tracing.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import java.util.Collection;

public class RPU_CopyFromOneRPU_Information {
	
	public RPU_BaseInformation oldRPU_Information = null;
	/**
	 * The Collection is kept as passed in, and its order follows the input order of the new RPUs.
	 */
	public Collection newRPU_Informations = null;

	/**
	 * RPU_CopyFromOneRPU_Information
	 * 
	 * @param anOldRPU_Information
	 *            RPU_BaseInformation
	 * @param aNewRPU_Informations
	 *            Collection(RPU_PropertyInformation)
	 */
	public RPU_CopyFromOneRPU_Information(RPU_BaseInformation anOldRPU_Information, Collection aNewRPU_Informations) {
		this.oldRPU_Information = anOldRPU_Information;
		this.newRPU_Informations = aNewRPU_Informations;
	}
	
	/**
	 * toString
	 * 
	 * @return String
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("\n\toldRPU_Information: ").append(this.oldRPU_Information);
		buffer.append("\n\tnewRPU_Informations: ").append(this.newRPU_Informations);
		
		return buffer.toString();
	}
}
