/*
 * Builds a BorderLayout panel with a heading row of toggle button, label and counter above a table
 * panel laid out by CompactGridLayout. Components go into the table panel cell by cell, row by
 * row; the button flips the table's visibility and asks the container to lay out again. The value
 * methods are empty here, and a modification flag is kept whose every change is reported to the
 * container.
 */
package se.elnolia.cello.emt.motools.common.gui.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;

/**
 * A labelled table of components, laid out in a fixed number of columns under a heading; a button
 * in the heading shows and hides the table. Subclasses that hold values (attribute groups) apply,
 * refresh and edit them.
 */
public class LabelledComponentTable extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * The table itself, kept under this name so subclasses and getPanel hand out the one
     * component.
     */
    protected final JPanel panel = this;
    protected final JPanel tablePanel;
    protected GUI_Container container;
    /**
     * Set to the short name, not to the label text.
     */
    protected String fullName;
    protected ToolServices myToolServices;

    private final JLabel myLabel;
    private final JLabel myCounter = new JLabel();
    private final JButton myButton = new JButton();
    private boolean myModified = false;

    /**
     * This and the next constructor always show the toggle button; the next one also has no icon
     * or tool tip.
     */
    public LabelledComponentTable(String aShortName, String aLabelText, int columns, int gap, Icon anIcon,
            String aToolTip, boolean visible, GUI_Container aContainer, ToolServices aToolServices) {
        this(aShortName, aLabelText, columns, gap, anIcon, aToolTip, visible, aContainer, true, aToolServices);
    }

    public LabelledComponentTable(String aShortName, String aLabelText, int columns, int gap, boolean visible,
            GUI_Container aContainer, ToolServices aToolServices) {
        this(aShortName, aLabelText, columns, gap, null, null, visible, aContainer, true, aToolServices);
    }

    public LabelledComponentTable(String aShortName, String aLabelText, int columns, int gap, Icon anIcon,
            String aToolTip, boolean visible, GUI_Container aContainer, boolean buttonVisible,
            ToolServices aToolServices) {
        super(new BorderLayout());
        fullName = aShortName;
        container = aContainer;
        myToolServices = aToolServices;
        myLabel = new JLabel(aLabelText, anIcon, JLabel.LEFT);
        myLabel.setToolTipText(aToolTip);
        // The same gap is used between columns and between rows.
        tablePanel = new JPanel(new CompactGridLayout(columns, gap, gap));
        tablePanel.setVisible(visible);
        JPanel heading = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        myButton.setVisible(buttonVisible);
        myButton.setMargin(new java.awt.Insets(0, 2, 0, 2));
        // The button's text tracks the table: "-" while it is shown, "+" while hidden.
        myButton.setText(visible ? "-" : "+");
        myButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonPressed();
            }
        });
        heading.add(myButton);
        heading.add(myLabel);
        heading.add(myCounter);
        panel.add(heading, BorderLayout.NORTH);
        panel.add(tablePanel, BorderLayout.CENTER);
    }

    /**
     * Shows or hides the table.
     */
    protected void buttonPressed() {
        tablePanel.setVisible(!tablePanel.isVisible());
        myButton.setText(tablePanel.isVisible() ? "-" : "+");
        if (container != null) {
            // Lets the surrounding layout take account of the table's new size.
            container.updateNeeded();
        }
    }

    public JPanel getPanel() {
        return panel;
    }

    /**
     * Adds a component in the next cell of the table.
     */
    public void addI(Component aComponent) {
        // Cells fill row by row, e.g. with 3 columns the fourth component starts the second row.
        tablePanel.add(aComponent);
    }

    /**
     * Empties the table.
     */
    @Override
    public void removeAll() {
        // Only the table's cells go; the heading and the table panel stay, which JPanel's own
        // removeAll would have dropped.
        tablePanel.removeAll();
    }

    public void setLabelText(String aText) {
        myLabel.setText(aText);
    }

    /**
     * Shows how many components the table holds before it is filled, as "(n)".
     */
    public void setCounterLabel(int aCount) {
        // E.g. 5 gives "(5)".
        myCounter.setText("(" + aCount + ")");
    }

    public boolean isModified() {
        return myModified;
    }

    /**
     * Marks the table's values modified or not, and tells the container.
     */
    public void setModified(boolean isModified) {
        myModified = isModified;
        // The container is told on every call, even when the flag is cleared or unchanged.
        if (container != null) {
            container.valueChanged();
        }
    }

    /**
     * These value methods do nothing here; subclasses that hold values override them.
     */
    public void refreshValue() {
    }

    public String applyValue() {
        return null;
    }

    public void setValue(String aValue) {
    }

    public void setGUIEditable(boolean editable) {
    }
}
