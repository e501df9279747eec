/*
 * Shows a struct value's members through CompositeGUI; the value must hold a Struct, otherwise the
 * cast in the constructor throws ClassCastException.
 */
package se.elnolia.cello.emt.motools.common.gui.components;

import se.elnolia.cello.emt.motools.common.momodel.typevalue.TypeValue;
import se.elnolia.cello.neal.cm.Struct;

/**
 * The members of a struct value, one row each.
 */
public class StructGUI extends CompositeGUI {

    private static final long serialVersionUID = 1L;

    public StructGUI(TypeValue aTypeValue, GUI_Container aContainer, String aName) {
        super(aTypeValue, aContainer, aName, ((Struct) aTypeValue.getNameValue().getValue()).getNameValueArray());
    }
}
