/*
 * Builds and maintains the view elements for the stored configuration versions of the
 * ConfigurationVersion MO under one parent element. On its first call, createInstances registers
 * this creator as a listener on that MO and creates one element per entry of
 * storedConfigurationVersions. Later, attributesChanged reconciles the parent's children with the
 * new list through updateStoredConfigurationVersions, renumbers them with updateCVIndices and
 * queues a GUI refresh. Elements are built by reflection in createElement and share an attribute
 * buffer that is read once and cleared before each later creation. showConfirmDialogForSM shows a
 * modal message dialog whose text comes from the current view's resource bundle.
 */
package se.elnolia.cello.emas.sm.elements;

import java.awt.Dimension;
import java.lang.reflect.Constructor;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import se.elnolia.cello.support.gui.AbstractViewElement;
import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.EmasProgressMonitor;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.PropertiesHelper;
import se.elnolia.cello.support.gui.guilib.comp.IconHelper;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.AttributeBuffer;
import se.elnolia.cello.support.mgr.EmasViewElement;
import se.elnolia.cello.support.mgr.EmasViewElementInterface;
import se.elnolia.cello.support.mgr.MOComposite;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;
import se.elnolia.cello.support.proxy.NameValue;
import se.elnolia.cello.support.proxy.Struct;

/**
 * Creator handling the ConfigurationVersion MO.
 * Is responsible for listening for changes in the MO.
 *
 */
public class ConfigurationVersionElementCreator extends EmasElementCreator{

  /**
   * Set on every createInstances call and used by the update and refresh paths, so change
   * notifications are only handled correctly after createInstances has run.
   */
  protected AbstractViewElement parent = null;
  protected MOProxy cvMO = null;
  /**
   * True until the first createInstances call. Once it is cleared, later calls return an empty
   * array without reading the MO or adding a listener again.
   */
  boolean dirtyvariable = true;
  /**
   * Holds the three attributes read in createElement. Null means they are read again from the MO
   * on the next creation.
   */
  private AttributeBuffer myAttrBuffer = null;

  public ConfigurationVersionElementCreator(Properties aProperties)
  {
    super(aProperties);
  }

  /**
   * Removes the MO listener on the ConfigurationVersion MO.
   */
  public void dispose()
  {
    // cvMO stays null if createInstances never ran or failed before getMO returned.
    if (cvMO != null)
    {
      cvMO.removeMOListener(this);
    }
  }
  /** {@inheritDoc} */
  public AbstractViewElement[] createInstances(AbstractViewElement aParent)
  {
    Struct[] storedCVs = null;
    EmasProgressMonitor pm;
    Vector newElements = new Vector();
    parent = aParent;
    EmasViewElementInterface newElement;
    if(dirtyvariable){
      dirtyvariable=false;
      try
      {
        // The listener is added before the list is read, so changes that arrive after the read are
        // still reported to attributesChanged.
        cvMO = ((EmasViewElement)aParent).getMO("ConfigurationVersion");
        cvMO.addMOListener(this);
        storedCVs = (Struct[]) cvMO.getAttribute("storedConfigurationVersions", null);
      }
      catch (CSException e)
      {
        // The flag is already cleared at this point, so a failed first attempt is not retried by
        // later createInstances calls.
        Log.logError("createInstances failed", e);
        return (AbstractViewElement[])newElements.toArray(new AbstractViewElement[0]);
      }
      if (storedCVs != null)
      {
        // The monitor's range is 0 to the number of stored CVs. With 3 CVs, setProgress receives
        // 0, 1 and 2, advancing once per entry whether or not its element was created.
        pm = new EmasProgressMonitor(null, 
            aParent.translate("PROGRESS_BAR_TITLE"),
            aParent.translate("PROGRESS_BAR_MESSAGE"),
            aParent.getName(),0,storedCVs.length);
        int progressCount = 0;
        for (int index =0; index < storedCVs.length; index++)
        {
          newElement = null;
          try
          {
            // The Integer index is the entry's position in storedConfigurationVersions and is
            // passed on to the element's constructor.
            newElement = createElement(new Integer(index));
            if (newElement != null)
            {
              addElement(newElement);
              newElements.add(newElement);
            }
          }
          catch (Exception e)
          {
            Log.logError("CV Element " + getClassName() + " could not be created" , e);
          }
          pm.setProgress(progressCount++);
        }
        // Closed only on this path; when the stored list is null, no monitor is created.
        pm.close();
      }
    }
    return (AbstractViewElement[])newElements.toArray(new AbstractViewElement[0]);
  }


  /** {@inheritDoc} */
  public synchronized boolean addElement(EmasViewElementInterface newElement)
  {
    // Stores the element under its DN and makes it a listener on every MO in its composite. If any
    // of those MOs does not exist, the element is deleted again and false is returned. On a
    // CSException the entry and any listeners added so far stay in place, and false is returned.
    boolean elementWasAdded = false;
    if (newElement != null)
    {
      Log.trace("addElement " + newElement.getType());

      String dn = newElement.getDN();

      childElements.put(dn, newElement);

      boolean allMosArePresent = true;
      Iterator i = newElement.getMOC().iterator();
      try
      {
        while (i.hasNext())
        {
          MOProxy mo = (MOProxy)i.next();
          Log.trace("addMOListener " + dn);
          mo.addMOListener(newElement);
          if (!mo.isExisting())
            allMosArePresent = false;
        }
        if (!allMosArePresent)
        {
          deleteElement(newElement);
        } else
        {
          elementWasAdded = true;
        }

      }
      catch(CSException ce)
      {
        Log.logWarning("Exception while checking MO existance." +ce);
        elementWasAdded = false;
      }
    }
    else
    {
      Log.trace("addElement newElement is null!");
    }
    Log.trace("addElement return=" + elementWasAdded);
    return elementWasAdded;
  }


  /** {@inheritDoc} */
  public void attributesChanged(MOProxy anMO, NameValue[] nameValue)
  {
    Struct[] cvList = null;
    try
    {
      boolean cvsUpdated = false;
      for (int i = 0; i < nameValue.length ; i++)
      {
        if(nameValue[i].name.equals("storedConfigurationVersions"))
        {
          if(nameValue[i].value != null)
          {
            cvList = (Struct[]) nameValue[i].value;
          }
          else
          {
            cvList = new Struct[0];
          }
          if (!cvsUpdated)
          {			
            updateStoredConfigurationVersions(cvList);
            cvsUpdated = true;
          }
          refreshParent();
        }
        else if(nameValue[i].name.equals("rollbackList"))
        {
          // The rollbackList value does not carry the stored list, so the current list is fetched
          // from the MO itself.
          cvList = (Struct[]) anMO.getAttribute("storedConfigurationVersions",null);
          if (cvList == null)
          {
            cvList = new Struct[0];
          }
		  
          if (!cvsUpdated)
          {
            updateStoredConfigurationVersions(cvList);
            cvsUpdated = true;
          }
          refreshParent();
        }
      }
    }
    catch(Exception e)
    {
      // Any failure here, including a cast of an unexpected value type, is logged and not passed
      // on to the notifier.
      Log.logError("update failed",e);
    }
  }


  /**
   * Refreshes the CVs on the event dispatch thread: their refresh enables and disables menu
   * actions, which must not wait for the GUI while the notification thread holds the child list.
   * The CVs are refreshed from a copy of the child list, as refreshSubtree would hold the list of
   * CVs while their refresh counts the other children, the reverse of the order in which the
   * notification thread takes the two lists (getChildren).
   */
  private void refreshParent()
  {
    // The runnable reads parent when it runs on the event dispatch thread, not when it is queued.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        parent.refresh();
        AbstractViewElement[] theChildren = parent.getChildren();
        for (int i = 0; i < theChildren.length; i++)
          theChildren[i].refreshSubtree();
      }
    });
  }

  /**
   * Reconciles the parent's children with the stored list by name, holding the parent lock and
   * then the model lock, the same order FanElementCreator uses. When there are fewer children than
   * entries, only missing names are added; otherwise only children whose names are absent are
   * removed. With children A and B and list A, B, C, element C is created with index 2. With
   * children A and B and list A, C, only B is removed in this pass.
   */
  private void updateStoredConfigurationVersions(Struct[] cvList)
  {
    AbstractViewElement[] children;
    EmasViewElementInterface newElement = null;
    boolean found  = false;

    synchronized (parent)
    {
      // The snapshot is taken before any child is added or removed, so the loops below compare
      // against the state at entry.
      children = parent.getChildren();
      synchronized (parent.getModel())
      {
        if (parent.getChildCount()<cvList.length)
        {
          for(int count=0;count< cvList.length ;count++)
          {
            found = false;
            for(int i = 0; i<children.length;i++ ){
              try{
                if(cvList[count].getElementValue("name")
                    .equals((children[i].getName())))
                {
                  found=true;
                  break;
                }
              }
              catch (NoSuchFieldException nsfe){
                Log.logError("Error getting the value " , nsfe);
              }
            }
            if(!found){
              // Clearing the buffer makes createElement read the current stored list, so index
              // count points into fresh data.
              myAttrBuffer = null;
              newElement = createElement(new Integer(count));
              if (newElement != null)
              {
                // The child is added to the parent and the GUI update awaited before addElement
                // registers its MO listeners.
                parent.addChildAndWaitForGUIToBeUpdated((AbstractViewElement)newElement);
                addElement(newElement);
              }
            }
          }
        }
        else
        {
          for(int i = 0; i<children.length;i++ ){
            found = false;
            for(int count=0;count< cvList.length ;count++)
            {
              try{
                if(cvList[count].getElementValue("name")
                    .equals((children[i].getName())))
                {
                  found=true;
                  break;
                }
              }
              catch (NoSuchFieldException nsfe){
                Log.logError("Error getting the value " , nsfe);
              }
            }
            if(!found){
              // The element is deleted from this creator's bookkeeping before it is removed from
              // the parent and the GUI.
              deleteElement((EmasViewElementInterface)children[i]);
              parent.removeChildAndWaitForGUIToBeUpdated(children[i]);
            }
          }
        }

        // Runs after either branch, so elements that are kept also get their new positions in the
        // list.
        updateCVIndices(cvList);
      }
    }
  }

  /**
   * For each list entry, every child with the same name gets setCVIndex with the list and that
   * entry's position. With list [X, Y] and a child named Y, the call is setCVIndex(list, 1). Every
   * matching child must be a ConfigurationVersionElement. A missing name field is logged and the
   * scan moves on to the next entry.
   */
  protected void updateCVIndices(Struct[] cvList){

    // Works on a copy of the children array so the loop sees a fixed set of children.
    AbstractViewElement[] children = parent.getChildren().clone();
    EmasViewElementInterface newElement = null;
    boolean found  = false;
    if(cvList==null||children==null){
      return;
    }
    for(int count=0;count< cvList.length ;count++)
    {
      found = false;
      try{
        for(int i = 0; i<children.length;i++ )
          if(cvList[count].getElementValue("name").equals((children[i].getName())))
          {
            ((ConfigurationVersionElement)children[i]).setCVIndex(cvList , count);
          }
      }
      catch (NoSuchFieldException nsfe){
        Log.logError("Error getting the value " , nsfe);
      }
    }
  }

  /**
   * Builds an element for the stored CV at index. Constructor parameter types are taken from the
   * runtime classes of the arguments: MOComposite, the properties object's class, this creator's
   * class, Integer and AttributeBuffer. The configured class therefore needs a public constructor
   * with exactly those types. Any failure is logged and null is returned.
   */
  protected EmasViewElementInterface createElement(Integer index)
  {
    EmasViewElementInterface newElement = null;
    try
    {
      if (myAttrBuffer == null)
      {
        // Read all persistent attributes needed into the buffer
        String[] attributeNames = { "storedConfigurationVersions",
                                    "currentLoadedConfigurationVersion",
                                    "startableConfigurationVersion"};

        // getAttributes returns values in the order of attributeNames, which AttributeBuffer pairs
        // by position.
        Object[] values = cvMO.getAttributes(attributeNames, null);

        myAttrBuffer = new AttributeBuffer(attributeNames,values);
      }

      MOComposite moc = new MOComposite();
      moc.add(cvMO);
      Object args[] = {moc, getProperties(), this,index,myAttrBuffer };
      Class c = Class.forName(getClassName());
      Vector v = new Vector();
      for (int i = 0; i < args.length; i++)
        v.add(args[i].getClass());
      Constructor constructor = c.getConstructor((Class[]) v.toArray(new Class[0]));
      newElement = (EmasViewElementInterface) constructor.newInstance(args);

    }catch (Exception e2){
      Log.logError("CV Element " + getClassName() + " could not be created" , e2);
    }
    return newElement;
  }


  /**
   * Forces the next createElement call to read the three attributes from the MO again.
   */
  protected void clearAttributeList()
  {
    myAttrBuffer = null;
  }


  /**
   * Looks up message and title keys in the current view's bundle and applies MessageFormat when
   * arguments are given. Missing text falls back to fixed placeholder strings. The message is
   * shown in a modal, resizable 400 by 120 dialog. The method returns JOptionPane.getValue, which
   * is null if the dialog was closed without a choice.
   */
  private Object showConfirmDialogForSM(String msgKey, Object[] msgArgs, String titleKey, Object[] titleArgs, int msgType, String iconName)
  {
    Object result = null;
    String msg = null;
    String title = null;
    String presentViewBundle = null;
    Properties properties = null;

    MainWindowController refMainWindowController = EmasGuilibMediator.getReference().getMainWindowReference();

    // Read the properties
    presentViewBundle = refMainWindowController.getCurrentView().getResourceBundleBasename();

    if (presentViewBundle != null)
    {
      // A bundle basename a.b.Msgs becomes the classpath resource /a/b/Msgs.properties.
      properties = new PropertiesHelper("/" + presentViewBundle.replace('.', '/') + ".properties");
    }


    IconHelper.createIcon(iconName);


    if (msgKey != null && !msgKey.equals(""))
    {
      msg = properties.getProperty(msgKey);
      if (msgArgs != null && msg != null)
      {
        msg = MessageFormat.format(msg, msgArgs);
      }
    }

    if (titleKey != null && !titleKey.equals(""))
    {

      title = properties.getProperty(titleKey);
      if (titleArgs != null && title != null)
      {
        title = MessageFormat.format(title, titleArgs);
      }
    }
    // if msg == null (not found in the bundle)
    if (msg == null)
    {
      msg = "MISSING_MESSAGE_IN_BUNDLE : " + presentViewBundle;
    }
    // if title == null (not found in the bundle)
    if (title == null)
    {
      title = "MISSING_TITLE";
    }
    JTextArea txt = new JTextArea(msg);
    txt.setEditable(false);
    txt.setBackground(refMainWindowController.getView().getBackground());
    txt.setFont(refMainWindowController.getView().getFont());
    txt.setLineWrap(true);
    txt.setWrapStyleWord(true);
    // Puts the caret at the start so the scroll pane shows the beginning of long messages.
    txt.setCaretPosition(0);
    JScrollPane scrollPane = new JScrollPane(txt,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    JOptionPane pane = new JOptionPane(
        scrollPane,
        msgType
    );
    pane.setPreferredSize(new Dimension(400,120));

    JDialog dialog = pane.createDialog(refMainWindowController.getView(), title);

    dialog.setResizable(true);
    dialog.setModal(true);
    // Because the dialog is modal, show blocks until the user closes it, so getValue below reads
    // the final choice.
    dialog.show();

    result = pane.getValue();
    return result;
  }


}
