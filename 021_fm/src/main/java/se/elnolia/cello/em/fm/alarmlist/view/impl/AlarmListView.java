/*
 * Builds the Alarm List Tool's window on top of AbstractView by supplying its menus, table pop-up
 * items, help topic, right-aligned columns and a status strip at the bottom.
 * createToolSpecificPanel calls createStatusPanel, which creates the seven status labels that
 * setAlarmSummary, setNoOfAlarms and setTimeStamp write to, so those setters must not run before
 * that panel is built. getFilter turns the selected state of the five alarm-type menu items into
 * an EnumSet of event types. The inner menu listener enables the per-alarm menu items only while
 * exactly one table row is selected. The menu item fields used here are not declared in this
 * class; it only arranges them.
 */
package se.elnolia.cello.em.fm.alarmlist.view.impl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import se.elnolia.cello.em.fm.common.model.impl.EventType;
import se.elnolia.cello.em.fm.common.model.impl.Severity;
import se.elnolia.cello.em.fm.common.utils.ifc.ToolService;
import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;
import se.elnolia.cello.em.fm.common.utils.impl.LogPart;
import se.elnolia.cello.em.fm.common.view.impl.AbstractView;
import se.elnolia.cello.em.fm.common.view.impl.Menu;
import se.elnolia.cello.em.fm.common.view.impl.Utils;

/**
 * The AlarmListView class represents the main view (GUI) of the Alarm List Tool.
 */
public class AlarmListView extends AbstractView {

    private static final long serialVersionUID = 3404150524771735328L;

    /**
     * One shared helper builds the menus, the user panel and the counter and changed panels.
     */
    private static final Utils UTILS = new Utils();
    /**
     * Only the managed object instance column is right-aligned; getRightAlignedColumns returns
     * this same list object on every call.
     */
    private static final ArrayList<String> RIGHT_ALIGNED_COLUMNS = new ArrayList<String>(Arrays.asList(LogPart.MANAGED_OBJECT_INSTANCE.COLUMN_TITLE));

    /**
     * Status strip labels for the alarm counter and the last-change time; they stay null until
     * createStatusPanel runs.
     */
    private JLabel noOfAlarmsValue;
    private JLabel changedValue;

    /**
     * One counter box per severity, written by setAlarmSummary; createSummaryPanel gives each the
     * text "0", a colour and a tooltip.
     */
    private JLabel criticalValue;
    private JLabel majorValue;
    private JLabel minorValue;
    private JLabel warningValue;
    private JLabel indeterminateValue;

    /**
     * Constructs an AlarmListView object.
     * 
     * @param toolService
     *            the tool service
     */
    public AlarmListView(final ToolService toolService) {
        super(toolService);

    }

    /**
     * Create menus specific for alarm list tool.
     * 
     * @return Menu constant and menu items bundled into a Map object.
     */
    @Override
    protected EnumMap<Menu, JMenuItem[]> getToolMenus() {
        FmLogger.logger().finest("");

        final EnumMap<Menu, JMenuItem[]> menus = new EnumMap<Menu, JMenuItem[]>(Menu.class);

        // Network element menu
        menus.put(Menu.NETWORK_ELEMENT, new JMenuItem[] { printMenuItem, pageSetupMenuItem, exportMenuItem, null, closeMenuItem });

        // View menu
        final JMenu alarmTypeMenuItem = UTILS.createMenu(Menu.ALARM_TYPE, new JMenuItem[] { communicationMenuItem, environmentalMenuItem, equipmentMenuItem,
                processingErrorMenuItem, qosMenuItem });
        // The Alarm type submenu holds the five items whose selected state getFilter reads;
        // Refresh sits beside it in the View menu.
        menus.put(Menu.VIEW, new JMenuItem[] { alarmTypeMenuItem, refreshMenuItem });

        // Alarm List menu
        JMenuItem[] hyperItemsArr = new JMenuItem[hyperToolMenuItems.size()];
        // place advances with the loop, so the copies keep the order of hyperToolMenuItems.
        int place = 0;
        for (JMenuItem item : hyperToolMenuItems) {
            // The menu bar gets its own items sharing the actions of the pop-up items
            final JMenuItem menuItem = new JMenuItem(item.getAction());
            hyperItemsArr[place] = menuItem;
            ++place;
        }

        // openInMenu is kept in a field so the menu listener can enable or disable the whole
        // submenu at once.
        openInMenu = UTILS.createMenu(Menu.OPEN_IN, hyperItemsArr);

        // The order here is the order of the Alarm List menu. The listener toggles the details,
        // open-in and help items but leaves the sound item alone.
        menus.put(Menu.ALARM_LIST, new JMenuItem[] { detailsMenuItem, openInMenu, helpOnAlarmMenuItem, soundMenuItem });

        return menus;
    }

    /**
     * Create pop-up menu items specific for alarm list tool.
     * 
     * @return A list of pop-up menu items
     */
    @Override
    protected List<JMenuItem> getTablePopUpMenuItems() {
        FmLogger.logger().finest("");

        List<JMenuItem> menus = new ArrayList<JMenuItem>();

        menus.add(detailsPopUpMenuItem);
        // The pop-up submenu takes the hyperToolMenuItems instances themselves, which is why
        // getToolMenus gives the menu bar its own copies; a new JMenu is built on each call.
        JMenu openInPopUpMenuItem = UTILS.createMenu(Menu.OPEN_IN, hyperToolMenuItems.toArray(new JMenuItem[hyperToolMenuItems.size()]));
        menus.add(openInPopUpMenuItem);
        menus.add(helpOnAlarmPopUpMenuItem);

        return menus;
    }

    /**
     * Creates tool specific panels for alarm list tool.
     * 
     * @return tool specific panels bundled into a component
     */
    @Override
    protected Component createToolSpecificPanel() {
        FmLogger.logger().finest("");

        // The user panel goes on top and the status strip at the bottom; building the status strip
        // here is what creates the labels the setters use.
        final JPanel toolSpecific = new JPanel(new BorderLayout());

        toolSpecific.add(UTILS.createUserPanel(), BorderLayout.NORTH);
        toolSpecific.add(createStatusPanel(), BorderLayout.SOUTH);

        return toolSpecific;
    }

    /**
     * Get the topic name of the help section for this window.
     * 
     * @return the topic name
     */
    @Override
    protected String getHelpOnWindowSection() {
        return "AlarmList";
    }

    /**
     * Get the column names of the columns which values should be right aligned.
     * 
     * @return column names
     */
    @Override
    protected ArrayList<String> getRightAlignedColumns() {
        return RIGHT_ALIGNED_COLUMNS;
    }

    /**
     * Set alarm summary.
     * 
     * @param summary
     *            - The alarm summary as an Enum Map of the severities and their number of alarms
     */
    public void setAlarmSummary(final EnumMap<Severity, Integer> summary) {
        FmLogger.logger().finest("");

        // Every severity needs an entry in summary: a missing key yields null, and unboxing it for
        // Integer.toString throws NullPointerException. For example, {CRITICAL=2, MAJOR=0,
        // MINOR=5, WARNING=1, INDETERMINATE=0} shows 2, 0, 5, 1 and 0 in the coloured boxes.
        criticalValue.setText(Integer.toString(summary.get(Severity.CRITICAL)));
        majorValue.setText(Integer.toString(summary.get(Severity.MAJOR)));
        minorValue.setText(Integer.toString(summary.get(Severity.MINOR)));
        warningValue.setText(Integer.toString(summary.get(Severity.WARNING)));
        indeterminateValue.setText(Integer.toString(summary.get(Severity.INDETERMINATE)));
    }

    /**
     * Set number of alarms.
     * 
     * @param noOfAlarms
     *            - The number of alarms in the table (total number of filtered alarms)
     * @param noOfVisibleAlarms
     *            - The number of visible alarms in the table (only displays in the table)
     */
    public void setNoOfAlarms(final int noOfAlarms, final int noOfVisibleAlarms) {
        // The helper takes visible first and total second, the reverse of this method's
        // parameters, matching the "Visible/Total" text given to the counter panel. For example,
        // 40 filtered alarms with 12 shown are passed as (12, 40).
        noOfAlarmsValue.setText(UTILS.getCounterText(noOfVisibleAlarms, noOfAlarms));
    }

    /**
     * Set time stamp indicating when the list where last changed.
     * 
     * @param timeStamp
     *            - The time stamp
     */
    public void setTimeStamp(final String timeStamp) {
        changedValue.setText(timeStamp);
    }

    /**
     * Get the filter for alarm types as defined by the check marks in the view menu.
     * 
     * @return the filter
     */
    public EnumSet<EventType> getFilter() {
        FmLogger.logger().finest("");

        // Starts empty and adds one event type for each selected menu item, so with nothing
        // selected the result is an empty set. For example, with only communication and equipment
        // selected the result is {COMMUNICATIONS_ALARM, EQUIPMENT_ALARM}.
        final EnumSet<EventType> filter = EnumSet.noneOf(EventType.class);

        if (communicationMenuItem.isSelected()) {
            filter.add(EventType.COMMUNICATIONS_ALARM);
        }

        if (environmentalMenuItem.isSelected()) {
            filter.add(EventType.ENVIRONMENTAL_ALARM);
        }

        if (equipmentMenuItem.isSelected()) {
            filter.add(EventType.EQUIPMENT_ALARM);
        }

        if (processingErrorMenuItem.isSelected()) {
            filter.add(EventType.PROCESSING_ERROR_ALARM);
        }

        if (qosMenuItem.isSelected()) {
            filter.add(EventType.QUALITY_OF_SERVICE_ALARM);
        }

        return filter;
    }

    /**
     * Lays out the status strip with the counter on the left, the change time in the centre and
     * the severity summary on the right, 10 pixels apart. This is the only place in this class
     * that gives the seven label fields their objects.
     */
    private Component createStatusPanel() {
        FmLogger.logger().finest("");

        final JPanel status = new JPanel(new BorderLayout(10, 0));
        status.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        noOfAlarmsValue = new JLabel();
        changedValue = new JLabel();
        criticalValue = new JLabel();
        majorValue = new JLabel();
        minorValue = new JLabel();
        warningValue = new JLabel();
        indeterminateValue = new JLabel();

        final Component counterPanel = UTILS.createCounterPanel("Alarms:", noOfAlarmsValue, "Visible/Total");
        final Component changedPanel = UTILS.createChangedPanel("Changed:", changedValue);
        final Component summaryPanel = createSummaryPanel("Alarm summary:", criticalValue, majorValue, minorValue, warningValue, indeterminateValue);

        status.add(counterPanel, BorderLayout.WEST);
        status.add(changedPanel, BorderLayout.CENTER);
        status.add(summaryPanel, BorderLayout.EAST);

        return status;
    }

    /**
     * The parameters shadow the label fields of the same names. The method styles the labels it
     * receives, and createStatusPanel passes those same fields, placing a caption and five boxes
     * in one GridBag row, columns 0 to 5, critical through indeterminate.
     */
    private Component createSummaryPanel(final String summaryText, final JLabel criticalValue, final JLabel majorValue, final JLabel minorValue,
            final JLabel warningValue, final JLabel indeterminateValue) {
        FmLogger.logger().finest("");

        final JPanel summary = new JPanel(new GridBagLayout());
        final Border blackBorder = BorderFactory.createLineBorder(Color.black);
        final Border paddingBorder = BorderFactory.createEmptyBorder(0, 5, 0, 5);
        // One compound border, a black line with 5 pixels of padding on the left and right, is
        // shared by all five boxes.
        final CompoundBorder border = BorderFactory.createCompoundBorder(blackBorder, paddingBorder);

        final JLabel text = new JLabel(summaryText);
        text.setForeground(Color.black);

        criticalValue.setText("0");
        criticalValue.setBorder(border);
        // A JLabel paints its background only when opaque, so without this the severity colour
        // would not show.
        criticalValue.setOpaque(true);
        criticalValue.setBackground(Color.red);
        criticalValue.setForeground(Color.black);
        criticalValue.setToolTipText(Severity.CRITICAL.PRESENTATION_STRING);

        majorValue.setText("0");
        majorValue.setBorder(border);
        majorValue.setOpaque(true);
        majorValue.setBackground(new Color(255, 153, 0));
        majorValue.setForeground(Color.black);
        majorValue.setToolTipText(Severity.MAJOR.PRESENTATION_STRING);

        minorValue.setText("0");
        minorValue.setBorder(border);
        minorValue.setOpaque(true);
        minorValue.setBackground(Color.yellow);
        minorValue.setForeground(Color.black);
        minorValue.setToolTipText(Severity.MINOR.PRESENTATION_STRING);

        warningValue.setText("0");
        warningValue.setBorder(border);
        warningValue.setOpaque(true);
        warningValue.setBackground(new Color(51, 153, 204));
        warningValue.setForeground(Color.black);
        warningValue.setToolTipText(Severity.WARNING.PRESENTATION_STRING);

        indeterminateValue.setText("0");
        indeterminateValue.setBorder(border);
        indeterminateValue.setOpaque(true);
        indeterminateValue.setBackground(new Color(153, 204, 204));
        indeterminateValue.setForeground(Color.black);
        indeterminateValue.setToolTipText(Severity.INDETERMINATE.PRESENTATION_STRING);

        // The caption has weightx 4 against 1 for each box, so of any spare width the caption gets
        // 4/9 and each box 1/9. The boxes fill their cells while the caption keeps its natural
        // size. A 7-pixel right inset separates the caption from the boxes and the last box from
        // the panel edge.
        summary.add(text, new GridBagConstraints(0, 0, 1, 1, 4.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 7), 0, 0));
        summary.add(criticalValue, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        summary.add(majorValue, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        summary.add(minorValue, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        summary.add(warningValue, new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        summary.add(indeterminateValue, new GridBagConstraints(5, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 7), 0,
                0));

        return summary;
    }

    /** @return {@link MenuListener} */
    @Override
    protected MenuListener getMenuListener() {
        // Returns a fresh listener on each call; the listener holds no state of its own.
        return new AlarmListMenuListener();
    }

    /**
     * AlarmListMenuListener.
     */
    private class AlarmListMenuListener implements MenuListener {

        /**
         * @param menuEvent
         *            {@link MenuEvent}
         */
        public void menuSelected(final MenuEvent menuEvent) {
            // This is re-evaluated each time the menu opens, so it reflects the selection at that
            // moment. Per-alarm actions are enabled only when exactly one row is selected, and
            // Open in also needs at least one hyper tool item. With zero or several rows selected,
            // all three are disabled.
            if (getTable().getSelectedRows().length == 1) {
                detailsMenuItem.setEnabled(true);
                if (hyperToolMenuItems.size() > 0) {
                    openInMenu.setEnabled(true);
                }
                helpOnAlarmMenuItem.setEnabled(true);
            } else {
                detailsMenuItem.setEnabled(false);
                openInMenu.setEnabled(false);
                helpOnAlarmMenuItem.setEnabled(false);
            }
        }

        /**
         * @param menuEvent
         *            {@link MenuEvent}
         */
        public void menuDeselected(final MenuEvent menuEvent) {

        }

        /**
         * @param menuEvent
         *            {@link MenuEvent}
         */
        public void menuCanceled(final MenuEvent menuEvent) {

        }

    }
}
