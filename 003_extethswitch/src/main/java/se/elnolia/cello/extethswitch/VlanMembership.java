package se.elnolia.cello.extethswitch;

import se.elnolia.cello.extethswitch.mom.StructVidInformation;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

/**
 * Helper class for the vlanMembership attribute: the VLANs (vid 0 to 4095) a port or switch is a
 * member of and whether each leaves it untagged, converted between the MO's VidInformation
 * structs and the FRO's array of vidInformationPair structs. Empty by default.
 */
public class VlanMembership {
    private final Struct[] memberships;

    private static final String MO_TYPE = "EthernetSwitchPort";

    public VlanMembership() {
        memberships = new Struct[0];
    }

    /**
     * Creates the membership from the MO's structs, checked for types and ranges.
     */
    public VlanMembership(Struct[] vidInformation) throws MoAccessException {
        memberships = new Struct[vidInformation.length];
        for (int i = 0; i < vidInformation.length; i++) {
            Object egressUntag = vidInformation[i].getValue(StructVidInformation.EGRESS_UNTAG);
            Object vid = vidInformation[i].getValue(StructVidInformation.VID);
            if (!(egressUntag instanceof Boolean) || !(vid instanceof Integer)) {
                throw new WrongAttributeTypeException("vlanMembership", MO_TYPE);
            }
            MoAttributeValidator.checkIntegerAttribute(StructVidInformation.VID,
                    ((Integer) vid).intValue(), StructVidInformation.VID_MIN,
                    StructVidInformation.VID_MAX, MO_TYPE);
            memberships[i] = StructVidInformation.createStruct(
                    ((Boolean) egressUntag).booleanValue(), ((Integer) vid).intValue());
        }
    }

    /**
     * Creates the membership from the FRO's parameter, as the FRO holds it.
     */
    public VlanMembership(ArrayParameter vlanMembership) {
        memberships = new Struct[vlanMembership == null ? 0 : vlanMembership.size()];
        for (int i = 0; i < memberships.length; i++) {
            StructParameter pair = (StructParameter) vlanMembership.get(i);
            memberships[i] = StructVidInformation.createStruct(
                    MaoFroTypeConverter.int2boolean(((SignedIntParameter) pair.get(
                            EthernetSwitchMo.EGRESS_UNTAG)).getValue()),
                    ((SignedIntParameter) pair.get(EthernetSwitchMo.VID)).getValue());
        }
    }

    public Struct[] toStructs() {
        return memberships.clone();
    }

    /**
     * The membership as the FRO's vlanMembership parameter.
     */
    public ArrayParameter toParameter() throws MoAccessException {
        ArrayParameter parameter = new ArrayParameter(EthernetSwitchMo.VLAN_MEMBERSHIP);
        for (int i = 0; i < memberships.length; i++) {
            StructParameter pair = new StructParameter(EthernetSwitchMo.VID_INFORMATION_PAIR);
            pair.add(new SignedIntParameter(EthernetSwitchMo.EGRESS_UNTAG,
                    MaoFroTypeConverter.boolean2int(((Boolean) memberships[i].getValue(
                            StructVidInformation.EGRESS_UNTAG)).booleanValue())));
            pair.add(new SignedIntParameter(EthernetSwitchMo.VID, ((Integer) memberships[i]
                    .getValue(StructVidInformation.VID)).intValue()));
            parameter.add(pair);
        }
        return parameter;
    }
}
