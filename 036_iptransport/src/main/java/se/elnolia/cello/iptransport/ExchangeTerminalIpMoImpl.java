/*
 * Creates ExchangeTerminalIp MOs under a PlugInUnit, at most one per parent, and reads their
 * availability status and operational state from the FRO through GenericFroMo. create accepts only
 * a user label: it builds no FRO parameters and checks that nothing else was given. Recovery
 * rebuilds the MO from MoData with the factory's shared proxy and handler. The MO references no
 * other MOs, and neither state has a setter.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The ExchangeTerminalIp MO, one under an ET board's PlugInUnit, parent of its GigaBitEthernet and
 * InternalEthernetPort MOs; its states live in its FRO (ipcp_etip_bh), as GenericFroMo keeps them.
 */
public class ExchangeTerminalIpMoImpl extends GenericFroMo implements ExchangeTerminalIpMo {
    private static final int MO_DATA_REVISION_LATEST = 1000;
    private static final String[] REFERENCES = {  };

    /**
     * Checks the attributes given at creation and creates the MO and its FRO.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        // Only a PlugInUnit may be the parent.
        checkCreate(parent, new String[] { "PlugInUnit" }, TYPE_NAME, moId, coordinator);
        // The sibling check is given a count of 1, matching one ExchangeTerminalIp under a
        // PlugInUnit.
        MoAttributeValidator.checkNoOfSiblings(parent, TYPE_NAME, 1);
        String userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
        ManagedObject[] references = {
        };
        // Stays empty, so the FRO gets no attribute values at creation.
        ArrayList params = new ArrayList();

        // Called last, before the constructor, so a failure here leaves no MO and no FRO behind.
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        return new ExchangeTerminalIpMoImpl(parent, moId, userLabel, references, params,
                coordinator, genericInstance,
                handler);
    }

    private ExchangeTerminalIpMoImpl(ManagedObject parent, String moId, String userLabel,
            ManagedObject[] references, ArrayList params, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler handler) throws MoAccessException {
        super(parent, TYPE_NAME, moId, userLabel, REFERENCES, references, params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public ExchangeTerminalIpMoImpl(MoData data, FroProxy genericInstance,
            MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        // Recovery takes no parameter list, so the creation checks are not run again.
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
    }

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        // 0 is the value returned when the FRO gives none.
        return getFroInt(AVAILABILITY_STATUS, 0, coordinator);
    }

    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        // Like the availability status, this falls back to 0 when the FRO gives no value.
        return getFroInt(OPERATIONAL_STATE, 0, coordinator);
    }
}
