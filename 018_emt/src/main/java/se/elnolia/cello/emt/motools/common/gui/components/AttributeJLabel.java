package se.elnolia.cello.emt.motools.common.gui.components;

import javax.swing.JLabel;

import se.elnolia.cello.emt.motools.common.momodel.AttributeModel;

/**
 * The name of an attribute in a properties table; a mandatory attribute is marked with "*", its
 * MOM type shows as the tool tip.
 */
public class AttributeJLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    public AttributeJLabel(AttributeModel anAttribute) {
        super(anAttribute.getName() + (anAttribute.getMomAttribute().isMandatory() ? " *" : "") + ":");
        setToolTipText(anAttribute.getTypeValue().getMomXmlType());
    }
}
