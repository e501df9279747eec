/*
 * Shows extra detail for a selected item in a dialog whose content pane is this panel. The
 * constructor only creates components and stores the service, the optional location and the
 * optional size. layoutWindow then builds the dialog and the HTML pane. Callers attach behaviour
 * through the add methods, which pass the actions and listeners on to the buttons, the copy menu
 * item, the editor pane or the dialog. showContent fills the pane and shows the dialog, and
 * disposeWindow and tidyUp release it. Methods that use view or content fail with
 * NullPointerException before layoutWindow and after disposeWindow.
 */
package se.elnolia.cello.em.fm.common.details.view.impl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import se.elnolia.cello.em.fm.common.config.ifc.Configuration;
import se.elnolia.cello.em.fm.common.utils.ifc.ToolService;
import se.elnolia.cello.em.fm.common.utils.impl.FmLogger;
import se.elnolia.cello.em.fm.common.view.impl.Menu;

/**
 * Implements a generic details view - enabling the user to view / copy a 
 * selected alarm (from within CAFR) in slightly more detail than that
 * presented in the main CAFR view i.e. Alarm Browser.
 * 
 * 
 */
public class DetailsView extends JPanel {

	private static final String ADDITIONAL_WINDOW_TITLE = " Details";

	private static final long serialVersionUID = -7146993970763166093L;
	/**
	 * Used by layoutWindow when the constructor was given a null size.
	 */
	private static final Dimension DEFAULT_DIMENSION = new Dimension(600, 600);

	private final Logger logger;

	private JDialog view;

	private JPanel contentPanel;
	private JPanel buttonPanel;

	private BorderLayout borderLayout;
	private FlowLayout contentLayout;
	private FlowLayout buttonsLayout;

	private JEditorPane content;

	private JLabel contentLabel;
	private JButton closeButton;

	private JButton helpButton;

	// logic for copy menu
	private JPopupMenu copyPopupMenu;
	private JMenuItem copyMenuItem;

	/**
	 * Optional placement from the constructor. A null location leaves the dialog where Swing puts
	 * it, and a null size falls back to DEFAULT_DIMENSION.
	 */
	private Point location;
	private Dimension size;

	private ToolService toolService;

	public DetailsView(ToolService toolService, Point location, Dimension size) {
		this.logger = FmLogger.logger();
		this.contentPanel = new JPanel();
		this.buttonPanel = new JPanel();
		this.borderLayout = new BorderLayout();
		this.contentLayout = new FlowLayout();
		this.buttonsLayout = new FlowLayout();
		this.contentLabel = new JLabel();
		this.closeButton = new JButton();
		this.helpButton = new JButton();
		this.copyPopupMenu = new JPopupMenu();
		this.copyMenuItem = new JMenuItem();
		this.toolService = toolService;
		this.location = location;
		this.size = size;
	}

	/**
	 * Called once, before anything that uses the dialog. The title is the configuration's window
	 * title plus " Details".
	 */
	public void layoutWindow(JFrame owner) {

		view = new JDialog(owner);

		Configuration configuration = toolService.getConfiguration();
		view.setTitle(configuration.getTitleForWindow() + ADDITIONAL_WINDOW_TITLE);

		if (location != null) {
			view.setLocation(location);
		}

		if (size == null) {
			view.setSize(DEFAULT_DIMENSION);
		} else {
			view.setSize(size);
		}

		// Because this panel is the content pane, the following add calls fill the dialog: the
		// label goes north, the scrollable pane in the centre and the right-aligned buttons south.
		view.setContentPane(this);

		this.setLayout(borderLayout);

		contentLayout.setAlignment(FlowLayout.LEFT);
		contentLabel.setText("Additional details");
		contentLabel.setForeground(Color.black);

		contentPanel.setLayout(contentLayout);
		contentPanel.add(contentLabel, null);

		this.add(contentPanel, BorderLayout.NORTH);

		// The editor pane is created here rather than in the constructor, so
		// addTextAreaMouseListener, getSelectedText and showContent need layoutWindow first.
		content = new JEditorPane("text/html", " ");
		content.setEditable(false);
		content.setForeground(Color.black);
		content.setBackground(contentPanel.getBackground());

		JScrollPane scrollPane = new JScrollPane(content, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.add(scrollPane, BorderLayout.CENTER);

		buttonsLayout.setAlignment(FlowLayout.RIGHT);

		buttonPanel.setLayout(buttonsLayout);
		buttonPanel.add(this.closeButton, null);
		buttonPanel.add(this.helpButton, null);

		this.add(buttonPanel, BorderLayout.SOUTH);

		closeButton.requestFocus();

		// The popup is only filled here. It is displayed by showCopyPopupMenu.
		copyPopupMenu.add(copyMenuItem);
		copyPopupMenu.setEnabled(true);
	}

	/**
	 * Uses reflection to null every non-final, non-primitive field declared by the runtime class,
	 * including static non-final ones. The final logger and the constants stay. Any failure stops
	 * the loop and is logged at INFO, and the object is unusable afterwards.
	 */
	public void tidyUp() {
		try {
			Field[] fields = this.getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field field = fields[i];
				boolean notFinal = !Modifier.isFinal(field.getModifiers());
				boolean notPrimitive = !field.getType().isPrimitive();
				if (notFinal & notPrimitive) {
					fields[i].set(this, null);
				}
			}
		} catch (Throwable t) {
			log(Level.INFO, "Exception while closing Details window.", t);
		}
	}

	public void addTextAreaMouseListener(MouseAdapter listener) {
		content.addMouseListener(listener);
	}

	public void addCloseAction(Action action) {
		closeButton.setAction(action);
	}

	public void addCopyAction(Action action) {
		copyMenuItem.setAction(action);
	}

	public void addHelpAction(Action action) {
		helpButton.setAction(action);
		// The action's own name is replaced by the shared help menu text.
		helpButton.setText(Menu.HELP.TEXT);
	}

	public void addWindowClosingListener(WindowAdapter listener) {
		view.addWindowListener(listener);
	}

	public void bringToFront() {
		view.toFront();
		view.requestFocus();
	}

	/**
	 * Clearing view makes a second call do nothing.
	 */
	public void disposeWindow() {
		if (view != null) {
			view.setVisible(false);
			view.dispose();
			view = null;
		}
	}

	public String getSelectedText() {
		return content.getSelectedText();
	}

	public void showContent(String text) {
		content.setText(text);
		// Moving the caret to the start keeps the scroll pane at the top of the new text.
		content.setCaretPosition(0);
		view.setVisible(true);
	}

	public void enableCopyPopupMenu(boolean enable) {
		copyMenuItem.setEnabled(enable);
	}

	/**
	 * The point is used in content coordinates, which fits events from listeners added through
	 * addTextAreaMouseListener.
	 */
	public void showCopyPopupMenu(MouseEvent e) {
		copyPopupMenu.show(content, (int) e.getPoint().getX(), (int) e.getPoint().getY());
	}

	/**
	 * These report the dialog's placement and size, not this panel's position within the dialog.
	 */
	@Override
	public Point getLocation() {
		return view.getLocation();
	}

	@Override
	public Dimension getSize() {
		return view.getSize();
	}

	/**
	 * Log the specified message.
	 * 
	 * @param level
	 *            the Level to log.
	 * @param msg
	 *            the message to log.
	 * @param throwable
	 *            if not <code>null</code> the stack trace of the throwable is
	 *            added to the end of the message.
	 */
	private void log(Level level, String msg, Throwable throwable) {
		if (throwable == null) {
			logger.log(level, msg);
		} else {
			// The stack trace goes into the message text instead of being attached to the log
			// record as its thrown value.
			logger.log(level, msg + "\n" + FmLogger.stackToString(throwable));
		}
	}
}
