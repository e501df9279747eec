package se.elnolia.cello.upgradepackage.proxy.deltaaddition;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

/**
 * Read access to the PiuTypeNodeTypeAddition objects gathered from one or more DeltaAddition
 * sections. The product numbers and the node type specific containers are derived from them, and
 * the implementation in this package rebuilds them on each call.
 */
public interface PiuTypeNodeTypeAdditionsProxyInterface
{
	/**
	 * This method will get all the PiuTypeNodeTypeAdditions from the PiuTypeNodeTypeAdditionsProxy object.
	 * 
	 * @return A list of PiuTypeNodeTypeAddition objects from the PiuTypeNodeTypeAdditionsProxy object.
	 */
	public Vector getPiuTypeNodeTypeAdditions();

	/**
	 * This method will collect all product numbers and revisions for all PIU types.
	 * 
	 * @return A collection with all product numbers and revisions for all PIU types.
	 */
	public Collection collectProductNumberAndRevisionsForAllPiuTypes();

	/**
	 * This method will collect all product numbers and revisions for all PIU types.
	 * 
	 * @return A ProductNumbersAndRevisions container with all product numbers and revisions for all PIU types.
	 */
	public ProductNumbersAndRevisions getProductNumbersAndRevisionsForAllPiuTypes();

	/**
	 * This method will collect all NodeTypeSpecificPiuTypeListContainers.
	 * 
	 * @return A collection with all NodeTypeSpecificPiuTypeListContainers.
	 */
	public Collection getNodeTypeSpecificPiuTypeListContainers();
}
