package se.elnolia.cello.licensing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.emt.utils.guihelper.MessageDialogImpl;
import se.elnolia.cello.emt.utils.launchhandler.LaunchHandler;
import se.elnolia.cello.licensing.legacy.LicenseCollector;
import se.elnolia.cello.licensing.legacy.LicenseRecord;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.cello.nex.Embeddable;
import se.elnolia.security.launcher.Launchable;
import se.elnolia.security.launcher.LauncherInterface;

/**
 * The first tab of the license extension. Shows the license key file and all
 * the licensed features and capacities.
 * 
 */
@Deprecated
public class LicensesEmbeddable implements Embeddable {

    /**
     * Pixel gap between cells. It is added to the row height, and the renderer keeps it clear
     * twice when cutting values.
     */
    private static final int CELLGAP = 4;
    private NodeServices          myNodeServices    = null;            // Get the MO's from here.
    private JPanel                myComponent       = null;            // The whole.
    private JTable                myTable           = null;            // All licenses and capacities.
    private DefaultTableModel     myTableModel      = null;
    private Vector<String>        myColumnNames     = null;
    private JButton               myKeyFileButton   = null;            // Display the license key file.
    private JButton               myPropButton      = null;            // Open the properties of the MO in a new tab.
    private JButton               myRefreshButton   = null;            // Refresh all the licenses, capacities and statuses.
    private Properties            myProps           = null;            // Properties of this Embeddable
    private Launchable            myLaunchableNex   = null;            // Nex launchable to launch the help service.
    private LauncherInterface     myLauncher        = null;            // Nex launcher to launch the help service.
    private String                myHost            = null;            // The target node address.
    private String                myMoPropCfg       = "";              // Config of the MO Properties tool.
    private String                myHelpCfg         = "";
    private boolean               neverCalled       = true;            // To make sure the refresh is never done more than once.
    private LicenseCollector      myCollector;                         // To collect all licenses from MOs

    public LicensesEmbeddable() {
        LicensingLogger.logger().info("LincensesEmbeddable constructor");
    }

    /**
     * @return The license panel.
    */
    public JComponent getComponent() {
        LicensingLogger.logger().info("LincensesEmbeddable getComponent");
        // Built lazily on the first call. Later calls return the same panel.
        if (null == myComponent) {
            initComponent();
        }
        return myComponent;
    }

    /**
     * @return "Licenses", the name of this embeddable.
     */
    public String getName() {
        return "Licenses";
    }

    /**
     * Fills in the license values the first time called. Later calls do nothing.
     */
    public void setLDNs(String[] ldns) {
        LicensingLogger.logger().finer("LicensesEmbeddable setLDNs: " + Arrays.toString(ldns));
        // Only the first call collects. The flag is cleared even when there is no collector, so a
        // failed connection is never retried from here.
        if (neverCalled) {
            if (null != myCollector) {
                Collection<LicenseRecord> lics = myCollector.collectLicensesInfo();
                // This needs the table model, so getComponent must have run before the first
                // setLDNs that has a collector.
                fillInNewTableValues(lics);
            }
            neverCalled = false;
        }
        return;
    }

    /* (non-Javadoc)
     * @see se.elnolia.cello.nex.Embeddable#init(java.util.Properties, se.elnolia.security.launcher.Launchable, se.elnolia.security.launcher.LauncherInterface)
     */
    public void init(Properties p, Launchable nexLaunchable, LauncherInterface launcher) {
        // p must not be null. getConnection runs before the tool configs are read, so the node
        // connection is attempted regardless of them.
        myProps  = p;
        myLaunchableNex = nexLaunchable;
        myLauncher = launcher;
        LicensingLogger.logger().finer("LincensesEmbeddable init");
        getConnection(p, nexLaunchable, launcher);
        // A missing property and an empty one both fall back to the fixed default path.
        myMoPropCfg = myProps.getProperty("MOPROPERTIES_CONFIG","");
        if ( myMoPropCfg.equals("") ) {
            LicensingLogger.logger().warning("Did not get property MOPROPERTIES_CONFIG. Will try with /cello/emas/mopropcfg.xml");
            myMoPropCfg = "/cello/emas/mopropcfg.xml";
        }
        myHelpCfg = myProps.getProperty("HELPSERVICE_CONFIG","");
        if ( myHelpCfg.equals("") ) {
            LicensingLogger.logger().warning("Did not get property HELPSERVICE_CONFIG. Will try with /cello/emas/helpservcfg.xml");
            myHelpCfg = "/cello/emas/helpservcfg.xml";
        }
    }

    /**
     * Creates all components of this Embeddable.
     */
    private void initComponent() {
        LicensingLogger.logger().info("LincensesEmbeddable initComponent");
        myComponent = new JPanel();
        BorderLayout layout = new BorderLayout();
        myComponent.setLayout(layout);

        // The button panel.
        JPanel buttonP = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        // Button: Will display the license key file to the user. The Help Service has to be launched
        // on the remote node to do this.
        myKeyFileButton = new JButton("Open Key File");
        myKeyFileButton.setToolTipText("Open the License key file in a web browser");
        myKeyFileButton.setMnemonic('k');
        myKeyFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                displayKeyFile();
            }
        });
        buttonP.add(myKeyFileButton);

        // Button: Open the MO Properties tab for the MO attached to this capacity.
        myPropButton = new JButton("MO Properties");
        myPropButton.setEnabled(false);
        myPropButton.setToolTipText("Display Properties of MO for selected row");
        myPropButton.setMnemonic('m');
        myPropButton.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent ev) {
                openProps();
            }
        });
        buttonP.add(myPropButton);

        // Button: Refresch all licenses. Shall be done if the user possibly has changed node.
        myRefreshButton = new JButton("Refresh Table");
        myRefreshButton.setMnemonic('f');
        myRefreshButton.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent ev) {
                refresh();
            }
        });
        buttonP.add(myRefreshButton);

        // Add the button panel to the south.
        myComponent.add(buttonP, BorderLayout.SOUTH);

        // Create a scrollpane.
        JScrollPane scroller = new JScrollPane();
        scroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        // Create a table in the scrollpane.
        myColumnNames = new Vector<String>(4);
        myColumnNames.addElement("Feature/Capacity");
        myColumnNames.addElement("Attribute");
        myColumnNames.addElement("Value");
        myColumnNames.addElement("MO");

        // One row of empty strings keeps the table from being blank before the first fill.
        // fillInNewTableValues removes it.
        Vector<String> row = new Vector<String>(4);
        row.addElement("");
        row.addElement("");
        row.addElement("");
        row.addElement("");
        Vector<Vector> allrows = new Vector<Vector>();
        allrows.addElement(row);

        myTableModel = new DefaultTableModel(allrows, myColumnNames);
        myTable = new JTable(myTableModel);    // Now myTable is created

        myTable.setColumnSelectionAllowed(false);
        myTable.setRowSelectionAllowed(true);
        myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Values too wide for their column are cut from the left.
        for (int i = 0; i < 4; i++) {
            myTable.getColumnModel().getColumn(i).setCellRenderer(new LdnCellRenderer());
        }

        // Add a tooltip to the table cells to see full names of shrinked cells.
        myTable.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved(MouseEvent ev) {
                Point p     = ev.getPoint().getLocation();
                int   rowNo = myTable.rowAtPoint(p);
                int   colNo = myTable.columnAtPoint(p);
                // The tooltip shows the full model value, because truncation happens only in the
                // renderer.
                myTable.setToolTipText(myTable.getValueAt(rowNo, colNo).toString());
            }
        });
        myTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Intermediate events during a drag are skipped. Only the final selection toggles
                // the button.
                if(!e.getValueIsAdjusting()) {
                    int selRow = myTable.getSelectedRow();
                    if ( -1 == selRow) {
                        myPropButton.setEnabled(false);
                    } else {
                        myPropButton.setEnabled(true);
                    }
                }
            }
        });
        // Pad the cells.
        int gapHeight = CELLGAP;
        // 4 px spacing both ways. The row height grows by the same 4 px so the vertical gap does
        // not clip the text.
        myTable.setIntercellSpacing(new Dimension(CELLGAP, gapHeight));
        myTable.setRowHeight(myTable.getRowHeight() + gapHeight);

        scroller.setViewportView(myTable);
        myComponent.add(scroller);

        myComponent.setVisible(true);
    }

    /**
     * Refresh the whole table with values.
     */
    private void refresh() {
        // On the event thread this restarts itself on a new thread, so collecting from the node
        // does not freeze the UI. Each click starts another thread.
        if (SwingUtilities.isEventDispatchThread()) {
            Runnable runner = new Runnable() {
                public void run() {
                    refresh();
                }
            };
            (new Thread(runner)).start();
            return;
        }
        // Without a collector, because the connection failed in init, a refresh does nothing.
        if (null != myCollector) {
            LicensingLogger.logger().info("LicensesEmbeddable will refresh table values.");
            Collection<LicenseRecord> lics = myCollector.collectLicensesInfo();
            fillInNewTableValues(lics);
        }
    }

    private void fillInNewTableValues(Collection<LicenseRecord> lics) {
        // Clears the placeholder and old rows first, so an empty collection leaves an empty table.
        this.myTableModel.setRowCount(0);
        Iterator<LicenseRecord> iter = lics.iterator();
        LicenseRecord rec;
        while (iter.hasNext()) {
            rec = iter.next();
            // Column order is id, attribute, value, LDN, matching the headers. openProps reads the
            // LDN from column 3.
            Vector<String> vec = new Vector<String>(4);
            vec.add(rec.getId());
            vec.add(rec.getAttributeName());
            vec.add(rec.getAttributeValue());
            vec.add(rec.getLdn());
            myTableModel.addRow(vec);
        }
    }

    /**
     * Get the key file URL from the node and launch the Help Service with the key file URL on the node.
     */
    private void displayKeyFile() {
        // Moved off the event thread, as in refresh, because it reads from the node and launches a
        // tool.
        if (SwingUtilities.isEventDispatchThread()) {
            Runnable runner = new Runnable() {
                public void run() {
                    displayKeyFile();
                }
            };
            (new Thread(runner)).start();
            return;
        }
        // Checks run in order: node connection first, then the launcher. Each failure shows a
        // dialog and stops.
        if (null == myNodeServices) {
            MessageDialogImpl msgDia = 
                new MessageDialogImpl("Licence node connection failure",
                                      "No connection to the node. Could not get the License attribute licenseFileUrl, which contains the " +
                                      " URL to the key file.", false, null);
            msgDia.setVisible(true);
            return;
        }
        if (null == myLauncher) {
            LicensingLogger.logger().warning("LincensesEmbeddable has no Launcher, was not able to start Help Service.");
            MessageDialogImpl msgDia = 
                new MessageDialogImpl("Failed displaying license key file",
                                      "The Licenses tab has no contact with the launching mechanism.", false, null);
            msgDia.setVisible(true);
            return;
        }
        // Get the URL to the key file.
        CmService cm = myNodeServices.getNode().getCmService();
        // Fixed LDN of the Licensing MO, whose licenseFileUrl attribute names the key file.
        String ldn = "ManagedElement=1,SystemFunctions=1,Licensing=1";
        Mo licensingMo = cm.getMo(ldn);
        NameValue nm = licensingMo.getAttribute("licenseFileUrl", null);
        String url = nm.getStringValue();
        LicensingLogger.logger().info("The attribute value of licenseFileUrl in MO Licensing is: " + url);

        // Launch the Help Service in a browser.
        if ( null == url || 0 == url.trim().length() ) {
            MessageDialogImpl msgDia =
                new MessageDialogImpl("Licence key file unknown.",
                                      "The License MO attribute licenseFileUrl, which contains the URL to the key file, had no value. The key file cannot be displayed.",
                                      false, null);
            msgDia.setVisible(true);
        }
        else {
            // Properties for Help Service to launch a browser with the license key file.
            Properties props = new Properties();
            // Help Service receives the LDN reported by the MO, not the fixed string above.
            ldn = licensingMo.getLdn();
            props.setProperty("LDNs", ldn);
            // TOOL_ICON is copied only when set, because Properties rejects null values.
            String icon = myProps.getProperty("TOOL_ICON");
            if (null != icon) {
                props.setProperty("TOOL_ICON", icon);
            }
            props.setProperty("URL", url);
            // Launch failures are logged and shown in a dialog. They do not propagate out of this
            // thread.
            try {
                myLauncher.runResource(myHelpCfg, myHost, props, myLaunchableNex);
            } catch (Exception e) {
                LicensingLogger.logger().warning("An exception occured when LicensesEmbeddable tried to start Help Service: \n" + LicensingLogger.stackToString(e));
                MessageDialogImpl msgDia = new MessageDialogImpl("Failed displaying license key file.", e, false, null);
                msgDia.setVisible(true);
            }
        }
    }

    /**
     * Launch the Mo Properties tool with the specific LDN to display information about the MO.
     */
    private void openProps () {
        // With no selected row there is nothing to open. The button is disabled in that state too.
        int selRow = myTable.getSelectedRow();
        if (-1 == selRow) {
            return;
        }
        // Column 3 holds the MO LDN written by fillInNewTableValues.
        String ldn = myTableModel.getValueAt(selRow, 3).toString();
        LicensingLogger.logger().info("Will open MO Properties for: " + ldn);
        Properties props = new Properties();
        props.setProperty("LDNs", ldn);
        if (null == myLauncher) {
            LicensingLogger.logger().warning("LincensesEmbeddable has no Launcher, was not able to open properties for " + ldn + ".");
            MessageDialogImpl msgDia = 
                new MessageDialogImpl("Failed displaying MO Properties",
                                      "The Licenses tab has no contact with the launching mechanism.", false, null);
            msgDia.setVisible(true);
            return;
        }
        LaunchHandler.launchTool(myLauncher, myMoPropCfg, myHost, props, myLaunchableNex);
    }

    /**
     * Gets the NodeServices through the launcher, if not set already, and creates the license collector.
     */
    private void getConnection(Properties props, Launchable nexLaunchable, LauncherInterface launcher) {
        LicensingLogger.logger().finer("LincensesEmbeddable getConnection");
        // Without HOST, the fallback text itself is passed as the host in every launch.
        this.myHost = props.getProperty("HOST", "Host is not defined");
        String myNodservicesConfig = (String) props.get("NODESERVICES_CONFIG");
        try {
            // Node services set through setNodeServices before init are kept. Otherwise they are
            // fetched through the launcher.
            if (myNodeServices == null) {
                myNodeServices = (NodeServices) LaunchHandler.getToolAsResource(launcher, myNodservicesConfig, myHost, props, nexLaunchable);
            }
            // Skipped when the lookup throws, so myCollector keeps its previous value (null on the
            // first init) and later collects are skipped.
            myCollector = new LicenseCollector(myNodeServices);
        } catch (Exception ce) {
            LicensingLogger.logger().log(Level.WARNING,
                    "It was not possible to launch Node Services.\n" + LicensingLogger.stackToString(ce));
            MessageDialogImpl msgDia = 
                new MessageDialogImpl("Licence fetching failure",
                                      "Failed to get connection to the node. Could not fetch License information to display in the Licence tab.",
                                      ce, false, null);
            msgDia.setVisible(true);
            return;
        }
    }

    // Cell renderer that cuts values too wide for the column from the left, used for all columns.
    private class LdnCellRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = -1886824193906980034L;

        /**
         * Cuts a too-wide String from the left and prefixes "...". Non-String values are drawn
         * unchanged, and every cell is right-aligned.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (value instanceof String) {
                StringBuffer s                = new StringBuffer((String)value);
                FontMetrics  m                = getFontMetrics(table.getFont());
                int          sw               = m.stringWidth((String)value);
                int          cw               = table.getColumnModel().getColumn(column).getWidth() - CELLGAP;
                // cw already has CELLGAP removed, and this test removes it again. For a 100 px
                // column, text must fit in 92 px.
                if ( (value != null) && ((cw - CELLGAP) < sw) ) {
                    int i = 1;
                    // Finds the first cut from the left whose remainder fits, and i ends one past
                    // that index. For example, if s.substring(5) is the first that fits, i becomes
                    // 6 and the shown value is "..." + s.substring(8): three more characters are
                    // dropped to make room for the dots.
                    while ((cw - CELLGAP) < m.stringWidth(s.substring(i++))){}
                    // If fewer than i + 2 characters remain, only the dots are shown.
                    if( s.length() >= i + 2 ) {
                        value = "..." + s.substring( i + 2 );
                    } else {
                        value = "..."; // String is truncated,
                    }
                }
            }
            // Align right so the end of the value stays visible.
            setHorizontalAlignment(SwingConstants.RIGHT);
            // hasFocus is passed as false, so no cell ever draws a focus border.
            super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
            return this;
        }
    }

	/**
	 * Only takes effect over the launcher lookup if called before init. A later call does not
	 * rebuild myCollector.
	 */
	public void setNodeServices(NodeServices myNodeServices) {
		this.myNodeServices = myNodeServices;
	}
}
