/*
 * Reports error id "ResourceLocked" and records the locked LDN under the variable "ldn".
 */
package se.elnolia.cello.moframework;

public class ResourceLockedException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public ResourceLockedException(String ldn) {
        super("ResourceLocked");
        addVariableValue("ldn", ldn);
    }
}
