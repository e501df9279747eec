package se.elnolia.cello.maofro.proxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

/**
 * An event of an FRO. Its field is U32 specificEvent.
 */
public class MaoFroGenericEventInd extends MaoFroGenericInd {

    private int specificEvent;

    public MaoFroGenericEventInd() {
        super(MaoFroSigNo.MAO_FRO_EVENT_IND);
    }

    protected void readFields(SignalInputStream in) throws IOException {
        specificEvent = (int) in.readU32();
    }

    public int getSpecificEvent() {
        return specificEvent;
    }
}
