/*
 * Turns a received fault-indication signal into fields, using the signal number SIG_NO passed to
 * the superclass constructor. initReceive reads three signed 32-bit values from the signal stream
 * into inherited fields, and initSend writes nothing.
 */
package se.elnolia.wcdma.rbs.boam.fpx.scmi.sigs;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.wcdma.rbs.boam.fpx.common.FaultIndImpl;

public class BcCellFaultIndS extends FaultIndImpl {

    public static final int SIG_NO = 0x01006018;

    /**
     * Default constructor
     */
    public BcCellFaultIndS() {
        super(SIG_NO);
    }

    /*
   *	Read signal user data when this signal has been sent from a
   *	remote node
   */
    @Override
    public void initReceive() {

        SignalInputStream input = getSignalInputStream();

        try {
            // The reads must follow the sender's layout: clientId, then froId, then
            // specificProblem.
            clientId = input.readS32();
            froId = input.readS32();
            specificProblem = input.readS32();
        } catch (IOException e) {
            // The error is only logged and not rethrown, so fields not yet read keep their
            // previous values.
            MessageLog.traceError(getClass(), "initReceive failed in BcCellFaultIndS: " + e);
        }
    }

    @Override
    public void initSend() {
    }

}
