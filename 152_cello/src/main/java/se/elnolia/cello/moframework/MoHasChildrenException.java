/*
 * Reports error id "MoHasChildren" and records the LDN of the given MO under the variable "mo".
 */
package se.elnolia.cello.moframework;

public class MoHasChildrenException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public MoHasChildrenException(ManagedObject mo) {
        super("MoHasChildren");
        addVariableValue("mo", mo.getLocalDistinguishedName());
    }
}
