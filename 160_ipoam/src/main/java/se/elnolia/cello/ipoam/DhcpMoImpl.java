/*
 * Stores the server addresses as one comma-joined string in MoData and splits it again on each
 * read. Both actions copy the current list, change the copy and pass the result to setAddresses,
 * which updates the FRO before MoData and then pushes an AVC with the new array.
 */
package se.elnolia.cello.ipoam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.elnolia.cello.ipoam.mom.Dhcp;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Dhcp MO: the DHCP relay's server addresses. userLabel and the addresses are kept in MoData;
 * the add and remove actions hand the whole address list to the relay's FRO (ipom_dhcpmi), which
 * is made the first time addresses are handed to it (IpMgr creates the initial Dhcp MO before the
 * FRO's service is subscribed).
 */
public class DhcpMoImpl extends MoDataMoBase implements Dhcp {

    private static final int MO_DATA_REVISION = 1000;
    private static final String FRO_ID = "froId";
    private static final int ADDRESS_LENGTH = 16;

    private final FroProxy proxy;

    DhcpMoImpl(ManagedObject parent, AttrList attrs, String nameValue, FroProxy proxy, Coordinator coord)
            throws MoAccessException {
        super(parent, TYPE_NAME, nameValue, coord);
        this.proxy = proxy;
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL, attrs, false,
                USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        MoAttributeValidator.checkOtherAttributes(attrs, TYPE_NAME);
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        data.registerPersistentAttr(new StringAttribute(DHCP_SERVER_ADDRESSES, true, ""));
        // froId starts at 0, the mark that no FRO has been made yet; setAddresses and delete both
        // test for it.
        data.registerPersistentAttr(new IntegerAttribute(FRO_ID, false, 0));
        data.setRevision(MO_DATA_REVISION);
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
    }

    DhcpMoImpl(MoData moData, FroProxy proxy) throws MoNameAlreadyTakenException {
        super(moData);
        this.proxy = proxy;
    }

    public void delete(Coordinator coord) throws MoAccessException {
        int froId = getInt(FRO_ID, coord);
        // With froId 0 no FRO exists, for example for a Dhcp whose addresses were never changed,
        // so only the MO is removed.
        if (froId != 0) {
            proxy.delete(coord, froId, null);
        }
        super.delete(coord);
    }

    public String getUserLabel(Coordinator c) throws MoAccessException { return getString(USER_LABEL, c); }
    public void setUserLabel(String v, Coordinator c) throws MoAccessException { setString(USER_LABEL, v, USER_LABEL_MAX_LENGTH, c); }

    public String[] getDhcpServerAddresses(Coordinator coord) throws MoAccessException {
        String s = getString(DHCP_SERVER_ADDRESSES, coord);
        return s.length() == 0 ? new String[0] : s.split(",");
    }

    /** Adds the addresses not yet in the list; each must be an IPv4 address. */
    public void actionAddDhcpServerAddress(String[] ipAddress, Coordinator coord) throws MoAccessException {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and add on
        // it would throw.
        List addresses = new ArrayList(Arrays.asList(getDhcpServerAddresses(coord)));
        for (int i = 0; i < ipAddress.length; i++) {
            // One invalid address stops the whole call before setAddresses, so neither the FRO nor
            // MoData changes.
            if (!Ipv4AddressValidation.isValidIpv4Address(ipAddress[i])) {
                throw new ValueOutOfRangeException(DHCP_SERVER_ADDRESSES, TYPE_NAME);
            }
            if (!addresses.contains(ipAddress[i])) {
                addresses.add(ipAddress[i]);
            }
        }
        setAddresses(addresses, coord);
    }

    /** Removes the addresses given from the list. */
    public void actionRemoveDhcpServerAddress(String[] ipAddress, Coordinator coord) throws MoAccessException {
        List addresses = new ArrayList(Arrays.asList(getDhcpServerAddresses(coord)));
        // Removes every copy of each given address; given addresses not in the list are ignored
        // and not validated, and the order of the rest is kept.
        addresses.removeAll(Arrays.asList(ipAddress));
        // Runs even when nothing was removed or the list ends empty, so an FRO is still created if
        // none existed.
        setAddresses(addresses, coord);
    }

    private void setAddresses(List addresses, Coordinator coord) throws MoAccessException {
        data.handleTransaction(coord, MoData.WRITE_ACCESS);
        ArrayParameter array = new ArrayParameter(DHCP_SERVER_ADDRESSES);
        for (int i = 0; i < addresses.size(); i++) {
            array.add(new StringParameter("dhcpServerAddress", (String) addresses.get(i), ADDRESS_LENGTH));
        }
        List params = new ArrayList();
        params.add(array);
        IntegerAttribute froId = (IntegerAttribute) data.getAttribute(FRO_ID);
        // On the first change the FRO is created with the full list and its id stored; later
        // changes replace the FRO's list whole.
        if (froId.getValue(coord) == 0) {
            froId.setValue(proxy.create(coord, params).getFroId());
        } else {
            proxy.setAttributes(coord, froId.getValue(coord), params);
        }
        // MoData is written only after the FRO call returns, so an FRO failure leaves the stored
        // list as it was.
        String[] value = (String[]) addresses.toArray(new String[addresses.size()]);
        ((StringAttribute) data.getAttribute(DHCP_SERVER_ADDRESSES)).setValue(String.join(",", value));
        avc(DHCP_SERVER_ADDRESSES, value, coord);
    }
}
