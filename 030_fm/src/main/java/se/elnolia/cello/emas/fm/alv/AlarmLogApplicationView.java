/*
 * Builds the alarm log window's Swing components without filling them. The window has a
 * left-aligned header of tag labels, with three empty value labels for the user id, the record
 * count and the fetch time. Below it sits the alarm table in a scroll pane, and the menu items are
 * created alongside. The components are kept in package-visible fields. getMenus returns the Alarm
 * menu, getFileMenuItems returns the four File items, and setHelpOnWindowKey records the help tag
 * as a client property.
 */
package se.elnolia.cello.emas.fm.alv;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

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
 * The alarm log window: the user, the log's records with their "[count]" and fetch time, the
 * Alarm menu (Details, Refresh), the table popup menu, and Print, Print Preview, Page Layout and
 * Export in the File menu. Menu texts are language tags.
 */
public class AlarmLogApplicationView extends AbstractApplicationView {

    AlarmSortedTable jTable1;

    JLabel idValueLabel;
    JLabel TopLabel2, TopLabel4;

    JMenu jMenuAlarm;
    JMenuItem jMenuItemDetails, jMenuItemRefresh;

    JPopupMenu mypopupmenu;
    JMenuItem popupmenuitemDetails;

    JMenuItem printMenuItem, printPreviewMenuItem, pageLayoutMenuItem, exportMenuItem;

    protected void init() {
        setLayout(new BorderLayout());

        JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT));
        header.add(new JLabel("USER_ID"));
        idValueLabel = new JLabel();
        header.add(idValueLabel);
        header.add(new JLabel("ALARM_LOG"));
        TopLabel2 = new JLabel();
        header.add(TopLabel2);
        header.add(new JLabel("LAST_RECEIVED"));
        TopLabel4 = new JLabel();
        header.add(TopLabel4);
        add(header, BorderLayout.NORTH);

        jTable1 = new AlarmSortedTable();
        add(new JScrollPane(jTable1), BorderLayout.CENTER);

        jMenuAlarm = new JMenu("ALARM_MENU");
        jMenuItemDetails = new JMenuItem("DETAILS");
        jMenuItemRefresh = new JMenuItem("REFRESH");
        jMenuAlarm.add(jMenuItemDetails);
        jMenuAlarm.add(jMenuItemRefresh);

        mypopupmenu = new JPopupMenu();
        // A separate Details item from the Alarm menu's, because a Swing menu item can sit in only
        // one menu at a time.
        popupmenuitemDetails = new JMenuItem("DETAILS");
        mypopupmenu.add(popupmenuitemDetails);

        printMenuItem = new JMenuItem("PRINT");
        printPreviewMenuItem = new JMenuItem("PRINT_PREVIEW");
        pageLayoutMenuItem = new JMenuItem("PAGE_LAYOUT");
        exportMenuItem = new JMenuItem("EXPORT");
    }

    protected JMenu[] getMenus() {
        return new JMenu[] { jMenuAlarm };
    }

    protected JMenuItem[] getFileMenuItems() {
        return new JMenuItem[] { printMenuItem, printPreviewMenuItem, pageLayoutMenuItem, exportMenuItem };
    }

    public Dimension getPreferredSize() {
        // Fixed at 900 by 500 pixels, whatever the table holds.
        return new Dimension(900, 500);
    }

    protected JComponent[] getToolBarComponents() {
        // No toolbar components; null is returned rather than an empty array.
        return null;
    }

    void setHelpOnWindowKey() {
        putClientProperty("HELP_KEY", "ALARM_LOG_HELP");
    }
}
