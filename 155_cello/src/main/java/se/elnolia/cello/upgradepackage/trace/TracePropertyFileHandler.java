package se.elnolia.cello.upgradepackage.trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Class for handling the Trace property files. <br>
 * This class is responsible for storing data to and reading data from the Trace_01/Trace_02 property files. <br>
 * Changed trace attributes are stored on the Trace_02 property file. <br/><br/>
 * 
 * Search order for locating trace property file: <br/>
 * 1. Trace_02.prop <br/>
 * 2. Trace_01.prop <br/>
 * 3. If none of the files could be found then default values will be used. <br/><br/>
 * 
 * If the Trace_02.prop does not exist, it will be created when all values are stored to it. <br/><br/>
 * 
 * The Trace_02/Trace_01 property file directory:
 * TraceConstants.DEFAULT_PROP_PATH_NAME on SUs (SU_SIM=yes) and OSE Delta PowerPC, "/host/" otherwise.
 */
public class TracePropertyFileHandler {
    // the singelton reference
  private static TracePropertyFileHandler myInstance = new TracePropertyFileHandler();

  // indicates what path and directory to use. Is set in the constructor
  private static String myPropertyFileDirPath;

  // the name of the property file to use, Trace_02.prop, Trace_01.prop or "" if none exists. Is set in the constructor
  private static String myPropertyFileName;
  
  // the different keys for the property file
  private static final String myTraceFileNameKey       = "trace.file.name";
  private static final String myTraceFlushIntervalKey  = "trace.flush.interval";
  private static final String myTraceOutputModeKey     = "trace.output.mode";
  private static final String myTraceFileSizeKey       = "trace.file.size";
  private static final String myTraceActiveClassesKey  = "trace.active.classes";
  private static final String myTraceActiveFunctionsKey = "trace.active.functions";
  private static final String myTraceLevelKey           = "trace.level";
  private static final String myTraceSendLogsAsNotificationsKey = "trace.send.log.as.notifications";
  
      // the SU specific keys for the property file
      private static final String myTraceLevelKeySU        = "trace.levels.su";
      private static final String myTraceOutputModeKeySU   = "trace.output.mode.su";
      private static final String myTraceNoDebugKeySU      = "trace.nodebug.su";
      private static final String myTraceDisableInfoAndLogKeySU = "trace.disable.infoandlog.su";
      private static final String myTraceActiveMethodsKeySU = "trace.active.methods.su";
      
  /**
   * Determines the property directory, creates it if needed and locates the property file to use.
   */
  private TracePropertyFileHandler() {
    // The directory must be known before it is created and before the file lookup, since both
    // build paths from myPropertyFileDirPath. These static fields are filled while the static
    // singleton is being constructed during class initialization. They must therefore keep having
    // no initializer of their own, because an initializer would run after the constructor and
    // overwrite the value it set.
    setPropertyDirPathToUse();
    createTraceProperiesDir();
    setPropertyFilePathToUse(); 
  }
    

  /**
   * instance method
   * @return the singleton instance
   */
  public static synchronized TracePropertyFileHandler instance() {
    // The instance is created when the class is initialized, so this only returns it.
    return myInstance;
  }
  
  

  /**
   * Loops all the attribute in the aTraceInfoDataContainer and stores the values to the  
   * Trace_02.prop file. The file is created if it does not exist. <br/>
   * For any change of a single property attribute use the corresponding setXPropValue(TraceInfoDataContainer aTraceInfoDataContainer).
   * <br/><br/>
   *  
   * All collections in aTraceInfoDataContainer are converted to one string and then stored to the 
   * property file. <br/>
   * 
   * Parameter not checked:
   * @param aTraceInfoDataContainer the container holding the values to store.
   * @exception TracePropertyFileHandlerException if there is a problem creating or writing the file. 
   * <br/>
   */
  public void storeTracePropValues(TraceInfoDataContainer aTraceInfoDataContainer) throws TracePropertyFileHandlerException {
        
    // create the Trace_02.prop if it does not exist 
    createEmptyTrace02_PropFile();
    
    // empty property set, filled with the values of the container
    Properties trace_02_Props = new Properties();

    // Trace_02.prop, convert the activeClasses collection to a string seperated by ";"
    String activeClassesStr = "";
    // Joins the names with ";". For example, the classes A and B give "A;B".
    // getActiveClassesFromProperty splits this again, and a name containing ";" would come back as
    // two names.
    Iterator activeClassIterator = aTraceInfoDataContainer.getActiveClasses().iterator();
    while(activeClassIterator.hasNext()) {
      if(activeClassesStr.equals("") == false) {
        activeClassesStr += ";";
      }
      // Elements must be Strings. Any other type throws ClassCastException, which is not caught
      // here, and the Trace_02.prop just created stays empty.
      activeClassesStr += (String) activeClassIterator.next();
    }
    trace_02_Props.setProperty(myTraceActiveClassesKey, activeClassesStr);
    
    // Trace_02.prop, convert the activeFunctions collection to a string seperated by ";"
    String activeFunctionsStr = "";
    Iterator activeFunctionsIterator = aTraceInfoDataContainer.getActiveFunctions().iterator();
    while(activeFunctionsIterator.hasNext()) {
      if(activeFunctionsStr.equals("") == false) {
        activeFunctionsStr += ";";
      }
      // Elements must be Integers. For example, 3 and 7 are written as "3;7".
      activeFunctionsStr += ((Integer) activeFunctionsIterator.next()).toString();
    }
    trace_02_Props.setProperty(myTraceActiveFunctionsKey, activeFunctionsStr);
    
    // TRACE_02.prop, convert the integer output mode to its string form
    String outputMode = null;
    try {
      // An output mode the validator does not know is stored as "File", after logging, instead of
      // failing the whole store. "File" is also the default used when reading.
      outputMode = TraceAttributeValidator.convertOutputModeInt(aTraceInfoDataContainer.getOutputMode());
    } catch (TraceAttributeValidatorException e) {
      TraceOutputHandler.errorMessageLog(
          this.getClass(), 
          "storeTracePropInfo()", 
          "Trying to store an unknown value of outputMode in trace property file.\n\tDefault value: File will be stored instead.", 
          null);
      outputMode = "File";
    }
    trace_02_Props.setProperty(myTraceOutputModeKey, outputMode);
    
    // read the fileName
    trace_02_Props.setProperty(myTraceFileNameKey, aTraceInfoDataContainer.getFileName());
    
    // read the size of the file 
    trace_02_Props.setProperty(myTraceFileSizeKey, new Integer(aTraceInfoDataContainer.getFileSize()).toString());    
      
    // read the flush interval
    trace_02_Props.setProperty(myTraceFlushIntervalKey, new Integer(aTraceInfoDataContainer.getFlushInterval()).toString());
    
    // read the trace level
    trace_02_Props.setProperty(myTraceLevelKey, new Integer(aTraceInfoDataContainer.getLevel()).toString());
      
    // read the send logs as notifications value
    trace_02_Props.setProperty(myTraceSendLogsAsNotificationsKey, new Integer(aTraceInfoDataContainer.getSendLogsAsNotifications()).toString());
    
    
        // SU specific parameters
        if(aTraceInfoDataContainer.getLevelsSU().isEmpty() == false) {
          // read the SU trace levels
          trace_02_Props.setProperty(myTraceLevelKeySU, TraceAttributeValidator.convertCollectionToPropString(aTraceInfoDataContainer.getLevelsSU()));
        }
    
        // -1 marks an unset SU output mode, and the key is then left out. On reload, a missing key
        // reads back as -1.
        if(aTraceInfoDataContainer.getOutputModeSU() != -1) {
          // read the outputMode
          trace_02_Props.setProperty(myTraceOutputModeKeySU, new Integer(aTraceInfoDataContainer.getOutputModeSU()).toString());
        }
        
        // -1 marks an unset nodebug value, and the key is then left out. On reload, a missing key
        // reads back as -1.
        if(aTraceInfoDataContainer.getNoDebugSU() != -1) {
          // get the aTraceInfoDataContainer and read the nodebug value
          trace_02_Props.setProperty(myTraceNoDebugKeySU, new Integer(aTraceInfoDataContainer.getNoDebugSU()).toString());
        }
          
        
        if(aTraceInfoDataContainer.getActiveMethodsSU().isEmpty() == false) {
          // convert the aTraceInfoDataContainer.getActiveMethodsSU() and save to the trace_02_Props
          trace_02_Props.setProperty(myTraceActiveMethodsKeySU, TraceAttributeValidator.convertActiveMethodsSU_Map(aTraceInfoDataContainer.getActiveMethodsSU()));      
        }
  

        // The whole Trace_02.prop is rewritten from trace_02_Props alone. Keys not set above, such
        // as trace.disable.infoandlog.su, or the SU keys skipped because they are empty or -1, are
        // not kept from the earlier file content.
        FileOutputStream fos = null;        
        // store to the file
        try {
          fos = new FileOutputStream(myPropertyFileDirPath + TraceConstants.DEFAULT_NEW_TRACE_PROP_FILE_NAME);            
          trace_02_Props.store(fos, "Auto Store Of SU Trace Properties");   
          // Closes on success. The finally block closes again, which has no further effect on a
          // FileOutputStream, and also covers the path where store throws.
          fos.close();
        } catch (Throwable ex) {
          TraceOutputHandler.errorMessageLog(
              this.getClass(), 
              "storeCurrentTracePropInfo()", 
              "Could not store the values to the property file due to throwable caught.", 
              ex);
          // Throwable is caught, so errors as well as I/O exceptions are logged and rethrown as
          // TracePropertyFileHandlerException.
          throw new  TracePropertyFileHandlerException(
                  "Could not store the values to the Trace_02.prop file, throwable caught. Throwable: " + ex);
        } finally {
          try {
            if(fos != null) {
              fos.close();
            }
          } catch (Throwable ex) {
            TraceOutputHandler.errorMessageLog(
                this.getClass(), 
                "storeCurrentTracePropInfo()", 
                "Failed to close the handle to the Trace_02.prop file, throwable caught.", 
                ex);
          }
        }
    
  }

  /**
   * Reads the properties from the property file and checks the attrbutes before 
   * they are returned to the caller in a containter.
   * Checks all TraceInfoDataContainer attributes. <br>
   * <br>
   * @return a TraceInfoDataContainer with the read values validated if the value was retrived from the 
   * property file and not defauted. <br>
   * @exception TracePropertyFileHandlerException if there is a problem open the file, during the loading or 
   * the closing of the file. 
   * <br/>
   */
  public TraceInfoDataContainer reloadValuesFromTracePropFile() throws TracePropertyFileHandlerException {
    // ensure minimum initialization before reading the file
    setPropertyFilePathToUse(); 
    
    // keeps the values of the properties
    TraceInfoDataContainer aTraceInfoDataContainer = new TraceInfoDataContainer();
          
    // exit when there is not file to read from
    if(myPropertyFileName.equals("") ) {
      // The missing-file message is suppressed when the SIM system property is set.
      if(System.getProperty("SIM") == null)
        TraceOutputHandler.infoMessageLog(
            this.getClass(), 
            "loadTracePropInfo() ", 
            "Could not find a Trace_01.prop or Trace_02.prop\n\tDefault values will be used.");
      
      // No file means the container keeps the defaults from its own constructor, and its storage
      // type is not set to 2.
      return aTraceInfoDataContainer;
    }    
    
    FileInputStream fis = null;            
    String filePathName = myPropertyFileDirPath + myPropertyFileName;
    try {
      fis = new FileInputStream(filePathName);
    } catch (Throwable ex) {
      TraceOutputHandler.errorMessageLog(
          this.getClass(), 
          "loadTracePropInfo()", 
          "Failed to open the " + filePathName + " file due to throwable caught.", 
          ex);
      throw new  TracePropertyFileHandlerException(
          "Failed to open the " + filePathName + " file, throwable caught." + 
          "\n\tThrowable: " + ex);   
    }

    // empty property set, filled from the file
    Properties tracePropOptions = new Properties();
    
    try {
      // add the properties form the stream 
      tracePropOptions.load(fis);
      
    } catch (Throwable ex) {
      TraceOutputHandler.errorMessageLog(
          this.getClass(), 
          "loadTracePropInfo()", 
          "Failed to load the properties from the " + filePathName + " file, throwable caught.", 
          ex);
    // The stream is closed here before throwing, because the normal close further down is not
    // reached on this path.
    try {fis.close();} catch (Throwable ex1) {
      TraceOutputHandler.errorMessageLog(
          this.getClass(), 
          "loadTracePropInfo()", 
          "Failed to close the stream to the " + filePathName + " file, throwable caught.", 
          ex1);
    }   
    throw new  TracePropertyFileHandlerException(
        "Failed to read the properties from the " + filePathName + " file, throwable caught." +
        "\n\tThrowable: " + ex );
    }
    
    // set the type of storage when the values were read from Trace_02.prop
    if(myPropertyFileName == TraceConstants.DEFAULT_NEW_TRACE_PROP_FILE_NAME) {
      // This comparison is by reference. It holds only because myPropertyFileName is ever assigned
      // just the literals "Trace_02.prop", "Trace_01.prop" and "", and Java interns equal literals
      // to one object. Values read from Trace_01.prop leave the container's storage type at its
      // default. As a result, every setXPropValue method writes nothing for such a container.
      aTraceInfoDataContainer.setTypeOfStorage(TraceConstants.TYPE_OF_STORAGE_FILE);
    }
    
    // Each value is validated on its own and falls back to its own default. One bad key therefore
    // does not affect the others.
    aTraceInfoDataContainer.setActiveClasses(getActiveClassesFromProperty(tracePropOptions));
    aTraceInfoDataContainer.setActiveFunctions(checkAndGetActiveFunctionsFromProperties(tracePropOptions));
    aTraceInfoDataContainer.setFileName(checkAndGetFileNameFromProperties(tracePropOptions));
    aTraceInfoDataContainer.setOutputMode(checkAndGetOutputModeFromProperties(tracePropOptions));
    aTraceInfoDataContainer.setLevel(checkAndGetLevelFromProperties(tracePropOptions));
    aTraceInfoDataContainer.setSendLogsAsNotifications(checkAndGetSendLogsAsNotificationsFromProperties(tracePropOptions));
    aTraceInfoDataContainer.setFileSize(checkAndGetFileSizeFromProperties(tracePropOptions));
    aTraceInfoDataContainer.setFlushInterval(checkAndGetFlushIntervalFromProperties(tracePropOptions));
    
    aTraceInfoDataContainer.setLevelsSU(checkAndLevelsSU_FromProperties(tracePropOptions));
    aTraceInfoDataContainer.setOutputModeSU(checkAndGetOutputModeSU_FromProperties(tracePropOptions));
    aTraceInfoDataContainer.setNoDebugSU(checkAndGetNoDebugSUFromProperties(tracePropOptions));
    aTraceInfoDataContainer.setDisableInfoAndLogSU(getDisableInfoAndLogSU_FromProperties(tracePropOptions));
    
    aTraceInfoDataContainer.setActiveMethodsSU(getActiveMethodsFromProperties(tracePropOptions));
    
    try{
      fis.close();
    }catch(Throwable e){
      TraceOutputHandler.errorMessageLog(
          this.getClass(),
          "loadValuesFromPropFile()",
          "Failed to close the handle to the file " + filePathName + " due to exception thrown.", 
          e);
      // A close failure throws even though all values were already read, so the caller does not
      // receive them.
      throw new TracePropertyFileHandlerException(
          "Failed to close the handle to the file " + filePathName + " due to exception thrown." +
          " Throwable: " + e);
    }
    
    return aTraceInfoDataContainer;
  }
  

  /**
   * Sets the input string as a new value for the file name. This is the aTraceInfoDataContainer value.<br/>
   * This method only updates the value in the property file if the aTraceInfoDataContainer storage type 
   * is 2 (Trace_02.prop).<br/>
   * <br> 
   * @param aTraceInfoDataContainer the container holding the value to store.
   * @exception TracePropertyFileHandlerException if there is a problem open the file, during the loading or 
   * the closing of the file. 
   */  
  public void setFileNamePropValue( 
          TraceInfoDataContainer aTraceInfoDataContainer) 
  throws 
          TracePropertyFileHandlerException {
    
    // Only storage type 2 writes to Trace_02.prop. For any other type the call does nothing and
    // raises no error.
    if(aTraceInfoDataContainer.getTypeOfStorage()  == TraceConstants.TYPE_OF_STORAGE_FILE) {
      // storeTracePropValue reads Trace_02.prop before rewriting it, so the file must already
      // exist. If it is missing, opening it fails and a TracePropertyFileHandlerException is
      // thrown.
      storeTracePropValue(myTraceFileNameKey, aTraceInfoDataContainer.getFileName());
    }
  }
 
  
  
  /**
   * Converts number to string and sets the input value as a new value for output mode. <br>
   * This method only updates the value in the property file if the aTraceInfoDataContainer storage type 
   * is 2 (Trace_02.prop).<br/>
   * <br>  
   * @param aTraceInfoDataContainer the container holding the value to store. 
   * @exception TracePropertyFileHandlerException if there is a problem open the file, during the loading or 
   * the closing of the file, or if the output mode could not be converted. 
   */  
  public void setOutputModePropValue(
          TraceInfoDataContainer aTraceInfoDataContainer) 
  throws 
          TracePropertyFileHandlerException {

    if(aTraceInfoDataContainer.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_FILE) {
      try {
        storeTracePropValue(
                myTraceOutputModeKey, 
                TraceAttributeValidator.convertOutputModeInt(aTraceInfoDataContainer.getOutputMode()));        
      } catch (TraceAttributeValidatorException ex) {
        TraceOutputHandler.errorMessageLog(
            this.getClass(), 
            "updateValueInPropertyFile(String aPropKey, String aPropValue)", 
            "Failed to updated the property file with new value for OutputMode, exception caught.", 
            ex);
        
        throw new TracePropertyFileHandlerException( 
                "Class: " + this.getClass().getName() + 
                "\n\tMethod: " + "setOutputModePropValue(TraceInfoDataContainer aTraceInfoDataContainer)" +
                "\n\tMessage: " + "Failed to updated the property file with new value for OutputMode, exception caught." + 
                "\n\tException: " + ex);        
      }
    }
  }   
  

  /**
   * Sets the SU_outputMode. <br><br>
   * @param aTraceInfoDataContainer the container holding the value to store.
   * @exception TracePropertyFileHandlerException if there is a problem open the file, during the loading or 
   * the closing of the file. 
   */  
  public void setOutputModeSU_PropValue(
          TraceInfoDataContainer aTraceInfoDataContainer) 
  throws 
          TracePropertyFileHandlerException {
    
    if(aTraceInfoDataContainer.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_FILE) {
      // Unlike storeTracePropValues, this writes an unset value as the text "-1" rather than
      // omitting the key. Both forms read back as -1.
      storeTracePropValue(myTraceOutputModeKeySU, 
              String.valueOf(aTraceInfoDataContainer.getOutputModeSU()));
    }
  }
    
  /**
   * Sets the level. <br><br>
   * @param aTraceInfoDataContainer the container holding the value to store.
   * @exception TracePropertyFileHandlerException if there is a problem open the file, during the loading or 
   * the closing of the file. 
   */  
  public void setLevelPropValue(
          TraceInfoDataContainer aTraceInfoDataContainer) 
  throws 
          TracePropertyFileHandlerException {
    
    if(aTraceInfoDataContainer.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_FILE) {
      storeTracePropValue(myTraceLevelKey, 
              String.valueOf(aTraceInfoDataContainer.getLevel()));
    }
  }
  

  
  /**
   * Sets the SU levels. <br>
   *<br>
   *@param aTraceInfoDataContainer the container holding the value to store.
   *@exception TracePropertyFileHandlerException if there is a problem open the file, during the loading or 
   *the closing of the file, or if the levels could not be converted. 
   */  
  public void setLevelsSU_PropValue(
          TraceInfoDataContainer aTraceInfoDataContainer) 
  throws 
          TracePropertyFileHandlerException {
    
    if(aTraceInfoDataContainer.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_FILE) {    
      try {
        // A validator failure while converting the levels is rethrown, and the file is not
        // touched.
        storeTracePropValue(myTraceLevelKeySU, TraceAttributeValidator.convertLevelsSU_Collection(aTraceInfoDataContainer.getLevelsSU()));        
      } catch(TraceAttributeValidatorException ex) {
      // call failed throw exception
        throw new TracePropertyFileHandlerException( 
            "Class: " + this.getClass().getName() + 
            "\n\tMethod: " + "setLevelsSU_PropValue(TraceInfoDataContainer aTraceInfoDataContainer)" +
            "\n\tMessage: " + "Failed to updated the property file with new value for levelSU, exception caught." + 
            "\n\tException: " + ex);
      }
    }
  }
  

  /**
   * Sets the SU nodebug value. <br><br>
   * @param aTraceInfoDataContainer the container holding the value to store.
   * @exception TracePropertyFileHandlerException if there is a problem open the file, during the loading or 
   * the closing of the file. 
   */  
  public void setNoDebugSU_PropValue(
          TraceInfoDataContainer aTraceInfoDataContainer) 
  throws 
          TracePropertyFileHandlerException {
    
    if(aTraceInfoDataContainer.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_FILE) {    
      storeTracePropValue(myTraceNoDebugKeySU, 
              String.valueOf(aTraceInfoDataContainer.getNoDebugSU()));
    }
  }
  

  /**
   *Set the sendLogAsNotifications. <br>
   *@param aTraceInfoDataContainer the container holding the value to store.
   *@exception TracePropertyFileHandlerException if there is a problem open the file, during the loading or 
   *the closing of the file. 
   * 
   */  
  public void setSendLogsAsNotificationPropValue(
          TraceInfoDataContainer aTraceInfoDataContainer)
  throws 
          TracePropertyFileHandlerException {
    
    
    if(aTraceInfoDataContainer.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_FILE) {
      storeTracePropValue(myTraceSendLogsAsNotificationsKey, 
              String.valueOf(aTraceInfoDataContainer.getSendLogsAsNotifications()));
    }
  }
  
  
  /**
   * Sets the value of file size in property Trace_02.prop. <br>
   *<br>
   *@param aTraceInfoDataContainer the container holding the value to store.
   *@exception TracePropertyFileHandlerException if there is a problem open the file, during the loading or 
   *the closing of the file. 
  * 
  */  
  public void setFileSizePropValue(
          TraceInfoDataContainer aTraceInfoDataContainer) 
  throws 
          TracePropertyFileHandlerException {
    
    if(aTraceInfoDataContainer.getTypeOfStorage()  == TraceConstants.TYPE_OF_STORAGE_FILE) {
      storeTracePropValue(myTraceFileSizeKey, 
              String.valueOf(aTraceInfoDataContainer.getFileSize()) );
    }
  }
 
  
  /**
   *Sets the in input value as a new value for flush interval. <br>
   *<br>
   *@param aTraceInfoDataContainer the container holding the value to store.
   *@exception TracePropertyFileHandlerException if there is a problem open the file, during the loading or 
   *the closing of the file. 
   * 
   */  
  public void setFlushIntervalPropValue(
          TraceInfoDataContainer aTraceInfoDataContainer) 
  throws 
          TracePropertyFileHandlerException {
    
    if(aTraceInfoDataContainer.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_FILE) {
      storeTracePropValue(
              myTraceFlushIntervalKey, 
              String.valueOf(aTraceInfoDataContainer.getFlushInterval()));
    }
  }
  
  
  /**
   * Sets the value of the active classes property in the property file. <br/><br/>
   * Format: classname1;classname2;classnameN 
   * @param aTraceInfoDataContainer the container holding the value to store.
   * @exception TracePropertyFileHandlerException if there is a problem open the file, during the loading or 
   * the closing of the file. 
   * <br/>
   */  
  public void setActiveClassesPropValue(
          TraceInfoDataContainer aTraceInfoDataContainer) 
  throws 
          TracePropertyFileHandlerException {

    
    // only store values if the property file type is Trace_02
    if(aTraceInfoDataContainer.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_FILE) {
      storeTracePropValue(
              myTraceActiveClassesKey, 
              TraceAttributeValidator.convertCollectionToPropString(aTraceInfoDataContainer.getActiveClasses()));
    }
  }
 

  /**
   * Sets the value of active functions property in property file. <br/><br/>
   * @param aTraceInfoDataContainer the container holding the value to store.
   * @exception TracePropertyFileHandlerException if there is a problem open the file, during the loading or 
   * the closing of the file. <br>
   */  
  public void setActiveFunctionsPropValue(
          TraceInfoDataContainer aTraceInfoDataContainer) 
  throws 
          TracePropertyFileHandlerException  {
    
    if(aTraceInfoDataContainer.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_FILE) {
      storeTracePropValue(
              myTraceActiveFunctionsKey, 
              TraceAttributeValidator.convertCollectionToPropString(aTraceInfoDataContainer.getActiveFunctions()));
    }
  }
  

  /**
   * Sets the value of the SU active methods property in the property file. <br/>
   * @param aTraceInfoDataContainer the container holding the value to store.
   * @exception TracePropertyFileHandlerException if there is a problem open the file, during the loading or 
   * the closing of the file. 
   * <br/>
   */  
  public void setActiveMethodsPropValue(
          TraceInfoDataContainer aTraceInfoDataContainer) 
  throws 
          TracePropertyFileHandlerException {
    
    if(aTraceInfoDataContainer.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_FILE) {
      storeTracePropValue(
              myTraceActiveMethodsKeySU, 
              TraceAttributeValidator.convertActiveMethodsSU_Map(aTraceInfoDataContainer.getActiveMethodsSU()));   
    }
  }   
  
  
  
  /**
   * Switches the type of storage. <br>
   * 
   * If the storage type is 2 then all values are stored to the Trace_02.prop by calling 
   * storeTracePropValues, which creates the file if it does not exist. <br/><br/>
   * Otherwise the Trace_02.prop is deleted. <br>
   *<br>
   *@param aTraceInfoDataContainer the container holding the values to store.
   *@exception TracePropertyFileHandlerException if there is a problem open the file, during the loading or 
   *the closing of the file. 
   *<br/>
   */     
  public void setTypeOfStoragePropValue(
          TraceInfoDataContainer aTraceInfoDataContainer) 
  throws 
          TracePropertyFileHandlerException {
    
    // Storage type 2 means the values belong in Trace_02.prop.
    if(aTraceInfoDataContainer.getTypeOfStorage() == TraceConstants.TYPE_OF_STORAGE_FILE) {
      // Switching to storage type 2 writes every value and creates Trace_02.prop if needed. Any
      // other type deletes it, so the next reload falls back to Trace_01.prop or to the defaults.
      storeTracePropValues(aTraceInfoDataContainer);
    } else {
      // delete the Trace_02.prop file
      deleteTrace02_prop();
    }
  }





  //-------------------------------------------------------------------------------
  //--------- PRIVATE METHODS -----------------------------------------------------
  //-------------------------------------------------------------------------------

  
  /**
   * Deletes the Trace_02.prop file. <br>
   *
   */
  private void deleteTrace02_prop() {
    // Deletion failure is only logged and not thrown. The file then stays, and because
    // Trace_02.prop is searched first, it is still the one read on the next reload.
    File deleteFile = new File(myPropertyFileDirPath + TraceConstants.DEFAULT_NEW_TRACE_PROP_FILE_NAME);
    if(deleteFile.exists()) {
      if(deleteFile.delete() == false) {        
        TraceOutputHandler.errorMessageLog(
            this.getClass(), 
            "deleteTrace02_prop()", 
            "Failed to delete the trace property file: " + myPropertyFileDirPath + "Trace_02.prop");
      }
    }
    
  }
  
  
  /**
   * Creates the directory specified in TracePropertyFileHandler.myPropertyFileDirPath. <br>
   * This method is only executed then the class is loaded. <br>
   * 
   */
  private void createTraceProperiesDir() {
    try {
      File traceFileDir = new File(myPropertyFileDirPath);
      if(traceFileDir.exists() == false) {
        // mkdir creates only the last path element, so the parent directory must already exist.
        // Failure is only logged, and later file operations in that directory then fail on their
        // own.
        if(traceFileDir.mkdir() == false) {
          TraceOutputHandler.errorMessageLog(
              this.getClass(), 
              "createTraceProperiesDir()", 
              "Failed to create the directory " + 
              myPropertyFileDirPath + 
              "for the trace property files.");
        }
      }
    } catch(Throwable ex) {
      TraceOutputHandler.errorMessageLog(
          this.getClass(), 
          "createTraceProperiesDir()", 
          "Failed to create the directory for trace property files, throwable caught.", ex);
    }
  }

  /**
   * Sets the proerty pair on the Trace_02.prop file. If the value does not exist it will be added to
   * the file. <br>
   * This call opens and closes the property file. <br>
   * 
   * @param aPropKey the property key (name) to set the value to.
   * @param aPropValue the new property value for the spcecified key.
   * @exception TracePropertyFileHandlerException if there is a problem open the file, during the loading or 
   *  the closing of the file. 
   */  
  private void storeTracePropValue(
          String aPropKey, 
          String aPropValue) 
  throws 
          TracePropertyFileHandlerException {

    FileInputStream fis = null;    
    FileOutputStream fosTrace_02_prop = null;
    
    try {
      // open the stream to the file and load the properties
      fis = new FileInputStream(myPropertyFileDirPath + TraceConstants.DEFAULT_NEW_TRACE_PROP_FILE_NAME);
      Properties tracePropOptions = new Properties();
      // All existing keys are loaded first, so only aPropKey changes and every other key is
      // written back unchanged.
      tracePropOptions.load(fis);
      
      // store the value on the property
      tracePropOptions.setProperty(aPropKey, aPropValue);
      
      // close the stream before storing the properties
      fis.close();
      
      // store to the file
      fosTrace_02_prop = new FileOutputStream(myPropertyFileDirPath + TraceConstants.DEFAULT_NEW_TRACE_PROP_FILE_NAME);              
      // The output stream has already truncated Trace_02.prop, so if store fails here the file is
      // left empty or partial, and the exception reports the failure.
      tracePropOptions.store(fosTrace_02_prop, "Auto Store Of SU Trace Properties");
      fosTrace_02_prop.close();    
    } catch (Throwable ex) {
      TraceOutputHandler.errorMessageLog(
          this.getClass(), 
          "updateValueInPropertyFile(String aPropKey, String aPropValue)", 
          "Failed to updated the " + "Trace_02.prop" + "with new value, throwable caught.", 
          ex);
      throw new  TracePropertyFileHandlerException(
              "Failed to updated the " + "Trace_02.prop" + "with new value, throwable caught. Throwable: " + ex);
    } finally {
      // close the input stream if requested
      if(fis != null) {
        // Reached after a normal close as well. A second close has no effect on a FileInputStream.
        try {
          fis.close();
        } catch (Throwable ex) { 
          TraceOutputHandler.errorMessageLog(
              this.getClass(), 
              "updateValueInPropertyFile(String aPropKey, String aPropValue)", 
              "Failed to close the inputstream to " + "Trace_02.prop" + ", throwable caught.", 
              ex);
        }
      } 
      
      // close the output stresam if requested
      if(fosTrace_02_prop != null) {
        try {fosTrace_02_prop.close();} catch (Throwable ex) { 
          TraceOutputHandler.errorMessageLog(
              this.getClass(), 
              "updateValueInPropertyFile(String aPropKey, String aPropValue)", 
              "Failed to close the outputstream to " + "Trace_02.prop" + ", throwable caught.", 
              ex);
        }
      }
    }
  }
  
  /**
   * TraceConstants.DEFAULT_PROP_PATH_NAME on SUs and OSE Delta PowerPC.<br>
   * "/host/" otherwise.
   */
  private void setPropertyDirPathToUse() {
    
    // determine the OS and the path to use
    Properties sysProps = new Properties(System.getProperties());
    // The system properties are the defaults of sysProps, so getProperty still finds them. os.name
    // is always set by the JVM.
    String osName = sysProps.getProperty("os.name");
    String runningOnSU = sysProps.getProperty("SU_SIM");
    
    // SU_SIM is checked before os.name and must be exactly "yes", case included. File names are
    // appended to this path without a separator, so the path must end with one, as "/host/" does.
    if(runningOnSU != null && runningOnSU.equals("yes") ) {
      // running on SU
      myPropertyFileDirPath = TraceConstants.DEFAULT_PROP_PATH_NAME;
      
    } else if(osName.startsWith("OSE Delta PowerPC")) {
      // running on OSE
      myPropertyFileDirPath = TraceConstants.DEFAULT_PROP_PATH_NAME;

    } else {
      // any other OS
      myPropertyFileDirPath = "/host/";
    }
  }

  /**
   * Determines the name of the property file which contains the trace settings.<br>
   * The search order is: <br>
   * 1. Trace_02.prop <br>
   * 2. Trace_01.prop  
   * 
   * If neither Trace_02.prop nor Trace_01.prop exists then myPropertyFileName is set 
   * to "". <br>
   * <br />
   * Sets myPropertyFileName
   */
  private void setPropertyFilePathToUse() {
    // create the full path of the Trace_02.prop, 
    String filePathName = myPropertyFileDirPath + TraceConstants.DEFAULT_NEW_TRACE_PROP_FILE_NAME;
    File trace_02_prop = new File(filePathName);
    
    // Trace_02.prop wins whenever it exists, even if it is empty. In that case every value read
    // from it falls back to its default.
    if(trace_02_prop.exists()) {
      myPropertyFileName  = TraceConstants.DEFAULT_NEW_TRACE_PROP_FILE_NAME;
      return;
    }   
    
    // create the full path of the Trace_01.prop, 
    filePathName = myPropertyFileDirPath + TraceConstants.DEFAULT_OLD_TRACE_PROP_FILE_NAME;
    File trace_01_prop = new File(filePathName);
    
    if(trace_01_prop.exists()) {
      myPropertyFileName  = TraceConstants.DEFAULT_OLD_TRACE_PROP_FILE_NAME;
      return;
    } 

    // An empty name means no file was found. reloadValuesFromTracePropFile tests for exactly this
    // value and then returns defaults.
    myPropertyFileName = "";
  } 
  
  /**
   * Creates the Trace_02.prop file if it does not exist. It is not overwritten if it exists. <br>
   * This method is used by storeTracePropValues(). <br><br>
   * @exception TracePropertyFileHandlerException if there is a problem creating or closing the file. 
   */
  private void createEmptyTrace02_PropFile() throws TracePropertyFileHandlerException {
     // create the full path of the Trace_02.prop, 
    String filePathName = myPropertyFileDirPath + TraceConstants.DEFAULT_NEW_TRACE_PROP_FILE_NAME;
    File trace_02_prop = new File(filePathName);
    
    // Nothing is written when the file exists, so existing values are kept.
    if(trace_02_prop.exists() == true) {
      // file exist no need to create the file
      return;
    }      
    
    FileOutputStream fos = null;
    try {      
      // store to the file
      fos = new FileOutputStream(myPropertyFileDirPath + TraceConstants.DEFAULT_NEW_TRACE_PROP_FILE_NAME);            
      fos.close();
    } catch (Throwable ex) {
      TraceOutputHandler.errorMessageLog(
          this.getClass(), 
          "storeCurrentTracePropInfo()", 
          "Could not store the values to the property file due to throwable caught.", 
          ex);
      throw new  TracePropertyFileHandlerException(
        "Class:" + this.getClass().getName() + 
        "\n\tMethod: " + "createEmptyTrace02_PropFile()" +
        "\n\tMessage: " + "Could not store the values to the " + "Trace_02.prop" + " file, throwable caught." + 
        "\n\tThrowable: " + ex);
    } finally {
      try {
        if(fos != null) {
          fos.close();
        }
      } catch (Throwable ex) {
        TraceOutputHandler.errorMessageLog(
            this.getClass(), 
            "storeCurrentTracePropInfo()", 
            "Failed to close the handle to the " + "Trace_02.prop" + " file, throwable caught.", 
            ex);
        // A close failure here is thrown, not just logged, so storeTracePropValues stops before
        // writing any values.
        throw new  TracePropertyFileHandlerException(
            "Class:" + this.getClass().getName() + 
            "\n\tMethod: " + "createEmptyTrace02_PropFile()" +
            "\n\tMessage: " + "Failed to close the handle to the " + "Trace_02.prop" + " file, throwable caught." + 
            "\n\tThrowable: " + ex);
      }
    }           
  }
 
  /**
   * <br>
   *@return the file name or the default value is the one in the property file is invalid.
   */
  private String checkAndGetFileNameFromProperties(Properties aTraceProperties) {
    // A missing key gives "Trace.log", which still passes through checkFileName like a value from
    // the file.
    String fileName = aTraceProperties.getProperty(myTraceFileNameKey, TraceConstants.DEFAULT_TRACE_FILE_NAME);
    try {
      // this call will throw an exception if the fileName is erroneous
      TraceAttributeValidator.checkFileName(fileName);
    } catch (TraceAttributeValidatorException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndGetFileNameFromProperties(Properties aTraceProperties)",
          "Exception caught when reading value of property: " + myTraceFileNameKey + 
          "\n\tReason: " + ex.getReasonTag() +
          "\n\tString in trace property file: " + fileName + 
          "\n\tDefault value " + "Trace.log" + " will be used.");
      
      // overwrite the value read with the default value
      fileName = TraceConstants.DEFAULT_TRACE_FILE_NAME;
    }
    return fileName;
  }
    
  /**
   * <br>
   *@return the flush interval or the default value is the one in the property file is invalid.
   */
  private int checkAndGetFlushIntervalFromProperties(Properties aTraceProperties) {    
    int flushInterval = TraceConstants.DEFAULT_FLUSH_INTERVAL;
    String flushIntervalStr = "";
    try {
      // A missing key gives "1", so the normal parse and range check apply to the default too.
      flushIntervalStr = aTraceProperties.getProperty(myTraceFlushIntervalKey, Integer.toString(TraceConstants.DEFAULT_FLUSH_INTERVAL));

      // accept only parsable integers (other values throws an exception))
      flushInterval = new Integer(flushIntervalStr).intValue();
      
      // checks if the value falls within the expected range
      TraceAttributeValidator.checkFlushInterval(flushInterval);
    } catch (NumberFormatException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndGetFlushIntervalFromProperties(Properties aTraceProperties)",
          "String value does not contain a parsable integer in key " + myTraceFlushIntervalKey + " in trace property file." + 
          "\n\tString: " + flushIntervalStr +
          "Default value " + TraceConstants.DEFAULT_FLUSH_INTERVAL + " will be used.");
      flushInterval = TraceConstants.DEFAULT_FLUSH_INTERVAL;
    } catch (TraceAttributeValidatorException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndGetFlushIntervalFromProperties(Properties aTraceProperties)",
          "Exception caught when reading value of property: " + myTraceFlushIntervalKey + 
          "\n\tReason: " + ex.getReasonTag() +
          "\n\tString in trace property file: " + flushIntervalStr + 
          "Default value " + TraceConstants.DEFAULT_FLUSH_INTERVAL + " will be used.");
      flushInterval = TraceConstants.DEFAULT_FLUSH_INTERVAL;
    } 
    return flushInterval;
  }
  
  

  /**
   * returns the levelsSU or an empty collection if a value isn't parsable or not a valid level.
   */
  private Collection checkAndLevelsSU_FromProperties(Properties aTraceProperties) {
    // TreeSet keeps the levels sorted and drops duplicates. An absent or empty key gives this
    // empty set without logging.
    Collection tempLevel = new TreeSet();
    // read the SU levels
    String tempLevelStr = aTraceProperties.getProperty(myTraceLevelKeySU);
    if(tempLevelStr == null || tempLevelStr.length() == 0) {
      // no value in the property file, exit and return
      return tempLevel;
    }
    
    try {
      // If the conversion throws, tempLevel is still the empty TreeSet from above, so the clear in
      // the handler works on that set.
      tempLevel = TraceAttributeValidator.convertLevelsSU_String(tempLevelStr);
      
      // accept only valid levels
      Iterator tempLevelIter = tempLevel.iterator();
      while(tempLevelIter.hasNext()) {
        Integer tempLevelInt = (Integer) tempLevelIter.next();      
        // One invalid level discards all levels, not just that one.
        TraceAttributeValidator.checkLevel(tempLevelInt);
      }
      
    } catch (NumberFormatException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndLevelsSU_FromProperties(Properties aTraceProperties)",
          "String value does not contain a parsable integer in key " + myTraceLevelKeySU + " in trace property file." + 
          "\n\tThe property will be ignored.\n\tString: " + tempLevelStr);   
      tempLevel.clear();
    } catch (TraceAttributeValidatorException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndLevelsSU_FromProperties(Properties aTraceProperties)",
          "Exception caught when reading value of property: " + myTraceLevelKeySU + 
          "\n\tReason: " + ex.getReasonTag() +
          "\n\tString in trace property file: " + tempLevelStr + 
          "\n\tThe property will be ignored.");
      tempLevel.clear();
    } 
    
    return tempLevel;
  }
  
  /**
   * <br>
   *@return outputMode on the SU or -1 of value in file is invalid.
   */
  private int checkAndGetOutputModeSU_FromProperties(Properties aTraceProperties) {    
    int outputModeSU = - 1;
    // A missing key gives "-1", which is parsed and checked like any other value. An empty value
    // returns -1 without logging.
    String outputModeStr = aTraceProperties.getProperty(myTraceOutputModeKeySU, Integer.toString(-1));
    if(outputModeStr.length() == 0) {
      // no value in the property file, exit and return -1
      return -1;
    }
    
    try {
      // accept only parsable integers (other values throws an exception))
      outputModeSU = new Integer(outputModeStr).intValue();
      
      // checks if the value falls within the expected range
      TraceAttributeValidator.checkOutputModeSU(outputModeSU);
    } catch (NumberFormatException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndGetOutputModeSU_FromProperties(Properties aTraceProperties)",
          "String value does not contain a parsable integer in key " + myTraceOutputModeKeySU + " in trace property file." + 
          "\n\tThe property will be ignored.\n\tString: " + outputModeStr);
      
      // set the return value to -1 when the property value is invalid
      outputModeSU = -1;
    } catch (TraceAttributeValidatorException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndGetOutputModeSU_FromProperties(Properties aTraceProperties)",
          "Exception caught when reading value of property: " + myTraceOutputModeKeySU + 
          "\n\tReason: " + ex.getReasonTag() +
          "\n\tString in trace property file: " + outputModeStr + 
          "\n\tThe property will be ignored." + 
          "\n\tString: " + outputModeStr);
      
      // set the return value to -1 when the property value is invalid
      outputModeSU = -1;
    } 
    return outputModeSU;
  }
  
  /**
   * returns the nodebug value or -1 if the value isn't parsable or not valid.
   */
  private int checkAndGetNoDebugSUFromProperties(Properties aTraceProperties) {
    int tempNoDebug = - 1;
    // A missing key gives "-1". An empty value returns -1 without logging.
    String noDebugStr = aTraceProperties.getProperty(myTraceNoDebugKeySU, Integer.toString(-1));
    if(noDebugStr.length() == 0) {
      // no value in the property file, exit and return -1
      return -1;
    }
    
    try {
      // accept only parsable integers (other values throws an exception))
      tempNoDebug = new Integer(noDebugStr).intValue();
      
      // checks if the value falls within the expected range
      TraceAttributeValidator.checkNoDebug(tempNoDebug);
    } catch (NumberFormatException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndGetNoDebugSUFromProperties(Properties aTraceProperties)",
          "String value does not contain a parsable integer in key " + myTraceNoDebugKeySU + " in trace property file." + 
          "\n\tString: " + noDebugStr + 
          "\n\tThe property will be ignored.");
      tempNoDebug = -1;
    } catch (TraceAttributeValidatorException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndGetNoDebugSUFromProperties(Properties aTraceProperties)",
          "Exception caught when reading value of property: " + myTraceNoDebugKeySU + 
          "\n\tReason: " + ex.getReasonTag() +
          "\n\tString in trace property file: " + noDebugStr + 
          "\n\tThe property will be ignored.");
      tempNoDebug = -1;
    } 
    return tempNoDebug;
  }
  
  /**
   * <br>
   *@return the "disableInfoAndLog".
   */
  private boolean getDisableInfoAndLogSU_FromProperties(Properties aTraceProperties) {
    boolean tempDisableInfoAndLogSU = false;
    // A missing key gives "-1", which Boolean reads as false.
    String disableInfoAndLogStr = aTraceProperties.getProperty(myTraceDisableInfoAndLogKeySU, Integer.toString(-1));
    if(disableInfoAndLogStr.length() == 0) {
      // no value in the property file, exit and return false
      return tempDisableInfoAndLogSU;
    }
    
    try {
      // only "true" (ignoring case) gives true
      tempDisableInfoAndLogSU = new Boolean(disableInfoAndLogStr).booleanValue();
    } catch (NumberFormatException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "getDisableInfoAndLogSU_FromProperties(Properties aTraceProperties)",
          "String value does not contain a parsable boolean in key " + myTraceDisableInfoAndLogKeySU + " in trace property file." + 
          "\n\tString: " + disableInfoAndLogStr + 
          "\n\tThe property will be ignored.");
    }
    return tempDisableInfoAndLogSU;
  }
  
  
  /**
   * Read the activeMethod string from the property file and convert it to a map. <br>
   * An empty map is returned if the value is missing or invalid. <br>
   * <br>
   */    
  private Map getActiveMethodsFromProperties(Properties aTraceProperties) {
    // TreeMap keeps the methods sorted by key. An absent or empty key gives this empty map without
    // logging.
    Map      tempActiveMethods = new TreeMap();
   
    String tempActiveMethodStr = aTraceProperties.getProperty(myTraceActiveMethodsKeySU);
    if(tempActiveMethodStr == null || tempActiveMethodStr.length() == 0) {
      // no value in the property file, exit and return
      return tempActiveMethods;
    }
    
    try {
      // If the conversion throws, tempActiveMethods is still the empty TreeMap from above.
      tempActiveMethods = TraceAttributeValidator.convertActiveMethodsSU_String(tempActiveMethodStr);      
    } catch (TraceAttributeValidatorException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndGetNoDebugSUFromProperties(Properties aTraceProperties)",
          "Exception caught when reading value of property: " + myTraceNoDebugKeySU + 
          "\n\tReason: " + ex.getReasonTag() +
          "\n\tString in trace property file: " + tempActiveMethodStr + 
          "\n\tThe property will be ignored.");
      tempActiveMethods.clear();
    } 
    return tempActiveMethods;
  }
  
  
  /**
   * <br>
   *@return the output mode or 0 (File) if the value in the property file is invalid.
   */  
  private int checkAndGetOutputModeFromProperties(Properties aTraceProperties)  {
    // 0 is the int form of the output mode "File".
    int outputMode = TraceConstants.DEFAULT_OUTPUT_MODE;
    // A missing key gives "File", which converts to 0.
    String outputModeStr = aTraceProperties.getProperty(myTraceOutputModeKey, TraceConstants.OUTPUT_FILE_PROP_FILE_VALUE);
    
    try {
      outputMode = TraceAttributeValidator.convertOutputModeString(outputModeStr);
    } catch(TraceAttributeValidatorException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndGetOutputModeFromProperties(Properties aTraceProperties)",
          "Exception caught when reading value of property: " + myTraceOutputModeKey + 
          "\n\tReason: " + ex.getReasonTag() + 
          "\n\tString in trace property file: " + outputModeStr + 
          "\n\tDefault value " + "File" + " will be used.");
      
      // overwrite the value read with the default value
      outputMode = TraceConstants.DEFAULT_OUTPUT_MODE;
    }
    return outputMode;
  }
  
  /**
   * return the file size or the default value.
   */  
  private int checkAndGetFileSizeFromProperties(Properties aTraceProperties) {
    
    // 2000 is used for a missing, unparsable or out-of-range size.
    int fileSize = TraceConstants.DEFAULT_TRACE_FILE_SIZE;
    String fileSizeStr = "";
    
    // read the size of the file 
    try {
      fileSizeStr = aTraceProperties.getProperty(myTraceFileSizeKey, Integer.toString(TraceConstants.DEFAULT_TRACE_FILE_SIZE));      
      // accept only parsable integers (other values throws an exception))
      fileSize = new Integer(fileSizeStr).intValue();      
      // checks if the value falls within the expected range
      TraceAttributeValidator.checkFileSize(fileSize);
    } catch (NumberFormatException ex) {
        TraceOutputHandler.infoMessageLog(
            this.getClass(), 
            "checkAndGetFileSizeFromProperties(Properties aTraceProperties)",
            "String value does not contain a parsable integer in key " + myTraceFileSizeKey + " in trace property file." + 
            "\n\tString: " + fileSizeStr + 
            "\n\tDefault value " + TraceConstants.DEFAULT_TRACE_FILE_SIZE + " will be used.");
        fileSize = TraceConstants.DEFAULT_TRACE_FILE_SIZE;
      } catch (TraceAttributeValidatorException ex) {
        TraceOutputHandler.infoMessageLog(
            this.getClass(), 
            "checkAndGetFileSizeFromProperties(Properties aTraceProperties)",
            "Exception caught when reading value of property: " + myTraceFileSizeKey + 
            "\n\tReason: " + ex.getReasonTag() +
            "\n\tString in trace property file: " + fileSizeStr + 
            "\n\tDefault value " + TraceConstants.DEFAULT_TRACE_FILE_SIZE + " will be used.");
        fileSize = TraceConstants.DEFAULT_TRACE_FILE_SIZE;
      } 
    return fileSize;
  }
  
 
  /**
   * <br>
   *@return the level or the default value is the one in the property file is invalid.
   */  
  private int checkAndGetLevelFromProperties(Properties aTraceProperties) {

    // 2 is used for a missing, unparsable or invalid level.
    int level = TraceConstants.DEFAULT_TRACE_LEVEL;
    String levelStr = "";
    
    try {
      // read the level
      levelStr = aTraceProperties.getProperty(myTraceLevelKey, Integer.toString(TraceConstants.DEFAULT_TRACE_LEVEL));
      // accept only parsable integer and valid levels
      level = new Integer(levelStr).intValue();
      TraceAttributeValidator.checkLevel(level);
    } catch(NumberFormatException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndGetLevelFromProperties(Properties aTraceProperties)",
          "String value does not contain a parsable integer in key " + myTraceOutputModeKey + " in trace property file." + 
          "\n\tString: " + levelStr + 
          "Default value " + TraceConstants.DEFAULT_TRACE_LEVEL + " will be used.");
      level = TraceConstants.DEFAULT_TRACE_LEVEL;
    } catch(TraceAttributeValidatorException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndGetLevelFromProperties(Properties aTraceProperties)",
          "Exception caught when reading value of property: " + myTraceLevelKey + 
          "\n\tReason: " + ex.getReasonTag() +
          "\n\tString in trace property file: " + levelStr + 
          "Default value " + TraceConstants.DEFAULT_TRACE_LEVEL + " will be used.");
      level = TraceConstants.DEFAULT_TRACE_LEVEL;
    } 
    return level;
  }
  
  /**
   * Reads and converts the sendLogsAsNotifications attribute key, default is 0. <br>
   * <br>  
   *@return sendLogsAsNotification or the default value if the one in the property file is invalid.
   */
  private int checkAndGetSendLogsAsNotificationsFromProperties(Properties aTraceProperties) {
    
    // 0 is used for a missing, unparsable or invalid value.
    int sendLogAsNotifications = TraceConstants.DEFAULT_SEND_LOGS_AS_NOTIFICATION;
    String sendLogsAsNotificationStr = null;
    try {
      // read the sendLogsAsNotifications value
      sendLogsAsNotificationStr = aTraceProperties.getProperty(myTraceSendLogsAsNotificationsKey, Integer.toString(TraceConstants.DEFAULT_SEND_LOGS_AS_NOTIFICATION));

      // accept only parsable integers (other values throws an exception))
      sendLogAsNotifications = new Integer(sendLogsAsNotificationStr).intValue();
      
      // checks if the value is valid
      TraceAttributeValidator.checkSendLogsAsNotification(sendLogAsNotifications);
    } catch (NumberFormatException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndGetSendLogsAsNotificationsFromProperties(Properties aTraceProperties)",
          "String value does not contain a parsable integer in key " + myTraceSendLogsAsNotificationsKey + " in trace property file." + 
          "\n\tString: " + sendLogsAsNotificationStr + 
          "\n\tDefault value " + TraceConstants.DEFAULT_SEND_LOGS_AS_NOTIFICATION + " will be used.");
      sendLogAsNotifications = TraceConstants.DEFAULT_SEND_LOGS_AS_NOTIFICATION;
    } catch (TraceAttributeValidatorException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndGetSendLogsAsNotificationsFromProperties(Properties aTraceProperties)",
          "Exception caught when reading value of property: " + myTraceSendLogsAsNotificationsKey + 
          "\n\tReason: " + ex.getReasonTag() +
          "\n\tString in trace property file: " + sendLogsAsNotificationStr + 
          "\n\tDefault value " + TraceConstants.DEFAULT_SEND_LOGS_AS_NOTIFICATION + " will be used.");
      sendLogAsNotifications = TraceConstants.DEFAULT_SEND_LOGS_AS_NOTIFICATION;
    } 
    
    return sendLogAsNotifications;
  }  
 
  /**
   * Reads all active classes from the string in the property file and returns them in collection. <br>
   * <br>
   */    
  private Collection getActiveClassesFromProperty(Properties aTraceProperties) {
    // TreeSet sorts the names and drops duplicates after trimming. For example, " B ;A;B" gives
    // {A, B}.
    Collection activeClasses = new TreeSet();
    
    // read all classes in the property file, separated by ";"
    String classOptionStr = aTraceProperties.getProperty(myTraceActiveClassesKey, "");
    
    // StringTokenizer skips empty tokens, so "A;;B" gives {A, B}. A token of only blanks becomes
    // "" after trimming and is kept.
    StringTokenizer classesStrTokenizer = new StringTokenizer(classOptionStr, ";");
    while (classesStrTokenizer.hasMoreTokens()) {
      // get the className
      String className = classesStrTokenizer.nextToken();
      className = className.trim();
     
      activeClasses.add(className);
    }
    return activeClasses;
  }

  
  
  /**
   * Check whether all the active functions properties in property file are valid. It is 
   * validated that all values are parsable to integers and that the activeFunctions 
   * pass the validator check.<br>
   * <br/><br/>
   * If any value is invalid then a message is logged and an empty set is returned.<br/>
   * <br/>
   * @return  the active functions from the property file or an empty set if any value found 
   * in the property file is invalid.
   */
  private Collection checkAndGetActiveFunctionsFromProperties(Properties aTraceProperties) {
    
    // TreeSet sorts the numbers and drops duplicates. For example, "3; 1;3" gives {1, 3}.
    Collection activeFunctions = new TreeSet();
    
    // read all functions in the property file, separated by ";"
    String functionsOptionStr = aTraceProperties.getProperty(myTraceActiveFunctionsKey, "");
    try {
    String functionStr = "";
    StringTokenizer functionsStrTokenizer = new StringTokenizer(functionsOptionStr, ";");    
    // One token that does not parse, or a failed validator check, empties the whole set. The
    // result is then the same as having no active functions.
    while (functionsStrTokenizer.hasMoreTokens()) {
        // trim the read value before transforming it to an integer
        String functionNameStr = functionsStrTokenizer.nextToken();
        functionStr = functionNameStr.trim();
        
        // if this call don't fail then the value is parsable
        Integer tempInteger = new Integer(functionStr);
        
        // Duplicates collapse here, before the validator sees the set.
        activeFunctions.add(tempInteger);
    }
      
    // checks if the values are valid
    TraceAttributeValidator.checkActiveFunctions(activeFunctions);

    } catch(NumberFormatException ex) {
      TraceOutputHandler.infoMessageLog(
          this.getClass(), 
          "checkAndGetActiveFunctionsFromProperties(Properties aTraceProperties)",
          "String value does not contain a parsable integer in key " + myTraceActiveFunctionsKey + " in trace property file." + 
          "\n\tString in trace property file: " + functionsOptionStr +
          "\n\tDefault value for activeFunctions will be used.");
      activeFunctions.clear();
    } catch(TraceAttributeValidatorException ex) {
      TraceOutputHandler.infoMessageLog(
        this.getClass(), 
        "checkAndGetActiveFunctionsFromProperties(Properties aTraceProperties)",
        "Exception caught when reading value of property: " + myTraceActiveFunctionsKey + 
        "\n\tReason: " + ex.getReasonTag() +
        "\n\tString in trace property file: " + functionsOptionStr + 
        "\n\tThe property will be ignored.");
      // signal that none of the values are read to the caller
      activeFunctions.clear();
    } 
    
    return activeFunctions;
  }

}
