/*
 * Holds two old RPUs, each known only by its label, together with a collection of
 * RPU_PropertyInformation entries for the new RPUs built from them. All three public fields are
 * set once in the constructor and printed by toString. RPU_AdditionsProxy creates it only when
 * both old RPUs are present.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import java.util.Collection;

public class RPU_CopyFromTwoRPUsInformation {
	
	public RPU_BaseInformation oldRPU_Information1 = null;
	public RPU_BaseInformation oldRPU_Information2 = null;
	public Collection newRPU_Informations = null;

	/**
	 * RPU_CopyFromTwoRPUsInformation
	 * 
	 * @param anOldRPU_Information1 RPU_BaseInformation
	 * @param anOldRPU_Information2 RPU_BaseInformation
	 * @param aNewRPU_Informations Collection(RPU_PropertyInformation)
	 */
	public RPU_CopyFromTwoRPUsInformation(	RPU_BaseInformation anOldRPU_Information1,
											RPU_BaseInformation anOldRPU_Information2,
											Collection aNewRPU_Informations) {
		this.oldRPU_Information1 = anOldRPU_Information1;
		this.oldRPU_Information2 = anOldRPU_Information2;
		this.newRPU_Informations = aNewRPU_Informations;
	}
	
	/**
	 * toString
	 * 
	 * @return String
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("\n\toldRPU_Information1: ").append(this.oldRPU_Information1);
		buffer.append("\n\toldRPU_Information2: ").append(this.oldRPU_Information2);
		buffer.append("\n\tnewRPU_Informations: ").append(this.newRPU_Informations);
		
		return buffer.toString();
	}
}
