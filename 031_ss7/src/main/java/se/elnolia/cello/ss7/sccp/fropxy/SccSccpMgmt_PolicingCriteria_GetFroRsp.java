/*
 * Holds the reply to a policing criteria get request: a result code, the FRO id, originating and
 * destination SSN and SPC values, and the global title fields. initReceive fills them from the
 * incoming stream in declaration order: a 16-bit result, then 32-bit values and 38 address
 * entries. The getters then expose the values. Unlike the create request, it has no SCRC or SP FRO
 * id fields. initSend writes nothing, so this signal is only ever received.
 */
package se.elnolia.cello.ss7.sccp.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SccSccpMgmt_PolicingCriteria_GetFroRsp extends UnlinkedSignal
{

    private static int  SIGNO  = 525445;
    private int        result;
    private int        froId;
    private int        origSccpSsn;
    private int        origMtp3bSpc;
    private int        destSccpSsn;
    private int        destMtp3bSpc;
    private int        gtIndicator;
    private int        natureOfAddress;
    private int        numberingPlan;
    private int        translationType;
    private int[]      addressInformation = new int[38];
    private int        encodingScheme;

    public int getSignalNumber()
    {
        return SIGNO;
    }

    public SccSccpMgmt_PolicingCriteria_GetFroRsp()
    {
        super(SIGNO);
    }

    public int getResult()

    {
        return result;
    }

    public int getFroId()

    {
        return froId;
    }

    public int getOrigSccpSsn()

    {
        return origSccpSsn;
    }

    public int getOrigMtp3bSpc()

    {
        return origMtp3bSpc;
    }

    public int getDestSccpSsn()

    {
        return destSccpSsn;
    }

    public int getDestMtp3bSpc()

    {
        return destMtp3bSpc;
    }

    public int getGtIndicator()

    {
        return gtIndicator;
    }

    public int getNatureOfAddress()

    {
        return natureOfAddress;
    }

    public int getNumberingPlan()

    {
        return numberingPlan;
    }

    public int getTranslationType()

    {
        return translationType;
    }

    public int[] getAddressInformation()

    {
        // Returns the stored array itself, not a copy.
        return addressInformation;
    }

    public int getEncodingScheme()

    {
        return encodingScheme;
    }

    public void initReceive()
    {

        SignalInputStream in = getSignalInputStream();
        try
        {
            result = in.readU16();
            // Each unsigned 32-bit read is narrowed to int, so a value of 4294967295 is stored as
            // -1.
            froId = (int) in.readU32();
            origSccpSsn = (int) in.readU32();
            origMtp3bSpc = (int) in.readU32();
            destSccpSsn = (int) in.readU32();
            destMtp3bSpc = (int) in.readU32();
            gtIndicator = (int) in.readU32();
            natureOfAddress = (int) in.readU32();
            numberingPlan = (int) in.readU32();
            translationType = (int) in.readU32();
            // Exactly 38 entries are read, matching the default array size used by the create
            // request.
            addressInformation = in.readU8Array(38);
            encodingScheme = (int) in.readU32();
        }
        catch (IOException e)
        {
            // Fields read before the failure keep their new values, and the rest keep their old
            // ones.
            MessageLog.traceError(this.getClass(), "Receive failed for SccSccpMgmt_PolicingCriteria_GetFroRsp", e);
        }
    }

    public void initSend()
    {
    }
}
