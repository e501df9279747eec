/*
 * Decodes the subrack FRO's get attributes response into fields that the getters return unchanged.
 * The object is built empty with its signal number, then initReceive fills every field from the
 * signal input stream in the exact layout order, so the getters give only defaults until the
 * signal has been received. OsaSrMgmntProxy.sendOsaSrGetAttributesReq returns an instance of this
 * class as the reply to its get attributes request.
 */
package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response to the subrack FRO get attributes request: the administrative product data and configuration that create and set attributes gave, the operational product data read from the hardware, and the power measurements.
 * Layout: result U32, froId U32, srSwitchModuleNumber U32, admProductNumber STRING, admProductRevision STRING, admProductName STRING, admProductDate STRING, admProductInfo STRING, maxPowerDissipation U32, numberOfSlots U32, fanConfiguration U32, transmissionType U32, cmxbPositionA U32, cmxbPositionB U32, scuPositionA U32, scuPositionB U32, tuPositionA U32, tuPositionB U32, numberOfDenibDevices S32, admSerialNumber STRING, operProductNumber STRING, operProductRevision STRING, operProductName STRING, operProductDate STRING, operSerialNumber STRING, currentLeft S32, currentRight S32, distributedPower S32, voltageLeft S32, voltageRight S32.
 */
public class OsaSr3GetAttributesRsp extends UnlinkedSignal {

    /**
     * Used both for the superclass constructor and for getSignalNumber, so the two always report
     * the same number.
     */
    private static final int SIGNO = EquipmentSigNo.OSA_SR3_GET_ATTRIBUTES_RSP;

    private int result;
    private int froId;
    private int srSwitchModuleNumber;
    /**
     * Strings start as "" rather than null, so a getter for any field not reached when reading
     * fails part way returns an empty string.
     */
    private String admProductNumber = "";
    private String admProductRevision = "";
    private String admProductName = "";
    private String admProductDate = "";
    private String admProductInfo = "";
    private int maxPowerDissipation;
    private int numberOfSlots;
    private int fanConfiguration;
    private int transmissionType;
    private int cmxbPositionA;
    private int cmxbPositionB;
    private int scuPositionA;
    private int scuPositionB;
    private int tuPositionA;
    private int tuPositionB;
    /**
     * Read as a signed 32-bit value, unlike the unsigned slot and position words before it, so a
     * negative value on the wire stays negative.
     */
    private int numberOfDenibDevices;
    private String admSerialNumber = "";
    private String operProductNumber = "";
    private String operProductRevision = "";
    private String operProductName = "";
    private String operProductDate = "";
    private String operSerialNumber = "";
    /**
     * The five power measurements are signed 32-bit values, stored exactly as read with no unit
     * conversion here.
     */
    private int currentLeft;
    private int currentRight;
    private int distributedPower;
    private int voltageLeft;
    private int voltageRight;

    public OsaSr3GetAttributesRsp() {
        super(SIGNO);
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    /**
     * Stays 0 if reading fails before the first word; OsaSrMgmntProxy defines 1 as SR_RSP_OK and 0
     * as SR_RSP_NOK.
     */
    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    public int getSrSwitchModuleNumber() {
        return srSwitchModuleNumber;
    }

    public String getAdmProductNumber() {
        return admProductNumber;
    }

    public String getAdmProductRevision() {
        return admProductRevision;
    }

    public String getAdmProductName() {
        return admProductName;
    }

    public String getAdmProductDate() {
        return admProductDate;
    }

    public String getAdmProductInfo() {
        return admProductInfo;
    }

    public int getMaxPowerDissipation() {
        return maxPowerDissipation;
    }

    public int getNumberOfSlots() {
        return numberOfSlots;
    }

    public int getFanConfiguration() {
        return fanConfiguration;
    }

    public int getTransmissionType() {
        return transmissionType;
    }

    public int getCmxbPositionA() {
        return cmxbPositionA;
    }

    public int getCmxbPositionB() {
        return cmxbPositionB;
    }

    public int getScuPositionA() {
        return scuPositionA;
    }

    public int getScuPositionB() {
        return scuPositionB;
    }

    public int getTuPositionA() {
        return tuPositionA;
    }

    public int getTuPositionB() {
        return tuPositionB;
    }

    public int getNumberOfDenibDevices() {
        return numberOfDenibDevices;
    }

    public String getAdmSerialNumber() {
        return admSerialNumber;
    }

    public String getOperProductNumber() {
        return operProductNumber;
    }

    public String getOperProductRevision() {
        return operProductRevision;
    }

    public String getOperProductName() {
        return operProductName;
    }

    public String getOperProductDate() {
        return operProductDate;
    }

    public String getOperSerialNumber() {
        return operSerialNumber;
    }

    public int getCurrentLeft() {
        return currentLeft;
    }

    public int getCurrentRight() {
        return currentRight;
    }

    public int getDistributedPower() {
        return distributedPower;
    }

    public int getVoltageLeft() {
        return voltageLeft;
    }

    public int getVoltageRight() {
        return voltageRight;
    }

    /**
     * Reads the fields strictly in wire order; each read advances the stream, so moving or
     * dropping one line shifts every later field. Unsigned words are cast to int: if readU32
     * yields a wider type, the cast keeps the low 32 bits, so 4294967295 becomes -1.
     */
    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            froId = (int) in.readU32();
            srSwitchModuleNumber = (int) in.readU32();
            // The five administrative strings sit between srSwitchModuleNumber and
            // maxPowerDissipation; reading them out of this order would misplace every field after
            // them.
            admProductNumber = in.readString();
            admProductRevision = in.readString();
            admProductName = in.readString();
            admProductDate = in.readString();
            admProductInfo = in.readString();
            maxPowerDissipation = (int) in.readU32();
            numberOfSlots = (int) in.readU32();
            fanConfiguration = (int) in.readU32();
            transmissionType = (int) in.readU32();
            cmxbPositionA = (int) in.readU32();
            cmxbPositionB = (int) in.readU32();
            scuPositionA = (int) in.readU32();
            scuPositionB = (int) in.readU32();
            tuPositionA = (int) in.readU32();
            tuPositionB = (int) in.readU32();
            numberOfDenibDevices = in.readS32();
            // admSerialNumber comes after the configuration words, not with the other
            // administrative strings, matching the layout.
            admSerialNumber = in.readString();
            operProductNumber = in.readString();
            operProductRevision = in.readString();
            operProductName = in.readString();
            operProductDate = in.readString();
            operSerialNumber = in.readString();
            currentLeft = in.readS32();
            currentRight = in.readS32();
            distributedPower = in.readS32();
            voltageLeft = in.readS32();
            voltageRight = in.readS32();
        } catch (IOException e) {
            // A read error is only logged and initReceive returns normally, leaving fields from
            // the failure point on at 0 or "", with nothing but those defaults to show a caller
            // that it failed.
            MessageLog.traceError(getClass(), "Reading OsaSr3GetAttributesRsp failed", e);
        }
    }
}
