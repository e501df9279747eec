package se.elnolia.cello.support.gui.guilib.comp;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads the icons of the framework from the class path. An icon that is not there is shown as an
 * empty 16 x 16 image.
 */
public class IconHelper {
  private static final String TOOLBAR_ICONS = "se/elnolia/cello/support/gui/guilib/infra/resources/images/toolbaricons/";

  public static final Icon EMPTY = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

  public static final Icon CUT = createIcon(TOOLBAR_ICONS + "cut.gif");

  public static final Icon COPY = createIcon(TOOLBAR_ICONS + "copy.gif");

  public static final Icon PASTE = createIcon(TOOLBAR_ICONS + "paste.gif");

  public static final Icon OPTIONS = createIcon(TOOLBAR_ICONS + "options.gif");

  public static final Icon CASCADE = createIcon(TOOLBAR_ICONS + "cascade.gif");

  public static final Icon WINDOW_DESCRIPTION = createIcon(TOOLBAR_ICONS + "window_description.gif");

  /**
   * The icon of the tool's windows; the launcher names it by the TOOL_ICON property.
   */
  public static Icon UTRAN_ICON = EMPTY;

  /**
   * @param name the class path resource of the image
   */
  public static Icon createIcon(String name) {
    URL url = name == null ? null : IconHelper.class.getClassLoader().getResource(name);
    if (url == null) {
      if (name != null) {
        Log.logWarning("Icon not found: " + name);
      }
      return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
    return new ImageIcon(url);
  }

  public static void setToolIcon(String name) {
    UTRAN_ICON = createIcon(name);
  }
}
