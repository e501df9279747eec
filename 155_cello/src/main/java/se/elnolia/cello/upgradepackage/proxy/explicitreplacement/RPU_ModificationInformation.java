/*
 * Wraps one RPU_PropertyInformation that describes an existing RPU to be modified, exposed through
 * a public field and printed by toString.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

public class RPU_ModificationInformation {
    public RPU_PropertyInformation rpuInformation = null;

    public RPU_ModificationInformation(RPU_PropertyInformation aRpuInformation) {
        this.rpuInformation = aRpuInformation;
    }

    public String toString() {
        StringBuffer retVal = new StringBuffer();
        retVal.append("\n\trpuInformation: ").append(this.rpuInformation);
        return retVal.toString();
    }
}
