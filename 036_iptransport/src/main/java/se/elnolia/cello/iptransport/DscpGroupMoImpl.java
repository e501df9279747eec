package se.elnolia.cello.iptransport;

import java.util.ArrayList;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntArrayParameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The per-DSCP traffic counters of a group of DSCP values (DscpGroup under IpSystem); dscpValues,
 * given at creation, and samplingInterval live in its FRO (ipi_dscpgroup_mi).
 */
public class DscpGroupMoImpl extends GenericFroMo implements DscpGroupMo {
    private static final int MO_DATA_REVISION_LATEST = 1000;
    private static final String[] REFERENCES = {  };

    /**
     * Checks the attributes given at creation and creates the MO and its FRO.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        checkCreate(parent, new String[] { "IpSystem" }, TYPE_NAME, moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
        ManagedObject[] references = {
        };
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter(SAMPLING_INTERVAL, MoAttributeValidator.checkAndGetIntegerAttribute(SAMPLING_INTERVAL, attrList, false, SAMPLING_INTERVAL_DEFAULT, SAMPLING_INTERVAL_MIN, SAMPLING_INTERVAL_MAX, TYPE_NAME)));
        int[] dscpValues = (int[]) MoAttributeValidator.checkAndGetAttributeType(DSCP_VALUES, attrList, int[].class, TYPE_NAME);
        params.add(new SignedIntArrayParameter(DSCP_VALUES, dscpValues == null ? new int[0] : dscpValues));
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        return new DscpGroupMoImpl(parent, moId, userLabel, references, params, coordinator, genericInstance,
                handler);
    }

    private DscpGroupMoImpl(ManagedObject parent, String moId, String userLabel,
            ManagedObject[] references, ArrayList params, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler handler) throws MoAccessException {
        super(parent, TYPE_NAME, moId, userLabel, REFERENCES, references, params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public DscpGroupMoImpl(MoData data, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
    }

    public long[] getPmIfStatsDscpInOctets(Coordinator coordinator) throws MoAccessException {
        return getPmLongArrayAttribute(PM_IF_STATS_DSCP_IN_OCTETS, coordinator);
    }

    public long[] getPmIfStatsDscpInPkts(Coordinator coordinator) throws MoAccessException {
        return getPmLongArrayAttribute(PM_IF_STATS_DSCP_IN_PKTS, coordinator);
    }

    public long[] getPmIfStatsDscpOutOctets(Coordinator coordinator) throws MoAccessException {
        return getPmLongArrayAttribute(PM_IF_STATS_DSCP_OUT_OCTETS, coordinator);
    }

    public long[] getPmIfStatsDscpOutPkts(Coordinator coordinator) throws MoAccessException {
        return getPmLongArrayAttribute(PM_IF_STATS_DSCP_OUT_PKTS, coordinator);
    }

    public int getSamplingInterval(Coordinator coordinator) throws MoAccessException {
        return getFroInt(SAMPLING_INTERVAL, SAMPLING_INTERVAL_DEFAULT, coordinator);
    }

    public void setSamplingInterval(int value, Coordinator coordinator) throws MoAccessException {
        MoAttributeValidator.checkIntegerAttribute(SAMPLING_INTERVAL, value, SAMPLING_INTERVAL_MIN, SAMPLING_INTERVAL_MAX, TYPE_NAME);
        setFroValue(SAMPLING_INTERVAL, Integer.valueOf(value), coordinator);
    }

    public int[] getDscpValues(Coordinator coordinator) throws MoAccessException {
        return (int[]) getFroValue(DSCP_VALUES, new int[0], coordinator);
    }

    /** The sampling intervals allowed, each a range of its own. */
    private static final int[] SAMPLING_INTERVALS = { SAMPLING_INTERVAL_MIN,
            SAMPLING_INTERVAL_MIN_2, SAMPLING_INTERVAL_MIN_3, SAMPLING_INTERVAL_MIN_4 };
}
