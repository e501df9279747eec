package se.elnolia.cello.emt.nodeservicestool.view;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * The UI class that is responsible to show both the Icon and the gui when an
 * appropriate event took place. This view is important to make the user aware
 * of the status of the node and it's functionality.
 */
public class NodeMonitorGui extends JFrame implements NodeMonitorView,
        ActionListener {

    private Image iconImage;
    private JPanel topPanel;
    private JPanel centerPanel;
    private JPanel bottonPanel;
    private JPanel panel1;
    private JPanel panel2;
    private JPanel panel3;
    private JPanel panel4;
    private JLabel status;
    private JTextArea statusText;
    private JLabel downTimeLabel;
    private JTextArea downTimeText;
    private JTextArea infoText;
    private JButton closeAllButton;
    private JButton continueButton;
    private JLabel actionText;
    private JScrollPane scrollPane;
    private NodeMonitorController myNodeMonitorController = null;
    /**
     * Single shared frame, built lazily by getNodeMonitorGui. The constructor is private.
     */
    private static NodeMonitorGui uniqueInstance;
    private long startTime;
    private long currentTime;
    private Timer myTimer;
    private static Logger log = Logger
            .getLogger("se.elnolia.cello.emt.nodeservices");
    // Constants used to indicate applications to exclude in the tool monitor
    private static final String EXCLUDE_APP_RESTORE_CV = "Restore CV";
    private static final String EXCLUDE_APP_GET_FROM_FTP = "CV Get from FTP";
    /**
     * Tools kept running when Continue is pressed after a restore with a changed node version.
     * Also used to filter the list of tools that will be closed.
     */
    private List<String> myExcludedApps = new ArrayList<String>(0);
    /**
     * Guards init so the widgets are built once per instance, even if the connection is lost
     * repeatedly.
     */
    private volatile boolean guiInitialized = false;
    private String myStatusText = "";
    private String myInfoText = "";
    private String myActionText = "";

    /**
     * No widgets are created here. The text setters and the timer need initView to have run first.
     * Only connectionLost calls it, so a restore notice is expected to follow a lost notice.
     */
    private NodeMonitorGui() {
        myExcludedApps.add(EXCLUDE_APP_RESTORE_CV);
        myExcludedApps.add(EXCLUDE_APP_GET_FROM_FTP);
    }

    /**
     * Returns the single instance of this gui.
     */
    public static NodeMonitorGui getNodeMonitorGui() {
        if (uniqueInstance == null) {
            log.info(" creates a NodeMonitorGui");
            uniqueInstance = new NodeMonitorGui();
        }
        return uniqueInstance;
    }

    /**
     * Method used to clear the uniqueInstance
     */
    public static void clearUniqueInstance() {
        // The next getNodeMonitorGui call builds a new frame. This frame is not disposed here.
        uniqueInstance = null;
    }

    /**
     * Returns the frame (= NodeMonitorGui) as used in test.
     */
    public JFrame getMainWindow() {
        return this;
    }

    /**
     * Swing Timer callback, run on the event dispatch thread once per second. It shows the time
     * since startTime, so after 3725000 ms the field reads "01:02:05".
     */
    private ActionListener listener = new ActionListener() {
        @Override
        public void actionPerformed(
                java.awt.event.ActionEvent evt) {
            currentTime = System.currentTimeMillis();
            long elapsedTimeInMillisec = currentTime - startTime;
            String digTime = getDigitalTime(elapsedTimeInMillisec);
            downTimeText.setText(digTime);
        }
    };

    private static final long serialVersionUID = 1L;

    /**
     * This method initiates NodeMonitor gui if it is not already initated.
     */
    @Override
    public void initView() {
        if (!guiInitialized) {
            init();
            guiInitialized = true;
        }
    }

    /**
     * Built-up of gui elements
     */
    private void init() {
        log.info(" instantiating the NodeMonitorGui");
        Border border = new EtchedBorder();

        status = new JLabel("Status:");
        statusText = new JTextArea("Connection Lost");
        statusText.setEditable(false);
        statusText.setBorder(border);
        statusText.setName("statusText");

        // Contains status
        panel1 = new JPanel();
        panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel1.add(status);
        panel1.add(statusText);
        panel1.setName("panel1");

        downTimeLabel = new JLabel("Down time:");
        downTimeText = new JTextArea();
        downTimeText.setEditable(false);
        downTimeText.setBorder(border);
        downTimeText.setName("downTimeText");

        panel2 = new JPanel();
        panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel2.add(downTimeLabel);
        panel2.add(downTimeText);

        topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

        topPanel.add(panel1);
        topPanel.add(panel2);

        // Contains info text in its center panel
        infoText = new JTextArea(8, 60);
        infoText.setLineWrap(true);
        infoText.setWrapStyleWord(true);
        infoText.setEditable(false);
        infoText.setName("infoText");

        centerPanel = new JPanel();
        centerPanel.setLayout(new BorderLayout());
        centerPanel.add(infoText, BorderLayout.CENTER);

        centerPanel.setBorder(border);

        scrollPane = new JScrollPane(centerPanel);

        actionText = new JLabel();
        actionText.setName("actionText");
        // Contains action text in first part of Bottom
        // panel and a set of control buttons in the second part
        panel3 = new JPanel();
        panel3.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel3.add(actionText);

        // Close all applications.
        closeAllButton = new JButton("Close All");
        closeAllButton.setName("close_all");
        closeAllButton.addActionListener(this);
        // Button is grayed when connection is lost.
        continueButton = new JButton("Continue");
        continueButton.setName("continue");
        continueButton.addActionListener(this);

        panel4 = new JPanel();
        panel4.setLayout(new FlowLayout(FlowLayout.CENTER));
        panel4.add(continueButton);
        panel4.add(closeAllButton);

        bottonPanel = new JPanel();
        bottonPanel.setLayout(new BorderLayout());
        bottonPanel.setBorder(border);

        // Put the two panels together in the Bottom panel
        bottonPanel.add(panel3, BorderLayout.NORTH);
        bottonPanel.add(panel4, BorderLayout.SOUTH);
        // Set layout and add panels to main window MainGui
        // Top panel will contain status informtion
        setLayout(new BorderLayout());

        add(topPanel, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
        add(bottonPanel, BorderLayout.SOUTH);

        // Created stopped. It is started on connection loss and stopped on every restore path.
        myTimer = new Timer(1000, listener);

        // Sizes the frame from preferred sizes, including the 8-row by 60-column info area.
        pack();
    }

    /**
     * This method is used to get the applications that are not reconnectable
     */
    private String getNonReconnectableApps() {
        log.info("getNonReconnectableApps()");
        String apps = "";

        // false selects the tools that cannot reconnect. Null and empty names are skipped and each
        // kept name ends with a newline, so an empty result means there are none.
        String[] tools = myNodeMonitorController.getNodeServicesTool()
                .getRunningApplications(null, false); // get running tools not
                                                         // reconnectable
        int numberOfApps = tools.length;

        for (int i = 0; i < numberOfApps; i++) {
            if (!(tools[i] == null) && !tools[i].equalsIgnoreCase("")) {
                apps += tools[i] + "\n";
            }

        }
        log.info("the nonReconnectableApps apps:" + apps);

        return apps;
    }

    /**
     * This method is used to process and return the running applications
     */
    private String getRunningApps() {
        log.info("getRunningApps()");
        // This call is to find all tools that are running (e.g. open views) and
        // list them.
        String apps = "";
        String[] tools = myNodeMonitorController.getNodeServicesTool()
                .getRunningApplications(null, true);
        int numberOfApps = tools.length;

        // Names are separated by newlines with no trailing newline.
        for (int i = 0; i < numberOfApps; i++) {
            if (i != 0) {
                apps += "\n"; // add new line for every new application
            }
            apps += tools[i];
        }
        log.info("the running apps:" + apps);
        return apps;
    }

    /**
     * Method used to get the none excluded running applications
     */
    private String getNonExcludedRunningApplications() {
        String apps = "";
        String[] tools = myNodeMonitorController.getNodeServicesTool()
                .getRunningApplications(myExcludedApps, true);
        int numberOfApps = tools.length;

        // Unlike getRunningApps, every name here is followed by a newline.
        for (int i = 0; i < numberOfApps; i++) {
            apps += tools[i] + "\n"; // add new line for every new application

        }
        log.info("the NonExcludedRunningApplications:" + apps);
        return apps;
    }

    /**
     * This is an event triggered method when the connection is lost, which then
     * will initiate the node monitor view
     */
    @Override
    public void connectionLost() {

        // Swing widgets are touched only on the event dispatch thread. Calls from other threads
        // re-post this method there and return at once.
        if (!SwingUtilities.isEventDispatchThread()) {
            Runnable runner = new Runnable() {
                @Override
                public void run() {
                    connectionLost();
                }
            };
            SwingUtilities.invokeLater(runner); // Wrap connectionLost() method
                                                // in runner and invoke later in
                                                // dispatch thread.
            return;
        }
        log.info("Connection lost");
        initView();
        // Gets the Image from config file

        try {
            // Failing to set the icon is only logged. A failure reading the title below is not
            // caught.
            setIconImage(myNodeMonitorController.getNodeServicesTool()
                    .getApplicationConfiguration().getIconImage());

        } catch (Exception ex) // Failing to set the icon is only logged
        {
            log.info(" Somehing went wrong when setting icon to main window.\n");
        }
        toFront();
        // Gets the Title from config file
        String theTitle = myNodeMonitorController.getNodeServicesTool()
                .getApplicationConfiguration().getTitle();
        setTitle(theTitle);

        // Start timer label with time at timer start
        startTime = System.currentTimeMillis();
        downTimeText.setText(getDigitalTime(0));
        setStatusText("Connection Lost");
        setInfoText("The connection to node "
                + myNodeMonitorController.getNodeServicesTool()
                        .getApplicationConfiguration().getHostAddress()
                + " is lost.\nAffected applications:\n\n" + getRunningApps());
        setActionText("Close all applications or wait for connection to be restored.");
        // Continue stays disabled until a restore with the same security re-enables it.
        continueButton.setEnabled(false);
        myTimer.start();

        myNodeMonitorController.showView();
    }

    /**
     * Method used to set the text in the information(Action) view
     * 
     * @param actionMessage
     *            Denotes the text to be set in the information view
     */
    private void setActionText(String actionMessage) {
        myActionText = actionMessage;
        actionText.setText(myActionText);

    }

    /**
     * Getter method used to get the action text
     * 
     * @return the text in the information view
     */
    public String getActionText() {
        return myActionText;
    }

    /**
     * Method used to set the status text in the status view
     * 
     * @param statusMessage
     *            Denotes the status text to be set in the view
     */
    private void setStatusText(String statusMessage) {
        myStatusText = statusMessage;
        statusText.setText(myStatusText);
    }

    /**
     * Getter method to get the status text
     * 
     * @return Status text
     */
    public String getStatusText() {
        return myStatusText;
    }

    /**
     * Method used to set the information text
     * 
     * @param infoMessage
     *            Denotes the information text to be set in the view.
     */
    private void setInfoText(String infoMessage) {
        myInfoText = infoMessage;
        infoText.setText(myInfoText);
    }

    /**
     * Getter method to get the information text
     * 
     * @return the information text
     */
    public String getInfoText() {
        return myInfoText;
    }

    @Override
    public void connectionRestored(final boolean isSameSwVersion,
            final boolean isSameSecurity) {
        // This logs on the calling thread. When called off the dispatch thread, the re-posted call
        // logs the same line again.
        log.info("Connection restored: isSameSwVersion:" + isSameSwVersion
                + ", isSameSecurity:" + isSameSecurity);

        if (!SwingUtilities.isEventDispatchThread()) {
            Runnable runner = new Runnable() {
                @Override
                public void run() {
                    connectionRestored(isSameSwVersion, isSameSecurity);
                }
            };
            SwingUtilities.invokeLater(runner); // Wrap connectionRestored()
                                                // method in runner and invoke
                                                // later in dispatch thread.
        } else {
            // A security change is checked before the version. If both differ, the
            // different-security path is taken and Continue stays disabled.
            if (isSameSwVersion && isSameSecurity) {
                connectionRestoredContinue();
            }
            else if (!isSameSecurity) {
                connectionRestoredDifferentSecurity();
            }
            else if (!isSameSwVersion) {
                connectionRestoredDifferentSwVersion();
            }

        }

    }

    private void connectionRestoredContinue() {
        log.info("Connection restored");
        myTimer.stop();
        toFront();
        iconImage = myNodeMonitorController.getNodeServicesTool()
                .getApplicationConfiguration().getIconImage();
        setIconImage(iconImage);
        String theTitle = myNodeMonitorController.getNodeServicesTool()
                .getApplicationConfiguration().getTitle();
        setTitle(theTitle);
        setStatusText("Connection Restored");
        // An empty list of tools that cannot reconnect gives the short message. Otherwise those
        // tools are listed as needing a manual restart.
        if (getNonReconnectableApps().length() < 1) {
            setInfoText("The connection to node "
                    + myNodeMonitorController.getNodeServicesTool()
                            .getApplicationConfiguration().getHostAddress()
                    + " is restored.\nYou can now continue using all tools connected to "
                    + myNodeMonitorController.getNodeServicesTool()
                            .getApplicationConfiguration().getHostAddress());
        } else {
            setInfoText("The connection to node "
                    + myNodeMonitorController.getNodeServicesTool()
                            .getApplicationConfiguration().getHostAddress()
                    + " is restored.\n"
                    + "You can now continue using all tools connected to "
                    + myNodeMonitorController.getNodeServicesTool()
                            .getApplicationConfiguration().getHostAddress()
                    + " except those listed below, which have to be closed and manually restarted.\n"
                    + "\n" + getNonReconnectableApps());
        }
        setActionText("Press Continue to continue the current session.");
        continueButton.setEnabled(true);

        myNodeMonitorController.showView();
    }

    private void connectionRestoredDifferentSwVersion() {
        log.info("Connection restored, different SW version");
        myTimer.stop();
        toFront();
        iconImage = myNodeMonitorController.getNodeServicesTool()
                .getApplicationConfiguration().getIconImage();
        setIconImage(iconImage);
        String theTitle = myNodeMonitorController.getNodeServicesTool()
                .getApplicationConfiguration().getTitle();
        setTitle(theTitle);
        setStatusText("Connection Restored");

        // Lists the running tools except the excluded ones. These are the tools Continue will
        // close.
        String nonExclRunningApps = getNonExcludedRunningApplications();
        setInfoText("The connection to node "
                + myNodeMonitorController.getNodeServicesTool()
                        .getApplicationConfiguration().getHostAddress()
                + " is restored.\n"
                + "\n"
                +"If you are about to finish a CV Restore of node "
                + myNodeMonitorController.getNodeServicesTool()
                .getApplicationConfiguration().getHostAddress()
                + ", you can select the Continue button to go on with the current wizard"
                + " or select Close All to close all applications towards the node.\n\n"
                + "The following tools will be closed due to changed node version:\n"
                + "\n" + nonExclRunningApps + "\n");
        setActionText("Press Continue to continue CV Restore and to close all other applications.");
        continueButton.setEnabled(true);

        myNodeMonitorController.showView();
    }

    private void connectionRestoredDifferentSecurity() {
        log.info("Connection restored, Different security");
        myTimer.stop();
        toFront();
        iconImage = myNodeMonitorController.getNodeServicesTool()
                .getApplicationConfiguration().getIconImage();
        setIconImage(iconImage);
        String theTitle = myNodeMonitorController.getNodeServicesTool()
                .getApplicationConfiguration().getTitle();
        setTitle(theTitle);
        setStatusText("Connection Restored");
        setInfoText("The connection to node "
                + myNodeMonitorController.getNodeServicesTool()
                        .getApplicationConfiguration().getHostAddress()
                + " is restored.\n"
                + "The node has been reconfigured. The Element Manager applications need to be manually restarted.\n"
                + "\n" + getRunningApps());
        setActionText("Automatic reconnect not possible.");
        continueButton.setEnabled(false); // Automatic reconnect is not possible
        myNodeMonitorController.showView();
    }

    @Override
    public void setNodeMonitorController(NodeMonitorController controller) {
        myNodeMonitorController = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Close All closes every running tool. Continue after a version change closes all but the
        // excluded tools. Continue with the same version closes only tools that cannot reconnect.
        // The frame is disposed in every case.
        if (e.getSource() == closeAllButton) {
            log.info("about to close all running apps");
            myNodeMonitorController.getNodeServicesTool()
                    .closeRunningApplications(null, true);

        } else if (e.getSource() == continueButton
                && myNodeMonitorController.getNodeServicesTool()
                        .isSameVersion() == false) {
            log.info("about to close all apps, except the ones in the exclusion list");
            myNodeMonitorController.getNodeServicesTool()
                    .closeRunningApplications(myExcludedApps, true);

        } else if (e.getSource() == continueButton) {
            log.info("about to close all non reconnectable apps");
            // this means myNodeServicesTool.isSameVersion() == true
            myNodeMonitorController.getNodeServicesTool()
                    .closeRunningApplications(null, false);
        }
        // Runs for any action event, including sources other than the two buttons.
        myTimer.stop();
        dispose();
    }

    /**
     * Close down gui
     */
    @Override
    public void closeDownGUI() {
        dispose();
    }

    /**
     * Formats elapsed time as hh:mm:ss, dropping the sub-second part. For 3725000 ms, 3725 s gives
     * 01:02:05. Hours are not wrapped, so 100 hours shows as "100".
     */
    private String getDigitalTime(long timeMillis) {
        long time = timeMillis / 1000;

        String seconds = Integer.toString((int) (time % 60));
        String minutes = Integer.toString((int) ((time % 3600) / 60));
        String hours = Integer.toString((int) (time / 3600));

        // Each field starts with at least one digit, so the first pass already pads it to two. The
        // second pass changes nothing.
        for (int i = 0; i < 2; i++) {
            if (seconds.length() < 2) {
                seconds = "0" + seconds;
            }
            if (minutes.length() < 2) {
                minutes = "0" + minutes;
            }
            if (hours.length() < 2) {
                hours = "0" + hours;
            }
        }

        return hours + ":" + minutes + ":" + seconds;
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        // Closing the window closes all running tools, the same as Close All. The frame's default
        // close handling runs first.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            myTimer.stop();
            super.processWindowEvent(e);
            myNodeMonitorController.getNodeServicesTool()
                    .closeRunningApplications(null, true);
        } else {
            super.processWindowEvent(e);
        }
    }

}
