package se.elnolia.cello.equipment.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.equipment.SubrackProdTypeBuildIF;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.support.debug.MessageLog;

/**
 * Create request of a subrack FRO: the switch module (subrack) number and the subrack's product
 * type as its SubrackProdType MO gives it.
 * Layout: tx U32, srSwitchModuleNumber U32, then the product type fields of writeProdType.
 */
public class OsaSr2CreateReq extends UnlinkedSignal {

    private final int txId;
    private final int switchModuleNumber;
    private final Object[] prodType;

    public OsaSr2CreateReq(int txId, int switchModuleNumber, SubrackProdTypeBuildIF prodType,
            int numberOfSlots, int numberOfDenibDevices) throws MoAccessException {
        super(EquipmentSigNo.OSA_SR_2_CREATE_REQ);
        this.txId = txId;
        this.switchModuleNumber = switchModuleNumber;
        this.prodType = readProdType(prodType, numberOfSlots, numberOfDenibDevices);
    }

    /**
     * The product type as sent: product number, revision, name, date and info (strings), then
     * max power dissipation, number of slots, fan configuration, transmission type, the CMXB,
     * SCU and TU positions A and B (U32) and the number of DENIB devices (S32).
     */
    static Object[] readProdType(SubrackProdTypeBuildIF p, int numberOfSlots, int numberOfDenibDevices)
            throws MoAccessException {
        return new Object[] { p.getProductNumber(null), p.getProductRevision(null), p.getProductName(null),
                p.getProductDate(null), p.getProductInfo(null), Integer.valueOf(p.getMaxPowerDissipation(null)),
                Integer.valueOf(numberOfSlots), Integer.valueOf(p.getFanConfiguration(null)),
                Integer.valueOf(p.getTransmissionType(null)), Integer.valueOf(p.getCmxbPositionA(null)),
                Integer.valueOf(p.getCmxbPositionB(null)), Integer.valueOf(p.getScuPositionA(null)),
                Integer.valueOf(p.getScuPositionB(null)), Integer.valueOf(p.getTubPositionA(null)),
                Integer.valueOf(p.getTubPositionB(null)), Integer.valueOf(numberOfDenibDevices) };
    }

    static void writeProdType(SignalOutputStream out, Object[] prodType) throws IOException {
        for (int i = 0; i < prodType.length; i++) {
            if (prodType[i] instanceof String) {
                out.writeString((String) prodType[i]);
            } else if (i == prodType.length - 1) {
                out.writeS32(((Integer) prodType[i]).intValue());
            } else {
                out.writeU32(((Integer) prodType[i]).intValue());
            }
        }
    }

    protected void initSend() {
        SignalOutputStream out = getSignalOutputStream();
        try {
            out.writeU32(txId);
            out.writeU32(switchModuleNumber);
            writeProdType(out, prodType);
        } catch (IOException e) {
            MessageLog.traceError(getClass(), "Writing OsaSr2CreateReq failed", e);
        }
    }
}
