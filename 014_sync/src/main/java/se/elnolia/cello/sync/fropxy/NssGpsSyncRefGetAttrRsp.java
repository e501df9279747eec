/*
 * Decodes the get-attributes response on reception into nine 32-bit fields followed by five
 * strings, each exposed through a plain getter. Callers of NssGpsSyncRefProxy.sendGetAttrReq read
 * the fields after checking the result.
 */
package se.elnolia.cello.sync.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

/**
 * Response of the GPS sync reference FRO to its get attributes request: its states, the receiver's position and precision, satellites in view and compensation delay.
 * Layout: result U32, froId U32, operationalState U32, administrativeState U32, availabilityStatus U32, observationPoint U32, gpsRefState U32, noOfSatellitesInView U32, gpsCompensationDelay U32, latitude STRING, longitude STRING, altitude STRING, hdop STRING, vdop STRING.
 */
public class NssGpsSyncRefGetAttrRsp extends UnlinkedSignal {

    public static final int SIGNO = 645637;

    private int result;
    private int froId;
    private int operationalState;
    private int administrativeState;
    private int availabilityStatus;
    /**
     * observationPoint, gpsRefState, satellites in view and compensation delay are kept as raw
     * ints; no meaning is given to their values here.
     */
    private int observationPoint;
    private int gpsRefState;
    private int noOfSatellitesInView;
    private int gpsCompensationDelay;
    /**
     * The five strings start empty, so if reading stops early their getters return an empty string
     * rather than null.
     */
    private String latitude = "";
    private String longitude = "";
    private String altitude = "";
    private String hdop = "";
    private String vdop = "";

    public NssGpsSyncRefGetAttrRsp() {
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

    public int getOperationalState() {
        return operationalState;
    }

    public int getAdministrativeState() {
        return administrativeState;
    }

    public int getAvailabilityStatus() {
        return availabilityStatus;
    }

    public int getObservationPoint() {
        return observationPoint;
    }

    public int getGpsRefState() {
        return gpsRefState;
    }

    public int getNoOfSatellitesInView() {
        return noOfSatellitesInView;
    }

    public int getGpsCompensationDelay() {
        return gpsCompensationDelay;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAltitude() {
        return altitude;
    }

    public String getHdop() {
        return hdop;
    }

    public String getVdop() {
        return vdop;
    }

    protected void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            // Order must match the layout exactly: each read advances the stream, so swapping two
            // lines would shift every later field.
            result = (int) in.readU32();
            froId = (int) in.readU32();
            // Each U32 is cast to int and keeps its low 32 bits, so 4294967295 reads as -1.
            operationalState = (int) in.readU32();
            administrativeState = (int) in.readU32();
            availabilityStatus = (int) in.readU32();
            observationPoint = (int) in.readU32();
            gpsRefState = (int) in.readU32();
            noOfSatellitesInView = (int) in.readU32();
            gpsCompensationDelay = (int) in.readU32();
            // The strings come only after all nine words, so they depend on every earlier read
            // succeeding.
            latitude = in.readString();
            longitude = in.readString();
            altitude = in.readString();
            hdop = in.readString();
            vdop = in.readString();
        } catch (IOException e) {
            // An IOException is traced, not rethrown; fields read before it keep their values, and
            // the rest stay 0 or empty.
            MessageLog.traceError(getClass(), "Reading NssGpsSyncRefGetAttrRsp failed", e);
        }
    }
}
