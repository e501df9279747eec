package se.elnolia.cello.support.gui.guilib.infra;

import java.awt.Component;
import java.awt.Container;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenu;

/**
 * Walks the components of a view (or of a menu) and hands each one to the handlers. A handler
 * that returns false keeps the components inside it from the handlers. Components that translate
 * themselves (LocaleChangeListeners with a LANGUAGE_CONTROLLED client property) are told of each
 * new language.
 */
class ComponentSniffer {
  private Vector roots = new Vector();

  private Vector handlers = new Vector();

  private Vector listeners = new Vector();

  ComponentSniffer(AbstractPresenter presenter) {
    roots.add(presenter.getView());
  }

  ComponentSniffer(Component root) {
    roots.add(root);
  }

  void addComponentHandler(AbstractHandler handler) {
    handlers.add(handler);
  }

  void sniff() {
    listeners.clear();
    for (int i = 0; i < roots.size(); i++) {
      sniff((Component) roots.get(i), handlers);
    }
  }

  /**
   * Adds a component, such as a new menu bar, to those sniffed.
   */
  void sniff(Component root) {
    if (root != null) {
      roots.add(root);
      sniff(root, handlers);
    }
  }

  private void sniff(Component component, Vector active) {
    if (component == null) {
      return;
    }
    if (component instanceof LocaleChangeListener && component instanceof JComponent
        && ((JComponent) component).getClientProperty("LANGUAGE_CONTROLLED") != null && !listeners.contains(component)) {
      listeners.add(component);
    }
    Vector inner = active;
    if (component instanceof JComponent) {
      inner = new Vector();
      for (int i = 0; i < active.size(); i++) {
        AbstractHandler handler = (AbstractHandler) active.get(i);
        if (handler.handleComponent((JComponent) component)) {
          inner.add(handler);
        }
      }
    }
    Component[] children = component instanceof JMenu ? ((JMenu) component).getMenuComponents()
        : component instanceof Container ? ((Container) component).getComponents() : new Component[0];
    for (int i = 0; i < children.length; i++) {
      sniff(children[i], inner);
    }
  }

  void updateLocale(Locale locale) {
    for (int i = 0; i < handlers.size(); i++) {
      ((AbstractHandler) handlers.get(i)).updateLocale(locale);
    }
    for (int i = 0; i < listeners.size(); i++) {
      ((LocaleChangeListener) listeners.get(i)).updateLocale(locale);
    }
  }

  void dispose() {
    roots.clear();
    handlers.clear();
    listeners.clear();
  }
}
