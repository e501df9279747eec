package se.elnolia.cello.support.gui;

/**
 * This class implements a factory for ContainerElement objects.
 * After a new ContainerCreator has been constructed one object
 * of class ContainerElement can be derived. 
 * 
 * <P><I>Example:</I><BLOCKQUOTE><PRE>
 * public class MyViewElement extends AbstractViewElement {
 *     protected MyViewElement(String aName, boolean hasSubOridnates) {
 *         super(aName, hasSubOrdinates);
 *     }
 * 
 *     public Object getAttributeValue(String attributeName) {
 *         . . .
 *     }
 * 
 *     protected void loadChildren() {
 *         int numChildren = . . .
 *         AbstractViewElementCreator[] creators = new AbstractViewElementCreator[numChildren];
 *         for (. . .) {
 *             AbstractViewElementCreator creator = new MyViewElementCreator(. . .);
 *             creators[i] = creator;
 *         }
 *         loadChildren(creators);
 *     }
 *     . . .
 * }</PRE></BLOCKQUOTE><HR>
 * The corresponding MyViewElementCreator class looks like:<BLOCKQUOTE><PRE>
 * public class MyViewElementCreator extends ViewElementCreator {
 *     public MyViewElementCreator(String aName) {
 *          name = aName;
 *     }
 * 
 *     public AbstractViewElement[] createInstances(AbstractViewElement parent) {
 *         MyViewElement[] instances = new MyViewElement[1];
 *         instances[0] = new MyViewElement(name, false);
 *         return instances;
 *     }
 *     . . .
 * }
 * </PRE></BLOCKQUOTE>
 * 
 */
public class ContainerCreator extends ViewElementCreator {
    /**
     * Creates a new ContainerCreator object.
     * 
     * @param			aName specifies the name of the ContainerElements
     * 				that this creator will create.
     * @see se.elnolia.cello.support.gui.AbstractViewElement
     */
    public ContainerCreator(String aName) {
	// Every element this creator makes gets this same name.
	name = aName;
    }
    
    /**
     * Creates an array of ContainerElements.
     * @param parent specifies the parent of the ContainerElements
     * 			to be created.
     * @return an array of ContainerElements.
     */
    public AbstractViewElement[] createInstances(AbstractViewElement parent) {
	// Always exactly one element, named after the creator. The parent argument is not used.
	ContainerElement[] instances = new ContainerElement[1];
	// Each call builds a new element, so repeated calls never share instances.
	instances[0] = new ContainerElement(name);
	
	return instances;
    }

    // Instance variables
    private String name;
}
