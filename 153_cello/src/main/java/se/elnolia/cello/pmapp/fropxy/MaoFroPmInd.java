package se.elnolia.cello.pmapp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Counter values sent by the FROs. The payload is U32 noOfFros, then one
 * CelloMaoFroPmDataStruct per FRO.
 */
public class MaoFroPmInd extends UnlinkedSignal {

    public static final int SIGNO = 721097;

    private CelloMaoFroPmDataStruct[] pmAttrsPerFro = new CelloMaoFroPmDataStruct[0];

    public MaoFroPmInd() {
        this(SIGNO);
    }

    protected MaoFroPmInd(int sigNo) {
        super(sigNo);
    }

    /**
     * A read failure is only logged and leaves the FROs read so far.
     */
    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        List read = new ArrayList();
        try {
            long noOfFros = in.readU32();
            for (long i = 0; i < noOfFros; i++) {
                read.add(new CelloMaoFroPmDataStruct(in, this));
            }
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Not able to read signal from stream", e);
        }
        pmAttrsPerFro = (CelloMaoFroPmDataStruct[]) read.toArray(new CelloMaoFroPmDataStruct[read.size()]);
    }

    public CelloMaoFroPmDataStruct[] getPmAttrsPerFroArray() {
        return pmAttrsPerFro;
    }
}
