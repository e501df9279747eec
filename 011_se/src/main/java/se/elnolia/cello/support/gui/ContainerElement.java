package se.elnolia.cello.support.gui;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * Objects of class <CODE>ContainerElement</CODE> are views of container related
 * kind of objects. Such objects denote the relationships amongst the objects
 * that actually has some useful relevance in your model.
 * <P>
 * <I>Example:</I>
 * 
 * <P>
 * <BLOCKQUOTE>
 * 
 * <PRE>
 * ContainerElement root = new ContainerElement(&quot;Root&quot;);
 * </PRE>
 * 
 * </BLOCKQUOTE>
 * 
 * @see se.elnolia.cello.support.gui.AbstractViewElement
 * 
 */
public class ContainerElement extends AbstractViewElement {
    /**
     * default.gif is looked up next to AbstractViewElement, not this class.
     */
    protected static final ImageIcon defaultIcon = new ImageIcon(
            AbstractViewElement.class.getResource("default.gif"));

    /**
     * All instances share the default icon until setIcon replaces it, so getIcon never returns
     * null.
     */
    protected ImageIcon icon = defaultIcon;

    private static final String TYPE_ATTRIBUTE_NAME = "VIEWELEMENT_TYPE";

    private static final String VIEWELEMENT_TYPE = "Container";

    /**
     * Creates a new ContainerElement with specified name.
     * 
     * @param aName
     *            specifies the name of this ContainerElement.
     * 
     * @see se.elnolia.cello.support.gui.ContainerCreator
     */
    public ContainerElement(String aName) {
        super(aName);
    }

    /**
     * Creates a new ContainerElement with specified name and creator.
     * 
     * @param aName
     *            specifies the name of this ContainerElement.
     * @param creator
     *            specifies the factory used for creating ContainerElements.
     * @see se.elnolia.cello.support.gui.ContainerCreator
     */
    public ContainerElement(String aName, ViewElementCreator creator) {
        super(aName, creator);
    }

    /**
     * Creates a new ContainerElement with specified name and allowsChildren
     * option.
     * 
     * @param aName
     *            specifies the name of this ViewElement.
     * @param allowsChildren
     *            specifies whether this element allows children.
     */
    public ContainerElement(String aName, boolean allowsChildren) {
        super(aName, allowsChildren);
    }

    /**
     * Gets the icon for this ViewElement.
     * 
     * @return the icon for this ContainerElement.
     */
    public ImageIcon getIcon() {
        return icon;
    }

    /**
     * Sets the icon of this ContainerElement to icon
     * 
     * @param newIcon
     *            specifies the icon to be set.
     * @throws IllegalArgumentException
     *             if newIcon is null.
     */
    public void setIcon(ImageIcon newIcon) {
        // Rejecting null keeps getIcon non-null.
        if (newIcon == null)
            throw new IllegalArgumentException();
        else
            icon = newIcon;
    }

    /**
     * Overwritten method from AbstractViewElement.
     */
    public String getDetailText() {
        // Appends three spaces and the type text "Container".
        return toString() + "   " + VIEWELEMENT_TYPE;
    }

    /*
     * Overridden method returning the value for the specified attribute.
     */
    public Object getAttributeValue(String aName) {
        // Only the type attribute is known. Any other name yields null.
        if (aName == null) {
            throw new IllegalArgumentException();
        }

        if (aName.equals(TYPE_ATTRIBUTE_NAME)) {
            return VIEWELEMENT_TYPE;
        }

        return null;

    }

    /**
     * Overridden method - does nothing.
     */
    public Action getAction(String actionName) {
        // Returns null rather than an empty action, so callers must check for it.
        return null;
    }

    /**
     * Overridden method - does nothing.
     */
    public Action[] getActions() {
        // Null, not an empty array.
        return null;
    }

}
