package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

/**
 * An event of an FRO that names the event the MOM defines. Its field is U32 eventId.
 */
public class MaoFroGenericMomDefinedEventInd extends MaoFroGenericInd {

    private int eventId;

    public MaoFroGenericMomDefinedEventInd() {
        super(MaoFroSigNo.MAO_FRO_MOM_DEFINED_EVENT_IND);
    }

    protected void readFields(SignalInputStream in) throws IOException {
        eventId = (int) in.readU32();
    }

    public int getEventId() {
        return eventId;
    }
}
