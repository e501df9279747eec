package se.elnolia.cello.pmapp.fropxy;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.support.thread.ActionListener;
import se.elnolia.cello.transaction.Coordinator;

/**
 * A proxy is itself an ActionListener, apart from the listeners registered through
 * addActionEventListener.
 */
public interface GenericPmFroProxy extends ActionListener
{
  /** Separator used in extended MO types, between the extension and the MO type name. */
  public static final String EXTENDED_MOTYPE_SEPARATOR = ":";
  
  // Keys that are used to access the configuration information for the proxies.
  public static final String MO_TYPE                   = "moType";
  /**
   * Each key here is also listed in pmPropertyData.
   */
  public static final String FRO_TYPE                  = "froType";
  public static final String SERVICE_NAME              = "serviceName";
  public static final String PV_FIRST_WANTED           = "pvFirstWanted";
  public static final String PV_SECOND_WANTED          = "pvSecondWanted";
  public static final String PV_THIRD_WANTED           = "pvThirdWanted";
  
  /**
   * Holds exactly the six configuration keys above. A new key is only part of this set if it is
   * also added to this list.
   */
  public static final Set pmPropertyData = 
    new HashSet(Arrays.asList(new String[] {MO_TYPE, FRO_TYPE, SERVICE_NAME, PV_FIRST_WANTED, PV_SECOND_WANTED, PV_THIRD_WANTED}));
  
  /** Prefix that is used for PM data. */
  public static final String PM_PREFIX                 = "pm";
  
  /**
   * In CelloMaoFroPmDataStruct this group traces suspect flags, counts and counter values, while
   * TRACE_GROUP_LOW traces froType and froId.
   */
  public static final int    TRACE_GROUP               = 5;
	public static final int    TRACE_GROUP_LOW           = 2;

  /** Subscribe to pm information from all objects of a managed object type . */
  public void pmSubscribe(Coordinator tx, int froType, int[] friendlessMaoPmData, String[] pmAttributes) throws GenericPmFroProxyException;

  /** Unsubscribe to pm notifications from all instances of managed object type.*/
  public void pmUnsubscribe(Coordinator tx,  int[] friendlessMaoPmData, String[] pmAttributes) throws GenericPmFroProxyException;
  
  /** This method returns the list of managed object types that are managed by a FRO 
      @return a String array containing the managed object type names.*/
  public String[] getMoTypes();

  /**
   * This method tells whether this pmProxy supports the managed object type given by the string
   * @return a boolean indicating if it supports it (true) or not (false). 
   */
  public boolean supportsMoType(String moType);
  
  /**
   * This method returns the FRO type handled by this proxy.
   * 
   * @return the FRO type.
   */
  public int getFroType();

  
  /**
	 * This method returns the registry by froId
   *
   * @param froId identifier.
   * @exception GenericPmFroProxyException thrown on error.
   @return a list of strings contaning register values.
   */
  public String[] getCurrentPmRegister(int froId) throws GenericPmFroProxyException;
  

  /** Translates PM attribute names into PM tags.
      @param attributeNames attribute names in internal format (exactly as they appear 
      in associated MAO:s and PM/OSS IRPs, for instance "nonExistentMeasurement").
      @return PM attribute names in external format (as these will be used over the 
      external PM interface, for instance "n22-11").
  */
  public String[]  translate2PmTags(String[] attributeNames) throws GenericPmFroProxyException;

  /** Adds a listener for action events. */
  public void addActionEventListener ( ActionListener actionListner );

  /** Removes a listener for action events. */
  public void removeActionEventListener ( ActionListener actionListner );
  
  /** Returns a boolean telling whether the PM connection has been set up or not. */
  public boolean isSessionCreated();
  
  /** Returns an array of the names of all PM attributes of the package handled. */
  public String[] getPmAttributeNames();
  
  public String[] getAttributeNames();
  
  /** Given an array of counter names, this method returns those that are PDF counters. */
  public String[] getPdfCounterNames(String[] counterNames);
  
  /** Given an array of counter names, this method returns those that are not PDF counters. */
  public String[] getOrdinaryCounterNames(String[] counterNames);

  /** Given attribute names, this method returns the number of values of each attribute.  */
  public List getNoOfValuesPerAttribute(String[] pmAttributes);

  public TagNameDictionary getDictionary();
}
