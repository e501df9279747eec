package se.elnolia.cello.support.gui.gengui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import se.elnolia.cello.support.gui.guilib.infra.GuilibResourceBundle;
import se.elnolia.cello.support.gui.guilib.infra.LocaleChangeListener;

/**
 * The Class GenGroupBox.
 */
public class GenGroupBox extends JPanel implements LocaleChangeListener, ContainerListener {

    /**
     * Instantiates a new gen group box.
     * 
     * @param bundle
     *            the bundle
     * @param groupBoxTag
     *            the group box tag
     */
    public GenGroupBox(String bundle, String groupBoxTag) {
        // The tag is shown as the title until updateLocale translates it.
        this(groupBoxTag);
        myTag = groupBoxTag;
        myBundle = bundle;
        this.putClientProperty("LANGUAGE_CONTROLLED", "NT");
    }

    /**
     * Instantiates a new gen group box.
     * 
     * @param groupBoxTag
     *            the group box tag
     */
    public GenGroupBox(String groupBoxTag) {
        super();

        this.setLayout(new ComponentBoxLayout(this));
        this.setAlignmentX(Component.LEFT_ALIGNMENT);

        this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), groupBoxTag,
                TitledBorder.LEFT, TitledBorder.CENTER));

        addContainerListener(this);
    }

    /*
     * (non-Javadoc)
     * @see java.awt.Component#getMaximumSize()
     */

    public Dimension getMaximumSize() {
        Dimension defSize = getSize();
        // The width may always grow. The height grows without limit only once a child listens for
        // size changes, and otherwise stays at the preferred height so box layouts do not stretch
        // the group.
        if (resizeAble)
            defSize.setSize(Integer.MAX_VALUE, Integer.MAX_VALUE);
        else
            defSize.setSize(Integer.MAX_VALUE, getPreferredSize().height);
        return defSize;
    }

    @Override
    /**
     * Component added.
     *
     * @param e the e
     */
    public void componentAdded(ContainerEvent e) {
        // Mark this component as bearer of internal components that are listening for
        // changes in it's size.
        if (e.getChild() instanceof ComponentListener) {
            // This flag is never cleared, even when that child is removed again.
            resizeAble = true;
        }
    }

    /*
     * (non-Javadoc)
     * @see se.elnolia.cello.support.gui.guilib.infra.LocaleChangeListener#updateLocale()
     */
    public void updateLocale(Locale locale) {
        String titleBorderText;
        ResourceBundle rb = null;

        try {
            // A missing bundle or a missing key both fall back to the raw tag as the title.
            rb = GuilibResourceBundle.getBundle(myBundle, locale, getClass().getClassLoader());
            titleBorderText = rb.getString(myTag);
        } catch (MissingResourceException mre) {
            // If translation fails, use tag as text.
            titleBorderText = myTag;
        }
        // A new titled border replaces the old one each time instead of retitling the existing
        // border.
        this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), titleBorderText,
                TitledBorder.LEFT, TitledBorder.CENTER));
    }

    private boolean resizeAble = false;

    /**
     * The my tag.
     */
    private String myTag = null;

    /**
     * The my bundle.
     */
    private String myBundle = null;

    @Override
    public void componentRemoved(ContainerEvent e) {
    }
}
