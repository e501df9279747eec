/*
 * Builds, and on request rebuilds, the Swing view of a CV list: a table panel filled from the MO
 * model, with a row of tool buttons beneath it. initialize must run first; it checks that node
 * services start, caches the tool services and MO model, then buildGui creates the table panel and
 * places it, together with the buttons, into myComponentPanel. The three tool buttons share one
 * CvHyperToolAction, and the properties button is enabled only while a row is selected. Refresh
 * reloads the models and refills the same outer panel, and exit drops every reference.
 */
package se.elnolia.cello.swe.view.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import se.elnolia.cello.emt.utils.guihelper.MessageDialogImpl;
import se.elnolia.cello.swe.SweLog;
import se.elnolia.cello.swe.controller.CvSweController;
import se.elnolia.cello.swe.model.CvSweModel;
import se.elnolia.cello.swe.model.momodel.CvMoModel;
import se.elnolia.cello.swe.service.StartFailureException;
import se.elnolia.cello.swe.service.SweToolServices;
import se.elnolia.cello.swe.view.CvSweView;

public class CvSweGui implements CvSweView
{
    private CvSweModel myModel = null;

    private CvMoModel myMoModel = null;

    private SweToolServices myToolServices = null;

    private CvTablePanel myCvPanel = null;

    private JButton cvPropertiesB;

    private String theLdn;

    private CvHyperToolAction menuItemAction;

    /**
     * Created empty so getComponent has something to return before buildGui;
     * makeTheCompleteComponent refills this same instance, so a reference a caller already holds
     * stays valid across rebuilds.
     */
    private JPanel myComponentPanel = new JPanel( new BorderLayout( 0, 0 ) );

    /**
     * Only the model is stored; the controller argument is not kept.
     */
    public CvSweGui( CvSweController cvSweController, CvSweModel cvSweModel )
    {
        myModel = cvSweModel;
    }

    public void setController( CvSweController controller )
    {
        //Nothing to do

    }

    public void setModel( CvSweModel model )
    {

    }

    /**
     * After this every field is null, so getComponent returns null and the methods that read these
     * fields cannot run.
     */
    public void exit()
    {
        myModel = null;
        myMoModel = null;
        myToolServices = null;
        myCvPanel = null;
        cvPropertiesB = null;
        theLdn = null;
        menuItemAction = null;
        myComponentPanel = null;
    }

    private boolean isRowSelected()
    {
        // getSelectedRow returns -1 when no row is selected.
        if( -1 == myCvPanel.getTable().getSelectedRow() )
        {
            return false;
        }
        return true;
    }

    /**
     * On every selection change, enables the properties button exactly when some row of the
     * current table is selected.
     */
    public class SelectionListener implements ListSelectionListener
    {
        private JTable table = null;

        SelectionListener( JTable table )
        {
            this.table = table;
        }

        public void valueChanged( ListSelectionEvent e )
        {
            cvPropertiesB.setEnabled( isRowSelected() );
        }
    }

    public JComponent getComponent()
    {
        return myComponentPanel;
    }

    public void initialize()
    {
        SweLog.logger().log( Level.INFO, "CvSweGui.initialize" );

        try
        {
            // Called only to check that node services can start; the result is discarded. On
            // failure the error is shown, the model is exited and no GUI is built, so getComponent
            // keeps returning the empty panel.
            myModel.getToolServices().getNodeServices();
        }
        catch( StartFailureException e )
        {
            String errorString = "Failed to launch NodeServices.";

            reportException( errorString, e );

            myModel.exit();

            return;
        }

        myToolServices = myModel.getToolServices();

        myMoModel = myModel.getMoModel();

        buildGui();
    }

    public void showUI( boolean b )
    {
        //Nothing to do
    }

    private void reportException( String reason, Exception e )
    {
        MessageDialogImpl msgDlg = new MessageDialogImpl( reason, e, false,
                null );

        msgDlg.setVisible( true );
    }

    /**
     * Each call creates a fresh CvTablePanel from the MO model's current header and rows; init
     * must come before the panel is placed, and setColumnSizes runs after it is in the component.
     */
    private void buildGui()
    {

        String[] theTableHeader = myMoModel.getTableHeader();

        List<List<String>> theDataDataList = myMoModel.getTableData();

        myCvPanel = new CvTablePanel( theDataDataList, theTableHeader, myModel,
                myToolServices.getPreferenceService() );
        myCvPanel.init();

        myCvPanel.setName( "myCvPanel" );

        // Returns the same myComponentPanel object after refilling it, so this assignment keeps
        // its identity.
        myComponentPanel = makeTheCompleteComponent();

        myComponentPanel.setName( "myComponentPanel" );

        myCvPanel.setColumnSizes();

        SweLog.logger().log( Level.INFO, "CvSweGui.buildGui - done!" );
    }

    private void reBuildGui()
    {
        // If the refresh fails, the error is reported but the rebuild below still runs with
        // whatever data the MO model holds.
        try
        {
            myMoModel.refreshModels();
        }
        catch( Exception e )
        {
            SweLog.logger().log( Level.INFO,
                    "Exception while refreshing model!", e );

            reportException(
                    "Could not refresh, This could happen if the node is restarting.",
                    e );
        }

        // CAUTION - do not invoke myCvPanel.init() since this will result in
        // myCvPanel beeing created twice (see buildGui)
        buildGui();
        // The panel's children were swapped while it may already be on screen, so it has to be
        // laid out again for the new table and buttons to appear.
        myComponentPanel.validate();

        SweLog.logger().log( Level.INFO, "CvSweGui.buildGui - done!" );
    }

    private JPanel makeTheCompleteComponent()
    {
        // Removes the previous table panel and buttons first, so repeated refreshes do not stack
        // components.
        myComponentPanel.removeAll();

        myComponentPanel.add( myCvPanel, BorderLayout.CENTER );

        JPanel buttonPanel = makeButtonPanel();

        myComponentPanel.add( buttonPanel, BorderLayout.SOUTH );

        return myComponentPanel;
    }

    /**
     * Runs on every build, so each new table gets its own selection listener and a new shared
     * action.
     */
    private JPanel makeButtonPanel()
    {
        // ************************************************************************
        // * Set up table selection listeners.
        // ************************************************************************
        ListSelectionListener selectionListener = new SelectionListener(
                myCvPanel.getTable() );
        myCvPanel.getTable().getSelectionModel().addListSelectionListener(
                selectionListener );

        JPanel attrButtonPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );

        theLdn = myModel.getLDN();

        // One action serves all three buttons and tells them apart by label, so each label comes
        // from getToolName with the same keys the action compares against.
        menuItemAction = new CvHyperToolAction( theLdn, myCvPanel.getTable(),
                myToolServices );

        String cvGetFromFtp = "CVGETFROMFTP";

        // ************************************************************************
        // * Set up the button to call CV "Get From Ftp"
        // ************************************************************************
        JButton getFromFtpB = new JButton( myToolServices.getConfiguration().getToolName(
                cvGetFromFtp ) );

        getFromFtpB.setMnemonic( KeyEvent.VK_G );
        attrButtonPanel.add( getFromFtpB );
        getFromFtpB.setEnabled( true );
        getFromFtpB.addActionListener( menuItemAction );

        String cvCreate = "CVCREATE";
        // ************************************************************************
        // * Set up the button to call CV "Create CV"
        // ************************************************************************
        JButton createCvB = new JButton( myToolServices.getConfiguration().getToolName(
                cvCreate ) );

        attrButtonPanel.add( createCvB );
        createCvB.setEnabled( true );
        createCvB.addActionListener( menuItemAction );

        String cvProperties = "CVPROPERTIES";

        // ************************************************************************
        // * Set up the button to call CV Properties
        // ************************************************************************
        cvPropertiesB = new JButton( myToolServices.getConfiguration().getToolName(
                cvProperties ) );
        attrButtonPanel.add( cvPropertiesB );
        cvPropertiesB.setMnemonic( KeyEvent.VK_C );
        cvPropertiesB.addActionListener( menuItemAction );
        // Initial state comes from the current selection, because the listener reacts only to
        // later changes.
        cvPropertiesB.setEnabled( isRowSelected() );
        cvPropertiesB.setEnabled( isRowSelected() );

        // refresh button
        JButton refreshB = new JButton( "Refresh" );
        refreshB.setMnemonic( KeyEvent.VK_E );
        attrButtonPanel.add( refreshB );
        refreshB.setEnabled( true );
        // Refresh replaces the whole table and button row rather than updating them in place.
        refreshB.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                reBuildGui();
            }
        } );

        return attrButtonPanel;
    }

    public void nodeConnectionLost()
    {
        //Nothing to do
    }

    public void nodeConnectionRestored()
    {
        //Nothing to do
    }

    /**
     * Same effect as pressing Refresh.
     */
    public void reInitialize()
    {
        reBuildGui();
    }

    public CvTablePanel getMyCvPanel()
    {
        return myCvPanel;
    }

    /**
     * Selects the first row whose column-0 cell equals item (compareTo returns 0); a null item or
     * no match leaves the selection as it was. For rows "a", "b", "b" and item "b", only row 1 is
     * selected, which also fires the listener that enables the properties button.
     */
    public void selectRowWithItem( String item )
    {
        if( item != null )
        {
            JTable table = myCvPanel.getTable();

            int max = table.getRowCount();
            int rowToSelect = -1;

            for( int i = 0; i < max; i++ )
            {
                String s = (String)table.getValueAt( i, 0 );

                if( s.compareTo( item ) == 0 )
                {
                    rowToSelect = i;
                    break;
                }
            }

            if( rowToSelect > -1 )
            {
                table.setRowSelectionInterval( rowToSelect, rowToSelect );
            }
        }
    }
}
