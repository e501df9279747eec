/*
 * Stores one load module's settings as strings: LDN, tag, heap size, pool size, program instances,
 * loader type, and device loader name and information. The numeric getters parse the stored
 * strings on each call. getLoaderTypeAsInt maps the loader type name to an integer code or throws.
 * LDN and tag are fixed at construction, while the other fields have setters.
 * LoadModuleInformationData uses those setters to merge heap size, pool size and program instances
 * into an entry it already stores.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.repertoire;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;

public class LoadModuleInformation {

	/**
	 * Fields start as empty strings, so the five-argument constructor leaves loader type and both
	 * device loader fields empty rather than null.
	 */
	private String myLDN = "";
	private String myTag = "";
	private String myHeapSize = "";
	private String myPoolSize = "";
	private String myProgramInstances = "";
	private String myLoaderType = "";
	private String myDeviceLoaderName = "";
	private String myDeviceLoaderInformation = "";
	
	/**
	 * Start value for the code in getLoaderTypeAsInt; every branch there replaces it or throws, so
	 * it is never returned.
	 */
	private static final int NOT_DEFINED = -1;
	
	/**
	 * The detail string is only built when Trace.valid accepts this class at level 40, so the
	 * concatenation costs nothing otherwise.
	 */
	public LoadModuleInformation(String aLDN, String aTag, String aHeapSize, String aPoolSize, String aProgramInstances) {
	  if (Trace.valid(this.getClass(),40)) {
    	  String functionName = "LoadModuleInformation(String aLDN, String aTag, String aHeapSize, String aPoolSize, String aProgramInstances)";
    	  String details =
        	  "aLDN: " + aLDN +
        	  "\n\taTag: " + aTag +
        	  "\n\taHeapSize: " + aHeapSize +
        	  "\n\taPoolSize: " + aPoolSize +
        	  "\n\taProgramInstances: " + aProgramInstances;
         Trace.debug(functionName,details);
  	  }
		myLDN = aLDN; 
		myTag = aTag; 
		myHeapSize = aHeapSize; 
		myPoolSize = aPoolSize; 
		myProgramInstances = aProgramInstances; 
	} 
	
	/**
	 * Full constructor for when loader type and device loader data are known; it traces the same
	 * way and then sets all eight fields.
	 */
	public LoadModuleInformation(String aLDN, String aTag, String aHeapSize, String aPoolSize, String aProgramInstances, 
	        String aLoaderType, String aDeviceLoaderName, String aDeviceLoaderInformation) {
	  if (Trace.valid(this.getClass(),40)) {
    	  String functionName = "LoadModuleInformation(String aLDN, String aTag, String aHeapSize, String aPoolSize, String aProgramInstances, String aLoaderType, String aDeviceLoaderName, String aDeviceLoaderInformation)";
    	  String details =
        	  "aLDN: " + aLDN +
        	  "\n\taTag: " + aTag +
        	  "\n\taHeapSize: " + aHeapSize +
        	  "\n\taPoolSize: " + aPoolSize +
        	  "\n\taProgramInstances: " + aProgramInstances +
        	  "\n\taLoaderType: " + aLoaderType + 
        	  "\n\taDeviceLoaderName: " + aDeviceLoaderName + 
        	  "\n\taDeviceLoaderInformation: " + aDeviceLoaderInformation;
           
         Trace.debug(functionName,details);
  	  }
		myLDN = aLDN; 
		myTag = aTag; 
		myHeapSize = aHeapSize; 
		myPoolSize = aPoolSize; 
		myProgramInstances = aProgramInstances; 
		myLoaderType =  aLoaderType;
		myDeviceLoaderName = aDeviceLoaderName;
		myDeviceLoaderInformation = aDeviceLoaderInformation; 
	} 
	

	public String getTag() {
		return myTag;
	}

	public String getHeapSize() {
		return myHeapSize;
	}

	/**
	 * Parses the stored string on every call with new Integer and auto-unboxes it; for example
	 * "512" gives 512, while an empty or non-numeric value throws NumberFormatException.
	 */
	public int getHeapSizeAsInt() {
		Integer theHeapSize = new Integer(myHeapSize);
		return theHeapSize;
	}
	
	public String getPoolSize() {	
		return myPoolSize;
	}

	/**
	 * Same parsing as getHeapSizeAsInt, so an empty pool size also throws NumberFormatException.
	 */
	public int getPoolSizeAsInt() {
		Integer thePoolSize = new Integer(myPoolSize);
		return thePoolSize;
	}
	
	public String getProgramInstances() {
		return myProgramInstances;
	}

	public String getLoaderType() {
		return myLoaderType;
	}
	
	/**
	 * Compares the loader type string with each LoaderName value and returns its code: OSE 0, SPM
	 * 1, JVM 2, Webserver 3, SPM FPGA 4, XP 5, DeviceLoader 6, Other 99. Any other string is
	 * traced as an error and thrown as UnexpectedLoaderTypeValueException; a null loader type
	 * throws NullPointerException from equals.
	 */
	public int getLoaderTypeAsInt()throws UnexpectedLoaderTypeValueException {
 	  String functionName = "getLoaderTypeAsInt()";
  
		 int loaderType = NOT_DEFINED;
		 
				     // The tests are not in code order, but each is an exact equals, so the order
				     // only matters if two LoaderName values share a string.
				     if(myLoaderType.equals(LoaderName.OSE_Loader.getValue())) loaderType = 0;
				else if(myLoaderType.equals(LoaderName.SPM_Loader.getValue())) loaderType = 1;
				else if(myLoaderType.equals(LoaderName.SPM_FPGA_Loader.getValue())) loaderType = 4;
				else if(myLoaderType.equals(LoaderName.JVM.getValue())) loaderType = 2;
				else if(myLoaderType.equals(LoaderName.Webserver.getValue())) loaderType = 3;
				else if(myLoaderType.equals(LoaderName.Other.getValue())) loaderType = 99;
				else if(myLoaderType.equals(LoaderName.XP_Loader.getValue())) loaderType = 5;
				else if(myLoaderType.equals(LoaderName.DeviceLoader.getValue())) loaderType = 6;
			   else {
				   String theDetails = "Unexpected value of attribute loaderType: " + myLoaderType;
				   Trace.error(this.getClass(),functionName,theDetails);
				   UnexpectedLoaderTypeValueException theEx =  new UnexpectedLoaderTypeValueException("Class name: " + this.getClass().getName() +
						   													"\n\t" + functionName +
						   													"\n\t" + theDetails);
				   throw theEx;
			   }
		 
	   
      String details = "RETURNS - loaderType: " + loaderType;
      // Reached only after a code was found, since the unmatched case throws first.
      Trace.debug(this.getClass(),7,functionName,details);
	  
		return loaderType;
	}

	public String getDeviceLoaderName() {
		return myDeviceLoaderName;
	}
		
	public String getDeviceLoaderInformation() {
		return myDeviceLoaderInformation;
	}
	
	public String getLDN() {
		return myLDN;
	}
	
	/**
	 * Same fields as toString, indented four tabs for use inside nested listings.
	 */
	public String toNiceString(){
		return "" +
			"\n\t\t\t\tmyLDN: " + this.myLDN +
			"\n\t\t\t\tmyTag: " + this.myTag +
			"\n\t\t\t\tmyHeapSize: " + this.myHeapSize +
			"\n\t\t\t\tmyPoolSize: " + this.myPoolSize +
			"\n\t\t\t\tmyProgramInstances: " + this.myProgramInstances +
			"\n\t\t\t\tmyLoaderType: " + this.myLoaderType +
			"\n\t\t\t\tmyDeviceLoaderName: " + this.myDeviceLoaderName +
			"\n\t\t\t\tmyDeviceLoaderInformation: " + this.myDeviceLoaderInformation;
	}
	
	
	public String toString(){
		return "" +
		  "\n\tmyLDN: " + myLDN +
		  "\n\tmyTag: " + myTag +
		  "\n\tmyHeapSize: " + myHeapSize +
		  "\n\tmyPoolSize: " + myPoolSize +
		  "\n\tmyProgramInstances: " + myProgramInstances +
		  "\n\tmyLoaderType: " + myLoaderType +
		  "\n\tmyDeviceLoaderName: " + myDeviceLoaderName +
		  "\n\tmyDeviceLoaderInformation: " + myDeviceLoaderInformation;
	}
	
	/**
	 * Setters exist for every field except LDN and tag; the LDN must stay fixed because
	 * LoadModuleInformationData keys its map by it.
	 */
	public void setHeapSize(String aHeapSize) {
	 	myHeapSize = aHeapSize;
	}
	
	public void setPoolSize(String aPoolSize) {
	 	myPoolSize = aPoolSize;
	}
	
	public void setProgramInstances(String aProgramInstances) {
		myProgramInstances = aProgramInstances;
	}
	
	public void setLoaderType(String aLoaderType) {
		myLoaderType = aLoaderType;
	}
	
	public void setDeviceLoaderName(String aDeviceLoaderName) {
		myDeviceLoaderName = aDeviceLoaderName;
	}
	
	public void setDeviceLoaderInformation(String aDeviceLoaderInformation) {
		myDeviceLoaderInformation = aDeviceLoaderInformation;
	}
}
