package se.elnolia.cello.internaltransport.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the SPAS SILI FRO (the switch internal link interface of a switch core or
 * extension unit) to its get attributes request: its states, its active ports and the states of
 * its four ports.
 * Layout: result U32, froId U32, admStateSili U32, opStateSili U32, availStateSili U32, noOfActivePorts U32, activePorts U32*4, silPortState U32*4, silOperState U32*4, silAvailState U32*4.
 */
public class SpasSiliGetAttrRsp extends UnlinkedSignal {

    public static final int SIGNO = 232199;

    private int result;
    private int froId;
    private int admStateSili;
    private int opStateSili;
    private int availStateSili;
    private int noOfActivePorts;
    private int[] activePorts = new int[4];
    private int[] silPortState = new int[4];
    private int[] silOperState = new int[4];
    private int[] silAvailState = new int[4];

    public SpasSiliGetAttrRsp() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    public int getAdmStateSili() {
        return admStateSili;
    }

    public int getOpStateSili() {
        return opStateSili;
    }

    public int getAvailStateSili() {
        return availStateSili;
    }
    /**
     * The active ports, as many as the FRO reported.
     */
    public int[] getActivePorts() {
        int[] ports = new int[Math.min(noOfActivePorts, activePorts.length)];
        System.arraycopy(activePorts, 0, ports, 0, ports.length);
        return ports;
    }

    public int getSilPortState(int portIndex) {
        return silPortState[portIndex];
    }

    public int getSilOperState(int portIndex) {
        return silOperState[portIndex];
    }

    public int getSilAvailState(int portIndex) {
        return silAvailState[portIndex];
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
            admStateSili = (int) in.readU32();
            opStateSili = (int) in.readU32();
            availStateSili = (int) in.readU32();
            noOfActivePorts = (int) in.readU32();
            for (int i = 0; i < activePorts.length; i++) {
                activePorts[i] = (int) in.readU32();
            }
            for (int i = 0; i < silPortState.length; i++) {
                silPortState[i] = (int) in.readU32();
            }
            for (int i = 0; i < silOperState.length; i++) {
                silOperState[i] = (int) in.readU32();
            }
            for (int i = 0; i < silAvailState.length; i++) {
                silAvailState[i] = (int) in.readU32();
            }
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading SpasSiliGetAttrRsp failed", e);
        }
    }
}
