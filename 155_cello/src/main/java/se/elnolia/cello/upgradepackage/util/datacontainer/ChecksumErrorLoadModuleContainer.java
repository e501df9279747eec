package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * 
 * Holds container for load module error data  
 * 
 *
 */
public class ChecksumErrorLoadModuleContainer {
  
    /** The Load Module Identifier for the Checksum Error Load Module (load module in wrong position). */
    private String myLoadModuleIdentifier = "";

    /** The File Path for the Checksum Error Load Module (load module in wrong position). */
    private String myLoadModuleFilePath = "";

    /** The Link Handler Name for the Checksum Error Load Module (load module in wrong position). */
    private String myLinkHandlerName = "";

    /** Other type of error information about an Checksum Error Load Module (load module in wrong position). */
    private String myErrorInformation = "";
    
    
    
    /**
     * Constructor 
     */
    public ChecksumErrorLoadModuleContainer(final String aLoadModuleIdentifier,
						 			final String aLoadModuleFilePath, 
						 			final String aLinkHandlerName,
						 			final String anErrorInformation) {
    	
	// The debug text with all four arguments is built only when Trace.valid returns true for this
	// class and 20. The concatenation costs nothing when that check fails.
	if (Trace.valid(getClass(), 20)) {		
		Trace.debug(getClass(),20,"ChecksumErrorLoadModuleContainer(String aLoadModuleIdentifier, String aLoadModuleFilePath, String aLinkHandlerName, String anErrorInformation)",
			"aLoadModuleIdentifier: "+aLoadModuleIdentifier+
			"\n\taLoadModuleFilePath: "+aLoadModuleFilePath+
			"\n\taLinkHandlerName: "+aLinkHandlerName+
			"\n\tanErrorInformation: "+anErrorInformation);	
		}   	
		// The empty-string field defaults are always overwritten here. A null argument is
		// therefore stored as null, not as "".
		myLoadModuleIdentifier = aLoadModuleIdentifier;
		myLoadModuleFilePath = aLoadModuleFilePath;
		myLinkHandlerName = aLinkHandlerName;
		myErrorInformation = anErrorInformation;
    }


	/**
	 * @return the myErrorInformation
	 */
	public String getErrorInformation() {
		// Each getter traces its call under the same Trace.valid guard, then returns the stored
		// reference unchanged.
		if (Trace.valid(getClass(), 20)) {		
			Trace.debug(getClass(),20,"getErrorInformation()");	    			
		}   
		return myErrorInformation;
	}


	/**
	 * @return the myLinkHandlerName
	 */
	public String getLinkHandlerName() {
		if (Trace.valid(getClass(), 20)) {		
			Trace.debug(getClass(),20,"getLinkHandlerName()");	    			
			}   
		return myLinkHandlerName;
	}


	/**
	 * @return the myLoadModuleFilePath
	 */
	public String getLoadModuleFilePath() {
		if (Trace.valid(getClass(), 20)) {		
		Trace.debug(getClass(),20,"getLoadModuleFilePath()");	    		
		}   

		return myLoadModuleFilePath;
	}


	/**
	 * @return the myLoadModuleIdentifier
	 */
	public String getLoadModuleIdentifier() {
		if (Trace.valid(getClass(), 20)) {		
		Trace.debug(getClass(),20,"getLoadModuleIdentifier()");	    			
		}
		return myLoadModuleIdentifier;
	}


	/**
	 * @param anErrorInformation the myErrorInformation to set
	 */
	public void setErrorInformation(String anErrorInformation) {
		// Each setter traces the new value before storing it. No value is checked, so null or
		// empty text is accepted.
		if (Trace.valid(getClass(), 20)) {		
			Trace.debug(getClass(),20,"setErrorInformation(String anErrorInformation)",
					"anErrorInformation: "+anErrorInformation);
		}   	
		myErrorInformation = anErrorInformation;
	}


	/**
	 * @param aLinkHandlerName the myLinkHandlerName to set
	 */
	public void setLinkHandlerName(String aLinkHandlerName) {
		if (Trace.valid(getClass(), 20)) {		
			Trace.debug(getClass(),20,"setLinkHandlerName(String aLinkHandlerName)",
					"aLinkHandlerName: "+aLinkHandlerName);
		}   	
		myLinkHandlerName = aLinkHandlerName;
	}


	/**
	 * @param aLoadModuleFilePath the myLoadModuleFilePath to set
	 */
	public void setLoadModuleFilePath(String aLoadModuleFilePath) {
		if (Trace.valid(getClass(), 20)) {		
			Trace.debug(getClass(),20,"setLoadModuleFilePath(String aLoadModuleFilePath)",
					"aLoadModuleFilePath: "+aLoadModuleFilePath);
		}   	
		myLoadModuleFilePath = aLoadModuleFilePath;
	}


	/**
	 * @param aLoadModuleIdentifier the myLoadModuleIdentifier to set
	 */
	public void setLoadModuleIdentifier(String aLoadModuleIdentifier) {
		if (Trace.valid(getClass(), 20)) {		
			Trace.debug(getClass(),20,"setLoadModuleIdentifier(String aLoadModuleIdentifier)",
				"aLoadModuleIdentifier: "+aLoadModuleIdentifier);
		} 
		myLoadModuleIdentifier = aLoadModuleIdentifier;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The fields are concatenated directly, so a null field prints as "null" and an empty one
		// leaves nothing after its label.
		return "\n\tLoad Module Identifier: "
			+ myLoadModuleIdentifier 
			+ "\n\tLoad Module File Path: "
			+ myLoadModuleFilePath 
			+ "\n\tLink Handler Name: "
			+ myLinkHandlerName 
			+ "\n\tError Information: "
			+ myErrorInformation;
	}
        
}
