/*
 * Creates and serves the IpInterfaceGroup managed object under an IpSystem. create requires both a
 * primary and a secondary interface reference, sends their FRO ids to the FRO as parameters, and
 * passes the references to GenericFroMo to keep. The primary and secondary getters read those
 * stored references, while the active interface is derived from an FRO attribute.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Two IP interfaces that back each other up (IpInterfaceGroup under IpSystem): the primary and
 * the secondary are kept and reserved here and given to its FRO (ipinterfacegroup_mi) by their FRO
 * ids; the FRO tells which one is active.
 */
public class IpInterfaceGroupMoImpl extends GenericFroMo implements IpInterfaceGroupMo {
    /**
     * Revision that both constructors give to GenericFroMo.
     */
    private static final int MO_DATA_REVISION_LATEST = 1000;
    /**
     * Slot 0 is the primary interface and slot 1 the secondary; create fills the references array
     * in that order.
     */
    private static final String[] REFERENCES = { PRIMARY_IP_INTERFACE_REF,
            SECONDARY_IP_INTERFACE_REF };

    /**
     * Checks the attributes given at creation and creates the MO and its FRO.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        checkCreate(parent, new String[] { "IpSystem" }, TYPE_NAME, moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
        // Both references are mandatory (the true flag), so a group always starts with two
        // interfaces.
        ManagedObject[] references = {
            MoAttributeValidator.checkAndGetReferenceAttribute(PRIMARY_IP_INTERFACE_REF, attrList,
                    true, TYPE_NAME),
            MoAttributeValidator.checkAndGetReferenceAttribute(SECONDARY_IP_INTERFACE_REF,
                    attrList, true, TYPE_NAME),
        };
        ArrayList params = new ArrayList();

        // The referenced objects are cast to IpInterfaceMo to read their FRO ids, with indexes 0
        // and 1 following REFERENCES.
        params.add(new SignedIntParameter(PRIMARY_IP_INTERFACE_REF,
                ((IpInterfaceMo) references[0]).getFroId(coordinator)));
        params.add(new SignedIntParameter(SECONDARY_IP_INTERFACE_REF,
                ((IpInterfaceMo) references[1]).getFroId(coordinator)));
        // Runs after both references have been read. Unlike the host types, no cardinality check
        // is made here.
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        return new IpInterfaceGroupMoImpl(parent, moId, userLabel, references, params,
                coordinator, genericInstance,
                handler);
    }

    private IpInterfaceGroupMoImpl(ManagedObject parent, String moId, String userLabel,
            ManagedObject[] references, ArrayList params, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler handler) throws MoAccessException {
        super(parent, TYPE_NAME, moId, userLabel, REFERENCES, references, params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public IpInterfaceGroupMoImpl(MoData data, FroProxy genericInstance,
            MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
    }

    public ManagedObject getPrimaryIpInterfaceRef(Coordinator coordinator)
            throws MoAccessException {
        return getReference(PRIMARY_IP_INTERFACE_REF, coordinator);
    }

    public ManagedObject getSecondaryIpInterfaceRef(Coordinator coordinator)
            throws MoAccessException {
        return getReference(SECONDARY_IP_INTERFACE_REF, coordinator);
    }

    public ManagedObject getActiveIpInterfaceRef(Coordinator coordinator)
            throws MoAccessException {
        // Maps the FRO's active interface id back to an IpInterface MO. Unlike the hosts'
        // active-location getters, there is no fallback to a stored reference, not even when the
        // FRO gives 0.
        return MaoFroTypeConverter.froId2MaoInstance("IpInterface",
                getFroInt(ACTIVE_IP_INTERFACE_REF, 0, coordinator), coordinator);
    }

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        return reservers(coordinator);
    }

    /**
     * Overload with a superior argument, which is ignored; it delegates to the main create.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, ManagedObject superior, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler handler) throws MoAccessException {
        return create(parent, attrList, moId, coordinator, genericInstance, handler);
    }
}
