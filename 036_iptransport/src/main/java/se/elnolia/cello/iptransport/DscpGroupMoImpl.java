/*
 * Validates and creates DscpGroup MOs under IpSystem and serves their attributes through
 * GenericFroMo. create checks the parent and id, the user label, samplingInterval and the DSCP
 * value list. It passes the two values as FRO parameters to the GenericFroMo constructor; recovery
 * instead rebuilds the MO from MoData. The four traffic counters are read as long arrays through
 * getPmLongArrayAttribute. samplingInterval and dscpValues are read from the FRO with fallbacks,
 * and only samplingInterval has a setter. The MO references no other MOs.
 */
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
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The per-DSCP traffic counters of a group of DSCP values (DscpGroup under IpSystem); dscpValues,
 * given at creation, and samplingInterval live in its FRO (ipi_dscpgroup_mi).
 */
public class DscpGroupMoImpl extends GenericFroMo implements DscpGroupMo {
    /**
     * Revision of the stored MO data, given to GenericFroMo both on creation and on recovery.
     */
    private static final int MO_DATA_REVISION_LATEST = 1000;
    /**
     * Empty because the MO has no references, matching the empty references array built in create.
     */
    private static final String[] REFERENCES = {  };

    /**
     * Checks the attributes given at creation and creates the MO and its FRO.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        // Only an IpSystem may be the parent.
        checkCreate(parent, new String[] { "IpSystem" }, TYPE_NAME, moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
        ManagedObject[] references = {
        };
        ArrayList params = new ArrayList();
        // SAMPLING_INTERVALS is passed as both the lower and the upper bounds, so each allowed
        // value is a range of its own and only the listed values pass. SAMPLING_INTERVAL_DEFAULT
        // is the fallback value.
        params.add(new SignedIntParameter(SAMPLING_INTERVAL,
                MoAttributeValidator.checkAndGetIntegerAttribute(SAMPLING_INTERVAL, attrList,
                false, SAMPLING_INTERVAL_DEFAULT, SAMPLING_INTERVALS, SAMPLING_INTERVALS,
                TYPE_NAME)));
        // dscpValues goes to the FRO as an int array parameter after its own check below.
        params.add(new SignedIntArrayParameter(DSCP_VALUES, checkAndGetDscpValues(attrList)));
        // Called last, before the constructor, so a failure here leaves no MO and no FRO behind.
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        return new DscpGroupMoImpl(parent, moId, userLabel, references, params, coordinator,
                genericInstance,
                handler);
    }

    private DscpGroupMoImpl(ManagedObject parent, String moId, String userLabel,
            ManagedObject[] references, ArrayList params, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler handler) throws MoAccessException {
        // The parameter list built in create reaches GenericFroMo here, which creates the FRO with
        // it.
        super(parent, TYPE_NAME, moId, userLabel, REFERENCES, references, params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public DscpGroupMoImpl(MoData data, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        // Recovery takes no parameter list, so the creation checks are not run again on stored
        // values.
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
        // getFroInt falls back to SAMPLING_INTERVAL_DEFAULT, the same default used at creation.
        return getFroInt(SAMPLING_INTERVAL, SAMPLING_INTERVAL_DEFAULT, coordinator);
    }

    public void setSamplingInterval(int value, Coordinator coordinator) throws MoAccessException {
        // The new value must be one of the same allowed intervals as at creation, and it is
        // checked before it is written, so a rejected value never reaches the FRO.
        MoAttributeValidator.checkIntegerAttribute(SAMPLING_INTERVAL, value, SAMPLING_INTERVALS,
                SAMPLING_INTERVALS, TYPE_NAME);
        setFroValue(SAMPLING_INTERVAL, Integer.valueOf(value), coordinator);
    }

    public int[] getDscpValues(Coordinator coordinator) throws MoAccessException {
        // Falls back to an empty array. The cast needs getFroValue to yield an int[], the form
        // create stores.
        return (int[]) getFroValue(DSCP_VALUES, new int[0], coordinator);
    }

    /**
     * The DSCP values 0..63 of the group, given at creation as int[] or Integer[]; none if absent.
     */
    private static int[] checkAndGetDscpValues(AttrList attrList) throws MoAccessException {
        Object value = MoAttributeValidator.checkAndGetAttributeType(DSCP_VALUES, attrList,
                Object.class, TYPE_NAME);
        int[] dscpValues;
        // A missing attribute gives an empty group, which is still passed through the range check
        // below.
        if (value == null) {
            dscpValues = new int[0];
        } else if (value instanceof int[]) {
            dscpValues = (int[]) value;
        } else if (value instanceof Integer[]) {
            dscpValues = MoAttributeValidator.getIntArrayFromIntegerArray((Integer[]) value);
        } else {
            throw new WrongAttributeTypeException(DSCP_VALUES, TYPE_NAME);
        }
        // Values outside 0..63 fail here, so {0, 46, 63} passes while {64} is rejected.
        return MoAttributeValidator.checkIntegerArrayAttribute(DSCP_VALUES, dscpValues, 0, 63, 0,
                64, TYPE_NAME);
    }

    /** The sampling intervals allowed, each a range of its own. */
    private static final int[] SAMPLING_INTERVALS = { SAMPLING_INTERVAL_MIN,
            SAMPLING_INTERVAL_MIN_2, SAMPLING_INTERVAL_MIN_3, SAMPLING_INTERVAL_MIN_4 };
}
