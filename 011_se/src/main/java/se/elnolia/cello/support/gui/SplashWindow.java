/*
 * Builds one splash window, made lazily by getInstance, with the product image on top, the text
 * labels in one column in the centre, the logo on the right and a bottom strip holding the
 * progress image, the status line and the options button. Callers fill it in through the setters
 * and then call displaySplash, which sizes and shows it. The properties and bundle are static and
 * set apart from the window, but setBundle reaches the window through getInstance and so creates
 * it when it does not yet exist.
 */
package se.elnolia.cello.support.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

import se.elnolia.cello.support.gui.guilib.comp.IconHelper;

/**
 * The window shown while the EMAS applet starts: product, version, licence and copyright texts,
 * the product, logo and progress images, a status line and an options button.
 */
public class SplashWindow extends JWindow {
  /**
   * The one window that getInstance hands out; every setter works on it.
   */
  private static SplashWindow instance;

  private static Properties properties;

  private static ResourceBundle bundle;

  private final JLabel productImage = new JLabel();

  private final JLabel logoImage = new JLabel();

  private final JLabel progressBarImage = new JLabel();

  private final JLabel productName = new JLabel();

  private final JLabel version = new JLabel();

  private final JLabel licenseTo = new JLabel();

  private final JLabel licenseName = new JLabel();

  private final JLabel licenseCompany = new JLabel();

  private final JLabel licenseNumber = new JLabel();

  private final JLabel copyright = new JLabel();

  private final JLabel statusBar = new JLabel(" ");

  private final JButton optionsButton = new JButton("Options");

  private SplashWindow() {
    JPanel texts = new JPanel(new GridLayout(0, 1));
    JLabel[] labels = { productName, version, licenseTo, licenseName, licenseCompany, licenseNumber, copyright };
    for (int i = 0; i < labels.length; i++) {
      texts.add(labels[i]);
    }
    JPanel south = new JPanel(new BorderLayout());
    south.add(progressBarImage, BorderLayout.NORTH);
    south.add(statusBar, BorderLayout.CENTER);
    south.add(optionsButton, BorderLayout.EAST);
    // The button stays disabled until enableOptionsButton is called.
    optionsButton.setEnabled(false);
    getContentPane().add(productImage, BorderLayout.NORTH);
    getContentPane().add(texts, BorderLayout.CENTER);
    getContentPane().add(logoImage, BorderLayout.EAST);
    getContentPane().add(south, BorderLayout.SOUTH);
  }

  /**
   * Synchronized so two threads calling at once cannot each build a window.
   */
  public static synchronized SplashWindow getInstance() {
    if (instance == null) {
      instance = new SplashWindow();
    }
    return instance;
  }

  public static void setProperties(Properties someProperties) {
    properties = someProperties;
  }

  /**
   * The bundle gives the text of the options button (key SPLASH_OPTIONS) when it has one.
   */
  public static void setBundle(ResourceBundle aBundle) {
    bundle = aBundle;
    // The bundle must not be null, or this call throws NullPointerException; without the key the
    // button keeps the text Options.
    if (bundle.containsKey("SPLASH_OPTIONS")) {
      getInstance().optionsButton.setText(bundle.getString("SPLASH_OPTIONS"));
    }
  }

  public void displaySplash() {
    // Packing first gives the window its final preferred size, so centring on the screen (null as
    // the reference) uses the right size.
    pack();
    setLocationRelativeTo(null);
    setVisible(true);
  }

  public void setStatusBar(String text) {
    // Null or empty text becomes one space, like the initial text, so the label keeps the height
    // of a line of text.
    statusBar.setText(text == null || text.length() == 0 ? " " : text);
  }

  public void setProductName(String text) {
    productName.setText(text);
  }

  public void setVersion(String text) {
    version.setText(text);
  }

  public void setLicenseTo(String text) {
    licenseTo.setText(text);
  }

  public void setLicenseName(String text) {
    licenseName.setText(text);
  }

  public void setLicenseCompany(String text) {
    licenseCompany.setText(text);
  }

  public void setLicenseNumber(String text) {
    licenseNumber.setText(text);
  }

  public void setCopyrightLabel(String text) {
    copyright.setText(text);
  }

  public void setProductImage(String name) {
    productImage.setIcon(IconHelper.createIcon(name));
  }

  public void setLogoImage(String name) {
    logoImage.setIcon(IconHelper.createIcon(name));
  }

  public void setProgressBarImage(String name) {
    progressBarImage.setIcon(IconHelper.createIcon(name));
  }

  /**
   * Hiding and enabling are separate, so enableOptionsButton after this leaves the button enabled
   * but still hidden.
   */
  public void hideOptionsButton() {
    optionsButton.setVisible(false);
  }

  public void enableOptionsButton() {
    optionsButton.setEnabled(true);
  }
}
