/*
 * Adds to the RPU information in RPU_BaseInformation a public, mutable reverse-relations flag that
 * stays false unless the two-argument constructor sets it; toString appends the flag on its own
 * tab-indented line after the base text.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

public class NewRPU_Information extends RPU_BaseInformation {
    // Whether this NE uses reverse relations instead of forward relations.
    public boolean isReverseRelations = false;

    public NewRPU_Information(String aRpLabel) {

        super(aRpLabel);
    }

    public NewRPU_Information(String aRpLabel, boolean anIsReverseRelations) {

        super(aRpLabel);
        isReverseRelations = anIsReverseRelations;
    }

    public String toString() {

        return new StringBuffer().append(super.toString())

        .append("\n\tisReverseRelations: ").append(isReverseRelations)

        .toString();
    }
}
