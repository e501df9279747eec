package se.elnolia.cello.support.gui.gengui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListModel;

/**
 * The Class GenIPAddressList.
 */
public class GenIPAddressList extends JPanel   implements ActionListener
{
    /**
     * Reference to the label field.
     */
    private GenLabelField label = null;

    /**
     * Reference to the list field.
     */
    private GenList list = null;

    /**
     * Reference to the IP address field field.
     */
    private GenIPAddressField ipAddress = null;

    /**
     * Reference to the add button.
     */
    private GenButton add = null;

    /**
     * Reference to the remove button.
     */
    private GenButton remove = null;

    /**
     * The current IP address value this object is holding.
     */
    private String[] value = new String[0];

    /**
     * Reference to the Action Listener that will listen for events accrued
     * in this component.
     */
    private ActionListener actionListener = null;

    /**
     * The current action command that is transfered to the action listener.
     */
    private String actionCommand = null;
    
    /**
     * Holds the maximum amount of rows that can be added
     */
    private int rowLimit = 0;

    /**
     * The FlagListener for checking if Duplicates should be added
     */
    private boolean checkForDuplicates = false;
    
    /**
     * Flag indicating whether checking for duplicates takes place
     * 
     * @param check boolean
     */
    public void checkForDuplicates(boolean check)
    {
    	checkForDuplicates = check;
    }
    
    /**
     * Method to get if the check for duplicates
     * 
     * @return boolean indicating which value the checkForDuplicates has
     */
    public boolean checkForDuplicates()
    {
    	return checkForDuplicates;
    }
    
    /**
     * Sets the maximum allowed IP addresses.
     * @param limit the maximum allowed IP addresses
     */
    public void setRowLimit(int limit)
    {
    	rowLimit = limit;
    }
    
    /**
     * return the maximum allowed IP addresses
     * @return the maximum allowed IP addresses.
     */
    public int getRowLimit(){
    	return rowLimit;
    }
    
    /**
     * Adds several items to the list.
     * 
     * @param items the items to be added to the list
     */
    public void addItems(String[] items)
    {
    	// Replaces the whole list rather than appending, then copies the model into the value
    	// field. Because the list sorts, the copy is in display order, not in the order given.
    	list.removeAllItems();
    	list.addItems(items);
    	ListModel model = ((JList)list.getFieldComponent()).getModel();
        value = new String[ model.getSize() ];
        for( int i = 0; i < model.getSize(); i++ ) {
            value[i] = (String)model.getElementAt(i);
        }

    }//----------------------------------------------------------------------------------------------

    /**
	 * Constructor
	 * 
	 * @param tag
	 *            String - Which tag to fetch
	 * @param amountOfRows
	 *            the amount of rows that the component will be able to show
	 *            without a scrollbar
	 */
    public GenIPAddressList(String tag, int amountOfRows)
    {
        label = new GenLabelField(tag);

        ipAddress = new GenIPAddressField("");
        ipAddress.setUnderneath(true);
        ipAddress.setActionListener( this, "IPADDRESS");
        String[] items = 
        	{""};
        // Starts with one empty item because GenList needs a non-null array. The item is cleared
        // at construction end, which leaves the list's item arrays null so the first add takes its
        // array as is.
        list = new GenList("", items) 
        // to prevent the list from growing when text is added
        {
            // setScrollable turns on stretching, which makes GenList report an unbounded maximum
            // size. Pinning the maximum to the preferred size stops the box layout from widening
            // the list.
            public Dimension getMaximumSize()
            {
                return getPreferredSize();
            }
        };
        
        // The scroll pane is 132 px wide and 19 px per row, e.g. 5 rows gives 132 x 95.
        list.setScrollable( amountOfRows, 132 );
        list.setActionListener( this, "LIST");
        // Drops the seed item so the list starts empty.
        list.removeAllItems();
        
        list.setAlignmentY( Component.TOP_ALIGNMENT );

        add = new GenButton( "ADD" );
        add.setActionListener( this, "ADD");
        // Enabling is re-evaluated at the end of every handled event, including the ones from the
        // entry field and the list.
        add.setEnabled( false ); // not active until 
                                // there is an entry in the entry field
        Dimension size = add.getPreferredSize();
        // The same 100 px goes into all four size hints so BoxLayout keeps both buttons at equal
        // width.
        size.width = 100;
        add.setPreferredSize( size );
        add.setMinimumSize( size );
        add.setMaximumSize( size );
        add.setSize( size );

        remove = new GenButton( "REMOVE" );
        remove.setActionListener( this, "REMOVE");
        remove.setEnabled( false ); // not active until a selection is made
        size = remove.getPreferredSize();
        size.width = 100;
        remove.setPreferredSize( size );
        remove.setMinimumSize( size );
        remove.setMaximumSize( size );
        remove.setSize(size);

        remove.setAlignmentY( Component.TOP_ALIGNMENT );

        // Stacks the label, the entry row (field plus add) and the list row (list plus remove)
        // vertically.
        this.setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
        this.setAlignmentX( Component.LEFT_ALIGNMENT );

        JPanel inputPanel = new JPanel();
        inputPanel.setLayout( new BoxLayout( inputPanel, BoxLayout.X_AXIS ) );
        inputPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        inputPanel.add( ipAddress );
        inputPanel.add( add );

        JPanel listPanel = new JPanel();
        listPanel.setLayout( new BoxLayout( listPanel, BoxLayout.X_AXIS ) );
        listPanel.setAlignmentX( Component.LEFT_ALIGNMENT );
        listPanel.add( list );
        listPanel.add( remove );

        this.add( label );
        this.add( inputPanel );
        this.add( listPanel );
        
    }//GenIPAddressList----------------------------------------------------------------------------

    /**
     * Adds a new IP address to the list and clears the entry field.
     * 
     * @param e
     *            the ActionEvent indicating that the button was pressed.
     */
    public void actionPerformed( ActionEvent e )
    {
    	String[] address = null;
    	
        // Events from the entry field ("IPADDRESS") and the list ("LIST") match neither button.
        // They only reach the button refresh below.
        if( e.getSource().equals( add ) ) {

            try {
                address = new String[1];
                // A SyntaxException here is caught below, so nothing is added but the listener is
                // still notified. With duplicate checking on, an existing entry shows a dialog,
                // clears the field and returns early, skipping both the notification and the
                // button refresh.
                address[0] = ipAddress.getValue();
                //If it's already in the list
                if(checkForDuplicates() && itemExists(address[0])){
                    //Information message
                    JOptionPane.showMessageDialog(null, 
                    	"The ip address "+address[0]+" is already in the list.",
                    	"Information",JOptionPane.INFORMATION_MESSAGE);
                    //Clears the entry field
                    ((JTextField)ipAddress.getFieldComponent()).setText("");
                    //Return out because there is no more to do.
                    return;
                }

                // Appends to the list, which re-sorts all items, so the new address may not appear
                // last.
                list.addItems( address );
                ((JList)list.getFieldComponent()).setSelectedValue( ipAddress.getValue(), true );

                try {
                    // Selects the new entry and records it as the list's stored selection, which
                    // is what remove reads. If the entry is not found, the exception is ignored.
                    list.setValue( address );
                } catch( SyntaxException se ) {
                }

                ((JTextField)ipAddress.getFieldComponent()).setText( "" );
            } catch( SyntaxException se ) {
            }

            if( actionListener != null ) {
                actionListener.actionPerformed( 
                        new ActionEvent( this, 0, actionCommand ) );
            }
        } else if( e.getSource().equals( remove ) ) {
            // Reads the stored selection, which is updated by setValue and on focus loss, not on
            // every click.
            String[] selected = list.getValue();
            for( int i = 0; i < selected.length; i++ ) {
                // Each call removes only the first matching entry, so duplicates need one
                // selection each.
                list.removeItem( selected[i] );
            }

            if( actionListener != null ) {
                actionListener.actionPerformed( 
                        new ActionEvent( this, 0, actionCommand ) );
            }
        }
        add.setEnabled( ipAddress.isFilledIn() );
        remove.setEnabled( list.isFilledIn() );
        
        // The count is taken after this event's change. A limit of zero means no limit; otherwise
        // the add button goes off once the count reaches the limit.
        int noOfRows = list.getNumberOfItems();
		if(getRowLimit() > 0 && noOfRows >= getRowLimit()){
			add.setEnabled(false);
		}
    }//actionPerformed----------------------------------------------------------------------------
    
    /**
     * Checks if the item exists in the List
     * 
     * @param addr address to search the list for.
     * @return returns true if the address does exist in the list.
     */
    private boolean itemExists(String addr){
    //Get all the elements from the list
    String[] items = getValue();
    //Boolean for if we should add the item or not
    boolean found = false;
    
    //Check all the elements
    for(int i = 0; i < items.length; i++){
        //If the name already exist, don't add the item
        if(addr.equals(items[i])){
            // The match is exact and case-sensitive against every entry, selected or not.
            found = true;
            break;
        }
    }

    return found;
    
    }//itemExists---------------------------------------------------------------------------------
    
    /**
     * Sets if the entry field should be mandatory or not.
     *
     * @param set    true if the entry field should be mandatory, false otherwise.
     */
    public void setMandatory( boolean set )
    {
        label.setMandatory( set );
    }//setMandatory-------------------------------------------------------------------------------

    /**
     * Retrieves all the current IP addresses that this object is holding.
     * 
     * @return the IP addresses.
     */
    public String[] getValue() 
    {
        // Rebuilds the array from the model on each call, so it reflects every add and remove. The
        // field of the same name is not read.
        ListModel model = ((JList)list.getFieldComponent()).getModel();
        String[] value = new String[ model.getSize() ];
        for( int i = 0; i < value.length; i++ ) {
            value[i] = (String)model.getElementAt(i);
        }//for--------------------------------------------------
        
        return value;
    }//getValue-----------------------------------------------------------------------------------

    /**
     * Sets the input values to be shown in the control.
     * @param setValue    an array of the values to be shown.
     */
    public void setValue(String []setValue)
    {
        // Replaces the entries, not the selection, and leaves the value field as it was.
        list.removeAllItems();
        list.addItems(setValue);
    }//setValue-----------------------------------------------------------------------------------

    /**
     * Checks whether the list holds any IP addresses.
     * 
     * @return true if the list is not empty, false otherwise.
     */
    public boolean isFilledIn()
    {
        // True when any entry exists, even with no selection. GenList.isFilledIn instead asks
        // about the selection.
        if ( ((JList)list.getFieldComponent()).getModel().getSize() == 0 ) {
            return false;
        } else {
            return true;
        }
    }//isFilledIn--------------------------------------------------------------------------------
    
    /**
     * Sets the listener and action command used when the list content changes.
     * 
     * @param aListener The listener
     * @param aCommand The command in a string format
     */
    public void setActionListener( ActionListener aListener, String aCommand )
    {
        // Notifications sent from actionPerformed carry the command given here.
        actionListener = aListener;
        actionCommand = aCommand;
    }//-------------------------------------------------------------------------------------------

}//GenIPAddressList==================================================================================
