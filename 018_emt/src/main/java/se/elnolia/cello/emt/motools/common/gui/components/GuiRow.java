package se.elnolia.cello.emt.motools.common.gui.components;

import java.awt.Component;

import se.elnolia.cello.emt.motools.common.momodel.AttributeModel;

/**
 * One attribute's row in an attribute table: the attribute, its label, the table it is in, the
 * indicator beside it (mandatory mark or check box) and its value component.
 */
public class GuiRow {

    public AttributeModel attr;
    public String guiLabel;
    public LabelledComponentTable lcTable;
    public Component stateIndicator;
    public DataTypeGUI dataGui;
}
