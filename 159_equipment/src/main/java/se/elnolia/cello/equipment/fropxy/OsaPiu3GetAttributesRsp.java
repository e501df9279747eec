/*
 * Holds a board FRO's reply to a get attributes request: sixteen U32 values followed by two
 * strings. initReceive fills them when the signal is received, and the getters read them
 * afterwards. A newly made object holds zeros and empty strings until then.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response to the board FRO get attributes request: the board's states, settings, LEDs and indicators.
 * Layout: result U32, froId U32, administrativeState U32, operationalState U32, availabilityStatus U32, piuGroupNumber U32, allowedSeqRestarts U32, pmProcessorLoad U32, hwTestStatus U32, greenLed U32, redLed U32, yellowLed U32, maintenanceIndicator U32, faultIndicator U32, operationalIndicator U32, statusIndicator U32, hwTestResult STRING, unitType STRING.
 */
public class OsaPiu3GetAttributesRsp extends UnlinkedSignal {

    /**
     * getSignalNumber returns the same number that the constructor passes to the superclass.
     */
    private static final int SIGNO = EquipmentSigNo.OSA_PIU3_GET_ATTRIBUTES_RSP;

    private int result;
    private int froId;
    private int administrativeState;
    private int operationalState;
    private int availabilityStatus;
    private int piuGroupNumber;
    private int allowedSeqRestarts;
    private int pmProcessorLoad;
    private int hwTestStatus;
    private int greenLed;
    private int redLed;
    private int yellowLed;
    private int maintenanceIndicator;
    private int faultIndicator;
    private int operationalIndicator;
    private int statusIndicator;
    /**
     * Both strings start empty, so the getters never return null, even when reading fails before
     * the strings are reached.
     */
    private String hwTestResult = "";
    private String unitType = "";

    public OsaPiu3GetAttributesRsp() {
        super(SIGNO);
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    public int getAdministrativeState() {
        return administrativeState;
    }

    public int getOperationalState() {
        return operationalState;
    }

    public int getAvailabilityStatus() {
        return availabilityStatus;
    }

    public int getPiuGroupNumber() {
        return piuGroupNumber;
    }

    public int getAllowedSeqRestarts() {
        return allowedSeqRestarts;
    }

    public int getPmProcessorLoad() {
        return pmProcessorLoad;
    }

    public int getHwTestStatus() {
        return hwTestStatus;
    }

    public int getGreenLed() {
        return greenLed;
    }

    public int getRedLed() {
        return redLed;
    }

    public int getYellowLed() {
        return yellowLed;
    }

    public int getMaintenanceIndicator() {
        return maintenanceIndicator;
    }

    public int getFaultIndicator() {
        return faultIndicator;
    }

    public int getOperationalIndicator() {
        return operationalIndicator;
    }

    public int getStatusIndicator() {
        return statusIndicator;
    }

    public String getHwTestResult() {
        return hwTestResult;
    }

    public String getUnitType() {
        return unitType;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            // Fields are read strictly in layout order; reordering a line, or adding a field
            // without the sender doing the same, would shift every value after it.
            result = (int) in.readU32();
            // Each U32 is narrowed to int, so a value above 2147483647 comes out negative; for
            // example, 4294967295 comes out as -1.
            froId = (int) in.readU32();
            administrativeState = (int) in.readU32();
            operationalState = (int) in.readU32();
            availabilityStatus = (int) in.readU32();
            piuGroupNumber = (int) in.readU32();
            allowedSeqRestarts = (int) in.readU32();
            pmProcessorLoad = (int) in.readU32();
            hwTestStatus = (int) in.readU32();
            greenLed = (int) in.readU32();
            redLed = (int) in.readU32();
            yellowLed = (int) in.readU32();
            maintenanceIndicator = (int) in.readU32();
            faultIndicator = (int) in.readU32();
            operationalIndicator = (int) in.readU32();
            statusIndicator = (int) in.readU32();
            // The strings follow all sixteen numbers, so they are read only after every U32 before
            // them.
            hwTestResult = in.readString();
            unitType = in.readString();
        } catch (IOException e) {
            // The failure is only logged. Fields read before it keep their new values and the rest
            // keep their defaults; for example, a failure at hwTestResult leaves all sixteen
            // numbers set and both strings empty.
            MessageLog.traceError(getClass(), "Reading OsaPiu3GetAttributesRsp failed", e);
        }
    }
}
