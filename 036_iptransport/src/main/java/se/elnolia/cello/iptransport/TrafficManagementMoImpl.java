/*
 * Manages the single TrafficManagement MO under IpSystem. Its featureState and licenseState are
 * read from and written to its FRO through GenericFroMo. create checks the parent, the sibling
 * count and featureState, then passes featureState as the only parameter to the private
 * constructor. Recovery rebuilds the MO from stored data without these checks. The setter checks
 * the enum value before writing, and licenseState can only be read.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.mom.commondefinitions.EnumActivationVals;
import se.elnolia.cello.mom.commondefinitions.EnumActivationValsCheck;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The traffic management of the node (one TrafficManagement under IpSystem, parent of its
 * TrafficSchedulers); featureState and licenseState live in its FRO (ipi_tm_mi).
 */
public class TrafficManagementMoImpl extends GenericFroMo implements TrafficManagementMo {
    private static final int MO_DATA_REVISION_LATEST = 1000;
    private static final String[] REFERENCES = {  };

    /**
     * Checks the attributes given at creation and creates the MO and its FRO.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        // IpSystem is the only allowed parent type.
        checkCreate(parent, new String[] { "IpSystem" }, TYPE_NAME, moId, coordinator);
        // Passes 1 as the sibling limit for this type under the parent, and this check runs before
        // any attribute is read.
        MoAttributeValidator.checkNoOfSiblings(parent, TYPE_NAME, 1);
        String userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
        ManagedObject[] references = {
        };
        ArrayList params = new ArrayList();
        // featureState is optional, must be one of EnumActivationValsCheck.VALUES_ARRAY, and
        // defaults to DEACTIVATED.
        params.add(new SignedIntParameter(FEATURE_STATE,
                MoAttributeValidator.checkAndGetEnumAttribute(FEATURE_STATE, attrList, false, EnumActivationVals.DEACTIVATED,
                EnumActivationValsCheck.VALUES_ARRAY, TYPE_NAME)));
        // Runs after featureState has been read, as the last check before the MO is built.
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        return new TrafficManagementMoImpl(parent, moId, userLabel, references, params,
                coordinator, genericInstance,
                handler);
    }

    /**
     * Private, so the only way to build a new MO is through create, which runs its checks first.
     */
    private TrafficManagementMoImpl(ManagedObject parent, String moId, String userLabel,
            ManagedObject[] references, ArrayList params, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler handler) throws MoAccessException {
        super(parent, TYPE_NAME, moId, userLabel, REFERENCES, references, params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public TrafficManagementMoImpl(MoData data, FroProxy genericInstance,
            MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        // Used when the MO is recovered: no parent, sibling or attribute checks are run.
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
    }

    public int getFeatureState(Coordinator coordinator) throws MoAccessException {
        // 0 is the fallback value passed to getFroInt.
        return getFroInt(FEATURE_STATE, 0, coordinator);
    }

    public void setFeatureState(int value, Coordinator coordinator) throws MoAccessException {
        // A value not in VALUES_ARRAY throws here, before the FRO is written.
        MoAttributeValidator.checkEnumAttribute(FEATURE_STATE, value,
                EnumActivationValsCheck.VALUES_ARRAY, TYPE_NAME);
        setFroValue(FEATURE_STATE, Integer.valueOf(value), coordinator);
    }

    /**
     * licenseState is read-only: create does not send it and no setter is shown, so its value
     * comes from the FRO alone.
     */
    public int getLicenseState(Coordinator coordinator) throws MoAccessException {
        return getFroInt(LICENSE_STATE, 0, coordinator);
    }
}
