package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * A board FRO request of U32 words followed by strings: the restart request (tx, froId, force,
 * level, reason) and the repair delivery note write request (tx, froId, data, reconfirmFault,
 * reconfirmInfo, troubleReport, meansOfTransport, timeDate).
 */
public class OsaPiuStringsReq extends UnlinkedSignal {

    private final int[] words;
    private final String[] strings;

    public OsaPiuStringsReq(int sigNo, int[] words, String[] strings) {
        super(sigNo);
        this.words = words;
        this.strings = strings;
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            for (int i = 0; i < words.length; i++) {
                out.writeU32(words[i]);
            }
            for (int i = 0; i < strings.length; i++) {
                out.writeString(strings[i] == null ? "" : strings[i]);
            }
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Writing board FRO request failed", e);
        }
    }
}
