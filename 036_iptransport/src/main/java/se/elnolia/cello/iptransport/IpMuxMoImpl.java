/*
 * Checks a new IpMux's attributes and passes them to GenericFroMo. The IpAccessHostEt goes into
 * the MO's references and maxMuxPacketSize into the FRO's parameter list. After that, each getter
 * and setter goes through GenericFroMo's helpers with the caller's coordinator.
 * setMaxMuxPacketSize applies the same bounds that create does.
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
import se.elnolia.cello.transaction.Coordinator;

/**
 * IP multiplexing on an IpAccessHostEt (IpMux under IpSystem): the host it runs on is kept and
 * reserved here, maxMuxPacketSize lives in its FRO (ip_mux_mi), as GenericFroMo keeps it.
 */
public class IpMuxMoImpl extends GenericFroMo implements IpMuxMo {
    private static final int MO_DATA_REVISION_LATEST = 1000;
    /**
     * create builds its references array in this same order, so a new reference must be added to
     * both.
     */
    private static final String[] REFERENCES = { IP_ACCESS_HOST_ET_REF };

    /**
     * Checks the attributes given at creation and creates the MO and its FRO.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        // Runs before any attribute is read, so a parent other than an IpSystem is refused first.
        checkCreate(parent, new String[] { "IpSystem" }, TYPE_NAME, moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
        // The host reference is passed as mandatory, and it is checked before the packet size.
        ManagedObject[] references = {
            MoAttributeValidator.checkAndGetReferenceAttribute(IP_ACCESS_HOST_ET_REF, attrList,
                    true, TYPE_NAME),
        };
        ArrayList params = new ArrayList();
        // The packet size is passed as optional, with its default and its MIN..MAX bounds; the
        // resulting int becomes a signed FRO parameter.
        params.add(new SignedIntParameter(MAX_MUX_PACKET_SIZE,
                MoAttributeValidator.checkAndGetIntegerAttribute(MAX_MUX_PACKET_SIZE, attrList,
                false, MAX_MUX_PACKET_SIZE_DEFAULT, MAX_MUX_PACKET_SIZE_MIN,
                MAX_MUX_PACKET_SIZE_MAX, TYPE_NAME)));
        // Called last, once each known attribute has been taken from attrList.
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        return new IpMuxMoImpl(parent, moId, userLabel, references, params, coordinator,
                genericInstance,
                handler);
    }

    private IpMuxMoImpl(ManagedObject parent, String moId, String userLabel,
            ManagedObject[] references, ArrayList params, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler handler) throws MoAccessException {
        super(parent, TYPE_NAME, moId, userLabel, REFERENCES, references, params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public IpMuxMoImpl(MoData data, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        // None of create's checks run on recovery.
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
    }

    public ManagedObject getIpAccessHostEtRef(Coordinator coordinator) throws MoAccessException {
        return getReference(IP_ACCESS_HOST_ET_REF, coordinator);
    }

    public int getMaxMuxPacketSize(Coordinator coordinator) throws MoAccessException {
        // The attribute's default is the fallback handed to getFroInt.
        return getFroInt(MAX_MUX_PACKET_SIZE, MAX_MUX_PACKET_SIZE_DEFAULT, coordinator);
    }

    public void setMaxMuxPacketSize(int value, Coordinator coordinator) throws MoAccessException {
        // The range check comes first, so an out-of-range value throws before the FRO is written.
        MoAttributeValidator.checkIntegerAttribute(MAX_MUX_PACKET_SIZE, value,
                MAX_MUX_PACKET_SIZE_MIN, MAX_MUX_PACKET_SIZE_MAX, TYPE_NAME);
        setFroValue(MAX_MUX_PACKET_SIZE, Integer.valueOf(value), coordinator);
    }

    public int getPmIpMuxNotApplied(Coordinator coordinator) throws MoAccessException {
        // A counter read through getPmAttribute rather than from the FRO parameters; it has no
        // setter.
        return getPmAttribute(PM_IP_MUX_NOT_APPLIED, coordinator);
    }
}
