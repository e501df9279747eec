package se.elnolia.cello.upgradepackage.parser.dom;

/**
 * This class is used to compare if something is set to mandatory for differenty
 * version of syntax, and supply this information
 */
public class MandatoryInformationHandler{
		
	/**
	 * mySyntaxVersions
	 */
	private String [] mySyntaxVersions=null;
	
	/**
	 * myMandatoryInfos
	 */
	private boolean [] myMandatoryInfos=null;
	
	/**
	 * Constructor for MandatoryInformationHandler.
	 * @param aSyntaxVersions String[]
	 * @param aMandatoryInfos boolean[]
	 */
	public MandatoryInformationHandler(String [] aSyntaxVersions, boolean [] aMandatoryInfos){
		
		// The two arrays are paired by index: flag i belongs to syntax version i. Both arrays are
		// kept as given, not copied.
		mySyntaxVersions=aSyntaxVersions;
		myMandatoryInfos=aMandatoryInfos;
	}

	/**
	 * Method isMandatory.
	 * @return boolean
	 */
	public boolean isMandatory(){
		
		// This is evaluated on every call against the syntaxVersion of the current document, so
		// the result can differ between documents.
		String currSyntaxVersion=CommonDocumentObjectInformation.getInstance().getSyntaxVersion();
		boolean isMandatory=UpgradePackageSyntaxVersionValue.isMandatory(currSyntaxVersion,this);
		return isMandatory;
		}
	
	/**
	 * Method getNumberOfIndex.
	 * @return int
	 */
	public int getNumberOfIndex(){
		
		 // The count comes from the syntax versions array alone. The flags array must be at least
		 // this long, or getMandatoryAt fails.
		 return mySyntaxVersions.length;
	}
	
	/**
	 * Method getSyntaxVersionAt.
	 * @param aIndex int
	 * @return String
	 */
	public String getSyntaxVersionAt(int aIndex){
		
		return mySyntaxVersions[aIndex];
	}
	
	/**
	 * Method getMandatoryAt.
	 * @param aIndex int
	 * @return boolean
	 */
	public boolean getMandatoryAt(int aIndex){
		
		return myMandatoryInfos[aIndex];
	}
}
