package se.elnolia.cello.su.uci.control;

/**
 * The SU pre checker: executes the verifications of the pre check triggers while a sequence is
 * being executed.
 */
public interface UCI_Control {
}
