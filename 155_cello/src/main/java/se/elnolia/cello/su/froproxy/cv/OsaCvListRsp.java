package se.elnolia.cello.su.froproxy.cv;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.mao.MaoFroTypeConverter;

/**
 * Response to a request for the stored CVs: the result, the loaded and the startable CV, one entry
 * a stored CV (name, identity, type, upgrade package id, operator name, comment, date of
 * creation, each string a field of OsaCVMgmntProxy.CV_MAX_STRING_SIZE bytes, the type a U32) and
 * the CV names of the rollback list, first first.
 */
public class OsaCvListRsp extends UnlinkedSignal {

    public static final int SIGNO = 0x10E67;

    public int getSignalNumber() {
        return SIGNO;
    }

    private int result;
    private String loadedCv = "";
    private String startableCv = "";
    private String[][] storedCvs = new String[0][];
    private int[] types = new int[0];
    private String[] rollbackList = new String[0];

    public OsaCvListRsp() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public String getLoadedCv() {
        return loadedCv;
    }

    public String getStartableCv() {
        return startableCv;
    }

    /** @return name, identity, upgrade package id, operator name, comment and date of each CV */
    public String[][] getStoredCvs() {
        return storedCvs;
    }

    public int[] getTypes() {
        return types;
    }

    public String[] getRollbackList() {
        return rollbackList;
    }

    public void initSend() {
    }

    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            loadedCv = string(in);
            startableCv = string(in);
            int n = (int) in.readU32();
            storedCvs = new String[n][];
            types = new int[n];
            for (int i = 0; i < n; i++) {
                String name = string(in);
                String identity = string(in);
                types[i] = (int) in.readU32();
                storedCvs[i] = new String[] { name, identity, string(in), string(in), string(in), string(in) };
            }
            rollbackList = new String[(int) in.readU32()];
            for (int i = 0; i < rollbackList.length; i++) {
                rollbackList[i] = string(in);
            }
        } catch (IOException e) {
        }
    }

    private static String string(SignalInputStream in) throws IOException {
        return MaoFroTypeConverter.byteArray2String(in.readS8Array(OsaCVMgmntProxy.CV_MAX_STRING_SIZE));
    }
}
