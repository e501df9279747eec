/*
 * Decides, once per JVM start, whether a restore service must be started automatically, using the
 * type of the loaded configuration version (CV) and the restore files present on disk. The
 * one-argument constructor starts a thread running run, which registers this object as a
 * configuration service listener, reads the loaded CV name with retries and looks up its type. The
 * listener callback csUpAndRunning marks the configuration service as ready. Both paths share two
 * fields under the object lock, and the path that completes second calls
 * decideTypeOfServiceToBeStarted. That method continues a restore, starts an emergency restore, or
 * deletes leftover restore files, and the file checks are also offered as public queries.
 */
package se.elnolia.cello.configurationversion.service;

import java.io.File;

import se.elnolia.cello.configurationversion.main.ConfigurationVersionMoExtension;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.main.handler.CV_ActionContinueRestoreHandler;
import se.elnolia.cello.configurationversion.main.handler.CV_ActionEmergencyRestoreHandler;
import se.elnolia.cello.configurationversion.main.handler.CV_AttributeStoredConfigurationVersionsHandler;
import se.elnolia.cello.configurationversion.restore.RestoreProperties;
import se.elnolia.cello.configurationversion.util.handler.SignalHandler;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoRemovedException;
import se.elnolia.cello.su.mom.EnumConfigurationVersionType;
import se.elnolia.cello.swmanagement.swmaccess.ServiceDeciderAccess;
import se.elnolia.cello.swmanagement.swmaccess.ServiceDeciderException;
import se.elnolia.cello.upgradepackage.main.interfaces.UpgradePackageMo;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Runnable because the constructor hands this object to a new thread, so the slow start-up lookup
 * in run does not block the creator; the listener interface delivers csUpAndRunning.
 */
public class ServiceDecider implements ServiceDeciderAccess, CelloConfigurationServiceListenerInterface, Runnable {
  /**
   * Used for the loaded CV lookup and the current upgrade package, and passed to both restore
   * handlers; with the no-argument constructor it stays null.
   */
  private ConfigurationVersionMoExtension myConfigurationVersionMoExtension = null;
  /**
   * Written in csUpAndRunning and read in run, both inside synchronized (this), so each start-up
   * path can see whether the other has already finished.
   */
  private boolean myIsCS_UpAndRunning = false;

  /**
   * Type name of the loaded CV found by run; null until run stores it, and still null if no CV
   * name could be read. decideTypeOfServiceToBeStarted compares it with the name of the DOWNLOADED
   * type.
   */
  private String myTypeOfLoadedCV = null;

  /**
   * Milliseconds slept between attempts to read the loaded CV name.
   */
  private static final int FIFTEEN_SECONDS = 15000;
  /**
   * Number of attempts: 240 attempts with 15 s waits gives 3600 s, so the lookup keeps trying for
   * about one hour.
   */
  private static final int ONE_HOUR_DIVIDED_FIFTEEN = 240;

/*-Description-------------------------------------------------------------------
 *  public ServiceDecider()
 *
 *  Constructs a ServiceDecider object. 
 *
 *-------------------------------------------------------------------------------*/
  public ServiceDecider(){
    // Starts no thread and leaves the extension reference null, so this constructor sets up no
    // start-up decision; only the file queries work without further setup.
    if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "ServiceDecider()");
  }

  
/*-Description-------------------------------------------------------------------
 *  public ServiceDecider(ConfigurationVersionMoExtension aConfigurationVersionMoExtension)
 *
 *  Constructs a ServiceDecider object. 
 *
 *-------------------------------------------------------------------------------*/
  public ServiceDecider(ConfigurationVersionMoExtension aConfigurationVersionMoExtension){
    if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "ServiceDecider(ConfigurationVersionMoExtension aConfigurationVersionMoExtension)",
              "aConfigurationVersionMoExtension: "+aConfigurationVersionMoExtension);

    // Assigned before the thread is started, so run on the new thread sees this reference.
    myConfigurationVersionMoExtension = aConfigurationVersionMoExtension;
    // run executes on its own thread, so the constructor returns at once even though the CV lookup
    // can wait for up to an hour.
    new Thread(this).start();
  }


/*-Description-------------------------------------------------------------------
 *  public void csUpAndRunning()
 *
 *  Called when the configuration service is up and running.
 *-------------------------------------------------------------------------------*/
  public void csUpAndRunning(){
    if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "csUpAndRunning()");
    boolean theTypeOfLoadedCV_IsKnown;
    // Setting the flag and reading the type in one locked block pairs with the block in run:
    // whichever block runs later sees both values. With a non-null type, exactly one side calls
    // decideTypeOfServiceToBeStarted. Example: if run stored the type first, this block sees it
    // and decides here; if this block runs first, it sees null and run decides later.
    synchronized (this){
      myIsCS_UpAndRunning = true;
      theTypeOfLoadedCV_IsKnown = (myTypeOfLoadedCV != null);
    }
		
		// If At this VM start up, the type of loaded CV is already known (i.e. myTypeOfLoadedCV != null), decide type of service to be started...
		if (theTypeOfLoadedCV_IsKnown)
			decideTypeOfServiceToBeStarted();
  }

/*-Description----------------------------------------------------------------
 *
 *    public boolean isAnyRestoreServiceInProgress()
 *
 *  Will return 'true' if any of the restore services are in progress wheh called, 
 *  otherwise 'false' will be returned. 
 *-------------------------------------------------------------------------------*/
  public boolean isAnyRestoreServiceInProgress() throws ConfigurationVersionException{
    if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "isAnyRestoreServiceInProgress()");

    try{
      // True when autoconfig.xml or either IP network config file exists. The IP check is skipped
      // when autoconfig.xml is already found.
      if (existsAutoConfigFile() || existsIP_NetworkConfigFile())
        return true;
      else
        return false;
    }catch(ConfigurationVersionException replicatedException){
      // A ConfigurationVersionException from the file checks is passed on unchanged; only other
      // Throwables are logged and wrapped below.
      throw replicatedException;
    }catch(Throwable unexpectedThrowable){
      final String THE_METHOD = "isAnyRestoreServiceInProgress()";
      Trace.error (this.getClass(), THE_METHOD, "Throwable caught when attempting to retreive the find out if any restore service is in progress.", unexpectedThrowable);
 			throw (new ConfigurationVersionException ("Class name: "+this.getClass().getName()
 					+"\n\t"+THE_METHOD
 					+"\n\tThrowable caught when attempting to retreive the SubnetMask of the node."
             +"\n\tThrowable: "+unexpectedThrowable+"\n\tThrowable data: "+unexpectedThrowable.toString()));
    }
  }


/*-Description----------------------------------------------------------------
 *
 *    public boolean isRestoreAndPnP_ConfigOngoing()throws ServiceDeciderException
 *
 *  Returns 'true' when both the AutoConfig file and an IpNetworkConfig file exist.
 *-------------------------------------------------------------------------------*/
  public boolean isRestoreAndPnP_ConfigOngoing()throws ServiceDeciderException{
    if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "isRestoreAndPnP_ConfigOngoing()");

    try{
      // Both must exist. With autoconfig.xml alone, or an IP network config file alone, the result
      // is false.
      if (existsAutoConfigFile() && existsIP_NetworkConfigFile()){
        if (Trace.valid (this.getClass(), 21)) Trace.debug (this.getClass(), 21, "isRestoreAndPnP_ConfigOngoing()", "RETURNS - true");
        return true;
      }else{
        if (Trace.valid (this.getClass(), 21)) Trace.debug (this.getClass(), 21, "isRestoreAndPnP_ConfigOngoing()", "RETURNS - false");
        return false;
      }
    }catch(ConfigurationVersionException replicatedException){
      // Callers of this method see only ServiceDeciderException, so the file-check exception is
      // converted and keeps only its text.
      throw (new ServiceDeciderException (replicatedException.toString()));
    }catch(Throwable unexpectedThrowable){
      final String THE_METHOD = "isRestoreAndPnP_ConfigOngoing()";
      Trace.error (this.getClass(), THE_METHOD, "Throwable caught when attempting to retreive the find out if any restore service is in progress.", unexpectedThrowable);
 			throw (new ServiceDeciderException ("Class name: "+this.getClass().getName()
 					+"\n\t"+THE_METHOD
 					+"\n\tThrowable caught when attempting to retreive the SubnetMask of the node."
             +"\n\tThrowable: "+unexpectedThrowable+"\n\tThrowable data: "+unexpectedThrowable.toString()));
    }
  }

/*-Description-------------------------------------------------------------------
 * public void run()
 *
 *   Registers this instance as configuration service listener and retrieves
 *   the type of the loaded CV.
 *--------------------------------------------------------------------------------*/
  public void run(){
    if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "run()");

		try{
			try{
				// Create a Celloconfiguration service state observer and add this instance as listener...
				CelloConfigurationServiceStatusObserverFactory.instance().createObserver().addAsListener(this);

				// Retrieve the 'current loaded CV' to know which service being started when VM starts up...
				String theCurrentLoadedCV_Name = getCurrentLoadedConfigurationVersion();

				// Stays null when no CV name was obtained. If the configuration service is already
				// up, decideTypeOfServiceToBeStarted is still called and only traces that the type
				// is unknown.
				String theTypeOfLoadedCV = null;
				if (theCurrentLoadedCV_Name != null)
					theTypeOfLoadedCV = (new CV_AttributeStoredConfigurationVersionsHandler()).getCV_Type(theCurrentLoadedCV_Name);

				boolean theIsCS_UpAndRunning;
				// Counterpart of the locked block in csUpAndRunning; only the later of the two
				// blocks sees both values set.
				synchronized (this){
					myTypeOfLoadedCV = theTypeOfLoadedCV;
					theIsCS_UpAndRunning = myIsCS_UpAndRunning;
				}

				// If At this VM start up, the configuration service up and running info already received, decide type of service to be started...
				if (theIsCS_UpAndRunning)
					decideTypeOfServiceToBeStarted();
			}catch(ConfigurationVersionException ignoreException){
				// ignored
			}catch(Throwable unexpectedThrowable){
				Trace.error (this.getClass(), "run()", 
										"Throwable caught.\n\tCould not decide if any service should have been started at start up of the JVM.", unexpectedThrowable);
			}
		}catch(Throwable unexpectedThrowable){
			throw unexpectedThrowable;
		}
  }

  /**
   * Reads the loaded CV name from the extension, retrying while it reports
   * FroNotAccessibleException. Returns null instead of throwing when every attempt fails or any
   * other Throwable occurs.
   */
  private String getCurrentLoadedConfigurationVersion()throws ConfigurationVersionException{
    if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "getCurrentLoadedConfigurationVersion()");
    
    String theCurrentLoadedCV_Name = null;

    try{
      // A successful call breaks out at once. Each failed attempt is followed by a 15 s sleep,
      // including the last one, so if the FRO never answers the method returns null after 240 × 15
      // s = 3600 s.
      for (int i = 0; i < ONE_HOUR_DIVIDED_FIFTEEN; i++){ // the OSA server will be retried a couple of times since will get FroNotAccessibleException if called too early
        try{
          // Any exception other than FroNotAccessibleException skips the remaining attempts and
          // reaches the outer catch, so the method returns null.
          theCurrentLoadedCV_Name = myConfigurationVersionMoExtension.getCurrentLoadedConfigurationVersion(null);
          break;
        }catch(FroNotAccessibleException replicatedException){
          // The retry plan is logged once, on the first failure; each wait is logged with its
          // 1-based attempt number.
          if (i==0){
            final String UPDATE_MESSAGE = "FroNotAccessible caught from CV FRO (OSA) - Will retry upto "+ONE_HOUR_DIVIDED_FIFTEEN+" times with 15 seconds intervall";
            Trace.log1 (this.getClass(), "getCurrentLoadedConfigurationVersion()", UPDATE_MESSAGE);
          }
          
          final String UPDATE_MESSAGE = "Waiting 15 seconds before re-trying ("+(i+1)+").";
          Trace.log1 (this.getClass(), "getCurrentLoadedConfigurationVersion()", UPDATE_MESSAGE);
          try{
            Thread.sleep(FIFTEEN_SECONDS);
          }catch(InterruptedException ignore){
            // retry at once
          }
        }
      }

      if (Trace.valid (this.getClass(), 21)) Trace.debug (this.getClass(), 21, "getCurrentLoadedConfigurationVersion()", "RETURNS - theCurrentLoadedCV_Name: "+theCurrentLoadedCV_Name);
    }catch(Throwable unexpectedThrowable){
      final String THE_METHOD = "getCurrentLoadedConfigurationVersion()";
      Trace.error (this.getClass(), THE_METHOD, "Throwable caugth."
                                                +"\n\tFailed to retreive the current loaded CV due to unexpected exception caught."
                                                +"Throwable data: "+unexpectedThrowable, unexpectedThrowable);
    }
    
    // Null when no attempt succeeded or the extension returned null.
    return theCurrentLoadedCV_Name;
  }

  /**
   * Chooses the service from the loaded CV type and the restore files on disk. Every exception
   * from the checks, the CV lookup and the handlers is caught here, so neither start-up path
   * receives one.
   */
  private void decideTypeOfServiceToBeStarted(){
    if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "decideTypeOfServiceToBeStarted()");

    try{
      // Both start-up conditions are checked again. run can reach this with a null type, which
      // ends in the info trace below.
      if (myIsCS_UpAndRunning){
        if (myTypeOfLoadedCV != null){
					SignalHandler theSignalHandler = new SignalHandler();

					// Downloaded CV: a restore is continued whenever an IP network config file
					// exists, with or without autoconfig.xml; the two branches differ only in
					// their trace text. With no IP network config file, nothing is started.
					if (myTypeOfLoadedCV.equals(theSignalHandler.getCV_TypeName(EnumConfigurationVersionType.DOWNLOADED))){
						if (existsAutoConfigFile() && existsIP_NetworkConfigFile()){
		          new CV_ActionContinueRestoreHandler(myConfigurationVersionMoExtension).continueRestore();
		          if (Trace.valid (this.getClass(), 22)) Trace.debug (this.getClass(), 22, "decideTypeOfServiceToBeStarted()", "The service continueRestore has been initiated.");
						}else if (existsIP_NetworkConfigFile()){
		          new CV_ActionContinueRestoreHandler(myConfigurationVersionMoExtension).continueRestore();
		          if (Trace.valid (this.getClass(), 22)) Trace.debug (this.getClass(), 22, "decideTypeOfServiceToBeStarted()", "The service continueRestore has been initiated when file autoconfig.xml is missing.");
						}else{
		          if (Trace.valid (this.getClass(), 22)) Trace.debug (this.getClass(), 22, "decideTypeOfServiceToBeStarted()", "The type of CV is downloaded when neither autoconfig nor ipnetworkdata files exists (ignoring).");
						}
					}else{
						// Other CV types: both existence results are kept, because they are handed
						// to the emergency restore handler.
						boolean theAutoConfigFileExist = existsAutoConfigFile();
						boolean theIP_NetworkConfigFileExist = existsIP_NetworkConfigFile();
						
 						// With neither file present, nothing is pending and no service is started.
 						if (!theAutoConfigFileExist && !theIP_NetworkConfigFileExist) {
 							if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "decideTypeOfServiceToBeStarted()", 
 																					"No service shall be auto-started.");
 						} else {
							// Read again directly from the extension, without the start-up retry
							// loop; a FroNotAccessibleException here ends the decision through the
							// Throwable catch below.
							String theCurrentLoadedCV = myConfigurationVersionMoExtension.getCurrentLoadedConfigurationVersion(null);
								
							// A loaded CV name starting with "RR" removes the leftover restore
							// files instead of starting an emergency restore. Any other name, with
							// at least one file present, leads to an emergency restore.
							if (theCurrentLoadedCV.startsWith("RR")) {
	 							final String UPDATE_MESSAGE = "The currentLoadedCV is "+theCurrentLoadedCV+".";
 								Trace.log1 (this.getClass(), "decideTypeOfServiceToBeStarted()", 	UPDATE_MESSAGE
 																														+"\n\tAutoConfig and/or IpNetworkConfig files found, attempting to delete them.");
 																											
 								// Both deletes are always attempted, and their results affect only
 								// the trace. deleteIP_NetworkConfigFiles reports false when only
 								// one of the two IP files existed, so the failure trace can appear
 								// even when every present file was removed.
 								boolean theAutoConfigFileDeleted = deleteAutoConfigFile();
								boolean theIpNetworkConfigsFilesDeleted = deleteIP_NetworkConfigFiles();
							
								if (theAutoConfigFileDeleted && theIpNetworkConfigsFilesDeleted){
		 							if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "decideTypeOfServiceToBeStarted()", 
		 																									"The AutoConfigFile and/or IpNetworkConfigFile(s) have been deleted successfully.");
								}else{
			            if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "decideTypeOfServiceToBeStarted()", 
			 																									"Failed to delete either AutoConfigFile or IpNetworkConfigFile(s)."
																															+"\n\tautoConfigFileDeleted: "+theAutoConfigFileDeleted
																															+"\n\tipNetworkConfigsFileDeleted: "+theIpNetworkConfigsFilesDeleted);
	                  }
		            }else{
		              final String UPDATE_MESSAGE = "The service Emergency Restore is started on loaded CV '"+theCurrentLoadedCV+"'.";
	  							Trace.log1 (this.getClass(), "decideTypeOfServiceToBeStarted()", UPDATE_MESSAGE); 

 	   	    		  // Null is passed to the handler when the current upgrade package MO has been
 	   	    		  // removed.
 	   	    		  UpgradePackageMo theUpgradePackageMo = null;
									// Stays empty while the package is present; otherwise it holds
									// the variables of the MoRemovedException.
									String theUpgradePackageRemovedInfo = "";

 		  	        try{
		    	        // Only MoRemovedException is handled here; other failures of this call
		    	        // skip the emergency restore and reach the outer Throwable catch.
		    	        theUpgradePackageMo = (UpgradePackageMo) myConfigurationVersionMoExtension.getCurrentUpgradePackage( null);
		      	    }catch(MoRemovedException moRemovedException){
						    	if (Trace.valid (this.getClass(), 22)) Trace.debug (this.getClass(), 22, "decideTypeOfServiceToBeStarted()",
																														"MoRemovedException caught,\n\tthe referenced current Upgrade Package is not present, it must be re-created before it's possible to create a CV,\n\tMoRemovedException info: "+moRemovedException.toString()
																														+"\n\tsending 'null' as reference for current Upgrade Package");
											theUpgradePackageRemovedInfo = moRemovedException.getVariablesAsString();
									}

                  // Receives the file existence results from the check above; they are not checked
                  // again.
                  new CV_ActionEmergencyRestoreHandler(myConfigurationVersionMoExtension).emergencyRestore(theAutoConfigFileExist, 
																																																						theIP_NetworkConfigFileExist, 
																        																																		theUpgradePackageMo,
																																																						theUpgradePackageRemovedInfo);
	             }
						} 
					}
        }else{
				 	Trace.info (this.getClass(), "decideTypeOfServiceToBeStarted()", "Not possible to decide type of service to be started since have not successfully retreived the type of loaded CV yet.");
        }
      }else{
			 	Trace.info (this.getClass(), "decideTypeOfServiceToBeStarted()", "Not possible to decide type of service to be started since the CS in not up and running yet.");
      }        
    }catch(ConfigurationVersionException replicatedException){
      // For example, a failed file check, or an upgrade package removed during the
      // continue-restore path, only produces a debug trace; no further service is started.
      if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "decideTypeOfServiceToBeStarted()", "ConfigurationVersionException caught.");
    }catch(Throwable unexpectedThrowable){
      Trace.error (this.getClass(), "decideTypeOfServiceToBeStarted()", 
											"Throwable caugth."
                  +"\n\tFailed to determine if there were any type of service that should have been auto-created."
                  +"Throwable data: "+unexpectedThrowable.toString(), unexpectedThrowable);
    }finally{
      // Trace output is flushed on every path, including both error paths.
      Trace.flushToTraceFile();
    }
  }



/* private method ---------------------- ServiceDecider--------------------------------------------------------------------
private boolean existsAutoConfigFile()
                   throws ConfigurationVersionException

  Used to check if the AutoConfigFile exist or not on the node.
------------------------------------------------------------------------------------------------------------*/
  private boolean existsAutoConfigFile()throws ConfigurationVersionException{
    if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "existsAutoConfigFile()");
 
    boolean theAutoConfigFileExist = false;
    
    try{
      RestoreProperties theRestoreProperties = new RestoreProperties();
      // Restore directory = cvCMA_FileDisk followed by getCV_RestoreFilesPath(); the file name is
      // appended after a slash. A new RestoreProperties is built on each call, and the other file
      // methods build the same path the same way.
      final String theRestoreCV_FilePath = theRestoreProperties.cvCMA_FileDisk+theRestoreProperties.getCV_RestoreFilesPath();
      theAutoConfigFileExist = (new File(theRestoreCV_FilePath+"/"+"autoconfig.xml")).exists();

      if (Trace.valid (this.getClass(), 20))
        Trace.debug (this.getClass(), 20,	"existsAutoConfigFile()",
                                      "theRestoreCV_FilePath: "+theRestoreCV_FilePath+"\n\ttheAutoConfigFileExist: "+theAutoConfigFileExist);
    }catch(Throwable unexpectedThrowable){
      final String THE_METHOD = "existsAutoConfigFile()";
			// Any failure, whether from RestoreProperties or from File, is logged and rethrown as
			// ConfigurationVersionException, which the public queries and
			// decideTypeOfServiceToBeStarted handle.
			Trace.error (this.getClass(), THE_METHOD, "Throwable caught when checking if autoConfigFile exists.", unexpectedThrowable);
			throw (new ConfigurationVersionException ("Class name: "+this.getClass().getName()
					+"\n\t"+THE_METHOD
					+"\n\tThrowable caught when checking if autoConfigFile exists."
				 +"\n\tThrowable: "+unexpectedThrowable+"\n\tThrowable data: "+unexpectedThrowable.toString()));
    }

    return theAutoConfigFileExist;
  }


/* private method ---------------------- ServiceDecider--------------------------------------------------------------------
private boolean existsIP_NetworkConfigFile()
                   throws ConfigurationVersionException

  Used to check if the IP_NetworkConfigFile(s) exist or not on the node.
------------------------------------------------------------------------------------------------------------*/
  private boolean existsIP_NetworkConfigFile()throws ConfigurationVersionException{
    if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "existsIP_NetworkConfigFile()");
 
    boolean theIp_networkConfigFileExist = false;
    boolean theIp_networkConfig2_FileExist = false;
    
    try{
      RestoreProperties theRestoreProperties = new RestoreProperties();
      final String theRestoreCV_FilePath = theRestoreProperties.cvCMA_FileDisk+theRestoreProperties.getCV_RestoreFilesPath();
      // Either file counts: true as soon as ipnetworkconfig.xml exists, otherwise the existence of
      // ipnetworkconfig2.xml. Example: only ipnetworkconfig2.xml present gives true.
      theIp_networkConfigFileExist = (new File(theRestoreCV_FilePath+"/"+"ipnetworkconfig.xml")).exists();
			
      if (theIp_networkConfigFileExist){
        if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "existsIP_NetworkConfigFile()", "ipnetworkconfig.xml exists.");
        return true;
      }else{
        theIp_networkConfig2_FileExist = (new File(theRestoreCV_FilePath+"/"+"ipnetworkconfig2.xml")).exists();
        if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "existsIP_NetworkConfigFile()", "ipnetworkconfig2.xml exists: "+theIp_networkConfig2_FileExist);
      }
      
    }catch(Throwable unexpectedThrowable){
      final String THE_METHOD = "existsIP_NetworkConfigFile()";
			Trace.error (this.getClass(), THE_METHOD, "Throwable caught when checking if IpNetworkConfigFile or IpNetworkConfig2_File exists.", unexpectedThrowable);
			throw (new ConfigurationVersionException ("Class name: "+this.getClass().getName()
					+"\n\t"+THE_METHOD
					+"\n\tThrowable caught when checking if IpNetworkConfigFile or IpNetworkConfig2_File exists."
				 +"\n\tThrowable: "+unexpectedThrowable+"\n\tThrowable data: "+unexpectedThrowable.toString()));
    }

    // Reached only when ipnetworkconfig.xml is absent, so this is the ipnetworkconfig2.xml result.
    return theIp_networkConfig2_FileExist;
  }


/* private method ---------------------- ServiceDecider--------------------------------------------------------------------
private boolean deleteAutoConfigFile()
                   throws ConfigurationVersionException

  Used to delete AutoConfigFile on the node.
------------------------------------------------------------------------------------------------------------*/
  private boolean deleteAutoConfigFile() throws ConfigurationVersionException{
    if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "deleteAutoConfigFile()");
 
    boolean theAutoConfigFileDeleted = false;
    
    try{
      RestoreProperties theRestoreProperties = new RestoreProperties();
      final String theRestoreCV_FilePath = theRestoreProperties.cvCMA_FileDisk+theRestoreProperties.getCV_RestoreFilesPath();
      // File.delete returns false when the file is missing, so a missing autoconfig.xml counts as
      // a failed delete.
      theAutoConfigFileDeleted = (new File(theRestoreCV_FilePath+"/"+"autoconfig.xml")).delete();
    }catch(Throwable unexpectedThrowable){
      final String THE_METHOD = "deleteAutoConfigFile()";
			Trace.error (this.getClass(), THE_METHOD, "Throwable caught when attempting to delete AutoConfigFile.", unexpectedThrowable);
			throw (new ConfigurationVersionException ("Class name: "+this.getClass().getName()
					+"\n\t"+THE_METHOD
					+"\n\tThrowable caught when attempting to delete AutoConfigFile."
				 +"\n\tThrowable: "+unexpectedThrowable+"\n\tThrowable data: "+unexpectedThrowable.toString()));
    }

    return theAutoConfigFileDeleted;
  }


/* private method ---------------------- ServiceDecider--------------------------------------------------------------------
private boolean deleteIP_NetworkConfigFiles()
                   throws ConfigurationVersionException

  Used to delete IP_NetworkConfigFiles on the node.
------------------------------------------------------------------------------------------------------------*/
  private boolean deleteIP_NetworkConfigFiles() throws ConfigurationVersionException{
    if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "deleteIP_NetworkConfigFiles( )");
 
    // Starts true and is cleared by any failed delete. The second delete is attempted even when
    // the first one fails.
    boolean theIP_NetworkConfigFile_Deleted = true;
    
    try{
      RestoreProperties theRestoreProperties = new RestoreProperties();
      final String theRestoreCV_FilePath = theRestoreProperties.cvCMA_FileDisk+theRestoreProperties.getCV_RestoreFilesPath();
      final File theIp_networkConfigFile = new File(theRestoreCV_FilePath+"/"+"ipnetworkconfig.xml");
      final File theIp_networkConfig2_File = new File(theRestoreCV_FilePath+"/"+"ipnetworkconfig2.xml");
			
      // File.delete also returns false for a file that does not exist. With only
      // ipnetworkconfig.xml present, it is deleted but the method returns false.
      if (!theIp_networkConfigFile.delete()){
        if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "deleteIP_NetworkConfigFiles( )", "Failed to delete IpNetworkConfigFile.");
        theIP_NetworkConfigFile_Deleted = false;
      }
			
      if (!theIp_networkConfig2_File.delete()){
        if (Trace.valid (this.getClass(), 20)) Trace.debug (this.getClass(), 20, "deleteIP_NetworkConfigFiles( )", "Failed to delete IpNetworkConfig2_File.");

        theIP_NetworkConfigFile_Deleted = false;
      }
			
    }catch(Throwable unexpectedThrowable){
      final String THE_METHOD = "deleteIP_NetworkConfigFiles()";
			Trace.error (this.getClass(), THE_METHOD, "Throwable caught when attempting to delete IpNetworkConfigFile and IpNetworkConfig2_File.", unexpectedThrowable);
			throw (new ConfigurationVersionException ("Class name: "+this.getClass().getName()
					+"\n\tdeleteIP_NetworkConfigFile()"
					+"\n\tThrowable caught when attempting to delete IpNetworkConfigFile and IpNetworkConfig2_File."
				 +"\n\tThrowable: "+unexpectedThrowable+"\n\tThrowable data: "+unexpectedThrowable.toString()));
    }

    // True only when both IP network config files existed and both were deleted.
    return theIP_NetworkConfigFile_Deleted;
  }
}
