package se.elnolia.cello.upgradepackage.util.datacontainer;

/**
 * Container for Load Module (LM) information
 *
 */
public class LoadModuleInfo {

	/**
	 * There is no constructor that sets values. Every field is null until its setter is called,
	 * and getters return null for unset fields.
	 */
	private String myProductNumber = null;
	private String myRevision = null;
	private String myPath = null;
	private String myName = null;

	/**
	 * Set LM productNumber
	 * @param aProductNumber holds this LM's productnumber
	 */
	public void setProductNumber(final String aProductNumber){
		myProductNumber = aProductNumber;
	}

	/**
	 * Set LM revision
	 * @param aRevision holds this LM's revision
	 */
	public void setRevision(final String aRevision){
		myRevision = aRevision;
	}
	
	/**
	 * Set LM name
	 * @param aName holds this LM's name
	 */
	public void setName(final String aName){
		myName = aName;
	}

	/**
	 * Set this LM's path
	 * @param aPath holds this LM's location
	 */
	public void setPath(final String aPath){
		myPath = aPath;
	}
	
	/**
	 * Get this LM's productnumber
	 * @return this LM's productnumber
	 */
	public String getProductNumber(){
		return myProductNumber;
	}
	/**
	 * Get this LM's revision
	 * @return this LM's revision
	 */
	public String getRevision(){
		return myRevision;
	}

	/**
	 * Get this LM's name
	 * @return this LM's name
	 */
	public String getName(){
		return myName;
	}

	/**
	 * Get this LM's path
	 * @return this LM's path
	 */
	public String getPath(){
		return myPath;
	}
}
