/*
 * Lays out the preferences dialog. A grid of labelled controls for language, look-and-feel, log
 * level, application tracing and presentation, two log check boxes and the log file path sits
 * above a right-aligned row of OK, Cancel, Apply and Help buttons. The components are
 * package-visible fields, so PreferencesController in the same package can fill and read them;
 * init builds or replaces them.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PreferencesView extends AbstractDialogView{

    // package visible so that the controller has access to these components
    JComboBox language = new JComboBox();
    JComboBox lookAndFeel = new JComboBox();
    /**
     * Stays null until init creates it, unlike the other boxes, which exist from construction.
     */
    JComboBox presentation = null;
    JComboBox logLevel = new JComboBox();
    
    protected JPanel mainPanel = new JPanel();
    /**
     * Replaced in init by a check box with text, as is the file check box below; only references
     * taken after init reach the boxes that are shown.
     */
    JCheckBox logToStdOutCheckB = new JCheckBox();
    JCheckBox logToFileCheckB = new JCheckBox();
    /**
     * Shows the log file path as read-only text, which the controller fills from Log.
     */
    JLabel fileIdTextB = new JLabel();
    JComboBox traceTypes = new JComboBox();

    /**
     * Created in init; the controller attaches listeners to OK, Apply and Cancel, while Help
     * carries client properties instead.
     */
    JButton okButton, applyButton, cancelButton, helpButton;

    /**
     * Kept as fields, unlike the other labels, so the controller can hide them together with their
     * boxes.
     */
    JLabel presentationLabel;
    JLabel lookAndFeelLabel;

    /**
     * Fixed preferred width of every button; the height comes from HEIGHT_BUTTON.
     */
    private static final int WIDTH_BUTTON = 90;

    protected void init() {
        putClientProperty("HELP_KEY", "GSL_PREFERENCES_BUTTON_HELP");
        
	// Stacks the grid panel above the button panel.
	setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // Each row puts a label in column 0 and its control in column 1, spanning three columns;
        // rows run from 0 to 7 in the order added below.
        mainPanel.setLayout(new GridBagLayout());

	JLabel languageLabel = new JLabel("GSL_LANGUAGE");
	languageLabel.setToolTipText("GSL_LANGUAGE");
	// setLabelFor ties the label to the box, which Swing uses for the label's mnemonic and for
	// accessibility.
	languageLabel.setLabelFor(language);
	mainPanel.add(languageLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));

	language.setToolTipText("GSL_LANGUAGE");
	mainPanel.add(language, new GridBagConstraints(1, 0, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));

	lookAndFeelLabel = new JLabel("GSL_LOOK_AND_FEEL");
	lookAndFeelLabel.setToolTipText("GSL_LOOK_AND_FEEL");
	lookAndFeelLabel.setLabelFor(lookAndFeel);
	mainPanel.add(lookAndFeelLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));

	lookAndFeel.setToolTipText("GSL_LOOK_AND_FEEL");
	mainPanel.add(lookAndFeel, new GridBagConstraints(1, 1, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));

	JLabel logLevelLabel = new JLabel("GSL_LOG_LEVEL");
	logLevelLabel.setToolTipText("GSL_LOG_LEVEL");
	logLevelLabel.setLabelFor(logLevel);
	mainPanel.add(logLevelLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));

	logLevel.setToolTipText("GSL_LOG_LEVEL");
	mainPanel.add(logLevel, new GridBagConstraints(1, 2, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));

	JLabel applTracingLabel = new JLabel("GSL_APP_TRACING");
	applTracingLabel.setToolTipText("GSL_APP_TRACING");
	applTracingLabel.setLabelFor(traceTypes);
	mainPanel.add(applTracingLabel, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0, 0));

	traceTypes.setToolTipText("GSL_APP_TRACING");
	mainPanel.add(traceTypes, new GridBagConstraints(1, 3, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0));
	
	presentationLabel = new JLabel("GSL_PRESENTATION");
	presentationLabel.setToolTipText("GSL_PRESENTATION");
	mainPanel.add(presentationLabel, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0, 0));

	presentation = new JComboBox();
	presentationLabel.setLabelFor(presentation);
	presentation.setToolTipText("GSL_PRESENTATION");
	mainPanel.add(presentation, new GridBagConstraints(1, 4, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0));

	// The check boxes sit alone in column 0 and carry their own text, so they have no separate
	// label.
	logToStdOutCheckB = new JCheckBox("GSL_LOG_TO_STD_OUT");
	mainPanel.add(logToStdOutCheckB, new GridBagConstraints(0, 5, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0, 0));

	logToFileCheckB = new JCheckBox("GSL_LOG_TO_FILE");
	mainPanel.add(logToFileCheckB, new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0));

	logToFileCheckB.setToolTipText("GSL_LOG_TO_FILE");
	JLabel fileIdL = new JLabel("GSL_LOG_FILE_ID");
	fileIdL.setToolTipText("GSL_LOG_FILE_ID");
	fileIdL.setLabelFor(fileIdTextB);
	mainPanel.add(fileIdL, new GridBagConstraints(0, 7, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));

        fileIdTextB.putClientProperty("LANGUAGE_CONTROLLED", "NT");
	// Only one column wide, unlike the other controls in column 1.
	mainPanel.add(fileIdTextB, new GridBagConstraints(1, 7, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));

	add(mainPanel);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        okButton     = new JButton("GSL_OK_NO_MNEM");
        applyButton  = new JButton("GSL_APPLY");
        cancelButton = new JButton("GSL_CANCEL_NO_MNEM");
        helpButton   = new JButton("GSL_HELP_NO_MNEM");

        // HEIGHT_BUTTON is 28 when os.name contains Windows, e.g. Windows 10, and 38 otherwise,
        // e.g. Linux. Because it is static, it is set before init runs.
        Dimension dim = new Dimension(WIDTH_BUTTON, HEIGHT_BUTTON);

        okButton.setPreferredSize(dim);
        applyButton.setPreferredSize(dim);
        cancelButton.setPreferredSize(dim);
        helpButton.setPreferredSize(dim);

        // The order added fixes the on-screen order of OK, Cancel, Apply, Help, flowed to the
        // right edge.
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(applyButton);
        buttonPanel.add(helpButton);
        // Help uses the same HELP_KEY as the panel, which is set at the start of init.
        helpButton.putClientProperty("HELP_ENABLE","");
        helpButton.putClientProperty("HELP_KEY","GSL_PREFERENCES_BUTTON_HELP");
	add(buttonPanel);
    }

    /**
     * Lets the dialog be resized; the grid weights of 1.0 share extra space among all cells.
     */
    public boolean isResizable() {
        return true;
    }

    // buttons are taller outside Windows
    private static final int HEIGHT_BUTTON= System.getProperties().getProperty("os.name").indexOf("Windows") > -1 ? 28 : 38;
}
