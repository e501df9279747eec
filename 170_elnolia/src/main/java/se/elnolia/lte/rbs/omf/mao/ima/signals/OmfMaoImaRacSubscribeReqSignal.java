/*
 * Proxy-side subscription request: setOseSignal stores the received OSE signal and copies its XML
 * payload and client and server references, which the getters then return; setServerRef may later
 * overwrite the copied server reference.
 */
package se.elnolia.lte.rbs.omf.mao.ima.signals;

import enea.ose.system.UnlinkedSignal;

import se.elnolia.lte.rbs.omf.common.proxy.AbstractSignalObject;

public class OmfMaoImaRacSubscribeReqSignal extends AbstractSignalObject {

    private static final String SIGNAL_DESCRIPTION = "Subscription request for ManagedElement:logicalName from UEH";
    private final int signalNumber = OmfSigBases.LTERBS_OMF_SIGBASE + 0x908;
    /**
     * Stays null until setOseSignal copies the payload in.
     */
    protected String xml = null;
    protected int clientRef;
    protected int serverRef;

    public OmfMaoImaRacSubscribeReqSignal() {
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
     * The argument must be an OmfMaoImaRacSubscribeReqOseSignal, or the cast throws
     * ClassCastException after oseSignal has already been replaced.
     */
    public void setOseSignal(UnlinkedSignal oseSignal) {
        this.oseSignal = oseSignal;
        OmfMaoImaRacSubscribeReqOseSignal s = (OmfMaoImaRacSubscribeReqOseSignal) oseSignal;
        xml = s.getData();
        clientRef = s.getClientRef();
        serverRef = s.getServerRef();
    }
}
