/*
 * Decodes a reply that carries a result code and two lists of resource ids, one running and one
 * installed. initReceive stores the lists as long arrays. Each getter copies a list into a new int
 * array on every call, so callers never hold the stored arrays.
 */
package se.elnolia.cello.spu.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class SppSpmGetResourceIdListsFroRsp extends UnlinkedSignal {
	private static final int SIGNO = SpuSigNo.SPP_SPM_GET_RESOURCE_ID_LIST_RSP;
	private int result;
    private long[] runningResourceIdList;
    private long[] installedResourceIdList;

    public SppSpmGetResourceIdListsFroRsp() {
        super(SIGNO);
    }

    public int getSignalNumber() {
        return SIGNO;
    }
    
    public int getResult() {
        return result;
    }

    public int[] getInstalledResourceIdList() {
    	if (installedResourceIdList == null)
    	{
    		// Returns an empty array instead of null when no list was received or reading stopped
    		// before this list.
    		return new int[0];
    	}
    	int len = installedResourceIdList.length;
    	int[] cip = new int[len];
        for (int i = 0; i < len; i++) 
        {
            // Each 32-bit id is narrowed to int, so an id above 2147483647 comes out negative.
            cip[i] = (int) installedResourceIdList[i];
        }
        return cip;    	
    }

    public int[] getRunningResourceIdList() {
    	if (runningResourceIdList == null)
    	{
    		return new int[0];
    	}

    	int len = runningResourceIdList.length;
    	int[] cip = new int[len];
        for (int i = 0; i < len; i++) 
        {
            cip[i] = (int) runningResourceIdList[i];
        }
        return cip;
    }

    public void initSend() {
    }

    public void initReceive() {
        SignalInputStream signal = getSignalInputStream();
        try {
            result = (int) signal.readU32();
            // Each list is prefixed by its 32-bit element count, which is read first and used as
            // the array length; for example, a count of 3 is followed by three ids.
            runningResourceIdList = signal.readU32Array((int) signal.readU32());
            signal.skip(4); // skip 4 bytes before the second list
            installedResourceIdList = signal.readU32Array((int) signal.readU32());
		} catch (IOException e) {
            // Failures are logged. Any list read before the failure is kept, and the other list
            // stays null.
            MessageLog.traceError(THIS_CLASS, " Error eading from received signal.", e);
		}
    }
  
    private static final Class THIS_CLASS = SppSpmGetResourceIdListsFroRsp.class;
}
