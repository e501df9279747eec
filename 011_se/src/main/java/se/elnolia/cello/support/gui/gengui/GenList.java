package se.elnolia.cello.support.gui.gengui;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Keeps the items in insertion order (unsorted) and in display order (sorted). The JList shows
 * sorted, while getSelectedIndex answers in unsorted order.
 */
public class GenList extends LabelledField implements FocusListener, ListSelectionListener, ComponentListener {
	/**
	 * The set of selectable items in the list, unsorted
	 */
	private String[] unsorted = null;
	
	/**
	 * The set of selectable items in the list, sorted
	 */
	private String[] sorted = null;
	
	/**
	 * If sorting should be done.
	 */
	private boolean sortingOn = true;
	
	/**
	 * The selected items in the list
	 */
	protected String[] value = { "" };
	
	/**
	 * The actual field where the items will appear.
	 */
	private JList list = null;
	
	/**
	 * The listener that will be notified of the accrued events in this component.
	 */
	private ActionListener actionListener = null;
	
	/**
	 * The action command that will be transfered to the ActionListener.
	 */
	private String actionCommand = null;
	
	/**
	 * The width of the list. 
	 */
	private int width = 0;
	
	/**
	 * Only used if scrollable property is on.
	 */
	private JScrollPane scrollPane = null;
	
	/**
	 * If the list should stretch to the size of its container
	 */
	private boolean maxsize = false;
	
	/**
	 * The dimension of the scrollPane
	 */
	private Dimension dimension = new Dimension();
	
	/**
	 * Boolean that will be set to false after the first resize of this
	 * component. Until then the scroll pane keeps its preset size.
	 */
	private boolean begin = true;

    ////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor using the given translations.
	 * @param translations   The resource bundle containing the %key% translations
	 * @param tag     The tag to use.
	 * @param items      A @code{String} array of the elements to be showed as
	 * selectable items in the list.
	 * @param sort true if the list should be sorted, false otherwise. The default 
	 * value is true.
	 */
	public GenList(String translations, String tag, String[] items, boolean sort) {
		super(translations, tag);
		sortingOn = sort;
		createList(items);
	}

    public GenList(String translations, String tag, String[] items) {
    	this(translations, tag, items, true);
    }

    ////////////////////////////////////////////////////////////////////////////
    /**
	 * Constructor that makes use of the default resource bundle of the
	 * superclass.
	 * @param tag     The tag to use.
	 * @param items      A @code{String} array of the elements to be showed as
	 * selectable items in the list.
	 * @param sort true if the list should be sorted, false otherwise. The default 
	 * value is true.
	 */
	public GenList(String tag, String[] items, boolean sort) {
		super(tag);
		sortingOn = sort;
		createList(items);
	}

    public GenList(String tag, String[] items) {
    	this(tag, items, true);
    }

    private void createList(String[] items) {
		// Keeps a reference to the caller's array, not a copy. The array must be non-null.
		unsorted = items;
		copyAndSort(items);
		list = new JList<>(sorted);
		this.add(list);
		list.addFocusListener(this);
		list.addListSelectionListener(this);
		this.addComponentListener(this);

    }

	////////////////////////////////////////////////////////////////////////////
	/**
	 * Sets the actionListener and action command to be used when the value of
	 * this field/label combination is updated.
	 * @param aListener   The ActionListener to receive events from this field.
	 * @param aCommand    The action command to be specified for updated events.
	 */
	public void setActionListener(ActionListener aListener, String aCommand) {
		actionListener = aListener;
		actionCommand = aCommand;
	}//setActionListener--------------------------------------------------------------------------

	/**
	 * Sets the selected items of the list.
	 * 
	 * @param setValue An array of the selected values that will be in the list.
	 */
	public void setValue(String[] setValue) throws SyntaxException {
		// Every requested value must match a displayed item, otherwise SyntaxException is thrown
		// before the selection changes.
		int[] selectedItems = new int[setValue.length];
		boolean undefinedListItem = true;
		//Checking so all selected indices are actual list items.
		for (int i = 0; i < setValue.length; i++) {
			undefinedListItem = true;
			for (int j = 0; j < sorted.length; j++) {
				// There is no break, so with duplicates the last match wins: "a" in {"a","a","b"}
				// gives index 1.
				if (sorted[j].equals(setValue[i])) {
					undefinedListItem = false;
					selectedItems[i] = j;
				}
			}//for------------------------------------------
			if (undefinedListItem) {
				throw new SyntaxException(); //Selected items that has not been added to the list
			}
		}
		//If all tests passed, set the indices.
		list.setSelectedIndices(selectedItems);
		// Stores the caller's array as the selection that getValue returns.
		value = setValue;
	}//setValue-----------------------------------------------------------------------------------
	
	/**
	 * Retrieves the selected items in the list.
	 * 
	 * @return The current selected values in the list.
	 */
	public String[] getValue() {
		// Updated only by setValue and on focus loss. Clicks alone do not change it.
		return value;
	}//getValue-----------------------------------------------------------------------------------
		
	/**
	 * Retrieves the index of a selected values in the list.
	 * 
	 * @return The current index of a selected value.
	 */
	public int getSelectedIndex() {
		// Returns the first position in insertion order, or -1. E.g. items {"b","a"} display as
		// a,b, and selecting "a" returns 1.
		String myValue = (String)list.getSelectedValue();
		for (int i = 0; unsorted != null && i < unsorted.length; i++) {
			if (unsorted[i].equals(myValue)) {
				return i;
			}
		}//for---------------------------------------------------------------------------------------
		return -1;
	}//getSelectedIndex---------------------------------------------------------------------------
	
	/**
	 * Checks if the list has a selected item.
	 * 
	 * @return True if the a list has a selected item, false otherwise
	 */
	public boolean isFilledIn() {
		boolean filledIn = true;
		if (list.getSelectedIndex() == -1) {
			filledIn = false;
		}//if----------------------------------------------------------------------------------------
		return filledIn;
	}//isFilledIn---------------------------------------------------------------------------------
	
	/**
     * Implements interface method {@link java.awt.event.FocusListener#focusLost(FocusEvent)}.<br>
     * This method notifies the <code>ActionListener</code> if some change on the field selection occurred.
     *
     * @param e the FocusEvent
     */
    public void focusLost( FocusEvent e ) {
        // Refreshes the stored selection and notifies only when it differs from the last recorded
        // one.
        if( changeSelection() ) {
            Object[] selectedValues;
            selectedValues = list.getSelectedValues();
            value = new String[selectedValues.length];
            for (int i = 0; i < selectedValues.length; i++ ) {
                value[i] = (String)selectedValues[i];
            }
            if( actionListener != null ) {
                actionListener.actionPerformed( 
                    new ActionEvent( this, 0, actionCommand ) );
            }
        }
    }//focusLost----------------------------------------------------------------------------------

    /**
     * Removes all the items in the list.
     */
    public void removeAllItems() {
    	// Nulls both arrays, so the next addItems adopts its argument as is instead of
    	// concatenating.
    	remove(list);
    	list.setListData(new String[0]);
    	this.add(list);	
    	unsorted = null;
    	sorted = null;
    	layoutMyComponent();
    }//removeAllItems-----------------------------------------------------------------------------

    /**
     * Adds items to the list.
     * 
     * @param items An array of Strings to be added to the list.
     */
    public void addItems(String[] items) {
        if (unsorted == null) {
        	unsorted = items;
        } else {
            // Appends the new items after the existing ones. Duplicates are kept, and everything
            // is re-sorted for display.
            int newLength = items.length + unsorted.length;
            String[] previous = unsorted;
            unsorted = new String[newLength];
            for (int i = 0; i < previous.length; i++) {
                unsorted[i] = previous[i];
            }
            for (int i = previous.length; i < newLength; i++) {
                unsorted[i] = items[ i - previous.length ];
            }        	
        }
        copyAndSort(unsorted);
        updateList(sorted);
    }//addItems-----------------------------------------------------------------------------------

    /**
	 * Removes one item of the list, or none if item is not found in list
	 * 
	 * @param item The item to remove.
	 */
    public void removeItem( String item ) {
    	// Drops only the first occurrence in insertion order.
    	int length = unsorted == null ? 0 : unsorted.length;
    	String[] previous = unsorted;
    	// An empty list makes this size -1, which throws before unsorted is reassigned.
    	unsorted = new String[ length-1 ];
    	try {
    		int j = 0;
    		boolean itemRemoved = false;
    		for (int i = 0; i < length; i++) {
    			if ( previous[i].equals( item ) && !itemRemoved) { 
    				itemRemoved = true;
                } else { //does not remove
                	// An item that is not found makes every element copy across, e.g. with 3 items
                	// the third write hits index 2 of a 2-slot array. The catch then restores the
                	// old array.
                	unsorted[ j ] = previous[i];
    				j++;
                }
    		}//for---------------------------------------------------------------------------------
    		copyAndSort(unsorted);
    		updateList(sorted);
    	} catch ( ArrayIndexOutOfBoundsException e ){
    		Log.logError("Item not in List: " + item);
    		unsorted = previous;
    		updateList(sorted);
    	} catch ( NegativeArraySizeException n ){
    		Log.logError("No items in the list");
			}//catch------------------------------------------------------------------------------
    }//removeItem--------------------------------------------------------------------------------
	
    /**
     * Updates the correct values into the list
     * 
     * @param items The item values to be added to the list.
     */
    private void updateList( String[] items ) {
    	// first check if scrollable panel has been set or not
    	if (scrollPane == null) {
	    	// Without a scroll pane the list is a direct child and is removed and re-added. Inside
	    	// a scroll pane it stays in the viewport and only its data changes.
	    	remove(list);
	    	list.setListData(items);
	    	this.add(list);	
	        // hack to get the width of the entry to be the same as list
	        if (width != 0) setWidth(width);
    	} else {
    		list.setListData(items);
    	}
    	layoutMyComponent();
    }//updateList---------------------------------------------------------------------------------

    /**
     * Sets the width of the list.
     *
     * @param width the new width of the list.
     */
    public void setWidth(int width) {
        // Keeps the preferred height and forces the width. The width is stored so updateList can
        // apply it again after new data.
        list.setPreferredSize(null);
        Dimension myDim = list.getPreferredSize();
        myDim.width = width;
        this.width = width;
        list.setMinimumSize(myDim);
        list.setPreferredSize(myDim);
    }//setWidth-----------------------------------------------------------------------------------

    /**
     * Implements interface method {@link java.awt.event.FocusListener#focusGained(FocusEvent)}.
     */
    public void focusGained( FocusEvent e ) {
        // select the first item.
        if( list.getSelectedIndex() < 0 ) { // nothing is selected yet
            // Selects the first item when focus arrives with nothing selected.
            list.setSelectedIndex( 0 );
        }
    }//focusGained--------------------------------------------------------------------------------
    
    /**
     * The layout of this component is modified so another scrollable pane is 
     * needed.
     */
    void layoutMyComponent() {
    	
    	if (scrollPane != null) {
    		// After the first resize a stretching list fills this panel less the label height and
    		// 8 px. E.g. 200 x 150 with a 20 px label gives 192 x 122.
    		if (maxsize && !begin) {
    			remove(scrollPane);
    			scrollPane = new JScrollPane(list,
    							JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
    							JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    			scrollPane.setPreferredSize(
    					new Dimension(getSize().width-8,
    							getSize().height-getLabel().getSize().height-8));
    			add(scrollPane);
    		} else if (!maxsize || begin){
    			// Before the first resize, or when not stretching, the size from setScrollable is
    			// used.
    			remove(scrollPane);
    			scrollPane = new JScrollPane(list,
						JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
						JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    			scrollPane.setPreferredSize(dimension);
    			add(scrollPane);
    		}
    	}
    	layoutComponent();
    }//layoutMyComponent--------------------------------------------------------------------------
    
    /**
	 * Checks if the selected items has been changed.
	 * 
	 * @return True if the selected items has been changed, false otherwise.
	 */
	private boolean changeSelection() {
		Object[] selectedValues = null;
		try{
			// If this throws, it is treated as "no change".
			selectedValues = list.getSelectedValues();
		} catch (ArrayIndexOutOfBoundsException e ) {
			Log.trace("Not possible to get the values of the list.");
			return false;
		}
		// A different count is always a change. Equal counts compare element by element in order.
		if (value.length == selectedValues.length) {
			for ( int i = 0; i < selectedValues.length; i++ ) {
				if ( !((String)selectedValues[i]).equals(value[i]) ) {
					return true;
				}//if----------------------------------------------------------------------------------
			}//for---------------------------------------------------------------------------------
			return false;
		} else {
			return true;
		}//else---------------------------------------------------------------------------------------
	}//changeSelection----------------------------------------------------------------------------
	
    /**
	 * Retrieves the component that makes up the actual list area of this object.
	 * This is a protected access method that can be overriden by subclasses and is responsible
	 * of returning the object fully integrated in the <code>Swing</code> API which is effectively
	 * making use of the <code>EntryField</code> abstraction.
	 * Calls on:<ul>
	 *				<li>none.</li>
	 *				</ul>
	 * Called by:<ul>
	 *				<li>Method of sub classes of this class.</li>
	 *				</ul>
	 * @return Object  the JList object of this class.
	 */
	public Object getFieldComponent() {
		return list;
	}//getFieldComponent--------------------------------------------------------------------------

	public int getNumberOfItems(){
		return this.list.getModel().getSize();
	}
	
	/**
	 * Places the list in a scrollable pane of the given size.
	 * 
	 * @param rows How many rows that should fit into the scrollPane before it 
	 * starts to scroll
	 * @param width How wide the scrollPane should be
	 */
	public void setScrollable(int rows, int width) {
		scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
											JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// 19 px per row, e.g. 5 rows at width 132 gives 132 x 95.
		dimension = new Dimension(width, 19*rows);
		remove(list);
		add(scrollPane);
		scrollPane.getViewport().setView(list);
		// Stretching is switched on here. componentResized may later switch it off for good.
		maxsize = true;
		updateList(sorted);
	}
	
	/**
     * Concrete implementation of the overriden 
     * {@link javax.swing.JPanel#getMaximumSize} method.
     * Lets the list grow without limit when it should stretch to its container.
     */
    public Dimension getMaximumSize() {
    	
    	// this will stretch the width of the list box to the maximum width of
        // its parent container
    	if (maxsize)
			return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    	else
    		return super.getMaximumSize();
    }//getMaximumSize-----------------------------------------------------------------------------
    
    
    public void componentResized(ComponentEvent e) {
    	// From the first resize on, layoutMyComponent sizes the scroll pane from the live size.
    	begin = false;
    	// Stretching stays on only if the parent uses BoxLayout and the grandparent does too or is
    	// absent. Once off it is never re-checked, because this block needs it on.
    	if (maxsize) {
			if (getParent() != null) {
				LayoutManager layoutManager = getParent().getLayout();
				if ((layoutManager instanceof BoxLayout)) {
					if (getParent().getParent() != null) {
						LayoutManager parentLayout = getParent().getParent().getLayout();
						if (parentLayout instanceof BoxLayout) {
							// Assumes this panel's layout is a ComponentLayout. The cast fails
							// otherwise.
							maxsize = true;
							((ComponentLayout) this.getLayout()).setSizeAble(true);	
						} else {
							maxsize = false;
						}
					} else {
						maxsize = true;
						((ComponentLayout) this.getLayout()).setSizeAble(true);
					}
				} else {
					maxsize = false;
				}
			}
    	}
		if (maxsize)
		{
			layoutMyComponent();
		}
    }
    public void componentShown(ComponentEvent e) {}
	public void componentHidden(ComponentEvent e) {}	
	public void componentMoved(ComponentEvent e) {}
   
    
    /**
     * Updates the textfield with another locale.
     * @param locale     the locale to be updated to.
     */
    public void updateLocale( Locale locale ) {
        super.updateLocale( locale );
        translateTooltip( locale );
    }//updateLocale--------------------------------------------------------------------------------

	////////////////////////////////////////////////////////////////////////////
	/**
	 * Notify the listener that the select items of the list has changed.
	 * @param e    the ListSelectionEvent
	 */
    public void valueChanged(ListSelectionEvent e) {
    	// Skips intermediate events while a selection drag is in progress. The stored selection is
    	// not updated here, and the fixed "ENTRYFIELD_FILLEDIN" command is sent.
    	if( actionListener != null && e.getValueIsAdjusting() != true ) {
    		actionListener.actionPerformed(
    			new ActionEvent( this, 0, "ENTRYFIELD_FILLEDIN" ) );
		}//if---------------------------------------------------------------------------------------
    }

	////////////////////////////////////////////////////////////////////////////
    private void copyAndSort(String[] items) {
    	// Sorting a copy leaves the insertion-order array and the caller's array untouched.
    	sorted = new String[ items.length ];
    	for (int i = 0; i < items.length; i++) {
    		sorted[i] = items[i];
    	}//for---------------------------------------------------------------------------------------
    	// The sort is stable and case-insensitive: {"b","A","a"} becomes {"A","a","b"}.
    	if ( sortingOn )
    		Arrays.sort(sorted, String.CASE_INSENSITIVE_ORDER);
    }//copyAndSort-------------------------------------------------------------------------------
    
}//GenList==========================================================
