/*
 * Answer signal listing fault tolerant cores as two parallel arrays, names and states, that share
 * one index. initSend writes the count once and then each name with its state, interleaved.
 * initReceive sizes both arrays from that count before filling them pair by pair.
 */
package se.elnolia.cello.managedelement.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Answer to OSA_ME_GET_FTC_STATE_REQ: U32 result, U32 count, then for each fault tolerant core the
 * name of the plug-in unit MO it runs on and its U32 state.
 */
public class OsaMeGetFtcRsp extends UnlinkedSignal {

    public static final int SIGNO = ManagedElementSigNo.OSA_ME_GET_FTC_STATE_RSP;

    private int result;
    /**
     * Both arrays start empty, so a signal built with the no-arg constructor sends a count of 0
     * and its getters return empty arrays.
     */
    private String[] ftcMoNames = new String[0];
    private int[] ftcStates = new int[0];

    public OsaMeGetFtcRsp() {
        super(SIGNO);
    }

    public OsaMeGetFtcRsp(final int result, final String[] ftcMoNames, final int[] ftcStates) {
        super(SIGNO);
        this.result = result;
        this.ftcMoNames = ftcMoNames;
        this.ftcStates = ftcStates;
    }

    @Override
    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    public String[] getFtcMoNames() {
        return ftcMoNames;
    }

    public int[] getFtcStates() {
        return ftcStates;
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = getSignalInputStream();
        try {
            result = (int) sis.readU32();
            int count = (int) sis.readU32();
            ftcMoNames = new String[count];
            ftcStates = new int[count];
            // Example: a count of 2 reads name0, state0, name1, state1 in that order. If a read
            // fails midway, the later slots stay null and 0, because both arrays were already
            // allocated.
            for (int i = 0; i < count; i++) {
                ftcMoNames[i] = sis.readString();
                ftcStates[i] = (int) sis.readU32();
            }
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = getSignalOutputStream();
        try {
            sos.writeU32(result);
            // The count comes from ftcMoNames alone, and ftcStates is indexed with the same i, so
            // ftcStates must be at least as long. A shorter one throws
            // ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
            sos.writeU32(ftcMoNames.length);
            for (int i = 0; i < ftcMoNames.length; i++) {
                sos.writeString(ftcMoNames[i]);
                sos.writeU32(ftcStates[i]);
            }
            sos.flush();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to write signal to stream", e);
        }
    }
}
