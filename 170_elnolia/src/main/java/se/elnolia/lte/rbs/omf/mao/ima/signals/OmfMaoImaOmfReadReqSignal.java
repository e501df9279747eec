package se.elnolia.lte.rbs.omf.mao.ima.signals;

import enea.ose.system.UnlinkedSignal;

import se.elnolia.lte.rbs.omf.common.proxy.AbstractSignalObject;

/**
 * Signal containing all information required for the IMA to perform a read of
 * the specified MOs.
 */
public class OmfMaoImaOmfReadReqSignal extends AbstractSignalObject {

    /** A description of the signal */
    private static final String SIGNAL_DESCRIPTION = "Read request of MO data for OMF";

    /** The signal number */
    private final int signalNumber = OmfSigBases.LTERBS_OMF_SIGBASE + 0x904;

    /** The xml containing filters for MOs to read */
    protected String xml = null;

    /** The client reference */
    protected int clientRef;

    /** The server reference */
    protected int serverRef;

    public OmfMaoImaOmfReadReqSignal() {
        super(SIGNAL_DESCRIPTION);
    }

    public int getSignalNumber() {
        return signalNumber;
    }

    public String getXml() {
        return xml;
    }

    public int getClientRef() {
        return clientRef;
    }

    public int getServerRef() {
        return serverRef;
    }

    public void setServerRef(final int serverRef) {
        this.serverRef = serverRef;
    }

    public UnlinkedSignal getOseSignal() {
        return oseSignal;
    }

    /**
     * All three fields are overwritten on every call, so a value given to setServerRef is lost
     * when a signal is set.
     */
    public void setOseSignal(UnlinkedSignal oseSignal) {
        this.oseSignal = oseSignal;
        // The cast throws ClassCastException for any other signal type, after oseSignal has
        // already been replaced, leaving xml and the references from the previous signal.
        OmfMaoImaOmfReadReqOseSignal s = (OmfMaoImaOmfReadReqOseSignal) oseSignal;
        xml = s.getData();
        clientRef = s.getClientRef();
        serverRef = s.getServerRef();
    }

}
