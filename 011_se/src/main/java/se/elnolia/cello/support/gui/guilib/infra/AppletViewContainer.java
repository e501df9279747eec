/*
 * Lays the application out in the applet's content pane with a BorderLayout: the view in a scroll
 * pane at the centre, a status label at the bottom and the tool bar at the top, with the menu bar
 * set on the applet itself. Window operations an applet cannot do, such as moving, maximizing or
 * resizing, do nothing. The title goes to the browser status line through showStatus.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Shows the initial application inside the applet that started it (gsl.showapplicationinapplet).
 */
class AppletViewContainer implements ViewContainer {
  private final JApplet applet;

  private final JScrollPane scrollPane = new JScrollPane();

  private final JLabel statusBar = new JLabel(" ");

  private Component toolBar;

  AppletViewContainer(JApplet applet) {
    this.applet = applet;
  }

  /**
   * Must run before setView or setStatus can show anything, since it places the scroll pane and
   * status label in the content pane; the presenter is not used.
   */
  public void init(AbstractPresenter presenter) {
    Container content = applet.getContentPane();
    content.setLayout(new BorderLayout());
    content.add(scrollPane, BorderLayout.CENTER);
    content.add(statusBar, BorderLayout.SOUTH);
  }

  public void dispose() {
    applet.getContentPane().removeAll();
    applet.setJMenuBar(null);
  }

  public void setMenuBar(ApplicationMenuBar applicationMenuBar) {
    applet.setJMenuBar(applicationMenuBar);
  }

  /**
   * The previous tool bar is removed first, so a second call replaces it instead of stacking two
   * in the north area; null only removes it.
   */
  public void setToolBar(ApplicationToolBar applicationToolBar) {
    if (toolBar != null) {
      applet.getContentPane().remove(toolBar);
    }
    toolBar = applicationToolBar;
    if (toolBar != null) {
      applet.getContentPane().add(toolBar, BorderLayout.NORTH);
    }
  }

  public void setView(AbstractView view) {
    scrollPane.setViewportView(view);
  }

  public void setViewResizable(boolean resizable) {
  }

  public Window getWindow() {
    return SwingUtilities.getWindowAncestor(applet);
  }

  public Component getComponent() {
    return applet;
  }

  public void setTitle(String title) {
    applet.showStatus(title);
  }

  public void setStatus(String status) {
    // A null or empty status becomes one space, so the label keeps the height of a text line.
    statusBar.setText(status == null || status.equals("") ? " " : status);
  }

  public void setVisible(boolean visible) {
    applet.getContentPane().setVisible(visible);
  }

  public void setEnabled(boolean enabled) {
    applet.setEnabled(enabled);
  }

  public void bringToFront() {
    applet.requestFocus();
  }

  public void setLocation(int x, int y) {
  }

  public void setMaximized() {
  }

  public void setMinimized() {
  }

  public void setRestored() {
  }

  public void doValidate() {
    applet.validate();
    applet.repaint();
  }

  public void setHorizontalScrollBarPolicy(int policy) {
    scrollPane.setHorizontalScrollBarPolicy(policy);
  }

  public void setVerticalScrollBarPolicy(int policy) {
    scrollPane.setVerticalScrollBarPolicy(policy);
  }

  public java.awt.Component getFocusOwner() {
    // The applet may not be inside a window yet, and then there is no focus owner.
    Window window = getWindow();
    return window == null ? null : window.getFocusOwner();
  }
}
