package se.elnolia.cello.atm.terminations;

import java.util.ArrayList;
import java.util.Map;

import se.elnolia.cello.atm.aal2.AalCounterMode;
import se.elnolia.cello.atm.atm.AlarmReport;
import se.elnolia.cello.atm.atm.AtmNomPmBlkSize;
import se.elnolia.cello.atm.atm.VclTpMo;
import se.elnolia.cello.atm.atm.VclTpMoImpl;
import se.elnolia.cello.equipment.PiuDeviceMo;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.iptransport.GenericFroMo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.spu.SpmMo;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Aal5TpVccTp MO under TransportNetwork: the AAL5 termination of the channel of a VclTp, on a
 * processor (PlugInUnit, Spm or PiuDevice), as its sibling Aal0TpVccTp terminates one in AAL0.
 * Like it, it makes a VC connection end point (aet_vccepmi) on the VclTp's FRO, which keeps
 * alarmReport, continuityCheck, counterMode and nomPmBlkSize, and its own AAL5 connection end point
 * (aet_aal5cepmi) on the processor over it, which keeps the SDU sizes and the states. userLabel,
 * the VclTp and the processor are kept with the MO and reserved by it. One user at a time (an
 * NniSaalTp, an IpAtmLink) reserves the termination and builds on its AAL5 FRO id.
 */
public class Aal5TpVccTpMoImpl extends GenericFroMo implements Aal5TpVccTpMo {

    private static final int MO_DATA_REVISION_LATEST = 1000;
    private static final String TYPE = "Aal5TpVccTp";
    private static final String[] REFERENCES = { "vclTpId", "processorId" };
    private static final String VCCEP_FRO_ID = "vcCepFroId";

    /**
     * The SDU sizes' range is chosen here; the default 2048 is the AAL5 size for which an NniSaalTp's
     * largest maxSduSize (2044) just fits, as NniSaalTp's check computes it.
     */
    private static final int MAX_SDU_SIZE_DEFAULT = 2048;
    private static final int MAX_SDU_SIZE_MIN = 1;
    private static final int MAX_SDU_SIZE_MAX = 65535;

    private final FroProxy genVcCepProxy;

    /**
     * vclTpId and processorId are required; the SDU sizes default to 2048, alarmReport, counterMode
     * and nomPmBlkSize to 2, 6 and 1024 as for an Aal0TpVccTp, continuityCheck to false.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genAal5CepProxy, MaoFroIndicationHandler handler,
            FroProxy genVcCepProxy) throws MoAccessException {
        checkCreate(parent, new String[] { "TransportNetwork" }, TYPE, moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, TYPE);
        ManagedObject vclTp = MoAttributeValidator.checkAndGetReferenceAttribute("vclTpId", attrList, true,
                VclTpMo.class, TYPE);
        ManagedObject processor = MoAttributeValidator.checkAndGetReferenceAttribute2("processorId", attrList,
                true, new String[] { "PlugInUnit", "Spm", "PiuDevice" }, TYPE);
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter("processorFroId", processorFroId(processor, coordinator)));
        params.add(new SignedIntParameter("fromUserMaxSduSize", MoAttributeValidator.checkAndGetIntegerAttribute(
                "fromUserMaxSduSize", attrList, false, MAX_SDU_SIZE_DEFAULT, MAX_SDU_SIZE_MIN, MAX_SDU_SIZE_MAX, TYPE)));
        params.add(new SignedIntParameter("toUserMaxSduSize", MoAttributeValidator.checkAndGetIntegerAttribute(
                "toUserMaxSduSize", attrList, false, MAX_SDU_SIZE_DEFAULT, MAX_SDU_SIZE_MIN, MAX_SDU_SIZE_MAX, TYPE)));
        ArrayList vcCepParams = new ArrayList();
        vcCepParams.add(new SignedIntParameter("vcCpFroId", ((VclTpMoImpl) vclTp).getFroId(coordinator)));
        int alarmReport = MoAttributeValidator.checkAndGetIntegerAttribute("alarmReport", attrList, false, 2,
                Integer.MIN_VALUE, Integer.MAX_VALUE, TYPE);
        vcCepParams.add(new SignedIntParameter("alarmReport", checkVcCep("alarmReport", alarmReport,
                AlarmReport.inRange(alarmReport))));
        vcCepParams.add(new SignedIntParameter("continuityCheck",
                MoAttributeValidator.checkAndGetBooleanAttribute("continuityCheck", attrList, false, false, TYPE)));
        int counterMode = MoAttributeValidator.checkAndGetIntegerAttribute("counterMode", attrList, false, 6,
                Integer.MIN_VALUE, Integer.MAX_VALUE, TYPE);
        vcCepParams.add(new SignedIntParameter("counterMode", checkVcCep("counterMode", counterMode,
                AalCounterMode.inRange(counterMode))));
        int nomPmBlkSize = MoAttributeValidator.checkAndGetIntegerAttribute("nomPmBlkSize", attrList, false, 1024,
                Integer.MIN_VALUE, Integer.MAX_VALUE, TYPE);
        vcCepParams.add(new SignedIntParameter("nomPmBlockSize", checkVcCep("nomPmBlkSize", nomPmBlkSize,
                AtmNomPmBlkSize.inRange(nomPmBlkSize))));
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE);
        return new Aal5TpVccTpMoImpl(parent, moId, userLabel, new ManagedObject[] { vclTp, processor }, params,
                vcCepParams, coordinator, genAal5CepProxy, handler, genVcCepProxy);
    }

    /**
     * The AAL5 end point is made first, then the VC connection end point, whose FRO id the AAL5
     * end point is given.
     */
    private Aal5TpVccTpMoImpl(ManagedObject parent, String moId, String userLabel, ManagedObject[] references,
            ArrayList params, ArrayList vcCepParams, Coordinator coordinator, FroProxy genAal5CepProxy,
            MaoFroIndicationHandler handler, FroProxy genVcCepProxy) throws MoAccessException {
        super(parent, TYPE, moId, userLabel, REFERENCES, references, params, MO_DATA_REVISION_LATEST,
                coordinator, genAal5CepProxy, handler);
        this.genVcCepProxy = genVcCepProxy;
        ArrayList vcCep = new ArrayList();
        vcCep.add(new SignedIntParameter(VCCEP_FRO_ID, genVcCepProxy.create(coordinator, vcCepParams).getFroId()));
        genAal5CepProxy.setAttributes(coordinator, getFroId(coordinator), vcCep);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public Aal5TpVccTpMoImpl(MoData data, FroProxy genAal5CepProxy, MaoFroIndicationHandler handler,
            FroProxy genVcCepProxy) throws MoNameAlreadyTakenException {
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genAal5CepProxy, handler);
        this.genVcCepProxy = genVcCepProxy;
    }

    /**
     * The processor's FRO, as the AAL5 end point is made on it: a board's resource id, a device's
     * FRO id, an Spm's instance id.
     */
    private static int processorFroId(ManagedObject processor, Coordinator coordinator) throws MoAccessException {
        if (processor instanceof PlugInUnitMo) {
            return ((PlugInUnitMo) processor).getResourceId(coordinator);
        }
        if (processor instanceof PiuDeviceMo) {
            return ((PiuDeviceMo) processor).getFroId(coordinator);
        }
        return ((SpmMo) processor).getSpmInstanceId(coordinator);
    }

    private static int checkVcCep(String name, int value, boolean inRange) throws MoAccessException {
        if (!inRange) {
            throw new ValueOutOfRangeException(name, TYPE);
        }
        return value;
    }

    /**
     * The reserver and the references are released and the AAL5 end point deleted first, then the
     * VC connection end point it was made over.
     */
    public void delete(Coordinator coordinator) throws MoAccessException {
        int vcCepFroId = getFroInt(VCCEP_FRO_ID, 0, coordinator);
        super.delete(coordinator);
        genVcCepProxy.delete(coordinator, vcCepFroId, null);
    }

    public void reserve(ManagedObject reserver, Coordinator coordinator) throws MoAccessException {
        reserveAlone(reserver, coordinator);
    }

    public ManagedObject getReservedBy(Coordinator coordinator) throws MoAccessException {
        ManagedObject[] reservers = reservers(coordinator);
        return reservers.length == 0 ? null : reservers[0];
    }

    public ManagedObject getVclTpId(Coordinator coordinator) throws MoAccessException {
        return getReference("vclTpId", coordinator);
    }

    public ManagedObject getProcessorId(Coordinator coordinator) throws MoAccessException {
        return getReference("processorId", coordinator);
    }

    public int getAal5CepFroId(Coordinator coordinator) throws MoAccessException {
        return getFroId(coordinator);
    }

    public int getFromUserMaxSduSize(Coordinator coordinator) throws MoAccessException {
        return getFroInt("fromUserMaxSduSize", 0, coordinator);
    }

    public int getToUserMaxSduSize(Coordinator coordinator) throws MoAccessException {
        return getFroInt("toUserMaxSduSize", 0, coordinator);
    }

    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return getFroInt("operationalState", 0, coordinator);
    }

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        return getFroInt("availabilityStatus", 0, coordinator);
    }

    private int vcCep(String name, Coordinator coordinator) throws MoAccessException {
        Map params = genVcCepProxy.getAttributes(coordinator, getFroInt(VCCEP_FRO_ID, 0, coordinator));
        return ((SignedIntParameter) params.get(name)).getValue();
    }

    /**
     * Hands a checked value to the VC connection end point and tells the listeners of the change.
     */
    private void setVcCep(String name, String froName, int value, boolean inRange, Object notified,
            Coordinator coordinator) throws MoAccessException {
        checkVcCep(name, value, inRange);
        data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter(froName, value));
        genVcCepProxy.setAttributes(coordinator, getFroInt(VCCEP_FRO_ID, 0, coordinator), params);
        NotificationSender.instance().pushAVC(this, new String[] { name }, new Object[] { notified }, coordinator);
    }

    public int getAlarmReport(Coordinator coordinator) throws MoAccessException {
        return vcCep("alarmReport", coordinator);
    }

    public void setAlarmReport(int value, Coordinator coordinator) throws MoAccessException {
        setVcCep("alarmReport", "alarmReport", value, AlarmReport.inRange(value), Integer.valueOf(value), coordinator);
    }

    public boolean getContinuityCheck(Coordinator coordinator) throws MoAccessException {
        return vcCep("continuityCheck", coordinator) != 0;
    }

    public void setContinuityCheck(boolean value, Coordinator coordinator) throws MoAccessException {
        setVcCep("continuityCheck", "continuityCheck", value ? 1 : 0, true, Boolean.valueOf(value), coordinator);
    }

    public int getCounterMode(Coordinator coordinator) throws MoAccessException {
        return vcCep("counterMode", coordinator);
    }

    public void setCounterMode(int value, Coordinator coordinator) throws MoAccessException {
        setVcCep("counterMode", "counterMode", value, AalCounterMode.inRange(value), Integer.valueOf(value), coordinator);
    }

    public int getNomPmBlkSize(Coordinator coordinator) throws MoAccessException {
        return vcCep("nomPmBlockSize", coordinator);
    }

    public void setNomPmBlkSize(int value, Coordinator coordinator) throws MoAccessException {
        setVcCep("nomPmBlkSize", "nomPmBlockSize", value, AtmNomPmBlkSize.inRange(value), Integer.valueOf(value),
                coordinator);
    }
}
