package se.elnolia.cello.upgradepackage.proxy.commonpiutypelist;

import java.util.Collection;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

/**
 * This is a proxy class and it manages CommonPiuTypeList.
 * 
 * 
 */
public interface CommonPiuTypeListProxyInterface {

	/**
	 * adds PiuTypes to CommonPiuTypesList in Upgrade Package
	 * 
	 * @param aProductNumbersAndRevisions
	 */
	public void addPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions);

	/**
	 * returns Common PiuType List
	 * 
	 * @return CommnPiuTypeList instance
	 */
	public CommonPiuTypeListInterface getCommonPiuTypeList();

	/**
	 * method to retrieve product number and revisions.
	 * 
	 * @return ProductNumberAndRevisionInterface instance
	 */
	public Collection getProductNumberAndRevisionsForPiuTypes();

	/**
	 * get's the common piu type list product number and revisions.
	 * 
	 * @return ProductNumberAndRevision instance
	 */
	public ProductNumbersAndRevisions getProductNumbersAndRevisionsForPiuTypes();

	/**
	 * Replaces old Pius with new PIUs
	 * 
	 * @param aDeltaPiuTypeReplacements
	 */
	public void replacePiuTypeRefs(Collection aDeltaPiuTypeReplacements);
	
	/**
	 * This methods sets the common PIU type list.
	 * 
	 * @param aProductNumbersAndRevisions
	 */
	public void setPiuTypes(ProductNumbersAndRevisions aProductNumbersAndRevisions);
}
