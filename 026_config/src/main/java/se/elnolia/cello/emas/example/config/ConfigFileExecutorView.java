/*
 * Builds the Swing layout of the Config File Executor window from gengui components. Every label
 * and button text is looked up by key in the application's language bundle. The fields are
 * package-private so that a controller in the same package can read them and attach listeners. The
 * settings sit at the top, the log area takes the middle, and the Start, Stop and Close buttons
 * sit at the bottom right.
 */
package se.elnolia.cello.emas.example.config;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import se.elnolia.cello.support.gui.gengui.GenButton;
import se.elnolia.cello.support.gui.gengui.GenCheckBoxSingle;
import se.elnolia.cello.support.gui.gengui.GenList;
import se.elnolia.cello.support.gui.gengui.GenRadioButtonField;
import se.elnolia.cello.support.gui.gengui.GenStringField;
import se.elnolia.cello.support.gui.gengui.GenTranslatableTextAreaField;
import se.elnolia.cello.support.gui.guilib.infra.AbstractApplicationView;

/**
 * The Config File Executor window: where the script is (on this client or on the node), its
 * parameters, the run options, the log of the run and the buttons that start, stop and close.
 */
public class ConfigFileExecutorView extends AbstractApplicationView {
  GenRadioButtonField location;

  GenStringField name;

  GenButton browseButton;

  GenList parameters;

  GenButton addButton;

  GenButton deleteButton;

  GenCheckBoxSingle haltOnErrors;

  GenCheckBoxSingle verboseLogging;

  GenTranslatableTextAreaField logging;

  GenButton startButton;

  GenButton stopButton;

  GenButton closeButton;

  /**
   * A fixed 640 by 560 size, whatever the contents ask for.
   */
  public Dimension getPreferredSize() {
    return new Dimension(640, 560);
  }

  protected void init() {
    // The bundle name is read from the owning application, so init needs the view to be attached
    // to one.
    String bundle = getApplication().getLanguageBundleName();
    setLayout(new BorderLayout());

    JPanel settings = new JPanel();
    settings.setLayout(new BoxLayout(settings, BoxLayout.Y_AXIS));
    // One radio group with the two location choices LOCATION_CLIENT and LOCATION_NODE.
    location = new GenRadioButtonField(bundle, "LOCATION", new String[] { "LOCATION_CLIENT", "LOCATION_NODE" });
    settings.add(location);
    JPanel file = new JPanel(new FlowLayout(FlowLayout.LEFT));
    // The file name field, 40 wide, shares a left-aligned row with the Browse button.
    name = new GenStringField(bundle, "FILE_NAME", new Integer(40));
    browseButton = new GenButton(bundle, "BROWSE");
    file.add(name);
    file.add(browseButton);
    settings.add(file);
    JPanel parameterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    // The parameter list starts with no entries.
    parameters = new GenList(bundle, "PARAMETERS", new String[0], false);
    parameters.setScrollable(4, 300);
    addButton = new GenButton(bundle, "ADD");
    deleteButton = new GenButton(bundle, "DELETE");
    // Two rows and one column with a 5-pixel vertical gap stack Add above Delete beside the list.
    JPanel parameterButtons = new JPanel(new GridLayout(2, 1, 0, 5));
    parameterButtons.add(addButton);
    parameterButtons.add(deleteButton);
    parameterPanel.add(parameters);
    parameterPanel.add(parameterButtons);
    settings.add(parameterPanel);
    haltOnErrors = new GenCheckBoxSingle(bundle, "HALT_ON_ERRORS");
    verboseLogging = new GenCheckBoxSingle(bundle, "VERBOSE_LOGGING");
    settings.add(haltOnErrors);
    settings.add(verboseLogging);
    // In BorderLayout, NORTH gets the settings' preferred height and CENTER gets the rest, so the
    // log area grows with the window.
    add(settings, BorderLayout.NORTH);

    logging = new GenTranslatableTextAreaField(bundle, "LOG");
    add(logging, BorderLayout.CENTER);

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    startButton = new GenButton(bundle, "START");
    stopButton = new GenButton(bundle, "STOP");
    closeButton = new GenButton(bundle, "CLOSE");
    // Start and Stop begin disabled. Close stays enabled so the window can always be closed.
    startButton.setEnabled(false);
    stopButton.setEnabled(false);
    buttons.add(startButton);
    buttons.add(stopButton);
    buttons.add(closeButton);
    add(buttons, BorderLayout.SOUTH);
  }
}
