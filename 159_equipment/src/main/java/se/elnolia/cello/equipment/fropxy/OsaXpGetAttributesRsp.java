/*
 * Decodes the XP FRO's get attributes response: initReceive fills every field from the signal
 * input stream in layout order, and the getters return the stored values unchanged. It is the
 * reply type of OsaXpMgmntProxy.sendOsaXpGetAttributesReq; before receipt, or after a failed read,
 * numeric fields are 0 and strings empty.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the auxiliary processor (fan) FRO to the get attributes request: its states, address, number, LED, alarm limits, position and product data.
 * Layout: result U32, froId U32, administrativeState U32, operationalState U32, hdlcAddress U32, fanNumber U32, yellowLed U32, alarmLimitsSupported U32, criticalAirTempAlarmLimit S32, highAirTempAlarmLimit S32, fanPosition STRING, productName STRING, productNumber STRING, productRevision STRING, serialNumber STRING, productionDate STRING.
 */
public class OsaXpGetAttributesRsp extends UnlinkedSignal {

    /**
     * Passed to the superclass and returned by getSignalNumber, keeping the two equal.
     */
    private static final int SIGNO = EquipmentSigNo.OSA_XP_GET_ATTRIBUTES_RSP;

    private int result;
    private int froId;
    private int administrativeState;
    private int operationalState;
    private int hdlcAddress;
    private int fanNumber;
    private int yellowLed;
    private int alarmLimitsSupported;
    /**
     * The two air temperature alarm limits are the values
     * OsaXpMgmntProxy.sendOsaXpSetAttributesReq sends; here they are read signed, so limits below
     * zero keep their sign.
     */
    private int criticalAirTempAlarmLimit;
    private int highAirTempAlarmLimit;
    /**
     * Initialized to "" so the string getters never return null, even when reading stops early.
     */
    private String fanPosition = "";
    private String productName = "";
    private String productNumber = "";
    private String productRevision = "";
    private String serialNumber = "";
    private String productionDate = "";

    public OsaXpGetAttributesRsp() {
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

    public int getHdlcAddress() {
        return hdlcAddress;
    }

    public int getFanNumber() {
        return fanNumber;
    }

    public int getYellowLed() {
        return yellowLed;
    }

    public int getAlarmLimitsSupported() {
        return alarmLimitsSupported;
    }

    public int getCriticalAirTempAlarmLimit() {
        return criticalAirTempAlarmLimit;
    }

    public int getHighAirTempAlarmLimit() {
        return highAirTempAlarmLimit;
    }

    public String getFanPosition() {
        return fanPosition;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getProductRevision() {
        return productRevision;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getProductionDate() {
        return productionDate;
    }

    /**
     * Eight unsigned words, two signed words, then six strings, read in exactly this order; each
     * read consumes from the stream, so reordering shifts all later values. If readU32 yields a
     * wider type, the int cast keeps its low 32 bits, e.g. 4294967295 becomes -1.
     */
    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
            administrativeState = (int) in.readU32();
            operationalState = (int) in.readU32();
            hdlcAddress = (int) in.readU32();
            fanNumber = (int) in.readU32();
            yellowLed = (int) in.readU32();
            alarmLimitsSupported = (int) in.readU32();
            criticalAirTempAlarmLimit = in.readS32();
            highAirTempAlarmLimit = in.readS32();
            fanPosition = in.readString();
            productName = in.readString();
            productNumber = in.readString();
            productRevision = in.readString();
            serialNumber = in.readString();
            productionDate = in.readString();
        } catch (IOException e) {
            // The error is logged and swallowed; fields read before it keep their values and the
            // rest stay at 0 or "", with result at 0, which is XP_RSP_NOK in OsaXpMgmntProxy.
            MessageLog.traceError(getClass(), "Reading OsaXpGetAttributesRsp failed", e);
        }
    }
}
