package se.elnolia.cello.pmapp.fropxy;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.support.thread.ActionEvent;

/**
 * The counter values that FROs of one type reported in one PM indication, for their proxy.
 */
public class PmIndicationEvent extends ActionEvent {

    private final List pmData = new ArrayList();

    public PmIndicationEvent(GenericPmFroProxy proxy) {
        super(proxy, 0, "pmIndication");
    }

    public void addPmData(CelloMaoFroPmDataStruct data) {
        pmData.add(data);
    }

    public CelloMaoFroPmDataStruct[] getPmData() {
        return (CelloMaoFroPmDataStruct[]) pmData.toArray(new CelloMaoFroPmDataStruct[pmData.size()]);
    }

    /**
     * Hands the values to the proxy.
     */
    public void send() {
        ((GenericPmFroProxy) getSource()).actionPerformed(this);
    }
}
