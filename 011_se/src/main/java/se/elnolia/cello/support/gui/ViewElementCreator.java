package se.elnolia.cello.support.gui;

import java.awt.Dimension;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import se.elnolia.cello.support.gui.guilib.comp.IconHelper;
import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * An abstract class used to model any kind of creation logic for AbstractViewElements.
 * A creator takes a parent element and returns an array of AbstractViewElements.
 * Creators can be nested; each one may hold child creators that are used to expand
 * the elements it created.
 * No sorting is going on here !!!
 * <p>
 * <u><i>Usage:</i></u><br>
 * - Implement a public %ClassName%creator() constructor.<br>
 * - Implement the createInstances(...) method.<br>
 * -------<br>
 * @see AbstractViewElement
 */
public abstract class ViewElementCreator {

    /**
     * To implement some kind of hierarchic creator structure, more than one 
     * ViewElementCreator may be implemented at a hierarchic level
     */
    protected Vector subtrees = new Vector();

    /**
     * The creatorId of the creator.
     */
    protected String creatorId;

    /**
     * Constructor for the ViewElementCreator object.
     */
    public ViewElementCreator(){
        // A non-null id lets findCreator call equals without a check. The other constructor needs
        // a non-null id for the same reason.
        creatorId = "";
    }

    /**
     * Constructor for the ViewElementCreator object.
     *
     * @param aCreatorId the id of the creator.
     */
    public ViewElementCreator(String aCreatorId){
        creatorId = aCreatorId;
    }

    /**
     * This is part of an implemented recursive function to fetch a specific ViewElementCreator
     * with a given <b>creatorId</b>.
     *
     * @param creatorIdToFind the id of the creator.
     * @return the matching creator, or null if none is found.
     */
    public ViewElementCreator findCreator(String creatorIdToFind) {
        // Searches depth first, this creator before its subtrees in insertion order, and the first
        // match wins.
        if (creatorId.equals(creatorIdToFind)) {
            return this;
        } else {
            for (int i = 0; i < subtrees.size(); i++) {
                ViewElementCreator subtree = (ViewElementCreator) subtrees.elementAt(i);
                ViewElementCreator foundCreator = subtree.findCreator(creatorIdToFind);
                if (foundCreator != null) {
                    return foundCreator;
                }
            }
        }

        return null;
    }

    /**
     * Creates the view elements to be placed under the given parent.
     *
     * @param parent the parent element, null when the root is created.
     * @return the created elements.
     * @see ViewElementCreator
     */
    public abstract AbstractViewElement[] createInstances(AbstractViewElement parent);

    /**
     * Adds a child ViewElementCreator to the creator.
     *
     * @see ViewElementCreator
     */
    public void add(ViewElementCreator subtree) {
        subtrees.add(subtree);
    }

    /**
     * Removes a child ViewElementCreator from the creator.
     *
     * @see ViewElementCreator
     */
    public void remove(ViewElementCreator subtree) {
        subtrees.remove(subtree);
    }

	/**
	 * Expands the AbstractViewElement by calling each child ViewElementCreator
	 */
    public AbstractViewElement[] expand(AbstractViewElement elt) {
        Vector childVector = new Vector();
        // Each child creator is called once with the same parent, and each must return a non-null
        // array. Results are joined in creator order without sorting. For example, 2 and 3
        // elements give 5, with the first two from the first creator.
        AbstractViewElement[][] tempChildrenList = new AbstractViewElement[subtrees.size()][];
		int totalLength = 0;
		
        for (int i = 0; i < subtrees.size(); i++) {
			tempChildrenList[i] = ((ViewElementCreator) subtrees.elementAt(i)).createInstances(elt);
			totalLength += tempChildrenList[i].length;
        }

		AbstractViewElement[] childReturnArray = new AbstractViewElement[totalLength];
		int counter = 0;
        for (int i = 0; i < tempChildrenList.length; i++) {
			for (int j = 0; j < tempChildrenList[i].length; j++) {
				childReturnArray[counter++] = tempChildrenList[i][j];
			}
        }

		return childReturnArray;
    }

    /**
     * Used to discard all resources used by the ViewElementCreator.
     */
    public void dispose() {
        Log.logNotify("dispose");
        // Child creators are disposed recursively while the list is locked, and the list is
        // cleared afterwards.
        synchronized (subtrees) {
            for (int i=0; i<subtrees.size(); i++) {
                (((ViewElementCreator) subtrees.elementAt(i))).dispose();
            }
        }
        subtrees.clear();
    }

    /**
     * Show confirm dialog with the giving information
     * if titleKey is null or empty string then a
     * <br>
     * default text "MISSING_TITLE" will be shown
     * <br>
     * @param msgKey message key from resource bundle
     * @param msgArgs array of Object(s) used to display parameters
     * @param titleKey title key from resource bundle
     * @param titleArgs array of Object(s) used to display parameters
     * @param msgType - A message type which created the content of dialog
     * @param iconName - Name of icon created.
     **/
    protected Object showConfirmDialog(java.lang.String msgKey,
        Object[] msgArgs, java.lang.String titleKey,
        Object[] titleArgs, int msgType, java.lang.String iconName) {

        String msg = null;
        String title = null;
        String presentViewBundle = null;
        Properties properties = null;

        /*Load the properties of the current view's resource bundle*/
        MainWindowController refMainWindowController =
        EmasGuilibMediator.getReference().getMainWindowReference();
        presentViewBundle = refMainWindowController.getCurrentView().
            getResourceBundleBasename();
        // Dots become slashes to form a classpath resource, so "a.b.Texts" becomes
        // "/a/b/Texts.properties". With no bundle name no properties load, and both texts fall
        // back.
        if (presentViewBundle != null)
            properties = new PropertiesHelper("/" +
                presentViewBundle.replace('.', '/') + ".properties");

        /*create icon*/
        Icon icon = IconHelper.createIcon(iconName);

        /*get text for message*/
        if ((msgKey != null) && (!msgKey.equals("")) && (properties != null)) {
            // A null or empty key skips the lookup, and a key missing from the bundle leaves the
            // text null. Either way the fallback text is used.
            msg = properties.getProperty(msgKey);
            if ((msgArgs != null) && (msg != null))
                msg = MessageFormat.format(msg, msgArgs);
        }

        /*get text for title*/
        if ((titleKey != null) && (!titleKey.equals("")) && (properties != null)) {
            title = properties.getProperty(titleKey);
            if ((titleArgs != null) && (title != null))
                title = MessageFormat.format(title, titleArgs);
        }
        // if anything is missing, print error text
        if (msg == null)
            msg = "MISSING_MESSAGE_IN_BUNDLE : " + presentViewBundle;
        if (title == null)
            title = "MISSING_TITLE";

        //create the text component to hold the message
        JTextArea txt = new JTextArea(msg);
        txt.setEditable(false);
        // Background and font follow the main window so the text area blends into the dialog.
        txt.setBackground(refMainWindowController.getView().getBackground());
        txt.setFont(refMainWindowController.getView().getFont());
        txt.setLineWrap(true);
        txt.setWrapStyleWord(true);
        txt.setCaretPosition(0);

        // place the textarea in a scroll pane
        JScrollPane scrollPane = new JScrollPane(txt,
              ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
              ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // create a JOptionPane, but don't let it create the dialog
        // since we want to provide the parent frame to the dialog
        JOptionPane pane = new JOptionPane(scrollPane, msgType);
        pane.setIcon(icon);

        // set the preferred size of the option pane before showing the dialog
        pane.setPreferredSize(new Dimension(400,120));

        // create the dialog
        JDialog dialog = pane.createDialog(refMainWindowController.getView(), title);
        dialog.setResizable(true);
        // Modal, so show blocks until the dialog closes. getValue then returns the chosen option,
        // or null if the window was closed without a choice.
        dialog.setModal(true);
        dialog.show();
        dialog.dispose();
        return pane.getValue();
    }

}
