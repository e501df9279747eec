/*
 * Reports error id "UndeletableMo" and records the LDN of the given MO under the variable "mo".
 */
package se.elnolia.cello.moframework;

public class UndeletableMoException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public UndeletableMoException(ManagedObject mo) {
        super("UndeletableMo");
        addVariableValue("mo", mo.getLocalDistinguishedName());
    }
}
