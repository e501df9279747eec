package se.elnolia.cello.emt.motools.common.momodel.typevalue;

import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.NameValue;

/**
 * Creates value models outside an MO's attributes.
 */
public class TypeValueFactory {

    /**
     * The value of a reference to an MO of the given class, e.g. the parent that Add MO creates
     * under; it is shown and entered as the MO's LDN.
     */
    public static TypeValue createTypeValue(MomClass aMomClass, NameValue aReference, CmService aCmService) {
        return new TypeValueImpl(aMomClass == null ? "moRef" : aMomClass.getName(), "moRef", aReference, aCmService);
    }
}
