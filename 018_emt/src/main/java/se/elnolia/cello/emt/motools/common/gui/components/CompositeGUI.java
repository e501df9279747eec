/*
 * Builds a read-only view of a value made of parts by wrapping each member NameValue in its own
 * TypeValueImpl and asking ComponentFactory for its component, so a struct inside a struct nests a
 * further composite. The member components are kept in order for getValue and refreshValue to
 * walk.
 */
package se.elnolia.cello.emt.motools.common.gui.components;

import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import se.elnolia.cello.emt.motools.common.momodel.typevalue.TypeValue;
import se.elnolia.cello.emt.motools.common.momodel.typevalue.TypeValueImpl;
import se.elnolia.cello.neal.cm.NameValue;

/**
 * Base of the components of a value made of member values (struct members, sequence elements):
 * one read-only row per member. The members are shown, not edited.
 */
abstract class CompositeGUI extends DataTypeGUI {

    private static final long serialVersionUID = 1L;

    private final DataTypeGUI[] myMembers;

    CompositeGUI(TypeValue aTypeValue, GUI_Container aContainer, String aName, NameValue[] aMembers) {
        super(aTypeValue, true, aContainer, aName);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        myMembers = new DataTypeGUI[aMembers.length];
        for (int i = 0; i < aMembers.length; i++) {
            TypeValueImpl member = new TypeValueImpl(aMembers[i].getName(), null, aMembers[i], aTypeValue.getCmServices());
            // Members share the outer value's CmServices and container but get no ToolServices.
            myMembers[i] = ComponentFactory.create(member, true, aContainer, aMembers[i].getName(), false, null);
            JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
            row.add(new JLabel(aMembers[i].getName() + ":"));
            row.add(myMembers[i]);
            add(row);
        }
    }

    public DataTypeGUI[] getMemberGUIs() {
        return myMembers;
    }

    /**
     * The members' values separated by ";".
     */
    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < myMembers.length; i++) {
            // E.g. members 1 and abc give "1;abc"; no members give an empty string.
            value.append(i == 0 ? "" : ";").append(myMembers[i].getValue());
        }
        return value.toString();
    }

    /**
     * Nothing is entered here, so nothing is applied.
     */
    public String applyValue() {
        return null;
    }

    public void refreshValue() {
        // The set of members is fixed at construction; this only refreshes the values each of them
        // shows.
        for (DataTypeGUI member : myMembers) {
            member.refreshValue();
        }
    }

    /**
     * Setting a value and changing editability do nothing, as every member is built read-only.
     */
    public void setValue(String aValue) {
    }

    public void setGUIEditable(boolean editable) {
    }
}
