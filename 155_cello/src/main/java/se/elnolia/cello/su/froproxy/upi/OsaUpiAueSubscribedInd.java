package se.elnolia.cello.su.froproxy.upi;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.su.froproxy.upi.interfaces.AUE_SubscribedInformation;

/**
 * Indication of the upgrade interface (UPI) service that a C-AUE has subscribed to the upgrade
 * triggers: the product number and revision of its load module.
 */
public class OsaUpiAueSubscribedInd extends UnlinkedSignal {

    public static final int SIGNO = 0x10E90;

    private String productNumber = "";
    private String productRevision = "";

    public OsaUpiAueSubscribedInd() {
        super(SIGNO);
    }

    public AUE_SubscribedInformation getSubscribedInformation() {
        return new AUE_SubscribedInformation(productNumber, productRevision);
    }

    public void initSend() {
    }

    public void initReceive() {
        SignalInputStream in = getSignalInputStream();
        try {
            productNumber = in.readString(OsaUpiProxy.UPI_MAX_STRING_SIZE);
            productRevision = in.readString(OsaUpiProxy.UPI_MAX_STRING_SIZE);
        } catch (IOException e) {
        }
    }
}
