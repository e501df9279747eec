/*
 * View element for one Fan MO that exposes its name, cabinet and subrack positions, fan id, type
 * and user label as display values. Both constructors take the Fan from the composite, treat its
 * parent MO as the subrack, and fill the cached fields through refreshData. getAttributeValue
 * answers column keys from those fields, and refresh reloads them, logging failures instead of
 * throwing them.
 */
package se.elnolia.cello.emas.sm.elements;

import java.util.Properties;

import se.elnolia.cello.emas.sm.services.FanNameFactory;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.AttributeBuffer;
import se.elnolia.cello.support.mgr.EmasViewElement;
import se.elnolia.cello.support.mgr.MOComposite;
import se.elnolia.cello.support.proxy.CSException;
import se.elnolia.cello.support.proxy.MOProxy;

/**
 * Fan Element
 */
public class FanElement extends EmasViewElement
{

  private MOProxy fan;     
  private MOProxy subrack;
  private String fanName;
  private String fanNumber;
  private String cabinetPos;
  private String subrackPos;
  private String userLabel;


  /**
   * Creates a fan element.
   *
   * @param aMoc composite holding the Fan MO
   * @param aProperties element properties
   * @param aCreator the creating fan element creator
   * @throws CSException 
   */
  public FanElement(MOComposite aMoc, Properties aProperties, FanElementCreator aCreator) 
  throws CSException 
  {
    // Creators build this class by reflection with their own runtime class as the third parameter
    // type, so each creating class needs its own exact constructor signature.
    super(aMoc,aProperties,aCreator);     
    fan = aMoc.getMO("Fan");
    // The cabinet and subrack positions shown for the fan are read from this parent MO.
    subrack = fan.getParent();          
    refreshData();
  }
  
  /**
   * Creates a fan element.
   *
   * @param aMoc composite holding the Fan MO
   * @param aProperties element properties
   * @param aCreator the creating RPU slot element creator
   * @throws CSException 
   */
  public FanElement(MOComposite aMoc, Properties aProperties, RPUSlotElementCreator aCreator) 
  throws CSException 
  {
    super(aMoc,aProperties,aCreator);
    fan = aMoc.getMO("Fan");
    subrack = fan.getParent();
    refreshData();
  }

  public String getName() 
  {
    return fanName;
  }

  /**
   * Unknown keys give null. ATTR_TYPE is the translated FAN text rather than an MO value.
   */
  public Object getAttributeValue(String aName) 
  {
    Object value = null;       
    if (aName.equals("ATTR_CABINET"))
    {
      value = cabinetPos;
    } else if(aName.equals("ATTR_SUBRACK"))
    {
      value = subrackPos;
    } else if (aName.equals("ATTR_FAN"))
    {
      value =fanNumber; 
    } else if (aName.equals("ATTR_TYPE"))
    {
      value = translateKey("FAN");
    } else if (aName.equals("ATTR_USERLABEL"))
    {            
      value = userLabel;      
    }
    return value;
  }


  /**
   * Fills the cached fields in order. On a CSException, fields assigned before the failure keep
   * their new values and the rest keep their old ones. The exception is rethrown, which makes the
   * constructors fail.
   */
  private void refreshData() throws CSException
  {
    MOProxy[] moList = null;
    String[] attributes = {"cabinetPosition", "subrackPosition"};  
    
    try
    {
      // Get the Subrack attributes.
      Object[] values = subrack.getAttributes(attributes,null) ;
      fanNumber = fan.getId();
      
      AttributeBuffer buffer = new AttributeBuffer(attributes,values);
      cabinetPos =(String)buffer.getAttribute("cabinetPosition");
      subrackPos =(String)buffer.getAttribute("subrackPosition");
    
      fanName = FanNameFactory.getFanName(fan);

      userLabel = (String) fan.getAttribute("userLabel");
    }
    catch(CSException e) 
    {
      Log.logError("Error determining slot name", e);
      throw e;
    }
   
  }


  public void refresh()
  {
    try
    {
      refreshData();
    }
    catch(CSException e)
    {
      Log.logError("refresh failed",e);
    }
  }

}
