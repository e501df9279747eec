/*
 * Builds the alarm list window, whose layout depends on one language-bundle flag. When
 * ACKNOWLEDGEMENT_USED reads "Yes", the window shows a second table for acknowledged alarms and
 * adds the Acknowledge and Unacknowledge items to both menus. init creates every component into
 * package-visible fields, and tablePanel lays out each table under its header of count, time and
 * severity counters. activateHyperlinks and deactivateHyperlinks swap a per-alarm "Open In"
 * submenu in and out of the Alarm menu and the popup. tidyUp removes that submenu and drops the
 * components.
 */
package se.elnolia.cello.emas.fm.am;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import se.elnolia.cello.emas.fm.common.AlarmSortedTable;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * The alarm list window: the user, the list of (unacknowledged) alarms and, when
 * ACKNOWLEDGEMENT_USED is "Yes", the list of acknowledged alarms, each with its "[rows/total]"
 * count, last received time and counters per severity; the Alarm menu with the filters by event
 * type, the table popup menu, and Print, Page Layout and Export in the File menu. Menu texts are
 * language tags.
 */
public class AlarmApplicationView extends AbstractApplicationView {

    AlarmSortedTable jTable1;
    AlarmSortedTable jTable2;

    JLabel idValueLabel;
    JLabel TopLabel2, TopLabel4, BotLabel2, BotLabel4;
    JLabel CriLabel1, MajLabel1, MinLabel1, WarnLabel1, IndetLabel1;
    JLabel CriLabel2, MajLabel2, MinLabel2, WarnLabel2, IndetLabel2;

    JMenu jMenuAlarm;
    JMenuItem jMenuItemAck, jMenuItemUnAck, jMenuItemDetails, jMenuItemHelpOnAlarm, jMenuItemRefresh;
    JCheckBoxMenuItem jMenuItemSound, jMenuItemComm, jMenuItemEnv, jMenuItemEqu, jMenuItemProcess, jMenuItemQos;

    JPopupMenu mypopupmenu;
    JMenuItem popupmenuitemAck, popupmenuitemUnAck, popupmenuitemDetails, popupmenuitemHelpOnAlarm;

    JMenuItem printMenuItem, pageLayoutMenuItem, exportMenuItem;

    /** The "Open In" menu of the selected alarm, shown in the Alarm menu and the popup. */
    private JMenu hyperlinks;
    /**
     * Copy of hyperlinks built for the popup; it is set and cleared together with hyperlinks, so
     * the two are either both null or both set.
     */
    private JMenu popupHyperlinks;

    protected void init() {
        // The comparison is exact after surrounding whitespace is trimmed: "yes" or "YES" counts
        // as false and gives the single-table layout.
        boolean ack = "Yes".equals(getApplication().getLanguageBundle().getString("ACKNOWLEDGEMENT_USED").trim());
        setLayout(new BorderLayout());

        JPanel user = new JPanel(new FlowLayout(FlowLayout.LEFT));
        user.add(new JLabel("USER_ID"));
        idValueLabel = new JLabel();
        user.add(idValueLabel);
        add(user, BorderLayout.NORTH);

        jTable1 = new AlarmSortedTable();
        TopLabel2 = new JLabel();
        TopLabel4 = new JLabel();
        CriLabel1 = new JLabel("0");
        MajLabel1 = new JLabel("0");
        MinLabel1 = new JLabel("0");
        WarnLabel1 = new JLabel("0");
        IndetLabel1 = new JLabel("0");
        // One grid row per shown table: two with acknowledgement, one without, and each row takes
        // an equal share of the height.
        JPanel tables = new JPanel(new GridLayout(ack ? 2 : 1, 1));
        tables.add(tablePanel(ack ? "UNACKNOWLEDGED_ALARMS" : "ALARMS", jTable1, TopLabel2, TopLabel4,
                new JLabel[] { CriLabel1, MajLabel1, MinLabel1, WarnLabel1, IndetLabel1 }));
        // The second table and its labels are created even when ack is false and they are never
        // added, so these fields are never null after init.
        jTable2 = new AlarmSortedTable();
        BotLabel2 = new JLabel();
        BotLabel4 = new JLabel();
        CriLabel2 = new JLabel("0");
        MajLabel2 = new JLabel("0");
        MinLabel2 = new JLabel("0");
        WarnLabel2 = new JLabel("0");
        IndetLabel2 = new JLabel("0");
        if (ack) {
            tables.add(tablePanel("ACKNOWLEDGED_ALARMS", jTable2, BotLabel2, BotLabel4,
                    new JLabel[] { CriLabel2, MajLabel2, MinLabel2, WarnLabel2, IndetLabel2 }));
        }
        add(tables, BorderLayout.CENTER);

        jMenuAlarm = new JMenu("ALARM_MENU");
        jMenuItemAck = new JMenuItem("ACKNOWLEDGE");
        jMenuItemUnAck = new JMenuItem("UNACKNOWLEDGE");
        jMenuItemDetails = new JMenuItem("DETAILS");
        jMenuItemHelpOnAlarm = new JMenuItem("HELP_ON_ALARM");
        jMenuItemRefresh = new JMenuItem("REFRESH");
        jMenuItemSound = new JCheckBoxMenuItem("SOUND", false);
        jMenuItemComm = new JCheckBoxMenuItem("COMMUNICATIONS_ALARMS", true);
        jMenuItemEnv = new JCheckBoxMenuItem("ENVIRONMENTAL_ALARMS", true);
        jMenuItemEqu = new JCheckBoxMenuItem("EQUIPMENT_ALARMS", true);
        jMenuItemProcess = new JCheckBoxMenuItem("PROCESSING_ERROR_ALARMS", true);
        jMenuItemQos = new JCheckBoxMenuItem("QUALITY_OF_SERVICE_ALARMS", true);
        if (ack) {
            jMenuAlarm.add(jMenuItemAck);
            jMenuAlarm.add(jMenuItemUnAck);
        }
        jMenuAlarm.add(jMenuItemDetails);
        jMenuAlarm.add(jMenuItemHelpOnAlarm);
        jMenuAlarm.addSeparator();
        jMenuAlarm.add(jMenuItemRefresh);
        jMenuAlarm.add(jMenuItemSound);
        jMenuAlarm.addSeparator();
        jMenuAlarm.add(jMenuItemComm);
        jMenuAlarm.add(jMenuItemEnv);
        jMenuAlarm.add(jMenuItemEqu);
        jMenuAlarm.add(jMenuItemProcess);
        jMenuAlarm.add(jMenuItemQos);

        mypopupmenu = new JPopupMenu();
        popupmenuitemAck = new JMenuItem("ACKNOWLEDGE");
        popupmenuitemUnAck = new JMenuItem("UNACKNOWLEDGE");
        popupmenuitemDetails = new JMenuItem("DETAILS");
        popupmenuitemHelpOnAlarm = new JMenuItem("HELP_ON_ALARM_POPUP");
        if (ack) {
            mypopupmenu.add(popupmenuitemAck);
            mypopupmenu.add(popupmenuitemUnAck);
        }
        mypopupmenu.add(popupmenuitemDetails);
        mypopupmenu.add(popupmenuitemHelpOnAlarm);

        printMenuItem = new JMenuItem("PRINT");
        pageLayoutMenuItem = new JMenuItem("PAGE_LAYOUT");
        exportMenuItem = new JMenuItem("EXPORT");
    }

    /**
     * Stacks a header row over the scrolling table. counters pair by index with the five severity
     * tags, from critical to indeterminate, so at most five may be passed; a sixth would throw
     * ArrayIndexOutOfBoundsException. For example, counters[2] lands right after the MINOR tag.
     */
    private static JPanel tablePanel(String title, AlarmSortedTable table, JLabel countLabel, JLabel timeLabel,
            JLabel[] counters) {
        JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT));
        header.add(new JLabel(title));
        header.add(countLabel);
        header.add(new JLabel("LAST_RECEIVED"));
        header.add(timeLabel);
        String[] severities = { "CRITICAL", "MAJOR", "MINOR", "WARNING", "INDETERMINATE" };
        for (int i = 0; i < counters.length; i++) {
            header.add(new JLabel(severities[i]));
            header.add(counters[i]);
        }
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(header, BorderLayout.NORTH);
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        return panel;
    }

    protected JMenu[] getMenus() {
        return new JMenu[] { jMenuAlarm };
    }

    protected JMenuItem[] getFileMenuItems() {
        return new JMenuItem[] { printMenuItem, pageLayoutMenuItem, exportMenuItem };
    }

    public Dimension getPreferredSize() {
        // Fixed at 900 by 600 pixels, whatever the number of shown tables.
        return new Dimension(900, 600);
    }

    protected JComponent[] getToolBarComponents() {
        return null;
    }

    /**
     * Shows the selected alarm's "Open In" menu in the Alarm menu and the popup.
     */
    void activateHyperlinks(JMenu links) {
        // Removing any previous submenu first keeps at most one "Open In" menu in each place when
        // the selection changes.
        deactivateHyperlinks();
        hyperlinks = links;
        // The given menu itself goes into the Alarm menu. The popup needs its own copy because a
        // Swing component has only one parent, and adding links there too would take it out of the
        // Alarm menu.
        jMenuAlarm.add(hyperlinks);
        popupHyperlinks = new JMenu(links.getText());
        popupHyperlinks.putClientProperty("LANGUAGE_CONTROLLED", "NT");
        // Each item is rebuilt with the original's text and the same listener objects, so choosing
        // it in the popup triggers exactly what the Alarm menu item does. Items added to links
        // after this loop do not appear in the popup.
        for (int i = 0; i < links.getItemCount(); i++) {
            JMenuItem item = links.getItem(i);
            JMenuItem copy = new JMenuItem(item.getText());
            copy.putClientProperty("LANGUAGE_CONTROLLED", "NT");
            java.awt.event.ActionListener[] listeners = item.getActionListeners();
            for (int j = 0; j < listeners.length; j++) {
                copy.addActionListener(listeners[j]);
            }
            popupHyperlinks.add(copy);
        }
        mypopupmenu.add(popupHyperlinks);
    }

    /**
     * Removes the "Open In" menus.
     */
    void deactivateHyperlinks() {
        // Null when nothing is shown, so a second call, or a call before any activation, does
        // nothing.
        if (hyperlinks != null) {
            jMenuAlarm.remove(hyperlinks);
            mypopupmenu.remove(popupHyperlinks);
            hyperlinks = null;
            popupHyperlinks = null;
        }
    }

    void setHelpOnWindowKey() {
        putClientProperty("HELP_KEY", "ALARM_LIST_HELP");
    }

    /**
     * Drops the window's components when the application stops.
     */
    void tidyUp() {
        // Must run before the fields below are nulled, because it removes the submenus from
        // jMenuAlarm and mypopupmenu.
        deactivateHyperlinks();
        removeAll();
        jTable1 = null;
        jTable2 = null;
        mypopupmenu = null;
        jMenuAlarm = null;
    }
}
