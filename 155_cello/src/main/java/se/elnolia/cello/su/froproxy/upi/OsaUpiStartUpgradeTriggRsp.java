package se.elnolia.cello.su.froproxy.upi;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Answer of the upgrade interface (UPI) service to an upgrade trigger: the result (0 all C-AUEs
 * ready, 3 some not ready yet, 1 and 2 failures, as UpiTriggerSender reads it), the number of
 * C-AUEs not ready and their names.
 */
public class OsaUpiStartUpgradeTriggRsp extends UnlinkedSignal {

    public static final int SIGNO = 0x10E81;

    public int getSignalNumber() {
        return SIGNO;
    }

    private int result;
    private int noOfNotReady;
    private int sizeOfNameList;
    private String nameList = "";

    public OsaUpiStartUpgradeTriggRsp() {
        super(SIGNO);
    }

    public UpgradeTriggerResultInformation getResultInformation() {
        return new UpgradeTriggerResultInformation(result, noOfNotReady, sizeOfNameList, nameList);
    }

    public void initSend() {
    }

    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            result = (int) in.readU32();
            noOfNotReady = (int) in.readU32();
            sizeOfNameList = (int) in.readU32();
            nameList = in.readString(OsaUpiProxy.UPI_MAX_STRING_SIZE);
        } catch (IOException e) {
        }
    }
}
