package se.elnolia.cello.upgradepackage.parser.dom;

import java.util.StringTokenizer;

/**
 * Object used with UpgradePackages to access fromPackageStatInfo data<br>
 */
public class FromStateInformation {

	/**
	 * Delimiter used to separate ProductData number from ProductData revision in 
	 * fromPackageStateInfo<br>
	 */
	public static final String DELIMITER = "£££";

	private String myCompabilityIndex = null;

	private String myProductNumer = null;

	private String myProductRevision = null;
	
	/** Create a new object holding ProductData or UpCompatibility index information.<br>
	 * For ProductData the stored information are in format set up like this:<br>
	 * productNumber + DELIMITER + revisionNumber.<br>
	 * The DELIMITER is a magic word used to separate number from revision.<br>
	 * For UpCompatibilityIndex there is no DELIMITER. The data will be only<br>
	 * the unique number identifying an up compatibility index.<br>
	 */
	public FromStateInformation(String loaded) {
		// The loaded string must not be null. StringTokenizer splits on each character of
		// DELIMITER rather than on the whole string, and runs of them collapse. So "A£££B" gives
		// "A" and "B", while "A£B" also splits in two. An empty string gives zero tokens.
		StringTokenizer st = new StringTokenizer(loaded, DELIMITER);
		// One token is a compatibility index and two tokens are a number and a revision. Zero or
		// three or more tokens leave every field null, and getFromStateInformation then returns
		// "Unknown".
		if (st.countTokens() == 1 ){
			this.myCompabilityIndex = st.nextToken();	
		} else if (st.countTokens() == 2 ) {
			this.myProductNumer= st.nextToken();
			this.myProductRevision = st.nextToken();
		}
	}
	
	/** 
	 * Check if  information about ProductData number and revision.<br>
	 * Return true if ProductData data exists, otherwise false.<br>
	 */
	public boolean hasProductData(){

		// Both parts must be present, but the constructor only ever sets them together.
		if ( (this.myProductNumer!= null ) && (this.myProductRevision!= null )){
			return true;
		} else
		return  false;

	}
	/** 
	 * Check if  information about UpCompatibilityIndex.<br>
	 * Return true if UpCompatibilityIndex data exists, otherwise false.<br>
	 */
	public boolean hasCompabilityIndex(){
		
		if (this.myCompabilityIndex != null ){
			return true;
		} else
		return  false;

	}
	
	/**
	 * Return product number of the FromStateInformation as string.
	 *
	 * @return
	 *            String, product number, or null if no product number
	 */
	public String getProductNumber() {
		return this.myProductNumer;
	}

	/**
	 * Return product revision of the FromStateInformation as string.
	 *
	 * @return
	 *            String, product revision, or null if no product revision
	 */
	public String getProductRevision() {
		return this.myProductRevision;
	}

	/**
	 * Return UpCompatibility index of the FromStateInformation as string.
	 *
	 * @return
	 *            String, UpCompatibility index, or null if no
	 *            UpCompatibility index
	 */
	public String getUpCompabilityIndex() {
		return this.myCompabilityIndex;
	}
	

	/**
	 * Return this FromStateInformation as string.
	 *      
	 * @return
	 *            String
	 */
	public String getFromStateInformation() {
		String result = "Unknown";
		if (myProductNumer != null && this.myProductRevision != null){
			result = "ProductData" + " number=" + myProductNumer + " revision=" + this.myProductRevision;
		} else if  (myCompabilityIndex != null) {
			result = "UpCompatibilityIndex" + " index=" + myCompabilityIndex;
		}
		return result;
	}

	public String toString() {
		return "\n\tmyCompabilityIndex: " + myCompabilityIndex + "\n\tmyProductNumer: " + myProductNumer + "\n\tmyProductRevision: "
				+ myProductRevision ;
	}
}
