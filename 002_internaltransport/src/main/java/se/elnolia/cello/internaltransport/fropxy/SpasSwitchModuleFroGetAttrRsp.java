package se.elnolia.cello.internaltransport.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the SPAS FRO of a switch plane to its get attributes request: the other switch
 * module number as SPAS evaluated it, the plane's states and the module's active switch plane.
 * Layout: result U32, froId U32, otherSwitchModNumber U32, reliablePortGroup U32, spasPort U32, opState U32, availState U32, activeSwitchPlane U32.
 */
public class SpasSwitchModuleFroGetAttrRsp extends UnlinkedSignal {

    public static final int SIGNO = 230919;

    private int result;
    private int froId;
    private int otherSwitchModNumber;
    private int reliablePortGroup;
    private int spasPort;
    private int opState;
    private int availState;
    private int activeSwitchPlane;

    public SpasSwitchModuleFroGetAttrRsp() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    public int getOtherSwitchModNumber() {
        return otherSwitchModNumber;
    }

    public int getReliablePortGroup() {
        return reliablePortGroup;
    }

    public int getSpasPort() {
        return spasPort;
    }

    public int getOpState() {
        return opState;
    }

    public int getAvailState() {
        return availState;
    }

    public int getActiveSwitchPlane() {
        return activeSwitchPlane;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
            otherSwitchModNumber = (int) in.readU32();
            reliablePortGroup = (int) in.readU32();
            spasPort = (int) in.readU32();
            opState = (int) in.readU32();
            availState = (int) in.readU32();
            activeSwitchPlane = (int) in.readU32();
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Reading SpasSwitchModuleFroGetAttrRsp failed", e);
        }
    }
}
