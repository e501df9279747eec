package se.elnolia.cello.support.gui.gengui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JComboBox;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * The Class GenComboBox.
 */
public class GenComboBox extends LabelledField implements ItemListener {

    /**
     * Instantiates a new generic combo box.
     * 
     * @param translations
     *            where the tag for field label is found in
     * @param tag
     *            the tag to search for in the translation file
     * @param bItems
     *            a list with tagsnames for the items in the box
     * @param sorting
     *            the flag indicates if sorting is needed
     */
    public GenComboBox(String translations, String tag, String[] bItems, boolean sorting) {
        super(translations, tag);
        Log.traceFlow();
        sortingOn = sorting;
        // unsorted keeps the caller's order for getSelectedIndex, while sorted is a separate copy
        // used for display.
        unsorted = bItems;
        copyAndSort(unsorted);
        boxes = new JComboBox<String>();
        for (int i = 0; i < sorted.length; i++) {
            boxes.addItem(sorted[i]);
        }
        // The listener is added before the initial selection here. In either constructor al is
        // still null, so no action fires during construction.
        boxes.addItemListener(this);
        // An empty item list leaves nothing selected, and getValue then returns null.
        if (boxes.getItemCount() > 0) {
            boxes.setSelectedIndex(0);
        }
        add(boxes);
    }

    /**
     * Instantiates a new generic combo box. The default is sorted alphabetically.
     * 
     * @param translations
     *            where the tag for field label is found in
     * @param tag
     *            the tag to search for in the translation file
     * @param bItems
     *            a list with tagsnames for the items in the box
     */
    public GenComboBox(String translations, String tag, String[] bItems) {
        this(translations, tag, bItems, true);
    }

    /**
     * Instantiates a new generic combo box.
     * 
     * @param tag
     *            the tag to search for in the translation file
     * @param bItems
     *            a list with tagsnames for the items in the box
     * @param sorting
     *            the flag indicates if sorting is needed
     */
    public GenComboBox(String tag, String[] bItems, boolean sorting) {
        super(tag);
        Log.trace("Constructor()");
        sortingOn = sorting;
        unsorted = bItems;
        copyAndSort(unsorted);
        boxes = new JComboBox<String>();
        for (int i = 0; i < sorted.length; i++) {
            boxes.addItem(sorted[i]);
        }
        if (boxes.getItemCount() > 0) {
            boxes.setSelectedIndex(0);
        }
        boxes.addItemListener(this);
        add(boxes);
    }

    /**
     * Instantiates a new generic combo box. The default is sorted alphabetically.
     * 
     * @param tag
     *            the tag to search for in the translation file
     * @param bItems
     *            a list with tagsnames for the items in the box
     */
    public GenComboBox(String tag, String[] bItems) {
        this(tag, bItems, true);
    }

    /*
     * (non-Javadoc)
     * @see
     * se.elnolia.cello.support.gui.gengui.LabelledField#setActionListener(java.awt.event.
     * ActionListener, java.lang.String)
     */
    public void setActionListener(ActionListener aListener, String aCommand) {
        // The listener is not attached to the combo box. itemStateChanged forwards only SELECTED
        // events to it.
        al = aListener;
        this.aCommand = aCommand;
    }

    /*
     * (non-Javadoc)
     * @see se.elnolia.cello.support.gui.gengui.LabelledField#setWidth(int)
     */
    public void setWidth(int width) {
        // The width is stored so addItems can apply it again after refilling, because new items
        // change the preferred size.
        Dimension myDim = boxes.getPreferredSize();
        myDim.width = width;
        this.width = width;
        boxes.setPreferredSize(myDim);
    }

    /**
     * Removes all items from the combo box.
     */
    public void removeAllItems() {
        if (boxes.getItemCount() > 0) {
            // The arrays are cleared only when there were items, so the next addItems starts a
            // fresh list.
            boxes.removeAllItems();
            unsorted = null;
            sorted = null;
        }
    }

    /**
     * Adds the items.
     * 
     * @param items
     *            the items
     */
    public void addItems(String[] items) {
        // The listener is detached while refilling, so rebuilding the list fires no actions for
        // intermediate selections.
        boxes.removeItemListener(this);
        if (unsorted == null) {
            unsorted = items;
        } else {
            // The old and new items are merged, old ones first, and the whole list is sorted
            // again. Example: unsorted {"b","a"} plus {"c"} gives {"b","a","c"}, shown as a, b, c
            // when sorting is on.
            boxes.removeAllItems();
            int newLength = items.length + unsorted.length;
            String oldItems[] = unsorted;
            unsorted = new String[newLength];
            for (int i = 0; i < oldItems.length; i++) {
                unsorted[i] = oldItems[i];
            }
            for (int i = oldItems.length; i < newLength; i++) {
                unsorted[i] = items[i - oldItems.length];
            }
        }
        copyAndSort(unsorted);
        for (int i = 0; i < sorted.length; i++) { // Its zero length array of String -
                                                  // never null
            boxes.addItem(sorted[i]);
        }
        // If nothing is selected after the refill, the first displayed item is selected.
        if (boxes.getSelectedIndex() == -1 && boxes.getItemCount() > 0) {
            boxes.setSelectedIndex(0);
        }
        if (width != 0) {
            setWidth(width);
        }
        boxes.addItemListener(this);
    }

    /**
     * Sets a value for the combo field
     * 
     * @param boxTag
     *            the list item to select, based on its tag
     * @throws SyntaxException
     *             declared for callers; not thrown by this implementation
     */
    public void setValue(String boxTag) throws SyntaxException {
        Log.trace("setValue()");
        boolean buttonNotDefined = false;
        boxes.removeItemListener(this);
        // The listener is detached, so a selection made in code never notifies al. A tag that is
        // not in the list leaves the selection unchanged, and no exception follows.
        boxes.setSelectedItem(boxTag);
        boxes.addItemListener(this);
        if (buttonNotDefined) {
            throw new SyntaxException();
        }
    }

    /**
     * Get the string value of the combo field, i.e. the selected item
     * 
     * @return the String which the user has selected
     */
    public String getValue() {
        Log.trace("getValue()");
        return (String) boxes.getSelectedItem();
    }

    /**
     * The index is the position in the caller's original order, not in the displayed sorted order.
     * It is -1 when nothing matches. Example: items {"b","a"} display as a, b, and selecting "a"
     * returns 1.
     */
    public int getSelectedIndex() {
        String myValue = getValue();
        if (unsorted == null) {
            return -1;
        }
        for (int i = 0; i < unsorted.length; i++) {
            if (unsorted[i].equals(myValue)) {
                return i;
            }
        }
        return -1;
    }

    /*
     * (non-Javadoc)
     * @see se.elnolia.cello.support.gui.gengui.LabelledField#getFieldComponent()
     */
    @Override
    public Object getFieldComponent() {
        Log.trace("getFieldComponent()");
        return boxes;
    }

    /*
     * (non-Javadoc)
     * @see se.elnolia.cello.support.gui.gengui.LabelledField#updateLocale()
     */
    public void updateLocale(Locale locale) {
        super.updateLocale(locale);
        translateTooltip(locale);
    }

    /**
     * Update Actionlistener when itemstate is changed.
     * 
     * @param e
     *            the ItemEvent
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    public void itemStateChanged(ItemEvent e) {
        // The DESELECTED event of the previous item is ignored, so one user change gives exactly
        // one action.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (al != null)
                al.actionPerformed(new ActionEvent(this, 0, this.aCommand));
        }
    }

    /**
     * Copy and sort.
     * 
     * @param items
     *            the items to copy
     */
    private void copyAndSort(String[] items) {
        sorted = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            sorted[i] = items[i];
        }
        // The sort ignores case and is stable, so items that differ only in case keep the caller's
        // order.
        if (sortingOn)
            Arrays.sort(sorted, String.CASE_INSENSITIVE_ORDER);
    }

    /** The flag indicating if sorting is needed. */
    private boolean sortingOn = true;

    /** Original ordered list. */
    private String[] unsorted = null;

    /** Sorted list. */
    private String[] sorted = null;

    /** The combo box component. */
    private JComboBox<String> boxes = null;

    /** The width. */
    private int width = 0;

    /** The action listener. */
    private ActionListener al = null;

    /** The a command. */
    private String aCommand = null;
}
