/*
 * Shows a sequence value read-only by turning each array element into its own named member value
 * and handing them all to CompositeGUI, which builds one row per element.
 */
package se.elnolia.cello.emt.motools.common.gui.components;

import java.lang.reflect.Array;

import se.elnolia.cello.emt.motools.common.momodel.typevalue.TypeValue;
import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.cello.neal.cm.NameValueFactory;

/**
 * The elements of a sequence value, one row each, named name[0], name[1] ...
 */
public class ArrayGUI extends CompositeGUI {

    private static final long serialVersionUID = 1L;

    public ArrayGUI(TypeValue aTypeValue, GUI_Container aContainer, String aName) {
        super(aTypeValue, aContainer, aName, elements(aTypeValue, aName));
    }

    private static NameValue[] elements(TypeValue aTypeValue, String aName) {
        Object array = aTypeValue.getNameValue().getValue();
        NameValueFactory factory = aTypeValue.getCmServices().getNameValueFactory();
        // Array.get boxes primitive elements, e.g. three ints named ports give ports[0] to
        // ports[2]; an empty array gives no rows.
        NameValue[] elements = new NameValue[Array.getLength(array)];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = factory.create(aName + "[" + i + "]", Array.get(array, i));
        }
        return elements;
    }
}
