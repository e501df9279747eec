/*
 * Checks a new IpSyncRef's attributes and passes them to GenericFroMo as FRO parameters,
 * administrativeState first and then the NTP server address; there are no references. The address
 * goes through checkNtpServerIpAddress both at create and in its setter, so one rule holds however
 * it is set. The other getters read FRO values with a fallback. reservedBy comes from
 * GenericFroMo's reservers.
 */
package se.elnolia.cello.iptransport;

import java.util.ArrayList;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.mom.commondefinitions.EnumAdmState;
import se.elnolia.cello.mom.commondefinitions.EnumAdmStateCheck;
import se.elnolia.cello.transaction.Coordinator;

/**
 * An NTP server the node synchronizes to (IpSyncRef under IpSystem); its attributes but userLabel
 * live in its FRO (ipsyncref_mi), as GenericFroMo keeps them. The server address is checked by
 * IpValidator.
 */
public class IpSyncRefMoImpl extends GenericFroMo implements IpSyncRefMo {
    private static final int MO_DATA_REVISION_LATEST = 1000;
    /**
     * This is empty, and create's references array is empty too; the two must change together.
     */
    private static final String[] REFERENCES = {  };

    /**
     * Checks the attributes given at creation and creates the MO and its FRO.
     */
    public static synchronized ManagedObject create(ManagedObject parent, AttrList attrList,
            String moId, Coordinator coordinator, FroProxy genericInstance,
            MaoFroIndicationHandler handler) throws MoAccessException {
        // The parent check comes before any attribute is read, so a wrong parent is refused before
        // attributes are looked at.
        checkCreate(parent, new String[] { "IpSystem" }, TYPE_NAME, moId, coordinator);
        String userLabel = checkAndGetUserLabel(attrList, TYPE_NAME);
        ManagedObject[] references = {
        };
        ArrayList params = new ArrayList();
        // Passed as optional, with LOCKED as the default and EnumAdmStateCheck.VALUES_ARRAY as the
        // allowed values.
        params.add(new SignedIntParameter(ADMINISTRATIVE_STATE,
                MoAttributeValidator.checkAndGetEnumAttribute(ADMINISTRATIVE_STATE, attrList,
                false, EnumAdmState.LOCKED, EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME)));
        String ntpServerIpAddress = MoAttributeValidator.checkAndGetStringAttribute(
                NTP_SERVER_IP_ADDRESS, attrList, false, NTP_SERVER_IP_ADDRESS_DEFAULT, TYPE_NAME);
        // The address is checked before it joins the parameters and before checkOtherAttributes,
        // so a bad address is reported ahead of unknown attributes.
        checkNtpServerIpAddress(ntpServerIpAddress);
        params.add(new StringParameter(NTP_SERVER_IP_ADDRESS, ntpServerIpAddress));
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);
        return new IpSyncRefMoImpl(parent, moId, userLabel, references, params, coordinator,
                genericInstance,
                handler);
    }

    private IpSyncRefMoImpl(ManagedObject parent, String moId, String userLabel,
            ManagedObject[] references, ArrayList params, Coordinator coordinator,
            FroProxy genericInstance, MaoFroIndicationHandler handler) throws MoAccessException {
        super(parent, TYPE_NAME, moId, userLabel, REFERENCES, references, params,
                MO_DATA_REVISION_LATEST, coordinator, genericInstance, handler);
    }

    /**
     * Rebuilds the MO from its stored data.
     */
    public IpSyncRefMoImpl(MoData data, FroProxy genericInstance, MaoFroIndicationHandler handler)
            throws MoNameAlreadyTakenException {
        // Recovery runs none of create's checks, including the address check.
        super(data, REFERENCES, MO_DATA_REVISION_LATEST, genericInstance, handler);
    }

    public int getAdministrativeState(Coordinator coordinator) throws MoAccessException {
        // 0 is the fallback handed to getFroInt; the other int getters below pass 0 as well.
        return getFroInt(ADMINISTRATIVE_STATE, 0, coordinator);
    }

    public void setAdministrativeState(int value,
            Coordinator coordinator) throws MoAccessException {
        // The value is checked against the same list create uses before the FRO is written.
        MoAttributeValidator.checkEnumAttribute(ADMINISTRATIVE_STATE, value,
                EnumAdmStateCheck.VALUES_ARRAY, TYPE_NAME);
        setFroValue(ADMINISTRATIVE_STATE, Integer.valueOf(value), coordinator);
    }

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException {
        // availabilityStatus, like operationalState, syncStatus and cachedIpAddress, has only a
        // getter; its value comes from the FRO.
        return getFroInt(AVAILABILITY_STATUS, 0, coordinator);
    }

    public String getNtpServerIpAddress(Coordinator coordinator) throws MoAccessException {
        return getFroString(NTP_SERVER_IP_ADDRESS, NTP_SERVER_IP_ADDRESS_DEFAULT, coordinator);
    }

    public void setNtpServerIpAddress(String value,
            Coordinator coordinator) throws MoAccessException {
        // The check create uses runs first, so a rejected address leaves the FRO value unchanged.
        checkNtpServerIpAddress(value);
        setFroValue(NTP_SERVER_IP_ADDRESS, value, coordinator);
    }

    public int getOperationalState(Coordinator coordinator) throws MoAccessException {
        return getFroInt(OPERATIONAL_STATE, 0, coordinator);
    }

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException {
        // Not an FRO value: the list comes from GenericFroMo's reservers.
        return reservers(coordinator);
    }

    public int getSyncStatus(Coordinator coordinator) throws MoAccessException {
        return getFroInt(SYNC_STATUS, 0, coordinator);
    }

    public String getCachedIpAddress(Coordinator coordinator) throws MoAccessException {
        // An empty string is the fallback handed to getFroString.
        return getFroString(CACHED_IP_ADDRESS, "", coordinator);
    }

    /**
     * A server address, when given, is a valid IPv4 address other than 0.0.0.0.
     */
    private static void checkNtpServerIpAddress(String address) throws MoAccessException {
        // Precondition: the address is not null, since length() is called on it. An empty string
        // skips both checks, so "" is accepted. Any other value must first pass the format check
        // and then the zero-address check.
        if (address.length() > 0) {
            IpValidator.checkIpaddressFormat(address);
            IpValidator.checkForZeroIpAddress(address);
        }
    }
}
