package se.elnolia.cello.support.gui.gengui.ui.date;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.plaf.metal.MetalComboBoxUI;

import se.elnolia.cello.support.gui.gengui.ui.general.SpinBox;

/**
 * Class for creating a calendar panel.
 *
 * A CalendarPanel is created with a specific locale, date style and calendar (like Gregorian or
 * Emperor).
 */
public class CalendarPanel extends JPanel implements ItemSelectable {

    protected MonthAndYearPanel monthAndYearPanel;
    protected DaysPanel daysPanel;

    protected int year;
    protected int month;
    protected int day;

    private Calendar calendar;
    private WeekdayPanel weekdayPanel;
    private String dateString;
    private Date date;

    private DateFormatSymbols dateFormatSymbols;
    private DateFormat dateFormat;

    private int amountWeekdays;
    private Dimension size;

    private MyKeyListener keyListener = new MyKeyListener();
    private MyActionListener actionListener = new MyActionListener();

    private boolean keepFocus;
    private DateField calendarOwner;
    private Locale locale;
    private int dateStyle;
    private int selectedButtonIndex;
    private boolean nullFlag;

    private static final boolean debug = false;

    /**
     * Initializes a calendar panel with the default locale and dateformat.
     */
    public CalendarPanel() {
        this(Locale.getDefault());
    }

    /**
     * Initializes a calendar panel with the default dateformat.
     *
     * @param l Locale of the calendarpanel.
     */
    public CalendarPanel(Locale l) {
        this(l, DateFormat.SHORT);
    }

    /**
     * Initializes a calendar panel that is not connected to a date field.
     *
     * @param l Locale of the calendarpanel.
     * @param style Represents the type of dateformat that is used.
     */
    public CalendarPanel(Locale l, int style) {
        this(l, style, null, new GregorianCalendar());
    }

    /**
     * Initializes a calendar panel that is not connected to a date field.
     *
     * @param l Locale of the calendarpanel.
     * @param style Represents the type of dateformat that is used.
     * @param calendar Sets the startcalendar (date) this panel should start with.
     */
    public CalendarPanel(Locale l, int style, Calendar calendar) {
        this(l, style, null, calendar);
    }

    /**
     * Initializes a calendar panel and connects it to a date field.
     *
     * @param l Locale of the calendarpanel.
     * @param style Represents the type of dateformat that is used.
     * @param owner The daterfield the calendar panel should be connected to.
     */
    public CalendarPanel(Locale l, int style, DateField owner) {
        this(l, style, owner, new GregorianCalendar());
    }

    /**
     * Main constructor. Only the instant of the given calendar is used: the panel keeps its own
     * locale-based calendar and copies that time into it. The calendar must not be null. With a
     * null owner the panel handles its own month and year boxes.
     */
    public CalendarPanel(Locale l, int style, DateField owner, Calendar calendar) {
        locale = l;
        dateStyle = style;
        calendarOwner = owner;
        size = new Dimension(0, 0);

        this.calendar = calendar;

        this.calendar = Calendar.getInstance(locale);
        calendar.setLenient(false);
        dateFormatSymbols = new DateFormatSymbols(locale);
        dateFormat = new SimpleDateFormat();
        setDateStyle(dateStyle);

        this.calendar.setTime(calendar.getTime());
        // DateFormatSymbols.getShortWeekdays is indexed by Calendar.SUNDAY and up, with an unused
        // slot 0, so 8 - 1 gives 7 columns.
        amountWeekdays = dateFormatSymbols.getShortWeekdays().length - 1;
        monthAndYearPanel = new MonthAndYearPanel(this);
        // Must follow the MonthAndYearPanel, because WeekdayPanel sizes its columns from that
        // panel's preferred width.
        weekdayPanel = new WeekdayPanel(this);
        // Created last because its constructor sets year, month and day from the calendar.
        daysPanel = new DaysPanel(this);

        layoutPanels();
        registerListeners();
    }

    /**
     * Sets the date in the calendarpanel to the year, month and day values. This might change the
     * year and month values of the panels if what the user tried to set was not possible. Fires an
     * itemstatechanged event with the new date.
     *
     */
    public void setDate() {
        nullFlag = false;
        int tempMonth = calendar.get(Calendar.MONTH);
        int tempYear = calendar.get(Calendar.YEAR);
        int tempDay = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.set(year, month, day);
        calendar.set(Calendar.ZONE_OFFSET, 0);

        calendar.set(Calendar.HOUR_OF_DAY, 0); // reset the time of day
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // If a month or year change made the day overflow into the next month, the day is set back
        // to the last day of the target month. Example: Jan 31 2023, pick February: the lenient
        // calendar gives Mar 3, and this resets it to Feb 28. Example: Feb 29 2024, set year 2023:
        // Mar 1 becomes Feb 28 2023. When the result lands next to the month shown before, it is
        // left as computed.
        if ((((tempMonth != month) && (calendar.get(Calendar.MONTH) - month == 1) && (Math.abs(
                calendar.get(Calendar.MONTH) - tempMonth) != 1))
                || ((tempYear != calendar.get(Calendar.YEAR)) && (tempMonth != calendar
                .get(Calendar.MONTH)) && (tempDay != calendar.get(Calendar.DAY_OF_MONTH))
                && (tempMonth == month) && (tempDay == day)))) {
            calendar.set(year, calendar.get(Calendar.MONTH), 0);
        }
        debug("setDate : date(y m d) = " + calendar.get(Calendar.YEAR) + " " + calendar
                .get(Calendar.MONTH) + " " + calendar.get(Calendar.DAY_OF_MONTH));
        // Copies the normalized calendar values back into year, month and day before listeners are
        // told.
        updatePanel();
        fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getDate(),
                ItemEvent.SELECTED));
        updateUI();
    }

    /**
     * Sets the date in the calendarpanel to the given parameter date. The given date can contain
     * any values, simple Date/Calendar methods are used.
     *
     * @param d The date we want to set the panel to.
     */
    public void setDate(Date d) {
        if (d != null) {
            nullFlag = false;
            calendar.setTime(d);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            setDate();
        } else {
            // After a null date, getDateToString returns null, but getDate still returns the last
            // calendar time.
            nullFlag = true;
            fireItemStateChanged(
                    new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
        }
    }

    /**
     * Returns the date as a string based on the selected dateformat.
     */
    public String getDateToString() {
        if (nullFlag) {
            return null;
        } else {
            // Rebuilds the day from the fields and keeps the calendar's time of day.
            calendar.set(year, month, day);
            return dateFormat.format(calendar.getTime());
        }
    }

    /**
     * @return The date this calendarpanel has stored, based on Date.
     */
    public Date getDate() {
        return calendar.getTime();
    }

    /**
     * Sets the dateformat the calendarpanel is based on. The possible formats are DateFormat.FULL,
     * LONG, MEDIUM, SHORT, DEFAULT.
     *
     * <p>
     * It will always use the current locale of the CalendarPanel.
     *
     * @param style The format, as an int, we want to change the calendarpanel to have.
     */
    public void setDateStyle(int style) {
        dateStyle = style;
        // The format is replaced entirely, always with the panel's locale.
        dateFormat = dateFormat.getDateInstance(dateStyle, locale);
    }

    /**
     * @return The current dateformat, as an int, the calendarpanel has stored.
     */
    public int getDateStyle() {
        return dateStyle;
    }

    /**
     * Sets the locale the calendarpanel should use. This also changes the daynames, dateformat and
     * calendar (Gregorian, Emperor and so on). No event is fired, but it is possible to add
     * ItemListeners to the calendarpanel.
     *
     * @param newLocale The locale we wish to change the calendarpanel to.
     */
    public void setLocale(Locale newLocale) {
        locale = newLocale;
        Calendar calendar = this.calendar;
        this.calendar = Calendar.getInstance(locale);
        this.calendar.setTime(calendar.getTime());
        dateFormatSymbols = new DateFormatSymbols(locale);
        setDateStyle(dateStyle);
        // setMonths keeps the current month index selected.
        monthAndYearPanel.setMonths(dateFormatSymbols.getMonths());
        weekdayPanel.setWeekdays(dateFormatSymbols.getShortWeekdays());
        daysPanel.layoutMonth();
        validate();
    }

    /**
     * @return The locale the current calendarpanel is using.
     */
    public Locale getLocale() {
        return locale;
    }

    /**
     * Sets the calendar the calendarpanel should use. The year, month and day of the given
     * calendar are set as the date of the panel, which fires an itemstatechanged event, and the
     * panels are laid out again.
     *
     * @param newCalendar The calendar we want the calendarpanel to have.
     */
    public void setCalendar(Calendar newCalendar) {
        year = newCalendar.get(Calendar.YEAR);
        month = newCalendar.get(Calendar.MONTH);
        day = newCalendar.get(Calendar.DAY_OF_MONTH);
        // Only the year, month and day of newCalendar are kept. The panel uses a fresh instance
        // for its own locale.
        calendar = Calendar.getInstance(locale);
        // setDate must run before the relayout so layoutMonth sees the normalized fields.
        setDate();
        monthAndYearPanel.layoutComponents();
        weekdayPanel.layoutComponents();
        daysPanel.layoutMonth();
        daysPanel.layoutComponents();
        layoutPanels();
    }

    /**
     * @return The calendar the calendarpanel is currently using.
     */
    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * Gives the focus to the date buttons of the calendarpanel.
     */
    public void requestFocus() {
        daysPanel.validate();
        // Sends focus to the selected day button. One of the 42 buttons must be selected.
        actionListener.actionPerformed(new ActionEvent(daysPanel, ActionEvent.ACTION_PERFORMED,
                "drop_focus_dayspanel"));
    }

    /**
     * Adds an item listener that is notified when the date changes.
     */
    public void addItemListener(ItemListener aListener) {
        // The same ItemListener class is the key in add, remove and fire.
        // EventListenerList matches entries by that class.
        listenerList.add(ItemListener.class, aListener);
    }

    public void removeItemListener(ItemListener aListener) {
        listenerList.remove(ItemListener.class, aListener);
    }

    /**
     * returns an array or Object[1] with selected date or empty if no date is selected
     */
    public Object[] getSelectedObjects() {
        Object selectedObject = getDate();
        if (selectedObject == null) {
            return new Object[0];
        } else {
            Object selectedObjects[] = new Object[1];
            selectedObjects[0] = selectedObject;
            return selectedObjects;
        }
    }

    /**
     * Notify all listeners that have registered interest for notification on this event type.
     */
    protected void fireItemStateChanged(ItemEvent e) {
        Object[] listeners = listenerList.getListenerList();
        // The list holds pairs of class and listener. Walking back from the last pair notifies
        // listeners in reverse order of adding.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ItemListener.class) {
                ((ItemListener) listeners[i + 1]).itemStateChanged(e);
            }
        }
    }

    /**
     * Updates the panels used as weekdaypanel, days And a MonthAndYearPanel to a fullsized complete
     * calendar.
     */
    private void layoutPanels() {
        // Hidden while the children are removed and added again, and shown at the end.
        setVisible(false);
        removeAll();
        BorderLayout layout = new BorderLayout();
        setLayout(layout);
        layout.setVgap(2);
        if (weekdayPanel != null) {
            add("North", weekdayPanel);
        }
        if (daysPanel != null) {
            add("Center", daysPanel);
        }
        if (monthAndYearPanel != null) {
            add("South", monthAndYearPanel);
        }
        setVisible(true);
    }

    /**
     * Goes through the variabels year, month and day and updates the information displayed by the
     * panel.
     *
     */
    private void updatePanel() {
        // Read back first: layoutMonth below lays out the month from these fields.
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);

        daysPanel.layoutMonth();
        // When the index really changes, this fires an item event to MyItemListener. keepFocus is
        // what stops that during key navigation.
        monthAndYearPanel.monthBox.setSelectedIndex(month);
        monthAndYearPanel.yearBox.setText(String.valueOf(year));
        monthAndYearPanel.invalidate();
        repaint();
    }

    /**
     * Attaches listeners to the global components of the calendar panel. FocusListener makes the
     * selected day button the focused one. KeyListeners let the arrow keys move the selected date,
     * shifting the calendar panel if the new date appears in another month.
     *
     */
    private void registerListeners() {
        // A panel connected to a DateField does not listen to its own month and year boxes.
        if (calendarOwner == null) {
            MyItemListener itemListener = new MyItemListener();
            monthAndYearPanel.monthBox.addItemListener(itemListener);
            monthAndYearPanel.yearBox.addItemListener(itemListener);
        }

        MyFocusListener focusListener = new MyFocusListener();
        daysPanel.addFocusListener(focusListener);
        daysPanel.setRequestFocusEnabled(true);

        // 42 buttons give 6 rows of 7 days.
        for (int i = 0; i < 42; i++) {
            daysPanel.dayButtons[i].addKeyListener(keyListener);
        }
    }

    /**
     * Adds a component to a panel that uses a GridBagLayout.
     *
     * @param dest The panel the component is added to
     * @param comp The component that should be added to the panel
     * @param gb The layout of the panel
     * @param gbc The constraints the component will use
     */
    private void gridBagAdd(JPanel dest, JComponent comp, GridBagLayout gb, GridBagConstraints gbc) {
        dest.add(comp);
        gb.setConstraints(comp, gbc);
    }

    private void debug(String string) {
        if (debug) {
            System.out.println(string);
        }
    }

    /**
     * Class MyItemListener To handle any itemStateChanged that occurs in the monthAndYearPanel
     * component of this calendar panel
     *
     */
    private class MyItemListener implements ItemListener {

        public void itemStateChanged(ItemEvent e) {
            // Events raised while keepFocus is set, during arrow key navigation, are ignored.
            if (e.getStateChange() == ItemEvent.SELECTED && !keepFocus) {
                if (e.getItemSelectable() == monthAndYearPanel.monthBox) {
                    month = monthAndYearPanel.monthBox.getSelectedIndex();
                } else {
                    // The year text must parse as an integer. Otherwise NumberFormatException is
                    // thrown before setDate runs.
                    year = Integer.valueOf(monthAndYearPanel.yearBox.getText());
                }

                // with the Metal look and feel the focus goes to the first child of the combo box
                if ((e.getSource() instanceof JComboBox)
                        && (((JComboBox) e.getSource()).getUI() instanceof MetalComboBoxUI)) {
                    ((JComboBox) e.getSource()).getComponent(0).requestFocus();
                } else {
                    ((JComponent) e.getSource()).requestFocus();
                }

                // setDate also clamps a day that no longer fits the new month or year.
                setDate();
            }
        }
    }

    /**
     * Class MyActionListener To handle any actionEvents that occurs in the daysPanel component of
     * this calendar panel
     *
     */
    private class MyActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            if (e.getSource() instanceof DaysPanel) {
                int i = 0;
                // Needs a selected button. The search is not bounded by the array length.
                while (!daysPanel.dayButtons[i].isSelected()) {
                    i++;
                }
                daysPanel.dayButtons[i].requestFocus();
            }
        }
    }

    /**
     * The function of this class is to recalculate the date if the user uses the arrowkeys to
     * navigate on the calendarpanel. If the date happens to appear in another month the date is
     * set again, which makes the calendarpanel shift. The keyListener is only added to the
     * dayButtons on the calendar panel.
     *
     */
    private class MyKeyListener implements KeyListener {

        public void keyPressed(KeyEvent e) {
            int modification = 0;

            if (e.getComponent() instanceof JToggleButton
                    && ((e.getKeyCode() == KeyEvent.VK_RIGHT) || (e.getKeyCode() == KeyEvent.VK_LEFT)
                            || (e.getKeyCode() == KeyEvent.VK_DOWN)
                            || (e.getKeyCode() == KeyEvent.VK_UP))) {
                if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                    modification = 1;
                } else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                    modification = -1;
                } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    // Down moves one week, 7 days, and Up moves one week back.
                    modification = amountWeekdays;
                } else if (e.getKeyCode() == KeyEvent.VK_UP) {
                    modification = -amountWeekdays;
                }
                day = day + modification;

                // A default GregorianCalendar is lenient, so day 0 or day 32 rolls into the next
                // or previous month. That shows the move left the displayed month.
                Calendar tempCalendar = new GregorianCalendar();
                tempCalendar.set(year, month, day);

                if (tempCalendar.get(Calendar.MONTH) != month) {
                    // Set so that the month box events raised by setDate are ignored by
                    // MyItemListener.
                    keepFocus = true;

                    // setDate normalizes the overflowing day (day 32 of January becomes February
                    // 1) and lays out the new month. That also sets selectedButtonIndex.
                    setDate();
                    daysPanel.dayButtons[selectedButtonIndex].doClick();
                } else {
                    // Within a month, consecutive days sit on consecutive buttons, so the target
                    // is the pressed button's index plus the offset. Example: button 10 with Down
                    // gives 17.
                    selectedButtonIndex = Integer
                            .parseInt(((JToggleButton) e.getComponent()).getClientProperty("index")
                                    .toString())
                            + modification;
                    daysPanel.dayButtons[selectedButtonIndex].doClick();
                }
            }
            // Cleared after every key so later month or year box changes are handled again.
            keepFocus = false;
        }

        public void keyTyped(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
        }
    }

    /**
     * Class MyFocusListener To handle any focusEvents that occurs on the calendar panel
     *
     */
    private class MyFocusListener implements FocusListener {

        /**
         * This function is called whenever the focus are about to be given to any of the calendar
         * panel components.
         *
         * The only operation that really matter is the one about focusing on the panel, which will
         * generate an actionEvent to notify the class which will recognize the event to make the
         * appropriate changes, that is finding the button selected by the variable day and giving
         * it the actual focus.
         *
         */
        public void focusGained(FocusEvent e) {
            if (e.getComponent() == daysPanel) {
                actionListener.actionPerformed(new ActionEvent(daysPanel,
                        ActionEvent.ACTION_PERFORMED, "drop_focus_dayspanel"));
            }
        }

        public void focusLost(FocusEvent e) {
        }
    }

    /**
     * This is a subclass which in itself creates a label with short weekdays and places it above
     * the DaysPanel Class. The JLabels will be as large as the largest preferred weekday.
     */
    private static class WeekdayPanel extends JPanel {

        public JLabel[] label;

        private final CalendarPanel calendarPanel;

        public WeekdayPanel(CalendarPanel calendarPanel) {
            this.calendarPanel = calendarPanel;
            label = new JLabel[calendarPanel.amountWeekdays];
            for (int i = 0; i < calendarPanel.amountWeekdays; i++) {
                label[i] = new JLabel();
                label[i].setHorizontalAlignment(SwingConstants.CENTER);
                label[i].setVerticalAlignment(SwingConstants.CENTER);
            }
            setWeekdays(calendarPanel.dateFormatSymbols.getShortWeekdays());
        }

        public void setWeekdays(String[] days) {
            int firstDay = calendarPanel.calendar.getFirstDayOfWeek();
            for (int i = 0; i < calendarPanel.amountWeekdays; i++) {
                // Rotates the Sunday-based names to start on the calendar's first day. Example:
                // first day Monday (2): i=0 gives (2+0-1)%7+1 = 2, Monday, and i=6 gives 7%7+1 =
                // 1, Sunday.
                label[i].setText(days[(firstDay + i - 1) % calendarPanel.amountWeekdays + 1]);
                label[i].validate();
            }
            // The shared column size starts from the first label. layoutComponents only widens it.
            calendarPanel.size = ((JComponent) label[0]).getPreferredSize();
            layoutComponents();
        }

        public void layoutComponents() {
            removeAll();

            GridBagLayout gridbag = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();

            gbc.anchor = GridBagConstraints.WEST;
            setLayout(gridbag);

            // Use the size of the widest label
            for (int i = 0; i < calendarPanel.amountWeekdays; i++) {
                if (((JComponent) label[i]).getPreferredSize().width > calendarPanel.size.width) {
                    calendarPanel.size = ((JComponent) label[i]).getPreferredSize();
                }
            }

            // A two-digit day button with the same 2 pixel margins as the day buttons. It sets the
            // minimum column width.
            JToggleButton testButton = new JToggleButton("33");
            testButton.setMargin(new Insets(2, 2, 2, 2));

            if (((JComponent) testButton).getPreferredSize().width > calendarPanel.size.width) {
                calendarPanel.size.width = ((JComponent) testButton).getPreferredSize().width;
            }
            // Columns also get at least one seventh of the month and year panel width, so the
            // weekday row is not narrower than it.
            if ((calendarPanel.monthAndYearPanel.getPreferredSize().width
                    / calendarPanel.amountWeekdays) > calendarPanel.size.width) {
                calendarPanel.size.width = (calendarPanel.monthAndYearPanel.getPreferredSize().width
                        / calendarPanel.amountWeekdays);
            }

            for (int i = 0; i < calendarPanel.amountWeekdays; i++) {
                if (label[i] != null) {
                    if (i == calendarPanel.amountWeekdays - 1) {
                        gbc.gridwidth = GridBagConstraints.REMAINDER;
                    }
                    // Pads each label to the common column width. Example: column 30, label 18
                    // gives ipadx 12.
                    gbc.ipadx = calendarPanel.size.width - label[i].getPreferredSize().width;
                    // To have some white between, and around the letters
                    calendarPanel.gridBagAdd(this, label[i], gridbag, gbc);
                }
            }
        }
    }

    /**
     * This is a subclass which in itself defines two objects: a dropdown box (monthBox) which holds
     * the months of the year and a spinbox (yearBox) which display and enables change of the
     * current year in the calendar panel.
     */
    protected static class MonthAndYearPanel extends JPanel {

        public JComboBox monthBox;
        public SpinBox yearBox;

        private final CalendarPanel calendarPanel;

        public MonthAndYearPanel(CalendarPanel calendarPanel) {
            this.calendarPanel = calendarPanel;
            String[] months = calendarPanel.dateFormatSymbols.getMonths();
            monthBox = new JComboBox(months);
            yearBox = new SpinBox(String.valueOf(calendarPanel.calendar.get(Calendar.YEAR)));
            monthBox.setSelectedIndex(calendarPanel.calendar.get(Calendar.MONTH));
            layoutComponents();
        }

        public void setMonths(String[] months) {
            monthBox.hidePopup();
            // Saved first: clearing and refilling the box changes its selection and can fire item
            // events that overwrite the panel's month.
            int monthRemainder = calendarPanel.month;
            monthBox.removeAllItems();
            for (int i = 0; i < months.length; i++) {
                monthBox.addItem(months[i]);
            }
            monthBox.setSelectedIndex(monthRemainder);
            calendarPanel.debug("setMonths : selected index = " + monthBox.getSelectedIndex());
            monthBox.validate();
        }

        public void setYear(int year) {
            yearBox.setText(String.valueOf(year));
            yearBox.validate();
        }

        public void layoutComponents() {
            removeAll();
            GridBagLayout gridbag = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();

            gbc.gridwidth = 1;
            gbc.anchor = GridBagConstraints.WEST;
            setLayout(gridbag);

            if (monthBox != null && yearBox != null) {
                gbc.fill = GridBagConstraints.BOTH;
                gbc.weightx = 0.0;
                calendarPanel.gridBagAdd(this, monthBox, gridbag, gbc);
                gbc.fill = GridBagConstraints.BOTH;
                gbc.weightx = 1.0;
                calendarPanel.gridBagAdd(this, yearBox, gridbag, gbc);
            }
        }
    }

    /**
     * This is a subclass which in itself creates the whole body of the calendar panel later added
     * to the JPanel CalendarPanel. This class implements the placment of the numbered calendar date
     * buttons. It creates 42 JToggleButtons which in its turn are placed and displayed, disabled
     * if the date doesn't belong to the month shown in this calendarpanel.
     *
     */
    protected static class DaysPanel extends JPanel {

        public JToggleButton[] dayButtons;
        public ButtonGroup group;

        private final CalendarPanel calendarPanel;

        public DaysPanel(CalendarPanel calendarPanel) {
            this.calendarPanel = calendarPanel;
            Insets insets = new Insets(2, 2, 2, 2);
            calendarPanel.month = calendarPanel.calendar.get(Calendar.MONTH);
            calendarPanel.year = calendarPanel.calendar.get(Calendar.YEAR);
            calendarPanel.day = calendarPanel.calendar.get(Calendar.DAY_OF_MONTH);

            dayButtons = new JToggleButton[42];
            group = new ButtonGroup();

            // Create day buttons and add them to the button group
            for (int i = 0; i < 42; i++) {
                dayButtons[i] = new JToggleButton();
                dayButtons[i].setMargin(insets);
                dayButtons[i].setText("");
                // index of the button, read by the key listener
                dayButtons[i].putClientProperty("index", String.valueOf(i));
                // The group keeps at most one day selected.
                group.add(dayButtons[i]);
            }
            layoutMonth();
            layoutComponents();
        }

        /**
         * In order to support Swing look and feel this method should be overriding to update for
         * every time updateUI is executed in other panel components
         *
         */
        public void updateUI() {
            super.updateUI();
            // JPanel's constructor calls updateUI before dayButtons is assigned.
            if (dayButtons != null) {
                for (int i = 0; i < 42; i++) {
                    dayButtons[i].updateUI();
                }
            }
        }

        /**
         * Sets the texts of the 42 day buttons for the current month. Buttons for days of the
         * previous and next month are disabled, the button of the current day is selected.
         *
         */
        public void layoutMonth() {
            int index;
            int day_of_week;
            int dayCount = 1;

            calendarPanel.calendar.set(Calendar.YEAR, calendarPanel.year);
            calendarPanel.calendar.set(Calendar.MONTH, calendarPanel.month);
            calendarPanel.calendar.set(Calendar.DAY_OF_MONTH, 1); // Always starts with low set
            day_of_week = calendarPanel.calendar.get(Calendar.DAY_OF_WEEK);

            if (dayButtons != null) {
                // First, calculate index for first day in first week
                index = (calendarPanel.amountWeekdays - (calendarPanel.calendar
                        .getFirstDayOfWeek() - day_of_week)) % calendarPanel.amountWeekdays;
                // Month starts on the first day of the week: show a whole week before it
                if (index == 0) {
                    index = 7;
                }
                // This day we want to start with
                calendarPanel.calendar.set(Calendar.DAY_OF_MONTH, (-index + 1));
                index = 0;

                // Some buttons, that are not part of this month will be
                // displayed as days from previous month
                while (calendarPanel.calendar.get(Calendar.MONTH) != calendarPanel.month) {
                    // At most 7 leading and 31 month days take 38 buttons, so at least 4 trailing
                    // buttons are left.
                    dayButtons[index].setText(
                            String.valueOf(calendarPanel.calendar.get(Calendar.DAY_OF_MONTH)));
                    dayButtons[index].setEnabled(false);
                    dayButtons[index].validate();
                    calendarPanel.calendar.set(Calendar.DAY_OF_MONTH,
                            calendarPanel.calendar.get(Calendar.DAY_OF_MONTH) + 1);
                    index++;
                }
                // The days that belong to the month of this year
                while (calendarPanel.calendar.get(Calendar.MONTH) == calendarPanel.month) {
                    group.add(dayButtons[index]);
                    dayButtons[index].setEnabled(true);
                    dayButtons[index].validate();
                    dayButtons[index].setText(String.valueOf(dayCount));

                    // Only the button of the panel's day is selected, and its index is recorded
                    // for key navigation.
                    if (dayCount == calendarPanel.day) {
                        dayButtons[index].setSelected(true);
                        calendarPanel.selectedButtonIndex = index;
                    }
                    dayCount++;
                    index++;
                    // One past the month's length rolls into day 1 of the next month. That ends
                    // this loop, and the trailing days continue from there.
                    calendarPanel.calendar.set(Calendar.DAY_OF_MONTH, dayCount);
                }
                // The last days that belong to the next month - disabled
                for (; index < 42; index++) {
                    dayButtons[index].setText(
                            String.valueOf(calendarPanel.calendar.get(Calendar.DAY_OF_MONTH)));
                    dayButtons[index].setEnabled(false);
                    dayButtons[index].validate();
                    calendarPanel.calendar.set(Calendar.DAY_OF_MONTH,
                            calendarPanel.calendar.get(Calendar.DAY_OF_MONTH) + 1);
                }
                // Reset dates
                calendarPanel.calendar.set(Calendar.YEAR, calendarPanel.year);
                calendarPanel.calendar.set(Calendar.MONTH, calendarPanel.month);
                calendarPanel.calendar.set(Calendar.DAY_OF_MONTH, calendarPanel.day);
            }
        }

        public void layoutComponents() {
            removeAll();

            // 42 / 7 gives 6 rows.
            setLayout(new GridLayout((42 / calendarPanel.amountWeekdays),
                    calendarPanel.amountWeekdays));
            for (int i = 0; i < 42; i++) {
                add(dayButtons[i]);
            }

            setVisible(true);
        }
    }

}
