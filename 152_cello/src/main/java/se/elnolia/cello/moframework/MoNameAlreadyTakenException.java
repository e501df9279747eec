/*
 * Reports error id "MoNameAlreadyTaken" and records the clashing LDN under the variable "ldn".
 */
package se.elnolia.cello.moframework;

public class MoNameAlreadyTakenException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public MoNameAlreadyTakenException(String ldn) {
        super("MoNameAlreadyTaken");
        addVariableValue("ldn", ldn);
    }
}
