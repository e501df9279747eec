package se.elnolia.cello.support.gui.gengui;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * <code>SlotSelector</code> is used to select different slots.
 * 
 * SlotSelector is typically used to select which slots that are going to update
 * the a table/row or an buffer history.
 */
public class SlotSelector extends LabelledField implements KeyListener, MouseListener {
    /**
     * Slot numbers in this API are array index plus baseValue; e.g. with baseValue 1 and 4 slots
     * the numbers are 1 to 4. The mask holds slot numbers fixed by the caller, shown checked and
     * disabled. Null means no fixed slots.
     */
    private Integer[] mask = new Integer[0];

    /**
     *  Holds all the slots to be operated with.
     */
    private JCheckBox[] slots;

    /**
     *  Gui Element to hold the slots.
     */
    private JPanel slotRow = null;

    /**
     * The base value to be used in the first (0) position of the slots array.
     * Default is 0.
     */
    private int baseValue = 0;

    /**
     * Constructs a SlotSelector.
     * 
     * @param name
     *            the name
     * @param nrOfSlots
     *            number of slots to display
     * @param beginValue
     *            value of first slot
     */
    public SlotSelector(String name, int nrOfSlots, int beginValue) {
	super(name);

	baseValue = beginValue;
	// A negative count throws NegativeArraySizeException. All checkboxes start disabled and
	// unchecked until activate.
	slots = new JCheckBox[nrOfSlots];

	buildGui();
	selectAllSlots(false);
    }

    /**
     * Used to reinitialize the SlotSelector. This happens for example if the
     * SlotSelector is placed inside one of the design interfaces for more than
     * one purpose.
     * 
     * @param newName
     *            a String containing the new name of the SlotSelector.
     * @param newNrOfSlots
     *            the new number of Slots.
     * @param beginValue
     *            the first value to have a number.
     * 
     */
    public void reinitialize(String newName, int newNrOfSlots, int beginValue) {
	getLabel().setText(newName);
	baseValue = beginValue;

	if (slotRow != null) {
	    // The old row goes before the new one is added. The mask and any external listeners are
	    // not carried over to the new checkboxes; this class re-registers only itself.
	    remove(slotRow);
	}

	slots = new JCheckBox[newNrOfSlots];

	buildGui();
	selectAllSlots(false);
	repaint();
    }

    /**
     * Builds the gui for the slot selector.
     */
    protected void buildGui() {
	slotRow = createSlotRow();

	add(slotRow);

	// The selector listens to its own checkboxes to support shift-click range selection.
	setKeyListener(this);
	setMouseListener(this);

	setToolTip("GENSLOTSELECTOR");
	setToolTipToAllSlots("GENSLOTSELECTOR");
    }

    /**
     * Creates all the slots.
     * 
     * @return the created slots.
     */
    private JPanel createSlotRow() {
	JPanel slotRow = new JPanel();

	slotRow.setLayout(new FlowLayout(FlowLayout.LEFT));

	for (int i = 0; i < slots.length; i++) {
	    slots[i] = new JCheckBox();

	    slots[i].setMargin(new Insets(0, 0, 0, 0));
	    slots[i].setBorder(null);
	    slots[i].setVerticalTextPosition(SwingConstants.TOP);
	    slots[i].setVerticalAlignment(SwingConstants.BOTTOM);
	    // The mouse handlers parse this text back to a slot number, so it must stay a plain
	    // integer.
	    slots[i].setText(Integer.toString(i + baseValue));
	    slots[i].setHorizontalTextPosition(SwingConstants.CENTER);
	    slots[i].setHorizontalAlignment(SwingConstants.CENTER);

	    slots[i].setEnabled(false);
	    slots[i].setSelected(false);

	    slotRow.add(slots[i]);

	}

	// Returns the panel
	return slotRow;
    }

    /**
     * Activates the slot selection with a slot mask.
     * 
     * @param editMask
     *            a value array,
     * 
     * @see Integer
     */
    public void activate(Integer[] editMask) {

	mask = editMask;

	selectAllSlots(false);
	enableAllSlots(true);
	getLabel().setEnabled(true);

	// Masked slots are first enabled with the rest, then disabled and checked. Mask values are not
	// range-checked here, so a value outside the displayed numbers throws
	// ArrayIndexOutOfBoundsException.
	enableSlots(false, editMask);
	selectSlots(editMask);
    }

    /**
    * Activates the slot selection with a slot mask.
    * 
    * @param editMask
    *            a value array,
    * 
    * @see Integer
    */
    public void activate(int[] editMask) {

	// Stored as Integer for later mask lookups, while the int array drives the checkboxes.
	mask = intToInteger(editMask);

	selectAllSlots(false);
	enableAllSlots(true);
	getLabel().setEnabled(true);

	enableSlots(false, editMask);
	selectSlots(editMask);
    }

    /**
     * Converts an int[] array to an Integer[] array.
     * 
     * @param source
     *            the array of ints.
     * @return a null pointer if the parameter was null. Otherwise an array of
     *         th same length.
     */
    public Integer[] intToInteger(int[] source) {
	Integer[] result = null;

	if (source != null) {
	    result = new Integer[source.length];
	    for (int i = 0; i < source.length; i++) {
		result[i] = new Integer(source[i]);
	    }
	}
	return result;
    }

    /**
     * Activate all slots in this SlotSelector.
     */
    public void activate() {
	// With no mask, getUserSelectedSlots reports every checked box.
	mask = null;

	selectAllSlots(false);
	enableAllSlots(true);
	getLabel().setEnabled(true);
    }

    /**
     * Disables the slot selector and unselects all slots simultaneously with
     * this. The slot labels will also be disabled.
     */
    public void deactivate() {
	selectAllSlots(false);
	enableAllSlots(false);
	getLabel().setEnabled(false);

	mask = null;
    }

    /**
     * Toggles the check box selection for all slots.
     * 
     * @param selected
     *            <code>true</code> if all slots's are to be selected,
     *            otherwise <code>false</code>
     */
    public void selectAllSlots(boolean selected) {
	for (int i = 0; i < slots.length; i++) {
	    (slots[i]).setSelected(selected);
	}
    }

    /**
     * Sets all the check boxes in the selected array to be selected. Pay
     * attention to the fact that the selection array is based on the base value
     * of this SlotSelector.
     * 
     * @param selection
     *            a Integer array specifying which boxes to select. The
     *            SlotSelector value offset will be taken into account.
     */
    public void selectSlots(Integer[] selection) {
	for (int i = 0; i < selection.length; i++) {
	    // Out-of-range numbers are logged and skipped, not thrown.
	    if ((selection[i]).intValue() >= baseValue && (selection[i]).intValue() < (slots.length + baseValue)) {
		slots[(selection[i]).intValue() - baseValue].setSelected(true);
	    } else {
		Log.logError("Unable to select slot what is not displayed in SlotSelector");
	    }
	}
    }

    /**
     * Sets all the check boxes in the selected array to be selected. Pay
     * attention to the fact that the selection array is based on the base value
     * of this SlotSelector.
     * 
     * @param selection
     *            a Integer array specifying which boxes to select. The
     *            SlotSelector value offset will be taken into account.
     */
    public void selectSlots(int[] selection) {
	for (int i = 0; i < selection.length; i++) {
	    if (selection[i] >= baseValue && selection[i] < (slots.length + baseValue)) {
		slots[selection[i] - baseValue].setSelected(true);
	    } else {
		Log.logError("Unable to select slot what is not displayed in SlotSelector");
	    }
	}
    }

    /**
     * Enables or enables all the slots's and their labels.
     * 
     * @param enable
     *            <code>true</code> if all slots's are to be enabled,
     *            otherwise <code>false</code>.
     */
    public void enableAllSlots(boolean enable) {
	for (int i = 0; i < slots.length; i++) {
	    (slots[i]).setEnabled(enable);
	}
    }

    /**
     * Enables the slots defined in the editMask array.
     * 
     * @param enable
     *            boolean value
     * @param editMask
     *            an array with slot indexes
     */
    public void enableSlots(boolean enable, Integer[] editMask) {
	// No range check: every entry must be a displayed slot number.
	for (int i = 0; i < editMask.length; i++) {
	    (slots[(editMask[i]).intValue() - baseValue]).setEnabled(enable);
	}
    }

    /**
     * Enables the slots defined in the editMask array.
     * 
     * @param enable
     *            boolean value
     * @param editMask
     *            an array with slot indexes
     */
    public void enableSlots(boolean enable, int[] editMask) {
	for (int i = 0; i < editMask.length; i++) {
	    (slots[editMask[i] - baseValue]).setEnabled(enable);
	}
    }

    /**
     * Gets all the selected slots.
     * 
     * Takes the value into account.
     * 
     * @return an Integer[] with selected slot indexes.
     */
    public Integer[] getAllSelectedSlots() {
	// First pass collects indexes into a buffer sized for all slots, second pass trims it and
	// converts to slot numbers. No checked box gives an empty array, never null.
	Integer[] bufferInUseIndexes = new Integer[slots.length];

	int arrayIndex = 0;

	for (int i = 0; i < slots.length; i++) {
	    if ((slots[i]).isSelected()) {
		bufferInUseIndexes[arrayIndex] = new Integer(i);
		arrayIndex++;
	    }
	}

	// Now we have one array with right size and one with to many positions.
	Integer[] slotsInUseIndexes = new Integer[arrayIndex];

	for (int i = 0; i < arrayIndex; i++) {
	    slotsInUseIndexes[i] = new Integer(bufferInUseIndexes[i].intValue() + baseValue);
	}

	return slotsInUseIndexes;
    }

    /**
     * Gets all the slots the user has selected. All selected in the mask will
     * be removed from the list.
     * 
     * Takes the value into account.
     * 
     * @return an Integer[] with selected slot indexes.
     */
    public Integer[] getUserSelectedSlots() {
	Integer[] bufferInUseIndexes = new Integer[slots.length];

	int arrayIndex = 0;

	for (int i = 0; i < slots.length; i++) {
	    if ((slots[i]).isSelected()) {
		// isPartOfMask takes an array index and adds baseValue itself.
		if (!isPartOfMask(i)) {
		    bufferInUseIndexes[arrayIndex] = new Integer(i);
		    arrayIndex++;
		}
	    }
	}

	// Now we have one array with right size and one with to many positions.
	Integer[] slotsInUseIndexes = new Integer[arrayIndex];

	for (int i = 0; i < arrayIndex; i++) {
	    slotsInUseIndexes[i] = new Integer(bufferInUseIndexes[i].intValue() + baseValue);
	}

	return slotsInUseIndexes;
    }

    /**
     * Checks if the slot index is in the mask array. It will take base value
     * into account.
     * 
     * @param slotNumber
     *            the index of the slot to check for.
     * @return true if the slot index is part of the mask, otherwise false.
     */
    private boolean isPartOfMask(int slotNumber) {
	boolean isPart = false;

	if (mask != null) {
	    for (int i = 0; i < mask.length && !isPart; i++) {
		isPart = (mask[i]).intValue() == (slotNumber + baseValue);
	    }
	}

	return isPart;
    }

    /**
     * Adds the selected slots to the mask if there are as not in the mask
     * already.
     * 
     * @param addition
     *            array containing the slots to be added
     */
    public void addToMask(Integer[] addition) {
	int bufferIndex = 0;
	// One entry per slot is available for the current mask plus the accepted additions.
	Integer[] bufferMask = new Integer[slots.length];

	// Recreate the mask and add new
	if (mask != null) {
	    for (int i = 0; i < mask.length; i++) {
		bufferMask[i] = mask[i];
		bufferIndex++;
	    }
	}

	// Then add the new ones.
	for (int i = 0; i < addition.length; i++) {
	    boolean duplicate = false;
	    for (int j = 0; j < bufferIndex && !duplicate; j++) {
		duplicate = bufferMask[j].intValue() == addition[i].intValue();
	    }
	    // baseValue is subtracted because isPartOfMask adds it back. Numbers already in the
	    // current mask or outside the displayed range are skipped.
	    if (!duplicate && !isPartOfMask(addition[i].intValue() - baseValue) && addition[i].intValue() >= baseValue
		    && addition[i].intValue() < (slots.length + baseValue)) {
		bufferMask[bufferIndex] = addition[i];
		bufferIndex++;
	    }
	}

	// Copy to mask
	mask = new Integer[bufferIndex];
	for (int i = 0; i < bufferIndex; i++) {
	    mask[i] = bufferMask[i];
	}

	enableSlots(false, mask);
	selectSlots(mask);

    }

    /**
     * Adds the selected slots to the mask if there are as not in the mask
     * already.
     * 
     * @param addition
     *            array containing the slots to be added
     */
    public void addToMask(int[] addition) {
	addToMask(intToInteger(addition));
    }

    /**
     * Returns the mask defined.
     * 
     * @return an Integer[] with all masked indexes.
     */
    public Integer[] getMask() {
	// Returns the stored array itself; it is null after activate() or deactivate().
	return mask;
    }

    /**
     * Sets the action listener to this SlotSelector.
     */
    public void setActionListener(ActionListener aListener, String aCommand) {
	if (aListener != null) {
	    for (int i = 0; i < slots.length; i++) {
		(slots[i]).addActionListener(aListener);
		(slots[i]).setActionCommand(aCommand);
	    }
	}
    }

    /**
     * Returns the reference to the component (it self).
     * 
     * @returns a reference to the component
     */
    public Object getFieldComponent() {
	// The panel is its own field component, so inherited tooltip and enable calls act on the
	// panel, not on the checkboxes.
	return this;
    }

    /**
     * Disable or enables all the items in SlotSelector
     * 
     * @param option
     *            true if the SlotSelector is to be editable.
     */
    public void readOnly(boolean option) {
	// True enables every slot, masked ones included.
	enableAllSlots(option);
    }

    // Listener implementations

    /**
     * Sets the KeyListener to all slots in this SlotSelector.
     */
    public void setKeyListener(KeyListener aListener) {
	if (aListener != null) {
	    for (int i = 0; i < slots.length; i++) {
		(slots[i]).addKeyListener(aListener);
	    }
	}
    }

    /**
     * Sets the same ToolTip to all slots.
     * 
     * @param toolTip
     *            String to all slots righ above them.
     */
    public void setToolTipToAllSlots(String toolTip) {
	for (int i = 0; i < slots.length; i++) {
	    (slots[i]).setToolTipText(toolTip);
	}
    }

    /**
     * Sets the MouseListener to all slots in this slotselector.
     * 
     * @param aListener
     *            The MouseListener to be set.
     */
    public void setMouseListener(MouseListener aListener) {
	if (aListener != null) {
	    for (int i = 0; i < slots.length; i++) {
		(slots[i]).addMouseListener(aListener);
	    }
	}
    }

    // Listener begins here
    boolean shiftKeyDown = false;

    /**
     * Holds a slot number, not an array index. -1 means no anchor.
     */
    int anchorSlot = -1;

    public void keyPressed(KeyEvent evt) {
	// The key listener sits on the checkboxes, so shift only counts while one of them has focus.
	if (shiftKeyDown) {
	    return;
	}
	if (evt.isShiftDown()) {
	    shiftKeyDown = true;
	}
    }

    public void keyReleased(KeyEvent evt) {
	int keyCode = evt.getKeyCode();

	if ((keyCode == KeyEvent.VK_SHIFT) && shiftKeyDown) {
	    shiftKeyDown = false;
	    // Releasing shift drops the anchor, so the next range needs a new plain press.
	    anchorSlot = -1;
	}
    }

    public void keyTyped(KeyEvent evt) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
	// While shift is held the anchor from the last plain press is kept, so shift-click extends
	// from it.
	if (shiftKeyDown) {
	    return;
	}
	JCheckBox source = (JCheckBox) e.getComponent();

	String slotText = source.getText();
	anchorSlot = new Integer(slotText).intValue();
    }

    public void mouseReleased(MouseEvent e) {
	if (anchorSlot == -1) {
	    return;
	}
	JCheckBox source = (JCheckBox) e.getComponent();

	String slotText = source.getText();
	int slotNo = new Integer(slotText).intValue();

	if (shiftKeyDown) {
	    int slotNoShiftDownMin = -1;

	    int slotNoShiftDownMax = -1;

	    if (anchorSlot > slotNo) {
		slotNoShiftDownMax = anchorSlot;
		slotNoShiftDownMin = slotNo;
	    } else {
		slotNoShiftDownMax = slotNo;
		slotNoShiftDownMin = anchorSlot;
	    }

	    // Inclusive range, e.g. anchor 3 and release on 6 gives 4 slots: 3, 4, 5, 6.
	    int numberOfSlots = slotNoShiftDownMax - slotNoShiftDownMin + 1;

	    Integer[] theSlots = new Integer[numberOfSlots];

	    for (int i = 0; i < theSlots.length; i++) {
		theSlots[i] = new Integer(i + slotNoShiftDownMin);
	    }

	    // Clears every box first, then checks the range and restores the masked slots, so
	    // masked slots outside the range stay checked.
	    selectAllSlots(false);
	    selectSlots(theSlots);
	    if (mask != null) {
		selectSlots(mask);
	    }
	}
    }
}
