/*
 * Reports error id "ParentAlreadyLocked" and records the LDN of the given MO under the variable
 * "mo".
 */
package se.elnolia.cello.moframework;

public class ParentAlreadyLockedException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public ParentAlreadyLockedException(ManagedObject mo) {
        super("ParentAlreadyLocked");
        addVariableValue("mo", mo.getLocalDistinguishedName());
    }
}
