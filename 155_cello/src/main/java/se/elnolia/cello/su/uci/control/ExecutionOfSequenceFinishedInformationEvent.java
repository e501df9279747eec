package se.elnolia.cello.su.uci.control;

import java.util.EventObject;

/**
 * Tells the UCI controller that the source has finished executing its sequence (install or
 * verify).
 */
public class ExecutionOfSequenceFinishedInformationEvent extends EventObject {

    public ExecutionOfSequenceFinishedInformationEvent(Object aSource) {
        super(aSource);
    }
}
