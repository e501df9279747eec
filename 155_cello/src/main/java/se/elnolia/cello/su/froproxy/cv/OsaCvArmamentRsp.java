package se.elnolia.cello.su.froproxy.cv;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.su.froproxy.cv.interfaces.CV_ArmamentInformation;

/**
 * Response to a request for an armament: the result, the slots of core MP A and B (S32, -1 for
 * none) and one entry a plug-in unit (SMN and slot U32, product number, revision and role strings
 * of OsaCVMgmntProxy.CV_MAX_STRING_SIZE bytes).
 */
public class OsaCvArmamentRsp extends UnlinkedSignal {

    public static final int SIGNO = 0x10E6D;

    public int getSignalNumber() {
        return SIGNO;
    }

    private int result;
    private CV_ArmamentInformation armament = null;

    public OsaCvArmamentRsp() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public CV_ArmamentInformation getArmament() {
        return armament;
    }

    public void initSend() {
    }

    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            int slotA = in.readS32();
            int slotB = in.readS32();
            Collection pius = new ArrayList();
            for (long n = in.readU32(); n > 0; n--) {
                int smn = (int) in.readU32();
                int slot = (int) in.readU32();
                pius.add(new CV_ArmamentInformation.PIU(smn, slot, string(in), string(in), string(in)));
            }
            armament = new CV_ArmamentInformation(slotA, slotB, pius);
        } catch (IOException e) {
        }
    }

    private static String string(SignalInputStream in) throws IOException {
        return MaoFroTypeConverter.byteArray2String(in.readS8Array(OsaCVMgmntProxy.CV_MAX_STRING_SIZE));
    }
}
