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
        myTypeValue = createTypeValue(aMomAttribute.getName(), aMomAttribute.getType(), aValue, aCmService);
    }

    /**
     * The value of the given name and MOM type, with the rules of the type.
     */
    static TypeValue createTypeValue(String aName, MomEntity aType, NameValue aValue, CmService aCmService) {
        TypeValueImpl plain = new TypeValueImpl(aName, aType == null ? null : aType.getName(), aValue, aCmService);
        if (aType instanceof MomEnumRef && ((MomEnumRef) aType).getEnum() != null) {
            return new EnumTypeValueImpl(plain, ((MomEnumRef) aType).getEnum());
        } else if (aType instanceof MomCorbaTypeAttribute) {
            return new CorbaTypeValueImpl(plain, (MomCorbaTypeAttribute) aType);
        }
        return plain;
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
