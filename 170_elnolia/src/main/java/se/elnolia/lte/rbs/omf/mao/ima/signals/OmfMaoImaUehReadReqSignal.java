package se.elnolia.lte.rbs.omf.mao.ima.signals;

import enea.ose.system.UnlinkedSignal;

import se.elnolia.lte.rbs.omf.common.proxy.AbstractSignalObject;

/**
 * Signal containing all information required for the IMA to perform a read of
 * the specified MOs.
 */
public class OmfMaoImaUehReadReqSignal extends AbstractSignalObject {

    /** A description of the signal */
    private static final String SIGNAL_DESCRIPTION = "Read request of MO data for UEH";

    /** The signal number */
    private final int signalNumber = OmfSigBases.LTERBS_OMF_SIGBASE + 0x906;

    /** The xml containing filters for MOs to read */
    protected String xml = null;

    /** The client reference */
    protected int clientRef;

    /** The server reference */
    protected int serverRef;

    /**
     * Construct a new OmfMaoImaUehReadReqSignal.
     * 
     */
    public OmfMaoImaUehReadReqSignal() {
        super(SIGNAL_DESCRIPTION);
    }

    public int getSignalNumber() {
        return signalNumber;
    }

    /**
     * Get the xml representing filters for MOs to read.
     * 
     * @return The xml
     */
    public String getXml() {
        return xml;
    }

    /**
     * Get the client reference.
     * 
     * @return The client reference
     */
    public int getClientRef() {
        return clientRef;
    }

    /**
     * Get the server reference.
     * 
     * @return The server reference
     */
    public int getServerRef() {
        return serverRef;
    }

    /**
     * Set the server reference.
     * 
     * @param serverRef
     *            The server reference
     */
    public void setServerRef(final int serverRef) {
        // Changes only this object's field; the held OSE signal keeps its own value.
        this.serverRef = serverRef;
    }

    public UnlinkedSignal getOseSignal() {
        return oseSignal;
    }

    /**
     * All three fields are copied anew on every call, so a server reference set earlier is
     * overwritten.
     */
    public void setOseSignal(UnlinkedSignal oseSignal) {
        this.oseSignal = oseSignal;

        // Only an OmfMaoImaUehReadReqOseSignal is accepted; another type throws ClassCastException
        // after oseSignal has been stored. A null signal passes the cast and then fails with
        // NullPointerException on getData.
        OmfMaoImaUehReadReqOseSignal s = (OmfMaoImaUehReadReqOseSignal) oseSignal;
        this.xml = s.getData();
        this.clientRef = s.getClientRef();
        this.serverRef = s.getServerRef();
    }

}
