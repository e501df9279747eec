/*
 * Holds only the RP label passed to the base class; toString returns the base text unchanged.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

public class OldRPU_Information extends RPU_BaseInformation {
    public OldRPU_Information(String aRpLabel) {

        super(aRpLabel);
    }
    
    public String toString() {

        return super.toString();
    }
}
