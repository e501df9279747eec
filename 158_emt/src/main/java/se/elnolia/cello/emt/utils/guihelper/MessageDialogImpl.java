/*
 * Builds a Swing dialog showing a bold main message, a wrapped specific text followed by the
 * exception's message, a severity icon, and a stack trace that a More/Less button shows or hides.
 * Every constructor stores its arguments and then calls initialize. initialize creates an owner
 * frame when none was given and assembles the window through lazy getters that each build their
 * component once, some reading fields another getter set. setVisible packs and shows the dialog on
 * the event dispatch thread. Close, or closing the window, disposes the dialog together with any
 * frame it created for itself.
 */
package se.elnolia.cello.emt.utils.guihelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import se.elnolia.cello.emt.utils.helpers.EmasUtilities;

public class MessageDialogImpl implements MessageDialog {

	// ///////////////////////////////////////////////////////////////////
	// System specific data
	// ///////////////////////////////////////////////////////////////////
	private static final String OS_NAME = "os.name";

	private static final long serialVersionUID = 1L;
	private String mySpecificMessage = null;
	private String myMainMessage = null;
	private Exception myException = null;
	private boolean mySevere;
	/**
	 * When null on entry to initialize it is replaced by the private frame, so afterwards it is
	 * never null.
	 */
	private JFrame myOwner = null;
	/**
	 * The details button's handler compares its current text with moreStr to decide whether to
	 * show or hide the trace, so the two labels must differ.
	 */
	private String moreStr = "More >>";
	private String lessStr = "<< Less";
	final int ROWS_DEFAULT = 10;
	final int COLUMNS_DEFAULT = 60;
	private JDialog jDialog = null;
	private JScrollPane scrollPane = null;
	private JTextArea detailsTextArea = null;
	protected static final Border loweredBorder = BorderFactory.createLoweredBevelBorder();
	private static final String LINUX = "Linux";

	private JPanel northP = null;
	private JPanel iconP = null;
	private JLabel errorLabel = null;
	private JPanel messageP = null;
	private JPanel northMessagePane = null;
	private JPanel centerMessagePane = null;
	private JTextArea messageTextArea = null;
	private JPanel buttonP = null;
	private JButton detailsB = null;
	private JButton closeBtn = null;
	private JTextArea specMessageTextArea = null;
	/**
	 * Created only when no owner was given and null otherwise, so frame == myOwner is true only
	 * for a dialog that owns its frame.
	 */
	private JFrame frame = null;
	/**
	 * Set only by the constructor that takes an icon path, which also forces a null owner so the
	 * icon lands on the created frame; null makes IconHelper use its default icon.
	 */
	private String myIconPath = null;

	// ///////////////////////////////////////////////////////////////
	// Contructors
	// //////////////////////////////////////////////////////////////

	public MessageDialogImpl() {
		// With no messages and no exception the dialog shows only the information icon, an empty
		// text area and a Close button.
		this.initialize();
	}

	public MessageDialogImpl(String aMainMessage, Exception aException, boolean isSevere, JFrame aOwner) {
		this.myMainMessage = aMainMessage;
		this.myException = aException;
		this.mySevere = isSevere;
		this.myOwner = aOwner;
		this.initialize();
	}

	public MessageDialogImpl(String aMainMessage, String aSpecificMessage, Exception aException, boolean isSevere,
			JFrame aOwner) {
		this.myMainMessage = aMainMessage;
		this.mySpecificMessage = aSpecificMessage;
		this.myException = aException;
		this.mySevere = isSevere;
		this.myOwner = aOwner;
		this.initialize();
	}

	public MessageDialogImpl(String aMainMessage, String aSpecificMessage, Exception aException, String aIconPath,
			boolean isSevere) {
		this.myMainMessage = aMainMessage;
		this.mySpecificMessage = aSpecificMessage;
		this.myException = aException;
		this.mySevere = isSevere;
		this.myOwner = null;
		this.myIconPath = aIconPath;
		this.initialize();
	}

	/**
	 * No exception is stored, so neither the details button nor any stack trace text appears.
	 */
	public MessageDialogImpl(String aMainMessage, String aSpecificMessage, boolean isSevere, JFrame aOwner) {
		this.myMainMessage = aMainMessage;

		this.mySpecificMessage = aSpecificMessage;
		this.mySevere = isSevere;
		this.myOwner = aOwner;
		this.initialize();
	}

	public JDialog getMainWindow() {
		return jDialog;
	}

	// ///////////////////////////////////////////////////////////////
	// Initialize method
	// //////////////////////////////////////////////////////////////

	private void initialize() {
		if (null == this.myOwner) {
			frame = new JFrame();
			IconHelper helper = new IconHelper();
			frame.setIconImage(helper.getIconImage(this.myIconPath));
			this.myOwner = frame;
		}
		// Created only after the owner is settled, so the owner's location below is always
		// available.
		jDialog = new JDialog(this.myOwner);
		if (frame == myOwner) {
			// Closing from the title bar disposes the private frame as well; a caller-supplied
			// owner gets no listener and stays open.
			jDialog.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					frame.dispose();
					jDialog.dispose();
				}
			});
		}
		jDialog.setTitle("Message");

		jDialog.getContentPane().add(getNorthP(), java.awt.BorderLayout.NORTH);

		jDialog.getContentPane().add(getScrollPane(), java.awt.BorderLayout.CENTER);

		jDialog.setResizable(true);
		// Severe dialogs are offset 30 pixels right of and below the owner's top-left corner,
		// others 70; an owner at (100, 200) gives (130, 230) or (170, 270).
		if (mySevere) {
			jDialog.setAlwaysOnTop(true);
			jDialog.setLocation(myOwner.getLocation().x + 30, myOwner.getLocation().y + 30);
		} else {
			jDialog.setLocation(myOwner.getLocation().x + 70, myOwner.getLocation().y + 70);
		}
		// when the dialog is owned by its own newly created frame,
		// keep the dialog always on top.
		if (frame == myOwner)
			jDialog.setAlwaysOnTop(true);

		// The dialog is never modal on Windows or Linux.
		boolean windows = EmasUtilities.runningOnWindows();
		// Case-sensitive substring test on the os.name system property.
		boolean linux = System.getProperty(OS_NAME).indexOf(LINUX) > -1;
		if (windows || linux) {
			jDialog.setModal(false);
		} else {
			// On any other system, only severe dialogs are modal.
			jDialog.setModal(mySevere);
		}

	}

	// ///////////////////////////////////////////////////////////////
	// Public method
	// //////////////////////////////////////////////////////////////

	public JDialog getDialog() {
		return jDialog;
	}

	// Always performed on the EDT.
	public void setVisible(final boolean visible) {
		// A call from another thread re-posts this method to the event dispatch thread and returns
		// at once, before the dialog is shown.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					setVisible(visible);
				}
			});
		} else {
			if (visible) {
				// Packing just before showing sizes the window to the preferred sizes of its
				// components as they are now.
				jDialog.pack();
			}

			jDialog.setVisible(visible);
		}
	}

	private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setViewportView(getDetailsTextArea());
			// Starts hidden; only the details button reveals it, and that button exists only when
			// there is an exception.
			scrollPane.setVisible(false);
		}
		return scrollPane;
	}

	private JTextArea getDetailsTextArea() {
		if (detailsTextArea == null) {

			detailsTextArea = new JTextArea();
			detailsTextArea.setName("detailsTextArea");

			detailsTextArea.setRows(ROWS_DEFAULT);
			detailsTextArea.setColumns(COLUMNS_DEFAULT);
			detailsTextArea.setLineWrap(false);
			detailsTextArea.setEditable(false);
			detailsTextArea.setBorder(loweredBorder);
			// messageP must already exist here; initialize guarantees this by adding the north
			// panel before the scroll pane.
			detailsTextArea.setBackground(messageP.getBackground());
			detailsTextArea.setMargin(new Insets(0, 2, 0, 5));

			if (myException != null) {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				// The auto-flushing writer makes sure the whole trace has reached the buffer
				// before toString; the caret moved to 0 keeps the view at the top of the trace.
				PrintWriter writer = new PrintWriter(buffer, true);
				myException.printStackTrace(writer);
				String details = buffer.toString();
				detailsTextArea.setText(details);
				detailsTextArea.setCaretPosition(0);
			}

		}
		return detailsTextArea;
	}

	private JPanel getNorthP() {
		if (northP == null) {
			northP = new JPanel();
			northP.setLayout(new BorderLayout());
			northP.add(getIconP(), java.awt.BorderLayout.WEST);
			northP.add(getMessageP(), java.awt.BorderLayout.CENTER);
			northP.add(getButtonP(), java.awt.BorderLayout.SOUTH);

		}
		return northP;
	}

	private JPanel getIconP() {
		if (iconP == null) {
			iconP = new JPanel();
			iconP.setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 10, 20, 10));
			iconP.setLayout(new BorderLayout());
			iconP.add(getErrorLabel(), java.awt.BorderLayout.NORTH);
		}
		return iconP;

	}

	private JLabel getErrorLabel() {
		if (errorLabel == null) {
			Icon icon;
			// The severity flag picks the look and feel's error icon or its information icon.
			if (mySevere) {
				icon = UIManager.getIcon("OptionPane.errorIcon");
			} else {
				icon = UIManager.getIcon("OptionPane.informationIcon");
			}
			errorLabel = new JLabel(icon);
		}
		return errorLabel;
	}

	private JPanel getMessageP() {
		if (messageP == null) {
			messageP = new JPanel();
			messageP.setLayout(new BorderLayout());
			messageP.add(getNorthMessagePane(), java.awt.BorderLayout.NORTH);
		}
		return messageP;
	}

	private JPanel getNorthMessagePane() {
		if (northMessagePane == null) {
			northMessagePane = new JPanel();
			northMessagePane.setLayout(new BorderLayout());
			northMessagePane.add(getCenterMessagePane(), java.awt.BorderLayout.CENTER);

		}
		return northMessagePane;
	}

	private JPanel getCenterMessagePane() {
		if (centerMessagePane == null) {
			centerMessagePane = new JPanel();
			centerMessagePane.setLayout(new BorderLayout());
			centerMessagePane.setBorder(BorderFactory.createEmptyBorder(20, 0, 20, 0));
			// Without a main message the bold area is left out, so the specific text sits at the
			// top of the pane.
			if (myMainMessage != null) {
				centerMessagePane.add(getMessageTextArea(), java.awt.BorderLayout.NORTH);
			}
			centerMessagePane.add(getSpecMessageTextArea(), java.awt.BorderLayout.CENTER);
		}
		return centerMessagePane;
	}

	private JTextArea getMessageTextArea() {
		if (messageTextArea == null) {
			messageTextArea = new JTextArea(myMainMessage);
			messageTextArea.setName("messageTextArea");
			messageTextArea.setColumns(COLUMNS_DEFAULT);
			messageTextArea.setLineWrap(true);
			messageTextArea.setWrapStyleWord(true);
			messageTextArea.setEditable(false);
			messageTextArea.setOpaque(false);

			Font currentFont = messageTextArea.getFont();
			// Keeps the look and feel's font family and size and switches only the style to bold.
			messageTextArea.setFont(new Font(currentFont.getName(), Font.BOLD, currentFont.getSize()));
			messageTextArea.setForeground(Color.black);
			messageTextArea.setMargin(new Insets(0, 2, 0, 5));
			messageTextArea.setSize(messageTextArea.getPreferredSize());

			messageTextArea.validate();
		}
		return messageTextArea;
	}

	private JPanel getButtonP() {
		if (buttonP == null) {
			buttonP = new JPanel();
			buttonP = new JPanel(new FlowLayout(FlowLayout.RIGHT));

			// Details is added before Close only when an exception exists, so in the right-aligned
			// row it sits to the left of Close.
			if (myException != null) {
				buttonP.add(getDetailsB(), null);
			}
			buttonP.add(getCloseBtn(), null);
		}
		return buttonP;
	}

	private JButton getDetailsB() {
		if (detailsB == null) {
			detailsB = new JButton(moreStr);
			detailsB.setName("detailsB");
			detailsB.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The button text carries the toggle state: showing clears the forced size so
					// the pane returns to its 10-row by 60-column preferred size, hiding forces 0
					// by 0, and each repack resizes the dialog.
					if (detailsB.getText().equals(moreStr)) {
						scrollPane.setPreferredSize(null);
						scrollPane.setVisible(true);
						detailsB.setText(lessStr);
						jDialog.pack();
					} else {
						scrollPane.setPreferredSize(new Dimension(0, 0));
						scrollPane.setVisible(false);
						detailsB.setText(moreStr);
						jDialog.pack();
					}
				}
			});
		}
		return detailsB;
	}

	private JButton getCloseBtn() {
		if (closeBtn == null) {
			closeBtn = new JButton("Close");
			closeBtn.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Only a frame this object created is disposed; a caller's frame stays open.
					if (frame == myOwner) {
						frame.dispose();
					}
					jDialog.dispose();

				}
			});
		}
		return closeBtn;
	}

	private JTextArea getSpecMessageTextArea() {
		if (specMessageTextArea == null) {
			specMessageTextArea = new JTextArea();
			specMessageTextArea.setName("specMessageTextArea");
			// Example: specific "Disk full" with exception message "No space" gives "Disk full\nNo
			// space"; a specific message alone keeps a trailing newline, and with neither text the
			// area stays empty.
			StringBuffer specific = new StringBuffer("");
			if (mySpecificMessage != null) {
				specific.append(mySpecificMessage);
				specific.append("\n");
			}
			if (myException != null && myException.getMessage() != null) {
				specific.append(myException.getMessage());
			}
			specMessageTextArea.setText(specific.toString());
			specMessageTextArea.setColumns(COLUMNS_DEFAULT);
			specMessageTextArea.setLineWrap(true);
			specMessageTextArea.setWrapStyleWord(true);
			specMessageTextArea.setEditable(false);
			specMessageTextArea.setOpaque(false);
			specMessageTextArea.setMargin(new Insets(0, 2, 0, 5));
			specMessageTextArea.setSize(specMessageTextArea.getPreferredSize());

			specMessageTextArea.validate();
		}

		return specMessageTextArea;
	}

}
