/*
 * Builds and runs the Swing view for reading and editing one managed object's attributes and
 * running its actions, either in its own JFrame or as a panel placed elsewhere when embedded is
 * true. initialize moves to the event thread, reads lists and counts from the model, builds the
 * frame if needed, then fills myPanel with a tab pane holding an Attributes tab of
 * AttributeGroupGUI panels and an Actions tab driven by a combo box. Set and Apply copy edited
 * values into the attribute models and have the controller push them to the node asynchronously.
 * Refresh and a successful Apply empty myPanel through destroy and rebuild it; exit stops
 * controller work, closes the model and disposes the frame.
 */
package se.elnolia.cello.emt.moproperties.view.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import se.elnolia.cello.emt.moproperties.MoPropLog;
import se.elnolia.cello.emt.moproperties.controller.MoPropertiesController;
import se.elnolia.cello.emt.moproperties.controller.PushAttributeValueListener;
import se.elnolia.cello.emt.moproperties.model.MoPropertiesModel;
import se.elnolia.cello.emt.moproperties.view.MoPropertiesView;
import se.elnolia.cello.emt.motools.common.gui.components.CompactGridLayout;
import se.elnolia.cello.emt.motools.common.gui.components.GUI_Container;
import se.elnolia.cello.emt.motools.common.gui.components.InformationButtonGui;
import se.elnolia.cello.emt.motools.common.gui.components.LdnProvider;
import se.elnolia.cello.emt.motools.common.gui.components.PopupGotoGui;
import se.elnolia.cello.emt.motools.common.gui.components.SmartProperties;
import se.elnolia.cello.emt.motools.common.mimparser.MimCompatibility;
import se.elnolia.cello.emt.motools.common.momodel.ActionModel;
import se.elnolia.cello.emt.motools.common.momodel.MoModel;
import se.elnolia.cello.emt.motools.common.toolservices.StartFailureException;
import se.elnolia.cello.emt.motools.common.toolservices.ToolServices;
import se.elnolia.cello.emt.userpreferences.UserPreferencesI;
import se.elnolia.cello.emt.utils.guihelper.MessageDialog;
import se.elnolia.cello.emt.utils.guihelper.MessageDialogFactory;

/**
 * Most mutable fields below are created by buildGui and cleared by destroy, so a refresh is a full
 * teardown and rebuild into the same myPanel. Several public methods re-post themselves to the
 * event thread with invokeLater before touching any component.
 */
public class MoPropertiesGui implements MoPropertiesView, GUI_Container, LdnProvider {

    private static final String SET_TOOLTIP = "Set attribute values and close the window";

    private static final String CANCEL_TOOLTIP = "Close the window";

    private static final String APPLY_TOOLTIP = "Set attribute values";

    private static final String MOHELP_BEGINNING_TOOLTIP = "Display help on ";

    private static final String REFRESH_TOOLTIP = "Update MO Properties with fresh values from the node";

    /**
     * Receives the asynchronous push of attribute values and is told to stop ongoing work on
     * refresh and exit; it is also handed to each attribute group and action details object.
     */
    private MoPropertiesController controller = null;

    private MoPropertiesModel model;

    /**
     * Filled from the model in fetchNonTimeConsumingModelData; it supplies help and user
     * preferences and is passed to child GUI objects, so it has to be set before initFrame or
     * buildGui run.
     */
    private ToolServices toolServices = null;

    /**
     * Stays null when embedded or when the preference service cannot be obtained, and the resize
     * listener then stores nothing.
     */
    private UserPreferencesI myUserPreference = null;

    private JTabbedPane tabpane = null;

    /**
     * Is the index of the Attributes tab only when the MO has attributes; without them the Actions
     * tab takes index 0.
     */
    private static final int ATTRIBUTE_TAB = 0;

    private static final int ACTION_TAB = 1;

    private MoModel moModel = null;

    /**
     * Both lists start empty and are replaced from the MO model on every fetch; actionList is
     * sorted by name there, and that order is also the combo box order.
     */
    private List<String> attrGroupNameList = new ArrayList<String>(0);

    private List<ActionModel> actionList = new ArrayList<ActionModel>(0);

    /**
     * Attribute counts are recomputed on every fetch; totalNrOfAttrs decides whether the
     * Attributes tab exists and appears in its title.
     */
    private int nrOfOrdinaryAttrs = 0;

    private int totalNrOfGroupedAttrs = 0;

    private int totalNrOfAttrs = 0;

    /**
     * Holds one entry per attribute group panel, ordinary attributes first; it is null before the
     * first build and after destroy, and replaced by each buildAttributesArea.
     */
    private LinkedList<AttributeGroupGUI> myAttributeGroupGUIList = null;

    /**
     * Final root panel: it is either the frame's content pane or the component handed out by
     * getComponent, so a rebuild empties and refills it instead of replacing it.
     */
    private final JPanel myPanel = new JPanel();

    private JFrame myFrame = null;

    private JPanel actionsPanel = null;

    private JPanel actionArea = null;

    private JPanel actionsButtonPanel = null;

    private JScrollPane attrscroller = null;

    private JButton setButton = null;

    private JButton applyButton = null;

    private JButton refreshButton = null;

    private JButton executeButton = null;

    private JButton cancelButton = null;

    private JButton moHelpButton = null;

    private JButton emHelpButton = null;

    private JButton actionsCancelButton = null;

    private JButton actionsHelpButton = null;

    private JButton actionsMOHelpButton = null;

    /**
     * Recreated with each attribute button panel; the timer listener reads this field on every
     * tick, so after a rebuild it drives the new bar.
     */
    private JProgressBar statusProgressBar;

    private JComboBox<String> action_combo = null;

    /**
     * Created on the first start and reused afterwards.
     */
    private Timer statusProgTimer;

    private InformationButtonGui myActionInfoButtonGui = null;

    private ActionDetailsGUI myActionDetailsGUI = null;

    /**
     * These listener fields are filled by initButtonListeners before any button exists, because
     * each button takes whatever listener object the field holds when the button is built.
     */
    private ActionListener mySetButtonActionListener = null;

    private ActionListener myRefreshButtonActionListener = null;

    private ActionListener myCancelButtonActionListener = null;

    private ActionListener myHelpButtonActionListener = null;

    private ActionListener myMOHelpButtonActionListener = null;

    private ActionListener statusActionListener;

    private ActionListener myEmHelpButtonActionListener = null;

    private ActionListener myApplyButtonActionListener = null;

    /**
     * When true, no JFrame, title strip or frame icon is built, Set and Close are hidden, and the
     * panel is shown by whoever calls getComponent.
     */
    private boolean embedded;

    /**
     * Orders actions with String.compareTo on their names, so the order is case-sensitive:
     * "Restart" sorts before "reset" because uppercase letters come first.
     */
    private final Comparator<ActionModel> actionModelComparator = new Comparator<ActionModel>() {
        @Override
        public int compare(ActionModel m1, ActionModel m2) {
            int result = 0;
            String n1, n2;
            n1 = m1.getName();
            n2 = m2.getName();
            result = n1.compareTo(n2);
            return result;
        }
    };

    /**
     * Only stores its arguments; nothing is built until initialize is called.
     */
    public MoPropertiesGui(final MoPropertiesController controller, final MoPropertiesModel model,
            final boolean embedded) {
        this.controller = controller;
        this.model = model;
        this.embedded = embedded;
    }

    @Override
    public void initialize() {
        // Off the event thread the method re-posts itself with invokeLater, so the build below
        // only ever runs on the event thread.
        if (!SwingUtilities.isEventDispatchThread()) {
            MoPropLog.logger().fine(" called from ordinary thread, do it in GUI thread");
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    initialize();
                }
            });
        } else {
            MoPropLog.logger().log(Level.INFO, "MoPropertiesView.initialize");

            // A failure to set the system look and feel is logged and the build goes on with the
            // current look and feel.
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (final Exception e) {
                MoPropLog.logger().log(Level.INFO, "Was not able to set the correct look and feel of the system.\n");
            }

            // The fetch has to come first because initFrame and buildGui read toolServices, the
            // action list and the attribute counts it fills in.
            fetchNonTimeConsumingModelData();
            if (!this.embedded) {
                initFrame();
            }
            buildGui();
        }
    }

    @Override
    public void nodeConnectionLost() {
        // Only logs; the displayed window and values are left as they are.
        MoPropLog.logger().log(Level.INFO, "nodeConnectionLost");
    }

    @Override
    public void nodeConnectionRestored() {
        MoPropLog.logger().log(Level.INFO, "nodeConnectionRestored");
    }

    @Override
    public void showUI(final boolean visible) {
        MoPropLog.logger().log(Level.INFO, "showUI.visible: " + visible);

        // Always queued with invokeLater, even when already on the event thread, so the change
        // takes effect after the current event has finished.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    bringToFront();
                } else {
                    // Hiding keeps all components and listeners; only exit tears them down.
                    myPanel.setVisible(false);
                    if (!embedded) {
                        myFrame.setVisible(false);
                    }
                }
            }
        });
    }

    @Override
    public JComponent getComponent() {
        return myPanel;
    }

    @Override
    public void setController(final MoPropertiesController controller) {
        // Only swaps the reference; nothing already built is recreated.
        MoPropLog.logger().log(Level.INFO, "");
        this.controller = controller;
    }

    @Override
    public void setModel(final MoPropertiesModel model) {
        MoPropLog.logger().log(Level.INFO, "");
        this.model = model;
    }

    @Override
    public void startAttributeStatusProgressMonitor(final String message) {
        // Off the event thread the method re-posts itself, since the progress bar and timer must
        // be touched on the event thread.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    startAttributeStatusProgressMonitor(message);
                }
            });
        } else {

            MoPropLog.logger().fine("starting statusProgressBar");

            // A non-null message is padded with two spaces on each side and painted on the bar;
            // null clears and hides the text.
            if (message != null) {
                statusProgressBar.setString("  " + message + "  ");
                statusProgressBar.setStringPainted(true);
            } else {
                statusProgressBar.setString("");
                statusProgressBar.setStringPainted(false);
            }
            // after 2 seconds, the progress bar visibility is set to true, this is done inside the actionPerformed
            if (null == statusActionListener) {
                // Built once and kept, so its count carries over from one operation to the next.
                statusActionListener = new ActionListener() {
                    private int count = 1;

                    @Override
                    public void actionPerformed(final ActionEvent evt) {
                        if (!statusProgressBar.isVisible()) {
                            statusProgressBar.setVisible(true);
                        }
                        // The value cycles on a bar whose maximum is 10: at 10 the pre-increment
                        // gives 11, which exceeds 10, so count becomes 1, giving 2, 3, ..., 10, 1,
                        // 2 and so on.
                        count = ++count > 10 ? 1 : count;
                        statusProgressBar.setValue(count);
                    }

                };
            }
            if (null == statusProgTimer) {
                // Ticks every 100 ms after a 2000 ms initial delay, so an operation that ends
                // within two seconds stops the timer before the bar is ever shown.
                statusProgTimer = new javax.swing.Timer(100, statusActionListener);
                statusProgTimer.setInitialDelay(2000);
            }
            // A second start while the timer runs leaves it alone, so overlapping calls do not
            // restart the delay.
            if (!statusProgTimer.isRunning()) {
                statusProgTimer.start();
            }
        }
    }

    @Override
    public void stopAttributeStatusProgressMonitor() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    stopAttributeStatusProgressMonitor();
                }
            });
        } else {
            MoPropLog.logger().fine("stop statusProgressBar");
            // The bar is hidden even if the timer was never created.
            statusProgressBar.setVisible(false);

            if (null != statusProgTimer) {
                statusProgTimer.stop();
            }
        }
    }

    @Override
    public void exit() {

        MoPropLog.logger().info("");
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    exit();
                }
            });
        } else {
            // Controller work is stopped before the model is closed, and components are destroyed
            // before the frame is disposed; myFrame itself is not cleared by destroy, so dispose
            // can still reach it.
            controller.stopOngoingAsynchronousWork();
            model.exit();
            myPanel.setVisible(false);
            if (!this.embedded) {
                this.myFrame.setVisible(false);
            }
            destroy();
            if (!this.embedded) {
                this.myFrame.dispose();
            }
        }
    }

    @Override
    public void updateNeeded() {
        // Only revalidates the layout of myPanel; no data is read again.
        myPanel.validate();
    }

    @Override
    public void valueChanged() {

        // Set and Apply are enabled together only when at least one group reports a modification
        // and no group reports a faulty value; with no groups both stay disabled. Relies on
        // myAttributeGroupGUIList having been created by buildAttributesArea.
        boolean enableButtons = false;

        if (!myAttributeGroupGUIList.isEmpty()) {
            enableButtons = this.isAnyGuiAttributeChanged() && !this.isAnyGuiAttributeValueFaulty();
        }

        setButton.setEnabled(enableButtons);
        applyButton.setEnabled(enableButtons);

    }

    @Override
    public void showErrorMessage(final String reason, final Exception e) {
        // Re-posts itself to the event thread; the dialog is owned by myFrame, which is null in
        // the embedded case.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    showErrorMessage(reason, e);
                }
            });
        } else {
            final MessageDialog msgDlg = MessageDialogFactory.createMessageDialog(reason, e, false, myFrame);
            msgDlg.setVisible(true);
        }
    }

    @Override
    public String getLdn() {
        // Returns an empty string instead of null while no model is set.
        String ldn = "";
        if (model != null) {
            ldn = model.getLDN();
        }
        return ldn;
    }

    private void fetchNonTimeConsumingModelData() {

        // Called by initialize and again by every refresh after the MO model has been cleared, so
        // lists and counts follow the current model data.
        toolServices = model.getToolServices();
        moModel = model.getMoModel();
        actionList = moModel.getActionModels();
        // Sorts the returned list in place, which keeps the combo box order and the index used in
        // createActionDetailsGUI in step.
        Collections.sort(actionList, actionModelComparator);
        attrGroupNameList = moModel.getAttributeGroupNames();

        nrOfOrdinaryAttrs = moModel.getNumberOfOrdinaryAttributes();
        totalNrOfGroupedAttrs = getTotalNumberOfGroupedAttributes();
        // Example: 5 ordinary attributes plus groups of 3 and 4 give totalNrOfAttrs 12, shown as
        // the tab title "Attributes(12)".
        totalNrOfAttrs = nrOfOrdinaryAttrs + totalNrOfGroupedAttrs;
    }

    /**
     * Sums the per-group counts over attrGroupNameList; an empty list gives 0.
     */
    private int getTotalNumberOfGroupedAttributes() {
        int totalNrOfGroupedAttributes = 0;
        for (final String currentGroupName : attrGroupNameList) {
            totalNrOfGroupedAttributes += moModel.getNumberOfAttributesForGroup(currentGroupName);
        }
        return totalNrOfGroupedAttributes;
    }

    /**
     * In the embedded case only the panel is made visible. A minimized frame is restored and
     * re-centered before it is shown and raised, and focus goes to Set when the attribute buttons
     * exist.
     */
    private void bringToFront() {
        myPanel.setVisible(true);
        if (embedded) {
            return;
        }
        if (myFrame.getState() == Frame.ICONIFIED) {
            myFrame.setState(Frame.NORMAL);

            // set the window position to center on the screen
            autoCenter(myFrame);
        }
        myFrame.setVisible(true);
        myFrame.toFront();
        if (this.setButton != null) {
            this.setButton.requestFocusInWindow();
        }

    }

    private void autoCenter(final JFrame aFrame) {
        // Center the window on the screen
        final Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Example: a 1920x1080 screen and an 800x600 frame give the location (560, 240); a frame
        // larger than the screen gets a negative offset.
        aFrame.setLocation((d.width - aFrame.getWidth()) / 2, (d.height - aFrame.getHeight()) / 2);
    }

    /**
     * Scales both screen dimensions by aP percent using integer division; values outside 0..100
     * fall back to 800x600. Example: 40 on a 1920x1080 screen gives 768x432.
     */
    private Dimension getPercentDimension(final int aP) {
        final Dimension aDim = new Dimension(800, 600);
        final Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        if (aP >= 0 & aP <= 100) {
            aDim.height = (d.height * aP) / 100;
            aDim.width = (d.width * aP) / 100;
        }
        return aDim;
    }

    private void initFrame() {

        this.myFrame = new JFrame();
        this.myFrame.setContentPane(myPanel);
        // Closing the window takes the same exit path as the Close button, so controller work is
        // stopped and the frame disposed.
        this.myFrame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent e) {
                exit();
            }
        });

        // Every resize writes width and height under keys built by createMoKeyForUserPrefs, so the
        // next window for the same class and selection opens at that size.
        this.myFrame.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(final ComponentEvent e) {
                final int frameWidth = (int) Math.floor(myFrame.getSize().getWidth());
                final String width = Integer.toString(frameWidth);

                final int frameHeight = (int) Math.floor(myFrame.getSize().getHeight());
                final String height = Integer.toString(frameHeight);

                if (null != myUserPreference) {

                    final String keyEnding = createMoKeyForUserPrefs();

                    final String widthKey = "cpp_moprop_width_" + keyEnding;
                    final String heightKey = "cpp_moprop_height_" + keyEnding;
                    myUserPreference.setPreference(widthKey, width);
                    myUserPreference.setPreference(heightKey, height);
                }
            }
        });

        this.myFrame.setLayout(new BorderLayout(5, 5));

        // set default size by percent of the screen
        Dimension d = getPercentDimension(40);
        // Stored width and height override the 40 percent default; a missing preference service
        // keeps the default, while any other failure, such as a stored value that is not an
        // integer, falls back to 640x480.
        try {
            this.myUserPreference = this.toolServices.getUserPreferenceServices();

            if (null != this.myUserPreference) {

                final String keyEnding = createMoKeyForUserPrefs();

                final String widthKey = "cpp_moprop_width_" + keyEnding;
                final String heightKey = "cpp_moprop_height_" + keyEnding;

                final String w = this.myUserPreference.getPreference(widthKey, Integer.toString(d.width));
                final String h = this.myUserPreference.getPreference(heightKey, Integer.toString(d.height));

                final int width = Integer.valueOf(w);
                final int height = Integer.valueOf(h);

                d.setSize(width, height);
            }
        } catch (final StartFailureException e1) {
            MoPropLog.logger().info("Failed getting Preferences Service.\n" + e1.getMessage());
        } catch (final Exception e) {
            MoPropLog.logger().log(Level.FINE, "Something got wrong when setting window size");
            d = new Dimension(640, 480);
        }
        // The size is set before centering because autoCenter uses the frame's current width and
        // height.
        this.myFrame.setSize(d);

        final String theLdn = this.model.getLDN();
        // The RDN is the text after the last comma, e.g. "Equipment=1" from
        // "ManagedElement=1,Equipment=1"; an LDN without a comma gives index 0 and is used whole,
        // and the title reads "<configured title> - Equipment=1 Properties".
        final String theRDN = theLdn.substring(theLdn.lastIndexOf(",") + 1);
        final String rdnPropertiesTitle = "Properties";

        final String theTitle = model.getConfiguration().getTitle() + " - " + theRDN + " " + rdnPropertiesTitle;

        myFrame.setTitle(theTitle);

        installImageIcon();

        // set the window position on the center of the screen
        autoCenter(myFrame);

    }

    /**
     * Order matters: listeners are created before the buttons that take them, and the pre-selected
     * action is applied last because it needs the tab pane, actions panel and combo box from
     * makeTheContentPortion. reBuildGui also calls this after destroy has emptied myPanel.
     */
    private void buildGui() {
        MoPropLog.logger().log(Level.INFO, "MoPropertiesGui.buildGui");

        myPanel.setLayout(new BorderLayout(5, 5));

        makeTheTitlePortion();

        initButtonListeners();

        makeTheContentPortion();

        displayPreSelectedAction();
    }

    /**
     * Skipped when embedded; otherwise puts a read-only LDN field, an information button carrying
     * the class description and a goto button into a horizontally scrolling strip at the top.
     */
    private void makeTheTitlePortion() {
        if (this.embedded) {
            return;
        }
        // Class and instance are shown as a text field with an information icon

        final JPanel classInstP = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        classInstP.setOpaque(false);

        final JPanel infoLabelPanel = new JPanel();
        infoLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 3, 0));

        final InformationButtonGui infoButtonGui = new InformationButtonGui(this, toolServices);
        infoButtonGui.setMargin(new Insets(0, 0, 0, 1));

        String theLdn = null;
        theLdn = model.getLDN();
        infoButtonGui.setName(theLdn);

        final String theDescription = model.getMoModel().getMomClass().getExtendedDescription();
        infoButtonGui.setDescription(theDescription);
        infoLabelPanel.add(infoButtonGui);
        infoLabelPanel.add(new JLabel("LDN: "));
        classInstP.add(infoLabelPanel);

        final JTextField ldnField = new JTextField();
        ldnField.setEditable(false);
        ldnField.setOpaque(false);
        ldnField.setBorder(BorderFactory.createEmptyBorder(2, 1, 2, 1));
        ldnField.setText(theLdn);
        ldnField.setToolTipText(theLdn);
        classInstP.add(ldnField);

        final JPanel moNamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // The class and instance panel is pinned to its preferred size, so the LDN field neither
        // stretches nor shrinks with the window.
        final Dimension cipDim = new Dimension(classInstP.getPreferredSize());
        classInstP.setMinimumSize(cipDim);
        classInstP.setMaximumSize(cipDim);
        moNamePanel.add(classInstP);
        moNamePanel.add(buildGotoPanelGui());

        final Border border = BorderFactory.createEtchedBorder(EtchedBorder.RAISED);

        final JScrollPane nameScroller = new JScrollPane(moNamePanel, JScrollPane.VERTICAL_SCROLLBAR_NEVER,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        nameScroller.getHorizontalScrollBar().setUnitIncrement(100);

        nameScroller.setBorder(border);

        // We want a standard height, +/- some pixels, and a max width:
        final Dimension dim = new Dimension(moNamePanel.getPreferredSize().width, moNamePanel.getPreferredSize().height
                + nameScroller.getHorizontalScrollBar().getPreferredSize().height);
        moNamePanel.setPreferredSize(dim);
        moNamePanel.setMinimumSize(dim);
        moNamePanel.setMaximumSize(dim);
        // This call replaces the maximum set just above, capping the panel at 400 pixels wide and
        // 30 pixels taller than the computed height.
        moNamePanel.setMaximumSize(new Dimension(400, dim.height + 30));

        myPanel.add(nameScroller, BorderLayout.NORTH);
    }

    /**
     * Wraps only the goto button of a PopupGotoGui built with this object and the tool services.
     */
    private JPanel buildGotoPanelGui() {
        final JPanel containerPanel = new JPanel();
        final PopupGotoGui myGtoGui = new PopupGotoGui(this, this.toolServices);
        containerPanel.add(myGtoGui.getGotoB());
        return containerPanel;
    }

    private void makeTheContentPortion() {
        MoPropLog.logger().info("");

        tabpane = new JTabbedPane(SwingConstants.TOP);

        // In a frame, Enter triggers the main button of the visible tab. The actions panel is
        // matched by identity first, so it still gets executeButton when it sits at index 0
        // because the MO has no attributes.
        tabpane.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(final ChangeEvent ev) {
                if (!MoPropertiesGui.this.embedded) {
                    if (tabpane.getSelectedComponent() == actionsPanel) {
                        myPanel.getRootPane().setDefaultButton(executeButton);
                    } else if (tabpane.getSelectedIndex() == ATTRIBUTE_TAB) {
                        myPanel.getRootPane().setDefaultButton(setButton);
                    }
                }
            }
        });

        myPanel.add(tabpane, BorderLayout.CENTER);

        // determine if the attribute tab should be displayed
        if (totalNrOfAttrs > 0) {
            final Container attributeContainer = buildAttributesArea();
            // Tabs are added only for non-zero counts, so an MO with neither attributes nor
            // actions shows an empty tab pane; three actions give a tab titled "Actions(3)".
            tabpane.add("Attributes(" + totalNrOfAttrs + ")", attributeContainer);
            tabpane.setName("Attributes(" + totalNrOfAttrs + ")");
        }

        final int numberOfActions = actionList.size();

        if (numberOfActions > 0) {
            tabpane.add("Actions(" + numberOfActions + ")", buildActionsArea());
            tabpane.setName("Actions(" + numberOfActions + ")");
        }
    }

    private Container buildAttributesArea() {
        MoPropLog.logger().info("");

        final JPanel attrPanel = new JPanel();
        attrPanel.setLayout(new BoxLayout(attrPanel, BoxLayout.Y_AXIS));

        // Any list from an earlier build is emptied and replaced, so valueChanged and the push
        // methods only see the groups of the current build.
        if (myAttributeGroupGUIList != null) {
            myAttributeGroupGUIList.clear();
            myAttributeGroupGUIList = null;
        }
        myAttributeGroupGUIList = new LinkedList<AttributeGroupGUI>();

        attrscroller = new JScrollPane(attrPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        attrscroller.getHorizontalScrollBar().setUnitIncrement(50);
        attrscroller.getVerticalScrollBar().setUnitIncrement(30);

        // The ordinary attributes form one group built with a null group name and the shared
        // scroller, placed ahead of the named groups.
        if (nrOfOrdinaryAttrs > 0) {
            final AttributeGroupGUI ordinaryAttrGroupGui = new AttributeGroupGUI(controller, true, this, myPanel, null,
                    false, toolServices, attrscroller);

            ordinaryAttrGroupGui.initBuildOfAttributesArea();

            attrPanel.add(ordinaryAttrGroupGui.getPanel());
            myAttributeGroupGUIList.add(ordinaryAttrGroupGui);
        }

        // Named groups follow in attrGroupNameList order, each given its attribute count from the
        // MO model.
        for (final Iterator<String> attrGroupNameIter = attrGroupNameList.iterator(); attrGroupNameIter.hasNext();) {
            final String attrGroupName = attrGroupNameIter.next();

            final int nrOfAtttsForThisGroup = moModel.getNumberOfAttributesForGroup(attrGroupName);

            final AttributeGroupGUI groupedAttrGroupGui = new AttributeGroupGUI(controller, false, this, myPanel,
                    attrGroupName, nrOfAtttsForThisGroup, toolServices);

            // Create & add a group panel for each attribute group
            attrPanel.add(groupedAttrGroupGui.getPanel());
            myAttributeGroupGUIList.add(groupedAttrGroupGui);
        }
        final JPanel attrTabPanel = new JPanel(new BorderLayout(0, 0));

        attrTabPanel.add(attrscroller, BorderLayout.CENTER);
        final JPanel buttonPanel = this.makeButtonPanelForAttributes();
        attrTabPanel.add(buttonPanel, BorderLayout.SOUTH);

        return attrTabPanel;
    }

    private JPanel makeButtonPanelForAttributes() {
        MoPropLog.logger().info("");

        // Create a status panel
        final JPanel attrStatusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        // A new bar starts hidden at value 0 with maximum 10; the progress timer shows it and
        // cycles its value.
        statusProgressBar = new JProgressBar();
        statusProgressBar.setName("treeProgressBar");
        statusProgressBar.setValue(0);
        statusProgressBar.setMaximum(10);
        statusProgressBar.setVisible(false);
        attrStatusPanel.add(statusProgressBar);

        // Create the 'normal' button panel
        final JPanel attrButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        // Create Set button
        this.setButton = new JButton("Set");
        this.setButton.setToolTipText(SET_TOOLTIP);
        this.setButton.setMnemonic('S');
        attrButtonPanel.add(this.setButton);
        this.setButton.setEnabled(false);
        this.setButton.addActionListener(mySetButtonActionListener);

        // Create Close button
        this.cancelButton = new JButton("Close");
        this.cancelButton.setToolTipText(CANCEL_TOOLTIP);
        attrButtonPanel.add(this.cancelButton);
        this.cancelButton.addActionListener(myCancelButtonActionListener);

        // On Escape also close
        this.cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "");
        // The empty-string key ties the Escape binding to this action, so Escape anywhere in the
        // focused window runs exit.
        this.cancelButton.getActionMap().put("", new AbstractAction() {
            private static final long serialVersionUID = 1449250124626654037L;

            @Override
            public void actionPerformed(final ActionEvent event) {
                exit();
            }
        });
        // Embedded views keep Apply, Refresh and the help buttons but hide Set and Close, both of
        // which end in exit.
        if (this.embedded) {
            this.setButton.setVisible(false);
            this.cancelButton.setVisible(false);
        }
        this.applyButton = new JButton("Apply");
        this.applyButton.setToolTipText(APPLY_TOOLTIP);
        this.applyButton.setMnemonic('A');
        attrButtonPanel.add(this.applyButton);
        this.applyButton.setEnabled(false);
        this.applyButton.addActionListener(myApplyButtonActionListener);
        attrButtonPanel.add(this.applyButton);

        this.refreshButton = new JButton("Refresh");
        this.refreshButton.setToolTipText(REFRESH_TOOLTIP);
        this.refreshButton.setMnemonic('f');
        attrButtonPanel.add(this.refreshButton);
        // Refresh is enabled from the start, unlike Set and Apply, which wait for valueChanged.
        this.refreshButton.setEnabled(true);
        this.refreshButton.addActionListener(myRefreshButtonActionListener);

        // Create MO Help button
        this.moHelpButton = new JButton("MO Help");
        this.moHelpButton.setToolTipText(MOHELP_BEGINNING_TOOLTIP + this.model.getMoModel().getMomClass().getName());
        this.moHelpButton.setMnemonic('M');
        attrButtonPanel.add(this.moHelpButton);
        this.moHelpButton.addActionListener(this.myMOHelpButtonActionListener);

        // On Ctrl+F1 also MO Help
        this.moHelpButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK), "");
        // Ctrl+F1 takes the MO type as the text between the last comma and the last '=' of the
        // LDN, e.g. "Equipment" from "ManagedElement=1,Equipment=1", and opens class help for it.
        this.moHelpButton.getActionMap().put("", new AbstractAction() {
            private static final long serialVersionUID = -2033351996800575553L;

            @Override
            public void actionPerformed(final ActionEvent ae) {
                final String ldn = model.getLDN();
                final int start = ldn.lastIndexOf(',') + 1;
                final int end = ldn.lastIndexOf('=');
                final String moType = ldn.substring(start, end);
                toolServices.runHelp("class " + moType, "");
            }
        });

        // Create EM Help button
        this.emHelpButton = new JButton("Help");
        this.emHelpButton.setToolTipText("How to use MO Properties Attributes area");
        attrButtonPanel.add(this.emHelpButton);
        this.emHelpButton.addActionListener(this.myEmHelpButtonActionListener);

        // Embedded views get a mnemonic instead of a window-wide F1 binding.
        if (this.embedded) {
            emHelpButton.setMnemonic('H');
        } else {
            // On F1 also EM Help (not in embedded case)
            this.emHelpButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                    .put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "");
            this.emHelpButton.getActionMap().put("", new AbstractAction() {
                private static final long serialVersionUID = 5223846387182719197L;

                @Override
                public void actionPerformed(final ActionEvent ae) {
                    myEmHelpButtonActionListener.actionPerformed(ae);
                }
            });
        }

        // Now combine the two panels
        final JPanel combinedPanel = new JPanel(new BorderLayout());
        combinedPanel.add(attrStatusPanel, BorderLayout.WEST);
        combinedPanel.add(attrButtonPanel, BorderLayout.EAST);

        return combinedPanel;
    }

    /**
     * Only fills the listener fields; it must run before the button panels are built, which read
     * these fields.
     */
    private void initButtonListeners() {
        MoPropLog.logger().info("");
        initSetButtonListener();
        initApplyButtonListener();
        initCancelButtonListener();
        initMOHelpButtonListener();
        initHelpButtonListener();
        initEmHelpButtonListener();
        initRefreshButtonListener();
    }

    private void initRefreshButtonListener() {
        this.myRefreshButtonActionListener = new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent event) {
                refresh();
            }
        };
    }

    /**
     * Uses the same LDN-to-type derivation as the Ctrl+F1 binding and asks for help on "class
     * <type>".
     */
    private void initMOHelpButtonListener() {
        this.myMOHelpButtonActionListener = new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent event) {
                final String ldn = model.getLDN();
                final int start = ldn.lastIndexOf(',') + 1;
                final int end = ldn.lastIndexOf('=');
                final String moType = ldn.substring(start, end);
                toolServices.runHelp("class " + moType, "");
            }
        };
    }

    private void initHelpButtonListener() {
        // Help for the Actions tab; the Attributes tab opens a different chapter through
        // initEmHelpButtonListener.
        this.myHelpButtonActionListener = new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent event) {
                toolServices.runHelp("Element Manager", "PerfOpOnMO");
            }
        };
    }

    private void initEmHelpButtonListener() {
        this.myEmHelpButtonActionListener = new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent event) {
                final String cpiTitle = "Element Manager";
                final String chapterTag = "moPropertiesHelp";
                toolServices.runHelp(cpiTitle, chapterTag);
            }
        };
    }

    private void initCancelButtonListener() {
        this.myCancelButtonActionListener = new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent event) {
                exit();
            }
        };
    }

    /**
     * Disables Set, Apply and Refresh and shows a wait cursor, then copies GUI values into the
     * attribute models. With no change it refreshes at once; otherwise the controller pushes the
     * values to the node and the callback posts its component work with invokeLater.
     */
    private void initApplyButtonListener() {

        this.myApplyButtonActionListener = new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent event) {

                MoPropLog.logger().fine("Apply button was pressed.");
                setButton.setEnabled(false);
                applyButton.setEnabled(false);
                refreshButton.setEnabled(false);
                myPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                boolean goOn = true;
                boolean anyGuiChange = true;

                try {
                    anyGuiChange = pushUpdatedGuiValuesToAttributeModels();
                } catch (final Exception e) {
                    goOn = false;
                    setButton.setEnabled(false);
                    applyButton.setEnabled(false);
                    refreshButton.setEnabled(true);
                    myPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    MoPropLog.logger().info("Failed to push gui values to the AttributeModel: " + e.getMessage());

                    final String errorString = "Error setting attributes: ";
                    showErrorMessage(errorString, e);
                }

                if (!anyGuiChange) {
                    myPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    refresh();
                } else if (goOn) {
                    MoPropLog.logger().fine("before myController.pushUpdatedAttributeModelValuesToNodeAsynchronous.");

                    controller.pushUpdatedAttributeModelValuesToNodeAsynchronous(new PushAttributeValueListener() {
                        @Override
                        public void notifyPushAttributeValuesToNodeIsDone(final boolean success) {
                            if (success) {
                                MoPropLog.logger().fine("Gui values was successfully updated to the node.");

                                // After a successful push the whole GUI is rebuilt from the
                                // cleared MO model, which also ends the wait cursor.
                                SwingUtilities.invokeLater(new Runnable() {

                                    @Override
                                    public void run() {
                                        myPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                                        refresh();
                                    }
                                });
                            } else {
                                MoPropLog.logger().fine("Gui values was not successfully updated to the node.");
                                SwingUtilities.invokeLater(new Runnable() {
                                    @Override
                                    public void run() {
                                        // After a failed push Set and Apply stay off until
                                        // valueChanged enables them; Refresh remains the way back
                                        // to node values.
                                        setButton.setEnabled(false);
                                        applyButton.setEnabled(false);
                                        refreshButton.setEnabled(true);
                                        myPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                                    }
                                });
                            }
                        }
                    });
                }
            }
        };

    }

    /**
     * Same steps as Apply, but when nothing changed or the push succeeds the view closes through
     * exit instead of refreshing.
     */
    private void initSetButtonListener() {
        this.mySetButtonActionListener = new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent event) {
                MoPropLog.logger().fine("Set button was pressed.");

                setButton.setEnabled(false);
                applyButton.setEnabled(false);
                refreshButton.setEnabled(false);
                myPanel.setCursor(new Cursor(Cursor.WAIT_CURSOR));

                boolean goOn = true;
                boolean anyGuiChange = true;

                try {
                    anyGuiChange = pushUpdatedGuiValuesToAttributeModels();
                } catch (final Exception e) {
                    goOn = false;
                    setButton.setEnabled(false);
                    applyButton.setEnabled(false);
                    refreshButton.setEnabled(true);
                    myPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    MoPropLog.logger().info("Failed to push gui values to the AttributeModel: " + e.getMessage());

                    final String errorString = "Error setting attributes: ";
                    showErrorMessage(errorString, e);
                }

                if (!anyGuiChange) {
                    myPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    exit();
                } else if (goOn) {

                    MoPropLog.logger().fine("before myController.pushUpdatedAttributeModelValuesToNodeAsynchronous.");
                    controller.pushUpdatedAttributeModelValuesToNodeAsynchronous(new PushAttributeValueListener() {
                        @Override
                        public void notifyPushAttributeValuesToNodeIsDone(final boolean success) {
                            if (success) {
                                MoPropLog.logger().fine("Gui values was successfully updated to the node.");

                                SwingUtilities.invokeLater(new Runnable() {

                                    @Override
                                    public void run() {
                                        myPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                                        exit();
                                    }
                                });
                            } else {
                                MoPropLog.logger().fine("Gui values was not successfully updated to the node.");
                                SwingUtilities.invokeLater(new Runnable() {
                                    @Override
                                    public void run() {
                                        setButton.setEnabled(false);
                                        applyButton.setEnabled(false);
                                        refreshButton.setEnabled(true);
                                        myPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                                    }
                                });
                            }
                        }
                    });
                }
            }
        };

    }

    /**
     * Drops the group list, detaches listeners, clears key bindings and empties myPanel so
     * buildGui can refill the same panel. Each button is null-checked because only the buttons of
     * tabs that were built exist.
     */
    private void destroy() {
        MoPropLog.logger().info("");

        if (null != myAttributeGroupGUIList) {
            myAttributeGroupGUIList.clear();
        }
        myAttributeGroupGUIList = null;

        // If a button only is visible in the action tab then 
        // the reference will be empty
        if (this.setButton != null) {
            this.setButton.removeActionListener(this.mySetButtonActionListener);
            this.setButton = null;
            this.mySetButtonActionListener = null;
        }
        if (this.applyButton != null) {
            this.applyButton.removeActionListener(this.myApplyButtonActionListener);
            this.applyButton = null;
            this.myApplyButtonActionListener = null;

        }

        if (this.refreshButton != null) {
            this.refreshButton.removeActionListener(myRefreshButtonActionListener);
            this.myRefreshButtonActionListener = null;
            this.refreshButton = null;
        }

        if (null != this.actionsCancelButton) {
            this.actionsCancelButton.removeActionListener(this.myCancelButtonActionListener);
            this.actionsCancelButton.getInputMap().clear();
            this.actionsCancelButton.getActionMap().clear();
            this.actionsCancelButton = null;

        }
        if (null != this.cancelButton) {
            this.cancelButton.removeActionListener(this.myCancelButtonActionListener);
            this.cancelButton.getInputMap().clear();
            this.cancelButton.getActionMap().clear();
            this.myCancelButtonActionListener = null;
            this.cancelButton = null;
        }

        if (null != this.actionsHelpButton) {
            this.actionsHelpButton.removeActionListener(this.myHelpButtonActionListener);
            this.actionsHelpButton.getInputMap().clear();
            this.actionsHelpButton.getActionMap().clear();
            this.actionsHelpButton = null;
        }

        if (null != this.moHelpButton) {
            this.moHelpButton.removeActionListener(this.myHelpButtonActionListener);
            this.moHelpButton.getInputMap().clear();
            this.moHelpButton.getActionMap().clear();
            this.myHelpButtonActionListener = null;
            this.moHelpButton = null;
        }

        if (null != this.emHelpButton) {
            this.emHelpButton.removeActionListener(this.myEmHelpButtonActionListener);
            // Only the framed case registered an F1 binding on this button.
            if (!this.embedded) {
                this.emHelpButton.getInputMap().clear();
                this.emHelpButton.getActionMap().clear();
            }
            this.myEmHelpButtonActionListener = null;
            this.emHelpButton = null;
        }

        if (null != attrscroller) {
            attrscroller.removeAll();
            attrscroller = null;
        }

        // executeButton belongs to the ActionDetailsGUI, so only the reference is dropped here.
        this.executeButton = null;
        if (null != myPanel) {
            myPanel.removeAll();
        }
    }

    /**
     * Asks every group to push without stopping at the first change, so all edited groups reach
     * their attribute models; returns true if any group changed.
     */
    private boolean pushUpdatedGuiValuesToAttributeModels() {

        boolean anyChangeInAnyGroup = false;
        final Iterator<AttributeGroupGUI> iter = myAttributeGroupGUIList.iterator();
        AttributeGroupGUI currentAttributeGroupGUI = null;

        while (iter.hasNext()) {
            currentAttributeGroupGUI = iter.next();

            final boolean groupChanged = currentAttributeGroupGUI.pushUpdatedAttrGuiToAttributeModels();
            if (groupChanged) {
                anyChangeInAnyGroup = true;
            }
        }
        return anyChangeInAnyGroup;
    }

    /**
     * Stops controller work, tells the MO model its data changed, refetches lists and counts and
     * rebuilds the GUI; any exception is shown as "Refresh failed.".
     */
    private void refresh() {
        MoPropLog.logger().info("");

        try {
            // This GUI object will be immediately rebuilt with the same
            // controller and model object, so only stop ongoing asynchronous work with them

            controller.stopOngoingAsynchronousWork();

            // Tell the MO model that data represented by it has changed
            this.model.getMoModel().clearModels();

            fetchNonTimeConsumingModelData();

            reBuildGui();
        } catch (final Exception x) {
            final String errorString = "Refresh failed.";
            showErrorMessage(errorString, x);
        }
    }

    /**
     * Runs only on the event thread: hides the panel, destroys and rebuilds it, then queues
     * showing it again. The cursor is reset in every case, ending the wait cursor set by Set or
     * Apply.
     */
    private void reBuildGui() {
        if (!SwingUtilities.isEventDispatchThread()) {
            final Runnable runthis = new Runnable() {
                @Override
                public void run() {
                    reBuildGui();
                }
            };
            SwingUtilities.invokeLater(runthis);
            return;
        }

        MoPropLog.logger().info("Re-building the GUI");
        try {
            myPanel.setVisible(false);

            destroy();
            buildGui();
            showUI(true);
        } catch (final Exception x) {
            final String errorString = "Failed to refresh the MO Properties. ";
            showErrorMessage(errorString, x);
        } finally {
            myPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /*
     * checks if the attribute value in any AttributeGroupGUI object within the myAttributeGroupGUIList list is modified.
     */
    private boolean isAnyGuiAttributeChanged() {

        boolean result = false;

        final Iterator<AttributeGroupGUI> iter = myAttributeGroupGUIList.iterator();
        AttributeGroupGUI myGroupGui = null;

        while (iter.hasNext()) {

            myGroupGui = iter.next();
            // Stops at the first modified group.
            if (myGroupGui.isModified()) {
                result = true;
                break;
            }

        }
        return result;
    }

    /**
     * True as soon as one group reports a faulty value; with the change check it keeps Set and
     * Apply disabled.
     */
    private boolean isAnyGuiAttributeValueFaulty() {

        boolean result = false;

        final Iterator<AttributeGroupGUI> iter = myAttributeGroupGUIList.iterator();
        AttributeGroupGUI myGroupGui = null;

        while (iter.hasNext()) {

            myGroupGui = iter.next();
            if (myGroupGui.faultyValueEntered()) {
                result = true;
                break;
            }
        }
        return result;
    }

    private Container buildActionsArea() {

        MoPropLog.logger().info("");

        // Panel which wrap around all buttons
        actionsButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        // Create combobox
        final int nrOfActions = actionList.size();
        // The name array is index-aligned with the sorted actionList, which lets
        // createActionDetailsGUI map the combo index straight back to an ActionModel. A name that
        // fails to read leaves a null slot and shows an error.
        final String[] actionNames = new String[nrOfActions];
        ActionModel anAction = null;

        for (int i = 0; i < nrOfActions; i++) {
            try {
                anAction = actionList.get(i);

                if (MimCompatibility.getDeprecated(anAction.getMomAction()) != null) {
                    // Deprecated actions are shown struck through through Swing's HTML rendering;
                    // displayPreSelectedAction builds the same string to select them.
                    actionNames[i] = "<html><strike>" + anAction.getName() + "</strike></html>";
                } else {
                    actionNames[i] = anAction.getName();
                }
            } catch (final Exception x) {
                final String reason = "Failed to read action names.";
                showErrorMessage(reason, x);
            }
        }

        action_combo = new JComboBox<String>(actionNames);

        final JPanel actionPanel = new JPanel();

        actionPanel.add(action_combo);
        actionPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
        action_combo.setName("actionNamesComboBoxInMoProps");

        final JPanel comboBoxAndInfoPanel = new JPanel();
        comboBoxAndInfoPanel.setOpaque(false);
        comboBoxAndInfoPanel.setLayout(new CompactGridLayout(3, 2, 2));

        final JLabel actionLabel = new JLabel("Actions: ");
        myActionInfoButtonGui = new InformationButtonGui(this, toolServices);

        comboBoxAndInfoPanel.add(myActionInfoButtonGui.getPanel());
        comboBoxAndInfoPanel.add(actionLabel);
        comboBoxAndInfoPanel.add(actionPanel);
        // use a BorderLayout with 5 pixel gaps

        actionsPanel = new JPanel(new BorderLayout(5, 5));
        actionsPanel.add(comboBoxAndInfoPanel, BorderLayout.NORTH);
        actionArea = new JPanel(new BorderLayout());
        actionArea.setName("actionArea");

        actionsPanel.add(actionArea, BorderLayout.CENTER);

        // Create Cancel button
        actionsCancelButton = new JButton("Cancel");
        actionsCancelButton.setToolTipText(CANCEL_TOOLTIP);
        actionsCancelButton.addActionListener(this.myCancelButtonActionListener);

        // On Escape also cancel
        actionsCancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "");
        actionsCancelButton.getActionMap().put("", new AbstractAction() {
            private static final long serialVersionUID = 3547533038091988318L;

            @Override
            public void actionPerformed(final ActionEvent event) {
                exit();
            }
        });

        actionsMOHelpButton = new JButton("MO Help");
        actionsMOHelpButton.setToolTipText(MOHELP_BEGINNING_TOOLTIP + model.getMoModel().getMomClass().getName());
        actionsMOHelpButton.setMnemonic('M');
        actionsMOHelpButton.addActionListener(this.myMOHelpButtonActionListener);

        // On Ctrl+F1 also MO Help button
        actionsMOHelpButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK), "");
        actionsMOHelpButton.getActionMap().put("", new AbstractAction() {
            private static final long serialVersionUID = -7784365432051700089L;

            @Override
            public void actionPerformed(final ActionEvent ae) {
                myMOHelpButtonActionListener.actionPerformed(ae);
            }
        });

        actionsPanel.add(actionsButtonPanel, BorderLayout.SOUTH);

        actionsHelpButton = new JButton("Help");
        actionsHelpButton.setToolTipText("How to use MO Properties Actions area");
        actionsHelpButton.setMnemonic('H');
        actionsHelpButton.addActionListener(this.myHelpButtonActionListener);

        // On F1 also EM Help button
        actionsHelpButton
                .getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                        "");
        actionsHelpButton.getActionMap().put("", new AbstractAction() {
            private static final long serialVersionUID = -7684365432051743211L;

            @Override
            public void actionPerformed(final ActionEvent ae) {
                toolServices.runHelp("Element Manager", "PerfOpOnMO");
            }
        });

        // Details for the initially selected first action are built before the listener is added,
        // so this first build fires no item event.
        createActionDetailsGUI();

        // JComboBox reports a deselection and a selection for each change, so the details area is
        // rebuilt twice per change, both times from the current selected index.
        action_combo.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent e) {
                createActionDetailsGUI();
            }
        });

        return actionsPanel;
    }

    /**
     * Replaces the action area with a new ActionDetailsGUI for the selected action and updates the
     * information button. On failure it shows an error and returns before touching the button row,
     * so the previous buttons remain.
     */
    private void createActionDetailsGUI() {
        MoPropLog.logger().info("");

        try {
            // set up an action area and display parameters etc
            actionArea.removeAll();

            final int actionComboSelectIndex = action_combo.getSelectedIndex();
            final ActionModel theAction = actionList.get(actionComboSelectIndex);
            final String description = theAction.getMomAction().getExtendedDescription();

            myActionInfoButtonGui.setName(theAction.getName());
            myActionInfoButtonGui.setDescription(description);

            final SmartProperties prop = new SmartProperties();
            myActionDetailsGUI =
                    new ActionDetailsGUI(myPanel, prop, theAction, theAction.getName(), toolServices, controller);

            actionArea.add(myActionDetailsGUI.getParameterResultExceptionArea());
            // invalidate followed by validate makes the actions panel lay out the newly added
            // area.
            actionsPanel.invalidate();
            actionsPanel.validate();

        } catch (final Exception x) {

            final String reason = "Failed to create action details.";
            showErrorMessage(reason, x);
            return;
        }

        // Clear the action panel from old buttons
        actionsButtonPanel.removeAll();

        // The Execute button belongs to the new details object, so the whole row is rebuilt around
        // it each time.
        executeButton = myActionDetailsGUI.getExecuteBtn();

        // Name of action Execute button in Properties window
        executeButton.setName("actionExecuteButton");

        actionsButtonPanel.add(executeButton);

        actionsButtonPanel.add(this.actionsCancelButton);

        if (embedded) {
            this.actionsCancelButton.setVisible(false);
        }

        actionsButtonPanel.add(actionsMOHelpButton);
        actionsButtonPanel.add(actionsHelpButton);
    }

    /**
     * Does nothing without a configured action name. It searches the sorted list for an exact name
     * match; on a match it switches to the Actions tab and selects the combo entry, and a changed
     * selection fires the item listener that rebuilds the details area.
     */
    private void displayPreSelectedAction() {
        MoPropLog.logger().info("");
        String theActionName = null;
        theActionName = model.getConfiguration().getSelectedActionName();

        if (theActionName == null) {
            return;
        }
        final int numberOfActions = actionList.size();
        if (numberOfActions > 0) {
            ActionModel anAction = null;
            String anActionName = null;
            boolean found = false;
            for (int i = 0; i < numberOfActions; i++) {
                try {
                    anAction = actionList.get(i);
                    anActionName = anAction.getName();
                    if (anActionName.equals(theActionName)) {
                        found = true;
                        break;
                    }
                } catch (final Exception x) {
                    // An exception for one entry is shown and the search goes on with the next
                    // entry.
                    final String reason = "Pre-selected action name does not exist: " + theActionName;
                    showErrorMessage(reason, x);
                }
            }
            if (found) {
                tabpane.setSelectedComponent(actionsPanel); // select the Actions tab
                // anAction is the matched action here because the loop breaks on the match, and
                // the selected text must equal the combo entry, struck through when deprecated.
                if (MimCompatibility.getDeprecated(anAction.getMomAction()) != null) {
                    action_combo.setSelectedItem("<html><strike>" + anActionName + "</strike></html>");

                } else {
                    action_combo.setSelectedItem(anActionName);
                }
            }
        }
    }

    /**
     * The configured icon is used only when one is set; otherwise the frame keeps its default
     * icon.
     */
    private void installImageIcon() {
        if (this.embedded) {
            return;
        }

        final Image anIcon = this.model.getConfiguration().getIconImage();
        if (anIcon != null) {
            myFrame.setIconImage(anIcon);
        }
    }

    /**
     * Builds the preference key suffix from the class name plus either every selected attribute
     * or, when there are none, the selected action. Example: class "Equipment" with attributes a
     * and b gives "Equipment_a_b", so the width key is "cpp_moprop_width_Equipment_a_b"; with no
     * selection it is the class name alone.
     */
    private String createMoKeyForUserPrefs() {

        final StringBuilder strbuf = new StringBuilder();

        strbuf.append(this.model.getMoModel().getMomClass().getName());

        final String selectedAction = this.model.getConfiguration().getSelectedActionName();
        final List<String> selectedAttributes = this.model.getConfiguration().getSelectedAttrNames();

        // Selected attributes take precedence over the action, and a null or empty action name
        // adds nothing.
        if (selectedAttributes.size() > 0) { // If a list of selected attributes is set then only those were selected
            for (final String attr : selectedAttributes) {
                strbuf.append("_");
                strbuf.append(attr);
            }
        } else if (selectedAction != null && selectedAction.length() > 0) {

            strbuf.append("_");
            strbuf.append(selectedAction);
        }

        return strbuf.toString();
    }
}
