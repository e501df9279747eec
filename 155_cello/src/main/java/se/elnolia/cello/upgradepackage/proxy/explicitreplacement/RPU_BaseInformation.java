/*
 * Holds one RP label in a public field. The type is used on its own for old RPUs and as the base
 * of RPU_PropertyInformation.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

public class RPU_BaseInformation {
	
	public String rpLabel = null;

	/**
	 * RPU_BaseInformation
	 * 
	 * @param rpLabel
	 *            String
	 */
	public RPU_BaseInformation(String rpLabel) {
		this.rpLabel = rpLabel;
	}
	
	/**
	 * toString
	 * 
	 * @return String
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("\n\trpLabel: ").append(rpLabel);
		
		return buffer.toString();
	}
}
