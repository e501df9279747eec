package se.elnolia.cello.emt.motools.common.momodel;

import se.elnolia.cello.emt.motools.common.momodel.typevalue.CorbaTypeValueImpl;
import se.elnolia.cello.emt.motools.common.momodel.typevalue.EnumTypeValueImpl;
import se.elnolia.cello.emt.motools.common.momodel.typevalue.TypeValue;
import se.elnolia.cello.emt.motools.common.momodel.typevalue.TypeValueImpl;
import se.elnolia.cello.mimparser.MomAttribute;
import se.elnolia.cello.mimparser.MomCorbaTypeAttribute;
import se.elnolia.cello.mimparser.MomEntity;
import se.elnolia.cello.mimparser.MomEnumRef;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.NameValue;

/**
 * An MO attribute as the MO tools show it: its MOM definition and its value, with the rules of
 * its MOM type (an enum, or a CORBA type with ranges).
 */
public class AttributeModel {

    private final MomAttribute myMomAttribute;
    private final TypeValue myTypeValue;

    public AttributeModel(MomAttribute aMomAttribute, NameValue aValue, CmService aCmService) {
        myMomAttribute = aMomAttribute;
        MomEntity type = aMomAttribute.getType();
        TypeValueImpl plain = new TypeValueImpl(aMomAttribute.getName(), type == null ? null : type.getName(), aValue,
            aCmService);
        if (type instanceof MomEnumRef && ((MomEnumRef) type).getEnum() != null) {
            myTypeValue = new EnumTypeValueImpl(plain, ((MomEnumRef) type).getEnum());
        } else if (type instanceof MomCorbaTypeAttribute) {
            myTypeValue = new CorbaTypeValueImpl(plain, (MomCorbaTypeAttribute) type);
        } else {
            myTypeValue = plain;
        }
    }

    public String getName() {
        return myMomAttribute.getName();
    }

    public MomAttribute getMomAttribute() {
        return myMomAttribute;
    }

    public TypeValue getTypeValue() {
        return myTypeValue;
    }

    public boolean isReadOnly() {
        return myMomAttribute.isReadOnly();
    }

    public boolean isRestricted() {
        return myMomAttribute.isRestricted();
    }
}
