/*
 * Checks the integrity of load modules through the resource layer. A ChecksumFileWriter writes a
 * checksum control file, and the file's path is sent to the install proxy as an asynchronous
 * request. The code then blocks, reading response signals, until one reports that execution has
 * finished. The writer's load module map table turns the identifiers in failed-checksum responses
 * back into ProductNumberAndRevision objects, and those objects form the result. Each call makes
 * its own writer and looks up the proxy itself, so calls share no state. Every failure is logged
 * and rethrown as ConfigurationVersionException.
 */
package se.elnolia.cello.configurationversion.verify.swintegrity;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.su.froproxy.cv.interfaces.ChecksumListResultInformation;
import se.elnolia.cello.su.froproxy.swinstall.interfaces.OsaSwInstallProxyAccess;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.verify.ChecksumFileWriter;

/**
 * ChecksumController.java. The purpose of this class is to divide
 * out the responsibility of sending a checksum request to
 * the resource layer, waiting for response and combining it
 * into a single collection with Product Number and Revisions.
 */
public class ChecksumController {

	/**
	 * Returns the ProductNumberAndRevision of each load module whose checksum failed and whose
	 * identifier is in the writer's map table. The list is empty when every reported checksum
	 * passed. The method blocks until the resource layer reports that execution has finished.
	 */
	public Collection checksumLoadModules( DocumentObjectProxy aDocumentObjectProxy,
                                           Vector aProductNumberAndRevisionOfLoadModules,
		                                   ProductDataContainer aProductDataOfUP, 
                                           String aChecksumFilePathAndName) throws ConfigurationVersionException {
		
		// The trace text is built only when tracing is enabled at this level, so the StringBuffer
		// work is skipped otherwise.
		if ( Trace.valid( getClass(), 20 ) ) {		
			 Trace.debug(getClass(),20,"checksumLoadModules(DocumentObjectProxy aDocumentObjectProxy, Vector aProductNumberAndRevisionOfLoadModules, ProductDataContainer aProductDataOfUP, String aChecksumFilePathAndName)",
			             new StringBuffer().append("aDocumentObjectProxy: ").append(aDocumentObjectProxy).
    				                        append("\n\taProductNumberAndRevisionOfLoadModules: ").append(aProductNumberAndRevisionOfLoadModules).
	    				                    append("\n\taProductDataOfUP: ").append(aProductDataOfUP).
                                            append("\n\taChecksumFilePathAndName: ").append(aChecksumFilePathAndName).toString() );	
		}	
		try {
			 ChecksumFileWriter writer = new ChecksumFileWriter();
			 // The returned path of the written control file is the only data passed on to the
			 // request; the writer object itself is kept so that its map table can be read
			 // afterwards.
			 String checksumControlFile = writer.writeToChecksumFile(aDocumentObjectProxy,	 
                                                                     aProductNumberAndRevisionOfLoadModules,
                                                                     aProductDataOfUP,
                                                                     aChecksumFilePathAndName,                                                                     
                                                                     false);
			 // The request is sent before the wait starts. The map table comes from the same
			 // writer that wrote the control file, so response identifiers are looked up against
			 // that file's contents.
			 sendSignalChecksumRequest( checksumControlFile );
			 //Receiving the signals will be carried out by this method
			 //Returnes a collection with the faulty load modules
			 return waitForResponseFromChecksumRequest(writer.getLoadModuleMappTable());	
		}catch (Throwable e){
			 // Catches Throwable, so Errors are included, and so is a
			 // ConfigurationVersionException thrown by the two helpers. That exception is wrapped
			 // again here, giving a nested message.
			 Trace.error(getClass(),"checksumLoadModules(DocumentObjectProxy aDocumentObjectProxy, Vector aProductNumberAndRevisionOfLoadModules, ProductDataContainer aProductDataOfUP)",
				    		     new StringBuffer().append("\n\taDocumentObjectProxy: ").append(aDocumentObjectProxy).
			    				                        append("\n\taProductNumberAndRevisionOfLoadModules: ").append(aProductNumberAndRevisionOfLoadModules).
				    				                    append("\n\taProductDataOfUP: ").append(aProductDataOfUP).
                                                         append("Throwable caught.").toString(), e);
			 // The original Throwable reaches the caller only as text inside the message; it is
			 // not passed as a cause.
			 throw (new ConfigurationVersionException("Class name: " + getClass().getName() +    
												      "\n\tchecksumLoadModules(DocumentObjectProxy aDocumentObjectProxy, Vector aProductNumberAndRevisionOfLoadModules, ProductDataContainer aProductDataOfUP)" +
												      "\n\taDocumentObjectProxy: " + aDocumentObjectProxy +  
												      "\n\taProductNumberAndRevisionOfLoadModules: " + aProductNumberAndRevisionOfLoadModules +
												      "\n\taProductDataOfUP: " + aProductDataOfUP +
												      "\n\tThrowable caught." +
                                                      "\n\tThrowable: " + e +
				    		                          "\n\tThrowable data: " + e.toString()));
   		}
    }	

    
	/**
	 * Only sends the request and returns; it does not wait for any reply, which is left to
	 * waitForResponseFromChecksumRequest.
	 */
	private void sendSignalChecksumRequest(String aChecksumControlFilePath) throws ConfigurationVersionException {
			
	    if ( Trace.valid( getClass(), 20 ) ) {		
			 Trace.debug(getClass(),20,"sendSignalChecksumRequest(String aChecksumControlFilePath)",
			             new StringBuffer().append("aChecksumControlFilePath: ").append(aChecksumControlFilePath).toString() );	
		}
	     		       
	    try {
			// The install proxy is fetched from the service locator on every call rather than
			// being held in a field.
			OsaSwInstallProxyAccess installProxyAcess = (OsaSwInstallProxyAccess) ServiceLocatorFacade
			    .getRepository().getService(OsaSwInstallProxyAccess.class);
			// Asynchronous send: a successful return means the signal was handed to the proxy, not
			// that checksumming has completed.
			installProxyAcess.sendAsynchOsaSwChecksumListReq(aChecksumControlFilePath);
	        
	        // Success trace at a different trace level from the entry trace, guarded in the same
	        // way.
	        if ( Trace.valid( getClass(), 22 ) ) {		
				 Trace.debug(getClass(),22,"sendSignalChecksumRequest(String aChecksumControlFilePath)","\n\tSignal OsaSwChecksumListReq sent to the install proxy at Osa layer." );	
			}	 
	    }catch (FroNotAccessibleException e) {

			     // FroNotAccessibleException gets its own branch so that the logged and thrown
			     // message names it. The Throwable branch below produces the same exception type
			     // with generic text.
			     Trace.error(getClass(), "sendSignalChecksumRequest(String aChecksumControlFilePath)",			    		     
			    		    new StringBuffer().append("\n\taChecksumControlFilePath: ").append(aChecksumControlFilePath).
 					                   append("FroNotAccessibleException caught.").toString(), e);
			     throw (new ConfigurationVersionException("Class name: " + getClass().getName() +    
									    "\n\tsendSignalChecksumRequest(String aChecksumControlFilePath)" +
										"\n\taChecksumControlFilePath: " + aChecksumControlFilePath +  
									    "\n\tFroNotAccessibleException caught." + 
                                        "\n\tFroNotAccessibleException: " + e +
			    		                "\n\tFroNotAccessibleException data: " + e.toString()));			    		
   		}catch (Throwable e){
			 Trace.error(getClass(), "sendSignalChecksumRequest(String aChecksumControlFilePath)",			    		     
					    		     new StringBuffer().append("\n\taChecksumControlFilePath: ").append(aChecksumControlFilePath).
					    				                        append("Throwable caught.").toString(), e);
			 throw (new ConfigurationVersionException("Class name: " + getClass().getName() +    
								    "\n\tsendSignalChecksumRequest(String aChecksumControlFilePath)" +
									"\n\taChecksumControlFilePath: " + aChecksumControlFilePath +  
								    "\n\tThrowable caught." + 
						            "\n\tThrowable: " + e +
					    		    "\n\tThrowable data: " + e.toString()));
   		}
	}
	
	
	/**
	 * Collects failed load modules from the stream of response signals. A load module is added
	 * once per failed response naming it, so a repeated identifier is added twice.
	 */
	private Collection waitForResponseFromChecksumRequest( HashMap aLoadModuleMapTable ) throws ConfigurationVersionException { 

		if ( Trace.valid( getClass(), 20 ) ) {		
			 Trace.debug(getClass(),20,"waitForResponseFromChecksumRequest(HashMap aLoadModuleMapTable)",
			             new StringBuffer().append("aLoadModuleMapTable: ").append(aLoadModuleMapTable).toString() );	
		}
		// Filled across many responses in arrival order and returned only when the finished
		// response arrives.
		Collection listOfLoadModules = new LinkedList();
		
		try {
		   // A separate lookup from the one in sendSignalChecksumRequest.
		   OsaSwInstallProxyAccess installProxyAcess = (OsaSwInstallProxyAccess) ServiceLocatorFacade
						    .getRepository().getService(OsaSwInstallProxyAccess.class);   
		   ChecksumListResultInformation receivedSignalInfo = null;
		   
		   // Ends only by returning on a finished response or by an exception. Unknown response
		   // types are logged and the loop keeps reading.
		   while ( true ) { //Loop until the OsaSwChecksumListRsp signal reports that the execution is finished
			   	// A null result here would raise a NullPointerException on the next line, which
			   	// the outer catch turns into ConfigurationVersionException.
			   	receivedSignalInfo = installProxyAcess.receiveOsaSwChecksumListRsp(); //Blocking call
			   	
			   	if ( receivedSignalInfo.typeOfResponse == 0 ) { //CELLO_SW_CHECKSUM_RESULT_ONE_FILE
			   		 if ( Trace.valid( getClass(), 22 ) ) {		
						 Trace.debug(getClass(),22,"waitForResponseFromChecksumRequest(HashMap aLoadModuleMapTable)",
				             		 "Type of response: CELLO_SW_CHECKSUM_RESULT_ONE_FILE"); 						 			           
					 }				   		
					 // Passing checksums add nothing; only failures are looked up.
					 if ( receivedSignalInfo.checksumOK == false ) {		
							 // the checkSum has failed for given load module	
							 //The original product number and revision should build up the returned collections
							 String loadModuleIdentifier = receivedSignalInfo.loadModuleID;
							 // Example: if the writer mapped identifier "LM1" to a product number
							 // and revision, a failed response for "LM1" adds that object. A
							 // failed response for an identifier not in the map only logs a
							 // warning.
							 ProductNumberAndRevision loadModule = (ProductNumberAndRevision)aLoadModuleMapTable.get( loadModuleIdentifier );
							 if ( loadModule != null ) {
							 	listOfLoadModules.add(loadModule);
							 }else {							 	
								 Trace.warning(getClass(),"waitForResponseFromChecksumRequest(HashMap aLoadModuleMapTable)",
				            		 		   new StringBuffer().append("A unknown load module identifier has been given by the resource layer (checksum for given Load module was not correct)- IGNORED").
				            		 		   						  append("\n\tGiven Load Module ID: ").append(loadModuleIdentifier).
				            		 		   						  append("\n\tKnow load module IDs: ").append(aLoadModuleMapTable).toString());
							 }	
					}					
   	    		}else if ( receivedSignalInfo.typeOfResponse == 1 ) { //CELLO_SW_CHECKSUM_EXECUTION_FINISHED
				   		 // The finished response ends the wait and returns everything gathered so
				   		 // far, possibly an empty list.
				   		 if ( Trace.valid( getClass(), 22 ) ) {		
							 Trace.debug(getClass(),22,"waitForResponseFromChecksumRequest(HashMap aLoadModuleMapTable)",
					             		"Type of response: CELLO_SW_CHECKSUM_EXECUTION_FINISHED");
						 }		   
				   		 return listOfLoadModules;    		
   		   		}else {
   		   			 // An unexpected type does not stop the loop, so waiting continues for the
   		   			 // finished response.
   		   			 Trace.warning(getClass(),"waitForResponseFromChecksumRequest(HashMap aLoadModuleMapTable)",
				            		   new StringBuffer().append("Unexpected type in response signal 'OsaSwChecksumListRsp'.").
				            		   			    	  append("\n\tType: ").append( receivedSignalInfo.typeOfResponse ).toString() );
   		   		}  
		   }   		
		}catch (Throwable e){
		     // Any Throwable, including one from the blocking receive, ends the wait. Failures
		     // already collected are discarded and only the exception reaches the caller.
		     Trace.error(getClass(),"waitForResponseFromChecksumRequest(HashMap aLoadModuleMapTable)",
				    		     new StringBuffer().append("Throwable caught: ").append(e.toString()).toString(), e);					    		     
			 throw (new ConfigurationVersionException("Class name: " + getClass().getName() +    
								    "\n\twaitForResponseFromChecksumRequest(HashMap aLoadModuleMapTable)" +
								    "\n\tWhen waiting for response from the checksum request from the resource layer " +
								    "\n\tan unexpected Throwable was caught." + 
									"\n\tOrigin Throwable: " + e.toString()));   		     
  		}
	}
}
