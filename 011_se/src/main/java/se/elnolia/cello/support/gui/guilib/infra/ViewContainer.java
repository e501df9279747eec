/*
 * Declares the window that holds a presenter: init hands it the presenter, the setters place its
 * menu bar, tool bar and view, and the remaining methods control the window's title, status text,
 * visibility, enabled state, position, size state, scroll bars and focus.
 */
package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Component;
import java.awt.Window;

/**
 * The window (frame, dialog or applet) that holds a presenter's view, menu bar, tool bar and
 * status.
 */
public interface ViewContainer {
  void init(AbstractPresenter presenter);

  void dispose();

  void setMenuBar(ApplicationMenuBar applicationMenuBar);

  void setToolBar(ApplicationToolBar applicationToolBar);

  void setView(AbstractView view);

  void setViewResizable(boolean resizable);

  Window getWindow();

  Component getComponent();

  void setTitle(String title);

  void setStatus(String status);

  void setVisible(boolean visible);

  void setEnabled(boolean enabled);

  void bringToFront();

  void setLocation(int x, int y);

  void setMaximized();

  void setMinimized();

  void setRestored();

  void doValidate();

  void setHorizontalScrollBarPolicy(int policy);

  void setVerticalScrollBarPolicy(int policy);

  Component getFocusOwner();
}
