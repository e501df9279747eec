package se.elnolia.cello.upgradepackage.parser.dom.loadmodule;

import java.util.Vector;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.UnexpectedAttributeException;
import se.elnolia.cello.upgradepackage.parser.ValidateException;
import se.elnolia.cello.upgradepackage.parser.dom.CommonDocumentObjectInformation;
import se.elnolia.cello.upgradepackage.parser.dom.Validator;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductDataValidator;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * This class contains methods for validation of load module information. 
 *
 */
public class LoadModuleValidator extends Validator {
	
	/**
	 * Validates the attributes and elements of a load modules information.
	 * @param aLoadModule	load module object to be validated
	 * @param aLocator 		represents the location of a markup in the UCF
	 * @throws ValidateException	if the validation fails
	 */
	public static void validate(LoadModule aLoadModule, Locator aLocator) throws ValidateException  { 
		// The guard keeps the debug string from being built unless level 20 tracing is on; the
		// later trace guards work the same way.
		if (Trace.valid(LoadModuleValidator.class, 20))
			Trace.debug(LoadModuleValidator.class, 20, "validate(LoadModule aLoadModule)", "aLoadModule: " + aLoadModule + "\n\taLocator: " + aLocator); 
		
		// Product data is checked first, so a failure there is thrown before any InstallLM or
		// attribute checks run.
		ProductDataValidator.validate(aLoadModule.getProductData(), 8,
				24, 1, 7, 
				true, true, MainElementName.LoadModule.getValue());
		
		
		// The InstallLM isDirectory rules are always enforced, whether or not unknown attributes
		// are ignored.
		validateInstallLM_Elements(aLoadModule, aLocator);
		
		
		// Check of not allowed attributes (Checksum, fileSize and FTP_TransferMode) 
		
		if (!CommonDocumentObjectInformation.getInstance().getIgnoreUnknownAttributes()) {
			// Runs only when unknown attributes are not ignored. Each offending attribute throws,
			// so at most one is reported per call.
			validateNotExpectedAttributes(aLoadModule);
		}
	}
	
	
	
	/**
	 * Checks that no unexpected attributes are set in the load module information.
	 * @param aLoadModule	load module object to be validated
	 * @throws UnexpectedAttributeException	if the validation fails.
	 */
	private static void validateNotExpectedAttributes( LoadModule aLoadModule)throws UnexpectedAttributeException  { 
		// Requires getMoDataLM() and getInstallLM() to be non-null. The null checks below read
		// them without a guard.
		if (Trace.valid(LoadModuleValidator.class, 20))
			Trace.debug(LoadModuleValidator.class, 20,
					"validateNotExpectedAttributes(LoadModule aLoadModule)", 
					"aLoadModule: " + aLoadModule); 
		
		
		// Checksum is not allowed in UCF element MoDataLM successor to LoadMoudle
		if (aLoadModule.getMoDataLM().getChecksum() != null ){ 
			
			String errorMessage = "Upgrade control file error," + 
			"\n\tUnexpected attribute detected: attribute " +
			MoDataLM_AttributeName.Checksum.getValue() +
			" found in element of type " +
			LoadModuleSubElementName.MoDataLM.getValue() +
			 " where parent is " +
			 MainElementName.LoadModule.getValue() +
			 ".";
			
			// Adds the product number and revision so the message names the load module that
			// failed.
			String addErrorMessage = "\n\tThe product data of the load module is: " +
			"\n\tProduct number : " + aLoadModule.getProductData().getNumber() +
			"Revision: " + aLoadModule.getProductData().getRevision();
			
			Trace.error(LoadModuleValidator.class, 
					"validateDateAttribute(LoadModule aLoadModule)", 
					errorMessage + addErrorMessage);
			
			throw new UnexpectedAttributeException(errorMessage + addErrorMessage, 0, 0);
			
		} // end of if
		
		
		// FileSize is not allowed in UCF element MoDataLM successor to LoadMoudle
		if (aLoadModule.getMoDataLM().getFileSize() != null ){ 
			
			String errorMessage = "Upgrade control file error," + 
			"\n\tUnexpected attribute detected: attribute " +
			MoDataLM_AttributeName.FileSize.getValue() +
			" found in element of type " +
			LoadModuleSubElementName.MoDataLM.getValue() +
			 " where parent is " +
			 MainElementName.LoadModule.getValue() +
			 ".";
			
			String addErrorMessage = "\n\tThe product data of the load module is: " +
				"\n\tProduct number : " + aLoadModule.getProductData().getNumber() +
				"Revision: " + aLoadModule.getProductData().getRevision();
		
			Trace.error(LoadModuleValidator.class, 
					"validateDateAttribute(LoadModule aLoadModule)", 
					errorMessage + addErrorMessage);
		
			throw new UnexpectedAttributeException(errorMessage + addErrorMessage, 0, 0);
		
		} // end of if
		

		// Every InstallLM is checked, and the first one that has FTP_TransferMode throws. An empty
		// vector passes.
		InstallLM theInstallLM = null;	    
		for (int i = 0; i < aLoadModule.getInstallLM().size(); i++){
	        theInstallLM = (InstallLM)aLoadModule.getInstallLM().elementAt(i);
		
		
	        // FTP_TransferMode is not allowed in UCF element InstallLM successor to LoadMoudle
	        if (theInstallLM.getFTP_TransferMode() != null ){ 
	    		String errorMessage = "Upgrade control file error," + 
	    		"\n\tUnexpected attribute detected: attribute " +
	    		InstallLM_AttributeName.FTP_TransferMode.getValue() +
	    		" found in element of type " +
	    		LoadModuleSubElementName.InstallLM.getValue() +
	    		 " where parent is " +
	    		 MainElementName.LoadModule.getValue() +
	    		 ".";

	    		String addErrorMessage = "\n\tThe product data of the load module is: " +
	    		"\n\tProduct number : " + aLoadModule.getProductData().getNumber() +
	    			"Revision: " + aLoadModule.getProductData().getRevision();
	    	
	    		Trace.error(LoadModuleValidator.class, 
	    				"validateDateAttribute(LoadModule aLoadModule)", 
	    				errorMessage + addErrorMessage);
	    	
	    		throw new UnexpectedAttributeException(errorMessage + addErrorMessage, 0, 0);

        } // end of if
		} // end for
        
	} // end validateNotExpectedAttributes
	
	/**
	* Validates the multiple InstallLM elements 
	* @param aLoadModule - The load module whose InstallLMs are to be validated
	* @param aLocator - represents the location of a markup in the UCF
	* @throws ValidateException - if the validation fails
	*/
	private static void validateInstallLM_Elements(LoadModule aLoadModule, Locator aLocator) throws ValidateException {
		if (Trace.valid(LoadModuleValidator.class, 20))
			Trace.debug(LoadModuleValidator.class, 20,
					"validateInstallLM_Elements(LoadModule aLoadModule)", 
					"aLoadModule: " + aLoadModule); 
		
		// Must not be null, because size() is called on it directly.
		Vector lInstallings = aLoadModule.getInstallLM();
	
	    InstallLM anInstallLM = null;
	      
	    // Flags to indicate the status of isDirectory attribute
	    boolean firstIsYes = false;
	    // Set if any InstallLM after the first has isDirectory set to yes.
	    boolean otherIsYes = false;

	    // after the loop i holds the number of InstallLM elements
	    int i;
	    // The loop variable is kept outside the loop so it equals the number of InstallLM elements
	    // afterwards.
	    for(i=0; i < lInstallings.size(); i++)
	    {
	    	anInstallLM = (InstallLM)lInstallings.elementAt(i);
			
	        // Each getDirectory() must be non-null. The match is exact, so "Yes" counts as not
	        // yes.
	        if ((i == 0) && (anInstallLM.getDirectory().equals("yes")) ) firstIsYes = true;
	        else if ((i > 0) && (anInstallLM.getDirectory().equals("yes") )) otherIsYes =true;
	    
	    } 
		    // a single element of type InstallLM must not have isDirectory set to yes
		    if(i == 1){
		    	// With zero InstallLM elements none of these rules apply.
		    	if (firstIsYes){ 
		    		String errorMsgTail = "When only one instance of element " +
		    	     	LoadModuleSubElementName.InstallLM.getValue() +
		    	     	" is defined for a load module, this attribute shall have its value set to " +
		    	     	"no" +
		    	     	".";
		        
		    		errorIllegalAttributeValue(LoadModuleValidator.class,
		    			"validateInstallLM_Elements ( LoadModule aLoadModule )", 
		    	    	MainElementName.LoadModule.getValue(),
		    	    	LoadModuleSubElementName.InstallLM.getValue(),
		    	    	InstallLM_AttributeName.Directory.getValue(),
		    	    	"yes", errorMsgTail, aLocator);
		    	} //end of if
		    } else if (i > 1){ //more than one element of type InstallLM so control of isDirectory is needed!
		    	// Example: isDirectory values [no, yes] fail here. The value reported is always
		    	// "no", whatever the first element actually held.
		    	if (!firstIsYes){ //first instance must have YES set
		    		String errorMsgTail = "When multiple InstallLM elements are defined for a load module, the first\n" +
		        		LoadModuleSubElementName.InstallLM.getValue() +
		        		" instance must have this attribute set to value" +
		        		"\n" +
		        		"yes" +
		        		".";
		        
		    		errorIllegalAttributeValue(LoadModuleValidator.class,
		    				"validateInstallLM_Elements ( LoadModule aLoadModule )", 
		    				MainElementName.LoadModule.getValue(),
		    				LoadModuleSubElementName.InstallLM.getValue(),
		    				InstallLM_AttributeName.Directory.getValue(),
		    				"no", errorMsgTail, aLocator);
		    		
		    	} else if (firstIsYes && otherIsYes) { //Other instances must not have YES set
		    		// Example: [yes, no, yes] gives firstIsYes and otherIsYes both true and fails
		    		// here. [yes, no, no] passes every rule.
		    		String errorMsgTail = "When multiple InstallLM elements are defined for a load module, " +
		        		"only the first\n" +
		        		LoadModuleSubElementName.InstallLM.getValue() +
		        		" instance must have this attribute set to value" +
		        		"\n" +
		        		"yes" +
		        		".";
		        
		    		errorIllegalAttributeValue(LoadModuleValidator.class,
		    				"validateInstallLM_Elements ( LoadModule aLoadModule )", 
		    				MainElementName.LoadModule.getValue(),
		    				LoadModuleSubElementName.InstallLM.getValue(),
		    				InstallLM_AttributeName.Directory.getValue(),
		    				"yes", errorMsgTail, aLocator);
		    		
		    	} 
		    }
	} // end of validateInstallLM_Elements
}
