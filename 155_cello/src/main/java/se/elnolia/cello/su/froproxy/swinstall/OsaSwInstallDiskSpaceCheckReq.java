package se.elnolia.cello.su.froproxy.swinstall;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.mao.MaoFroTypeConverter;

/**
 * Request to the SW install service to check that the disk space is sufficient for the files of a load list.
 */
public class OsaSwInstallDiskSpaceCheckReq extends UnlinkedSignal {

    public static final int SIGNO = 0x10E4E;

    public int getSignalNumber() {
        return SIGNO;
    }

    private final byte[] loadListFilePath;

    public OsaSwInstallDiskSpaceCheckReq(String aLoadListFilePath, int aLength) {
        super(SIGNO);
        loadListFilePath = MaoFroTypeConverter.string2byteArray(aLoadListFilePath, aLength);
    }

    public void initReceive() {
    }

    public void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(loadListFilePath.length);
            out.writeS8Array(loadListFilePath);
            out.flush();
        } catch (IOException e) {
        }
    }
}
