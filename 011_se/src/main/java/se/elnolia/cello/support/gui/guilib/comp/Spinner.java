package se.elnolia.cello.support.gui.guilib.comp;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A simple implementation of a spinner in the GSL toolkit.
 * 
 */
public class Spinner extends JPanel {

	// Member variables:
	private JTextField spinnerTextField;
	/**
	 * Both buttons are ArrowButton instances; Listener compares event sources against these
	 * fields.
	 */
	private BasicArrowButton incrementButton;
	private BasicArrowButton decrementButton;

	/**
	 * Step used by the arrow buttons, the Up and Down keys and the hold-repeat thread; setExtent
	 * stores it unchecked.
	 */
	private int extent = 1;
	private int min = 0;
	private int max = 100;
	private int value = 0;
	private int updateCount; // number of pending UpdateLater runs

	// Listener:
	private Listener listener;

	private ExtentModifier extentModifier;
	private ChangeEvent changeEvent = null;
	private EventListenerList listenerList = new EventListenerList();

	// Constructors:
	public Spinner() {
		super();
		init();
	}

	// Accessor methods:
	/**
	 * Returns the value of the Spinner.
	 * 
	 * @return current value
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Sets the value of the Spinner.
	 * 
	 * @param value
	 *            spinner-value
	 */
	public void setValue(int value) {
		updateValue(value);
	}

	/**
	 * Returns the extent value of the Spinner.
	 * 
	 * @return extent value
	 */
	public int getExtent() {
		return extent;
	}

	/**
	 * Sets the extent value of the Spinner.
	 * 
	 * @param extent
	 *            extent value
	 */
	public void setExtent(int extent) {
		this.extent = extent;
	}

	/**
	 * Gets the max-value of the Spinner.
	 * 
	 * @return max value
	 */
	public int getMax() {
		return max;
	}

	/**
	 * Sets the max-value of the Spinner.
	 * 
	 * @param max
	 *            max value
	 */
	public void setMax(int max) {
		// A max not strictly above min is ignored, so min < max stays true through these setters.
		// The value is then pulled down to the new max, which is in range and therefore accepted.
		if (max > min) {
			this.max = max;
			if (value > max) {
				updateValue(max);
			}
		}
	}

	/**
	 * Returns the min-value of the Spinner.
	 * 
	 * @return min value
	 */
	public int getMin() {
		return min;
	}

	/**
	 * Sets the min-value of the Spinner.
	 * 
	 * @param min
	 *            min value
	 */
	public void setMin(int min) {
		// A min not strictly below max is ignored; the value is then raised to the new min.
		if (min < max) {
			this.min = min;
			if (value < min) {
				updateValue(min);
			}
		}
	}

	/**
	 * Queries the editable flag of the text field; the result is not
	 * returned.
	 */
	public void isEditable() {
		spinnerTextField.isEditable();
	}

	/**
	 * Sets the editable flag of the Spinner.
	 */
	public void setEditable(boolean b) {
		spinnerTextField.setEditable(b);
	}

	/**
	 * Adds a <code>ChangeListener</code> to the spinner.
	 * 
	 * @param l
	 *            the ChangeListener to add
	 * @see #fireStateChanged
	 * @see #removeChangeListener
	 * 
	 * @see javax.swing.event.ChangeListener
	 */
	public void addChangeListener(ChangeListener l) {
		// The same ChangeListener class object keys add, remove and the type test in
		// fireStateChanged.
		listenerList.add(ChangeListener.class, l);

	}

	/**
	 * Removes a ChangeListener from this spinner.
	 * 
	 * @param l
	 *            the ChangeListener to remove
	 * @see #fireStateChanged
	 * @see #addChangeListener
	 * @see javax.swing.event.ChangeListener
	 */
	public void removeChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);

	}

	/**
	 * Informs all of the spinner's ChangeListeners.
	 */
	private void fireStateChanged() {
		// The array holds pairs of class and listener, so index i is a class and i + 1 its
		// listener.
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying those
		// that are interested in this event.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				// One ChangeEvent is created on first use and reused for every later notification.
				if (changeEvent == null) {
					changeEvent = new ChangeEvent(this);
				}
				((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
			}
		}
	}

	/**
	 * Start the extent modifier.
	 * 
	 * @param increment
	 *            true if increment
	 */
	private synchronized void startExtentModifier(boolean increment) {
		// Only one modifier may run at a time; each press must be ended by a release before the
		// next press.
		Log.assertion(extentModifier == null, "ExtentModifier exists");
		extentModifier = new ExtentModifier(increment);
	}

	/**
	 * Stops the current extent modifier.
	 */
	private synchronized void stopExtentModifier() {
		Log.assertion(extentModifier != null, "ExtentModifier does not exist");
		// Interrupting ends the thread's sleep with InterruptedException, which ends its loop.
		extentModifier.interrupt();
		extentModifier = null;
	}

	/**
	 * Increments the spinner's value
	 */
	private void increment() {
		// An out-of-range result is dropped, not clamped: with value 98, extent 5 and max 100 the
		// value stays 98.
		updateValue(value + extent);
	}

	/**
	 * Decrements the spinner's value
	 */
	private void decrement() {
		updateValue(value - extent);
	}

	/**
	 * Parses the text and schedules an update of the spinner's value.
	 * 
	 * @param value
	 *            text to update spinner with
	 */
	private synchronized void updateValue(String value) {
		// Unparseable text, or a field that is not editable, schedules the current value instead,
		// so the later run rewrites the text.
		int newValue = this.value;
		if (spinnerTextField.isEditable()) {
			// Spinner editable, a change in the value is possible.
			try {
				newValue = Integer.parseInt(value);
			} catch (NumberFormatException nfe) {
				// Invalid integer - ignored
			}
		}
		// Wait for the text field to read the typed character
		// before updating the spinner's value.
		SwingUtilities.invokeLater(new UpdateLater(newValue));
	}

	/**
	 * Sets the value if it lies within min and max.
	 * 
	 * @param newValue
	 *            value to update spinner with
	 */
	private synchronized void updateValue(int newValue) {
		// The text field is resynchronised even when the new value is rejected, so typed
		// out-of-range text is replaced by the current value. Listeners hear only of real changes.
		int oldValue = value;

		if (newValue >= min && newValue <= max) {
			value = newValue;
		}
		// Synchronize text field
		synchronizeTextField();
		if (oldValue != value) {
			// Inform interested listeners.
			fireStateChanged();
		}
	}

	/**
	 * Ensures that the text of the spinner's value displays the value.
	 */
	private void synchronizeTextField() {
		boolean needUpdate = true;
		try {
			// If the textField parses good we don't have to update
			String text = spinnerTextField.getText();
			int currentValue = Integer.parseInt(text);
			// A matching value still needs a rewrite if it has leading zeros: "007" parses to 7
			// and becomes "7", while "0" alone is kept. Skipping setText when the text already
			// matches stops the document listener from scheduling updates forever.
			needUpdate = (!(value == currentValue) || (text.startsWith("0") && text.length() > 1));
		} catch (NumberFormatException nfe) {
			// Invalid integer we must update text
		}
		if (needUpdate) {
			spinnerTextField.setText(new Integer(value).toString());
		}
	}

	/**
	 * Adjusts the count of pending updates.
	 * 
	 * @param value
	 *            amount to add to the count
	 */
	private synchronized void modifyUpdateCount(int value) {
		// Synchronized because updates are scheduled from the event dispatch thread and from the
		// modifier thread, and run on the event dispatch thread.
		updateCount += value;
	}

	/**
	 * Inits the internal and visual components of the spinner.
	 */
	private void init() {
		setLayout(new GridBagLayout());
		listener = new Listener();

		// Init the text field
		spinnerTextField = new JTextField();
		// Shows the initial value, which equals min at construction.
		spinnerTextField.setText(Integer.toString(min));
		spinnerTextField.addKeyListener(listener);
		// Every edit, including the setText in synchronizeTextField, goes through
		// updateValue(String).
		spinnerTextField.getDocument().addDocumentListener(listener);
		// A weight of 1000 against the buttons' 1.0 gives the text field nearly all extra width.
		// Its two-row span lets the buttons stack beside it.
		add(spinnerTextField, new GridBagConstraints(0, 0, 1, 2, 1000.0, 1000.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,
						0, 0, 0), 0, 0));

		// Init the increment and decrement buttons
		incrementButton = new ArrowButton(this, SwingConstants.NORTH);
		incrementButton.addMouseListener(listener);
		decrementButton = new ArrowButton(this, SwingConstants.SOUTH);
		decrementButton.addMouseListener(listener);
		add(incrementButton, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0,
						0), 0, 0));
		add(decrementButton, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0,
						0), 0, 0));
	}

	// INNER CLASS: Listener ****************************************
	private class Listener implements KeyListener, MouseListener, DocumentListener {

		// Listener interfaces:
		// KeyListener
		public void keyTyped(KeyEvent e) {
			// Do nothing
		}

		public void keyPressed(KeyEvent e) {
			// Increment/decrement value.
			if (e.getKeyCode() == KeyEvent.VK_UP) {
				increment();
			} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
				decrement();
			}
		}

		public void keyReleased(KeyEvent e) {
			// Do nothing
		}

		// MouseListener
		public void mouseClicked(MouseEvent e) {
			// Do nothing
		}

		/**
		 * Presses elsewhere start nothing; this listener is registered for mouse events only on
		 * the two buttons.
		 */
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == incrementButton) {
				startExtentModifier(true);
			} else if (e.getSource() == decrementButton) {
				startExtentModifier(false);
			}
		}

		public void mouseReleased(MouseEvent e) {
			// Every release stops the modifier started by the press on the same button.
			stopExtentModifier();
		}

		public void mouseEntered(MouseEvent e) {
			// Do nothing
		}

		public void mouseExited(MouseEvent e) {
			// Do nothing
		}

		// DocumentListener
		public void insertUpdate(DocumentEvent e) {
			updateValue(spinnerTextField.getText());
		}

		public void removeUpdate(DocumentEvent e) {
			updateValue(spinnerTextField.getText());
		}

		public void changedUpdate(DocumentEvent e) {
			updateValue(spinnerTextField.getText());
		}
	}

	// INNER CLASS: UpdateLater ****************************************
	/**
	 * Applies a value on the event dispatch thread, unless further updates
	 * are pending.
	 */
	private class UpdateLater implements Runnable {
		private int value;

		UpdateLater(int value) {
			this.value = value;
			modifyUpdateCount(1);
		}

		public void run() {
			// Only the newest pending run applies its value. With three queued, the runs see
			// counts 3, 2 and 1, so only the last applies.
			if (updateCount <= 1) {
				// Note: if value changed multiple times only the last
				// pending change is applied.
				updateValue(value);
			}
			// Decremented after the check so the count includes this run while it decides.
			modifyUpdateCount(-1);
		}
	}

	// INNER CLASS: ExtentModifier ****************************************
	/**
	 * Repeatedly increments or decrements the value while a button is held,
	 * faster after the first step.
	 */
	private class ExtentModifier implements Runnable {
		private boolean increment;
		private Thread modifyThread;

		/**
		 * Creates a ExtentModifier.
		 * 
		 * @param increment
		 *            true if the value should be incremented otherwise false
		 */
		ExtentModifier(boolean increment) {
			// ExtentModifier is not a component; this call reaches the enclosing Spinner.
			setRequestFocusEnabled(false);
			this.increment = increment;
			start();
		}

		/**
		 * Always reports the modifier as not focus traversable.
		 * 
		 * @return false always.
		 */
		public boolean isFocusTraversable() {
			return false;
		}

		/**
		 * This function create the modification thread.
		 */
		private void start() {
			modifyThread = new Thread(this);
			modifyThread.start();
		}

		/**
		 * Interrupts the modification thread.
		 */
		void interrupt() {
			modifyThread.interrupt();
		}

		/**
		 * Extent increment/decrement thread.
		 */
		public void run() {
			try {
				// The first step happens at once, the second after 500 ms, then one every 30 ms. A
				// press held one second gives about 18 steps.
				int sleep = 500;
				while (true) {
					// Each step runs on the event dispatch thread, so listeners are notified there.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							if (increment) {
								increment();
							} else {
								decrement();
							}
						}
					});
					Thread.sleep(sleep);
					sleep = 30;
				}
			} catch (InterruptedException ie) {
				// Normal behavior
			} catch (Throwable t) {
				Log.logError("Exception occurred.", t);
			}
		}
	}

	// INNER CLASS: ArrowButton ****************************************
	/**
	 * Arrow button sized after the spinner's text field.
	 */
	private static class ArrowButton extends BasicArrowButton {

		// Member variables:
		private final Spinner spinner;

		// Constructors:
		public ArrowButton(Spinner spinner, int direction) {
			super(direction);
			this.spinner = spinner;
		}

		// Methods:
		/**
		 * Returns a size as wide as the text field is high and half as high.
		 * 
		 * @return preferred size of the button
		 */
		public Dimension getPreferredSize() {
			Dimension d = spinner.spinnerTextField.getPreferredSize();
			// Width equals the text field's height and height is half of it, so the two stacked
			// buttons match the field: 20 gives 20 x 10.
			return new Dimension(d.height, d.height / 2);
		}
	}
}
