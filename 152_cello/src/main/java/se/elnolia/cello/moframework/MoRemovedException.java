/*
 * Reports error id "MoRemoved" and records the LDN under the variable "ldn".
 */
package se.elnolia.cello.moframework;

public class MoRemovedException extends MoAccessException {
    static final long serialVersionUID = 1L;

    public MoRemovedException(String ldn) {
        super("MoRemoved");
        addVariableValue("ldn", ldn);
    }
}
