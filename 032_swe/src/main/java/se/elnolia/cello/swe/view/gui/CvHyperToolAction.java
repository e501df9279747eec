/*
 * Launches an external tool chosen by the text of the clicked menu item or button, and passes it a
 * set of properties built from configuration, the table's selected row and the stored LDN. On each
 * click it reads the tool name from the event source and sets CV_NAME, LDNs and TOOL_ICON on the
 * superseding properties, according to what that tool accepts. It then resolves the tool's
 * configuration file by name and hands both to startHyperTool. Because it dispatches on the label
 * text, one instance can serve several buttons.
 */
package se.elnolia.cello.swe.view.gui;

import java.awt.event.ActionEvent;
import java.util.Properties;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import se.elnolia.cello.emt.utils.guihelper.MessageDialogImpl;
import se.elnolia.cello.swe.SweLog;
import se.elnolia.cello.swe.service.SweToolServices;

public class CvHyperToolAction extends AbstractAction
{

    private static final long serialVersionUID = 6309841603665826721L;

    /**
     * Column header that marks the CV name column; getNameColumn compares it exactly and
     * case-sensitively.
     */
    private static final String NAME = "name";

    // ldn of the current fdn
    private String theLdn = null;

    private SweToolServices myToolServices = null;

    private JTable myCvTable = null;

    public CvHyperToolAction( String theLdn, JTable aCvTable,
            SweToolServices myToolServices )
    {
        this.theLdn = theLdn;
        this.myToolServices = myToolServices;
        myCvTable = aCvTable;
    }

    /**
     * Tools are told apart only by display text, so the button or menu label must equal the
     * getToolName result for the create and FTP checks to match.
     */
    public void actionPerformed( ActionEvent e )
    {
        String toolName = null;

        if( e.getSource() instanceof JMenuItem )
        {
            JMenuItem item = (JMenuItem)e.getSource();
            toolName = item.getText();
        }
        else if( e.getSource() instanceof JButton )
        {
            JButton item = (JButton)e.getSource();
            toolName = item.getText();
        }
        else
        {
            // Any other event source is ignored, which keeps toolName non-null for the equals
            // calls below.
            return;
        }

        Properties props = myToolServices.getConfiguration()
                .getSupersedingProperties();

        String cvCreateToolName = myToolServices.getConfiguration().getToolName(
                "CVCREATE" );

        String getFromFtpName = myToolServices.getConfiguration().getToolName(
                "CVGETFROMFTP" );

        int rowN = myCvTable.getSelectedRow();

        int colN = getNameColumn();
        // Either index being -1 (no selection, or no "name" column) leaves CV_NAME as it already
        // is in props.
        if( rowN != -1 && colN != -1 )
        {
            String aCvName = (String)myCvTable.getValueAt( rowN, colN );
            if( aCvName != null )
            {
                // The create and get-from-FTP tools get no CV_NAME even when a row is selected.
                if( toolName.equals( cvCreateToolName )
                        || toolName.equals( getFromFtpName ) )
                {
                    SweLog.logger().log( Level.INFO,
                            "CvHyperToolAction: " + toolName
                                    + " with no CV_NAME parameter" );
                }
                else
                {
                    props.setProperty( "CV_NAME", aCvName );
                }
            }
        }

        // Every tool except create gets LDNs whenever an LDN was supplied at construction.
        if( theLdn != null )
        {
            if( toolName.equals( cvCreateToolName ) )
            {
                SweLog.logger().log( Level.INFO,
                        "CvHyperToolAction: Create CV with no LDNs parameter" );
            }
            else
            {
                props.setProperty( "LDNs", theLdn );
            }
        }

        String iconPath = myToolServices.getConfiguration()
                .getIconToPassOn();

        if( null != iconPath )
        {
            props.setProperty( "TOOL_ICON", iconPath );
        }

        // The file is looked up by the label text, so a label that has no configuration entry
        // reaches startHyperTool with whatever this returns.
        String configFileName = myToolServices.getConfiguration().getConfigurationFile(
                toolName );

        SweLog.logger().log( Level.INFO,
                "CvHyperToolAction: configFileName: " + configFileName );

        SweLog.logger().log( Level.INFO,
                "CvHyperToolAction: Properties sent: props: " + props );

        try
        {
            myToolServices.startHyperTool( configFileName, props );
        }
        catch( Exception ex )
        {
            // Any exception from starting the tool is shown to the user and does not propagate out
            // of the event handler.
            MessageDialogImpl dialog = new MessageDialogImpl(
                    "It was not possible to start " + toolName, ex, false, null );
            dialog.setVisible( true );
        }
    }
    
    /**
     * Walks the columns left to right and returns the first view index whose name equals "name",
     * or -1; getValueAt in actionPerformed also takes view coordinates, so the two indices agree.
     */
    private int getNameColumn()
    {
        TableColumnModel colModel = myCvTable.getTableHeader().getColumnModel();
        for( int i = 0; i < colModel.getColumnCount(); i++ )
        {
            String colName = myCvTable.getColumnName( i );

            if( colName.equals( NAME ) )
            {
                return i;
            }
        }
        return -1;
    }
}
