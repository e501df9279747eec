package se.elnolia.cello.support.gui.gengui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out a LabelledField: its label, then its field, then the mark of a mandatory field, on one
 * row or, when set underneath, with the field below the label. A ComponentBoxLayout sets the
 * position of the second column so that the fields of a form line up.
 */
public class ComponentLayout implements LayoutManager {
  private static final int GAP = 5;

  private boolean underneath = false;

  private boolean sizeAble = false;

  private int secondPos = 0;

  private Container target;

  public void setUnderneath(boolean set) {
    underneath = set;
  }

  public boolean isSetUnderneath() {
    return underneath;
  }

  /**
   * @param set true to let the field take all the room that the container has
   */
  public void setSizeAble(boolean set) {
    sizeAble = set;
  }

  public void setSecondPos(int pos) {
    secondPos = pos;
  }

  /**
   * @return where the field starts when nothing else sets it: after the label
   */
  public int getSecondPos(Container parent) {
    if (target == null || underneath || target.getComponentCount() == 0) {
      return 0;
    }
    Component label = target.getComponent(0);
    return label.isVisible() ? label.getPreferredSize().width + GAP : 0;
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public Dimension preferredLayoutSize(Container parent) {
    target = parent;
    Insets insets = parent.getInsets();
    int width = 0;
    int height = 0;
    for (int i = 0; i < parent.getComponentCount(); i++) {
      Component comp = parent.getComponent(i);
      if (!comp.isVisible()) {
        continue;
      }
      Dimension size = comp.getPreferredSize();
      if (underneath && i == 0) {
        width = size.width;
        height = size.height;
      } else if (underneath && i == 1) {
        width = Math.max(width, size.width);
        height += size.height;
      } else {
        width = (i == 1 ? Math.max(width, secondPos) : width) + (width > 0 ? GAP : 0) + size.width;
        height = Math.max(height, size.height);
      }
    }
    return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public void layoutContainer(Container parent) {
    target = parent;
    Insets insets = parent.getInsets();
    int x = insets.left;
    int y = insets.top;
    int availableWidth = parent.getWidth() - insets.left - insets.right;
    int availableHeight = parent.getHeight() - insets.top - insets.bottom;
    for (int i = 0; i < parent.getComponentCount(); i++) {
      Component comp = parent.getComponent(i);
      if (!comp.isVisible()) {
        continue;
      }
      Dimension size = comp.getPreferredSize();
      if (underneath && i == 1) {
        x = insets.left;
        y = insets.top + parent.getComponent(0).getPreferredSize().height;
      } else if (i == 1) {
        x = Math.max(x, insets.left + secondPos);
      }
      int width = size.width;
      int height = size.height;
      if (sizeAble && i == 1) {
        width = Math.max(width, availableWidth - (x - insets.left));
        height = Math.max(height, availableHeight - (y - insets.top));
      }
      comp.setBounds(x, y, width, height);
      x += width + GAP;
    }
  }
}
