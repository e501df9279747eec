/*
 * Shows CV rows in a read-only, single-selection JTable inside a scroll pane, and lets the user
 * act on one CV through a right-click menu. The constructor only stores the rows, header, model
 * and preference service. init() must run next to build the table model, the table, the header
 * sort listener and the popup, and setColumnSizes() must run only after that. A popup trigger
 * selects the clicked row, then TablePopupMenu.beforeVisisble() enables items from that row's
 * rollback cell and from the model's delete and restore checks. Each action reads the CV name from
 * column 0 of the selected row, calls the MO model and then refreshUiView().
 */
package se.elnolia.cello.swe.view.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import se.elnolia.cello.emt.userpreferences.UserPreferencesI;
import se.elnolia.cello.emt.utils.guihelper.MessageDialogImpl;
import se.elnolia.cello.swe.SweLog;
import se.elnolia.cello.swe.model.CvSweModel;
import se.elnolia.cello.swe.service.Configuration;
import se.elnolia.cello.swe.service.SweToolServices;

/**
 * This panel will show the CV data in the shape of a table.
 */
public class CvTablePanel extends JPanel {

	private static final long serialVersionUID = 1587075730651091262L;
	/**
	 * Row data as given to the constructor, one inner list per row; init() reads as many cells per
	 * row as the header has names, so each row must hold at least that many.
	 */
	protected List<List<String>> myTableDataList = null;
	/**
	 * Filled from the MO model in init(); the rollback menu checks treat an empty string in this
	 * column as a CV that is not on the list.
	 */
	private int rbPosColumn = 0; //position of the Rollback List column
	protected DefaultTableModel theTableModel;
	private JTable table = null;
	private TablePopupMenu popupMenu = null;
        // sorts the rows and handles clicks on the column headers
        private ColumnHeaderListener myColumnHeaderListener;

    /**
     * Menu texts; no action command is set on these items, so getActionCommand() returns the text
     * and beforeVisisble() uses these strings to identify the items.
     */
    protected final String setStartable            = "Set Startable";
    protected final String removeFromRbList        = "Remove from Rollback List";
    protected final String addToRbList             = "Add to Rollback List";
    protected final String reload                  = "Reload with this CV";        
    protected final String remove                  = "Delete";
    /**
     * Replaced by the restore tool name in buildPopup(), so that beforeVisisble() can find that
     * hypertool item among the menu items.
     */
    protected String restore                       = "NoValue";
    private CvSweModel myModel = null;
    private String[] theTableHeader = null;
    private UserPreferencesI userPrefs;

    
	/**
	 * Constructor for the CvTablePanel. It requires the CV table data
	 * @param aTableDataListList the rows of the table
	 */
	public CvTablePanel(List<List<String>> aTableDataListList, String[] theTableHeader,
	                    CvSweModel aModel, UserPreferencesI preferenceService) {
	    super(new BorderLayout());
	    this.myModel = aModel;
		myTableDataList = aTableDataListList;
		this.theTableHeader = theTableHeader;
                this.userPrefs = preferenceService;		
	}

	/**
	 * Initialize the table containing the data from the first population
	 */
	public void init() {
		// Read on every init() call; the rollback enable checks look up this column in the
		// selected row.
		rbPosColumn = myModel.getMoModel().getRbHeaderPosition();
        
            int nRows = myTableDataList.size();
            // With no rows the model has no columns at all, so the column-0 renderer step below is
            // skipped.
            if (nRows == 0) {
                theTableModel = new DefaultTableModel();
            } else {
                int nCols = theTableHeader.length;
                // Copies the rows into an array sized by the header; e.g. 3 rows and 5 header
                // names give a 3x5 array, and any row shorter than 5 cells throws
                // IndexOutOfBoundsException here.
                Object[][] data = new Object[nRows][nCols];
                for (int i = 0; i < nRows; i++)
                {
                    for (int j = 0; j < nCols; j++)
                    {
                        data[i][j] = myTableDataList.get(i).get(j);
                    }
                }
                theTableModel = new DefaultTableModel(data, theTableHeader);                
            }
            // Anonymous subclass that makes every cell read-only; the table only displays and
            // selects.
            table = new JTable(theTableModel) {
				private static final long serialVersionUID = -268329399240136878L;
				@Override
				public boolean isCellEditable(int row, int column) {
				    return false;
				}
            };
            
            // The name becomes part of the preference key that setColumnSizes() reads.
            table.setName("tableCv");
            // init the column header listener
            JTableHeader header = table.getTableHeader();
            // The same listener sorts on header clicks and performs the initial sort further down.
            myColumnHeaderListener = new ColumnHeaderListener(userPrefs, table);
            header.addMouseListener(myColumnHeaderListener);
            // the right-mouse button popup-menu
            popupMenu = buildPopup();
            table.addMouseListener(new PopupListener(popupMenu));
            
	    table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
	    // A fixed column order keeps view and model column indexes equal, which the fixed index 0
	    // and rbPosColumn lookups depend on.
	    table.getTableHeader().setReorderingAllowed(false);
            
	    // From here on, model structure changes do not rebuild the columns, so the renderer set on
	    // column 0 is kept.
	    table.setAutoCreateColumnsFromModel(false);
	    if (table.getColumnCount() > 0)
	    {
	        @SuppressWarnings("serial")
					DefaultTableCellRenderer leftDotRenderer = new LeftDotRenderer();
	        table.getColumnModel().getColumn(0).setCellRenderer(leftDotRenderer);
	    }
	    int gapWidth = 10;
	    int gapHeight = 4;
	    table.setIntercellSpacing(new Dimension(gapWidth,gapHeight));
	    // Grows each row by the vertical gap so the text keeps its height; e.g. a 16-pixel row
	    // becomes 20 with the 4-pixel gap.
	    table.setRowHeight(table.getRowHeight() + gapHeight);
	    table.addMouseMotionListener(toolTipListener);
            // Single selection matches the actions and enable checks, which all read only one
            // selected row.
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            
	    //sort the table rows.
	    myColumnHeaderListener.sortAllRowsBy(theTableModel);
	    
	    // The scroll pane fills the centre of the panel; the unit increments make one arrow step
	    // scroll 50 pixels sideways and 30 pixels vertically.
	    JScrollPane attrscroller = new JScrollPane(table, 
	            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	    attrscroller.getHorizontalScrollBar().setUnitIncrement(50);
	    attrscroller.getVerticalScrollBar().setUnitIncrement(30);
	    
	    add(attrscroller, BorderLayout.CENTER);
	}

        /**
         * Applies stored column widths and must follow init(), since it reads the table. The key
         * joins the prefix, the table name, the column name and a trailing underscore, e.g.
         * cpp_swembed_columnwidth_tableCvName_ for a column called Name. The default "0" and any
         * non-positive value leave the width as it is; a non-numeric value is logged and skipped
         * for that column only.
         */
        public void setColumnSizes() {
            if (null != userPrefs) {
                int length = table.getColumnCount();
                for (int i = 0; i < length; i++) {
                    try {
                        Integer width = new Integer(userPrefs.getPreference("cpp_swembed_columnwidth_"+table.getName() +
                                      table.getColumnName(i) + "_", "0"));
                        if (width.intValue() > 0) {
                          table.getColumn(table.getColumnName(i)).setPreferredWidth(width);
                        }
                    } catch (Exception e) {
                        SweLog.logger().info("Exception while setting preferred size to columns:\n"+
                        SweLog.stackToString(e));
                    }
                }
            }
        }
        
	/**
	 * The table displayed in this panel
	 * 
	 * @return the JTable
	 */
	public JTable getTable() {
		return table;
	}

	/**
	 *
	 * The popup menu displayed by right-mouse click
	 * 
	 * @return The JPopupMenu
	 */
	public TablePopupMenu getPopup() {
		return popupMenu;
	}
    
	/**
	 * Adds five fixed items, then one item per CV hypertool name, all sharing one
	 * CvHyperToolAction. It also sets restore, which beforeVisisble() relies on.
	 */
	private TablePopupMenu buildPopup() {
	    TablePopupMenu popup = new TablePopupMenu();
	    popup.setName("cvTablePopup");

	    JMenuItem setStartableItem = new JMenuItem(setStartable);
	    popup.add(setStartableItem);
	    setStartableItem.addActionListener(setStartableActionListener);
	    
	    JMenuItem addToFirstMenuItem = new JMenuItem(addToRbList);
	    popup.add(addToFirstMenuItem); 
	    addToFirstMenuItem.addActionListener(addToRbListActionListener);
	    
	    JMenuItem removeFromRbListMenuItem= new JMenuItem(removeFromRbList);
	    popup.add(removeFromRbListMenuItem); 
	    removeFromRbListMenuItem.addActionListener(removeFromRbListActionListener);
	    
	    JMenuItem reloadMenuItem = new JMenuItem(reload);
	    reloadMenuItem.setToolTipText("Set startable and open manualRestart window");
            popup.add(reloadMenuItem);
	    reloadMenuItem.addActionListener(reloadActionListener);
	    
	    JMenuItem removeMenuItem = new JMenuItem(remove);
	    popup.add(removeMenuItem);
	    removeMenuItem.addActionListener(removeActionListener);
            
	    String theLdn = myModel.getLDN();
	    SweToolServices myToolServices = myModel.getToolServices();
	    String getFromFtp = myToolServices.getConfiguration().getToolName("CVGETFROMFTP");
	    String createCv = myToolServices.getConfiguration().getToolName("CVCREATE");            
            restore = myToolServices.getConfiguration().getToolName("CVRESTORE");

	    // One action instance serves every tool item; it is given the LDN, the table and the
	    // services.
	    CvHyperToolAction menuItemAction = new CvHyperToolAction(theLdn, table, myToolServices);	                

	    List<String> myTools = new LinkedList<String>();
	    myTools.addAll(myToolServices.getCvHyperToolNames());
	    
	    final String [] toolItems = myTools.toArray( new String[]{});

	    // Each item added through the overridden add() is also recorded for beforeVisisble().
	    for (int i=0;i<toolItems.length;i++) {
	      JMenuItem menuItem = new JMenuItem(toolItems[i]);
	                
	      // Leave out the get-from-FTP and Create CV tools
	      if (menuItem.getText().equals(getFromFtp) ||
	          menuItem.getText().equals(createCv)) {
	        continue;
	      }
	        
	      menuItem.addActionListener(menuItemAction); 
	        
	      // the popup-menu
	      popup.add(menuItem);
	    }
	        
	    return popup;
	}

	
    /**
     * CvTablePanel popup menu. 
     * 
     */
    public class TablePopupMenu extends JPopupMenu {

        private static final long serialVersionUID = 7272977527996501490L;
        
        /**
         * Every item passed to add(), in order; beforeVisisble() walks this list rather than the
         * menu's child components.
         */
        private LinkedList<JMenuItem> mItems = new LinkedList<JMenuItem>();
        public void addMenuItem(JMenuItem item){
            mItems.add(item);
        }
        /**
         * Overridden so that each item is both placed in the menu and recorded in mItems.
         */
        @Override
        public JMenuItem add(JMenuItem item){
            JMenuItem i = super.add(item);
            addMenuItem(item);
            return i; 
            
        }
        /**
         * Called by the popup listener just before show(). It sets the enabled state of the
         * rollback, delete and restore items from the selected row; other items, such as Set
         * Startable and Reload, keep their current state.
         */
        public void beforeVisisble(){
            Iterator<JMenuItem> iter = mItems.iterator();
            JMenuItem aMenuItem = null;
            String actionName = null;
            while (iter.hasNext())
            {
                aMenuItem = iter.next();
                actionName = aMenuItem.getActionCommand();
                boolean tobeEnabled = false;
                
                if ( actionName.equals(removeFromRbList) )
                {
                    tobeEnabled =  enableRemovefromRbList();
                    aMenuItem.setEnabled(tobeEnabled);
                }
                else if ( actionName.equals(addToRbList) )
                {
                    tobeEnabled =  enableAddToRbList();
                    aMenuItem.setEnabled(tobeEnabled);
                }
                else if ( actionName.equals(remove) )
                {
                    tobeEnabled =  enableDeleteCv();
                    aMenuItem.setEnabled(tobeEnabled);
                }
                else if ( actionName.equals(restore) )
                {
                  tobeEnabled =  enableCvRestore();
                  aMenuItem.setEnabled(tobeEnabled);
                }
            }
        }

        /**
         * True only when a row is selected and its rollback cell is non-empty, meaning the CV is
         * already on the rollback list.
         */
        protected boolean enableRemovefromRbList()
        {
            boolean enabled = false;
            String rbPos = null;
            int [] sRows = table.getSelectedRows();
            if (sRows == null || sRows.length==0)
            {
                return false;
            }
 
            rbPos = (String)table.getValueAt(sRows[0],rbPosColumn);
            if ( rbPos.equals("") )
            {
                enabled = false;
            }
            else
            {
                enabled = true;
            }
            return enabled;
        }
        
        /**
         * For a selected row this is the inverse of enableRemovefromRbList(): it is true only when
         * the rollback cell is empty. With no selection both checks return false.
         */
        protected boolean enableAddToRbList()
        {
            boolean enabled = false;
            String rbPos = null;
            int [] sRows = table.getSelectedRows();
            if (sRows == null || sRows.length==0)
            {
                return false;
            }
            rbPos = (String)table.getValueAt(sRows[0],rbPosColumn);
            if ( rbPos.equals("") )
            {
                enabled = true;
            }
            else
            {
                enabled = false;
            }
            return enabled;
        }
        
        /**
         * Asks the MO model whether the CV named in column 0 of the first selected row can be
         * deleted.
         */
        protected boolean enableDeleteCv()
        {
            boolean enabled = false;
            int [] sRows = table.getSelectedRows();
            if (sRows == null || sRows.length==0)
            {
                return false;
            }

            String selectedCvName = (String)table.getValueAt(sRows[0],0);
            enabled = myModel.getMoModel().canDelete(selectedCvName);
            
            return enabled;
        }
        
      /**
       * Follows the same pattern as enableDeleteCv() but uses the model's isRestorable check.
       */
      protected boolean enableCvRestore() {
        boolean enabled = false;
        int[] sRows = table.getSelectedRows();
        if (sRows == null || sRows.length == 0)
        {
          return false;
        }
        
        String selectedCvName = (String) table.getValueAt(sRows[0], 0);
        enabled = myModel.getMoModel().isRestorable(selectedCvName);

        return enabled;
      }

    }
    
	/**
	 * 
	 * Mouse listener to show popup menu.
	 * 
	 */
    private class PopupListener extends MouseAdapter{
	    private TablePopupMenu popupMenu = null;
	    
	    /**
	     * Constructor, sets the popupMenu.
	     * @param popupMenu The popupMenu
	     */
	    public PopupListener(TablePopupMenu popupMenu){
	        this.popupMenu = popupMenu;
	    }

	    /**
	     * Both press and release are checked because platforms differ on which of the two is the
	     * popup trigger.
	     */
	    @Override
		public void mousePressed(MouseEvent e){
	        showPopup(e);
	    }
	    
	    @Override
		public void mouseReleased(MouseEvent e) {
	        showPopup(e);
	    }

        private void showPopup(MouseEvent e) {
            if (e.isPopupTrigger()){
                Point clickPoint = new Point(e.getX() , e.getY() );
                // rowAtPoint returns -1 below the last row, and the next check rejects that value.
                int selectedRow = table.rowAtPoint(clickPoint);
                //If clicked on dead-area, do nothing.
                if (selectedRow<0 || selectedRow>=table.getRowCount() ) return;
                // The clicked row is selected first, so the enable checks and the actions work on
                // the row under the pointer.
                table.setRowSelectionInterval(selectedRow, selectedRow);
                popupMenu.beforeVisisble();
                popupMenu.show(e.getComponent(), e.getX() , e.getY() );
            }
        }
	}

    /**
	 * Getter for the <code>theTableModel</code> variable.
	 * 
	 * @return the theTableModel
	 */
	public DefaultTableModel getTheTableModel() {
		return theTableModel;
	}

    /**
     * The popup menu
     * 
     * @return the popupMenu
     */
    public TablePopupMenu getPopupMenu() {
        return popupMenu;
    }

    //*********ActionListeners *************
    private ActionListener setStartableActionListener = new ActionListener() {
        // These listeners are field initializers, so they already exist when init() attaches them.
        // A selected row of -1 means nothing is selected; column 0 holds the CV name.
        public void actionPerformed(ActionEvent e) {
            int rowN = getTable().getSelectedRow();
            if (rowN==-1) return;
            String aCvName = 
                (String)(getTable().getValueAt(rowN, 0));
            try {
                myModel.getMoModel().setStartable(aCvName);
                myModel.refreshUiView();
            }
            catch (Exception e1) {
                // On failure the view is not refreshed and the error is shown in a dialog.
                MessageDialogImpl dialog = 
                    new MessageDialogImpl("The action Set Startable failed", 
                        "It was not possible to set the CV " + aCvName + " to Startable",
                            e1, false, null);
                dialog.setVisible(true);

            }
        }
    };
    private ActionListener addToRbListActionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            int rowN = getTable().getSelectedRow();
            if (rowN==-1) return;
            String aCvName = 
                (String)(getTable().getValueAt(rowN, 0));
            // Puts the selected CV on the first rollback list, then redraws.
            myModel.getMoModel().setFirstRollbackList(aCvName);
            myModel.refreshUiView();
        }
    };
    private ActionListener removeFromRbListActionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            int rowN = getTable().getSelectedRow();
            if (rowN==-1) return;
            String aCvName = 
                (String)(getTable().getValueAt(rowN, 0));
            // Removes the selected CV from the rollback list, then redraws so the rollback column
            // and the menu state update.
            myModel.getMoModel().removeFromRollbackList(aCvName);
            myModel.refreshUiView();
        }
    };

    private ActionListener reloadActionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // Reload runs in two steps: it sets the CV startable and refreshes, then starts the
            // CVMOPROP hypertool with the manualRestart action on ManagedElement=1.
            int rowN = getTable().getSelectedRow();
            if (rowN==-1) return;
            String aCvName = 
                (String)(getTable().getValueAt(rowN, 0));
            // First set the CV to startable
            try {
                myModel.getMoModel().setStartable(aCvName);
                SweLog.logger().log(Level.INFO,"setStartable done for: " + aCvName);
                myModel.refreshUiView();
                
                // Then open a hypertool
                String actionName = "manualRestart";
                String rooLdn = "ManagedElement=1";
                SweToolServices myToolServices = myModel.getToolServices();
                Configuration myConfig = myToolServices.getConfiguration();
                String name = "CVMOPROP";
                String moPropToolName = myConfig.getToolName(name);
                
                // Properties passed to the tool: LDNs names the target and MOACTION the action;
                // TOOL_ICON is added only when an icon path is configured.
                Properties props = myConfig.getSupersedingProperties();
                props.setProperty("LDNs", rooLdn);
                props.setProperty("MOACTION",actionName);
                String iconPath = myConfig.getIconToPassOn();        
                if (null != iconPath) {
                    props.setProperty("TOOL_ICON",iconPath);
                }    
                String configFileName = myToolServices.getConfiguration().getConfigurationFile(moPropToolName);
                SweLog.logger().log(Level.INFO,"reload: configFileName: " + configFileName);
                
                // The inner catch reports a failed tool start on its own, so the outer dialog's
                // startable message covers setStartable and the setup steps.
                try {
                    myToolServices.startHyperTool(configFileName, props);
                } catch(Exception ex) {
                    MessageDialogImpl dialog = 
                        new MessageDialogImpl("It was not possible to start " + moPropToolName, ex, false, null);
                    dialog.setVisible(true);
                }
            }
            catch (Exception e1) {
                MessageDialogImpl dialog = 
                    new MessageDialogImpl("The action Reload with this CV failed", 
                        "It was not possible to set the CV " + aCvName + " to Startable",
                            e1, false, null);
                dialog.setVisible(true);

            }
        }
    };
    private ActionListener removeActionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            int rowN = getTable().getSelectedRow();
            if (rowN==-1) return;
            String aCvName = 
                (String)(table.getValueAt(rowN, 0));
            
            String question = "The following CV will be deleted on the node "
                + myModel.getConfiguration().getHost() + ":\n"
                + aCvName +"\nDo you want to proceed?";
            Object [] options = {"Delete", "Cancel"};
            // Delete is option 0. Cancel gives 1 and closing the window gives -1, so only 0 goes
            // on to delete.
            int n= JOptionPane.showOptionDialog(CvTablePanel.this,
                question,
                myModel.getConfiguration().getManagerTitle() + " - Delete CV",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,     //do not use a custom Icon
                options,  //the titles of buttons
                options[0]); //default button title
            
            
            if (n!=0) {
                return;
            }
                myModel.getMoModel().deleteCV(aCvName);
                SweLog.logger().log(Level.INFO,"removeMenuItem done for: " + aCvName);
                myModel.refreshUiView();
        }
    };
    //*********MouseMotionListeners *************
    private MouseMotionListener toolTipListener = new MouseMotionAdapter() {
        @Override
        public void mouseMoved(MouseEvent ev) {
            // Sets the tooltip of the whole table to the text of the cell under the pointer; off
            // any cell, -1 from either lookup leaves the previous tooltip in place.
            Point p = ev.getPoint().getLocation();
            int row = getTable().rowAtPoint(p);
            int column = getTable().columnAtPoint(p);
            if( row > -1 && column > -1 ) {
                getTable().setToolTipText( getTable().getValueAt(row, column).toString());
            }
	    }
    };
}
