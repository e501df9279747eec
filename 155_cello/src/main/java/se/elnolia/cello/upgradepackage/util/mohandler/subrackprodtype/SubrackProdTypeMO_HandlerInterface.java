/*
 * Declares the operations offered on SubrackProdType managed objects. They cover creating them
 * from a named UCF limited to a collection of allowed types, deleting the current ones and listing
 * them. They also read per-object data as SubrackProdTypeData, board positions and maximum power
 * dissipation, update attributes under a transaction Coordinator, and parse a UCF into a document
 * proxy. Every method reports failure through SubrackProdTypeMO_HandlerException.
 */
package se.elnolia.cello.upgradepackage.util.mohandler.subrackprodtype;

import java.util.Collection;

import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.subrackprodtype.SubrackProdTypeProxyInterface;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

public interface SubrackProdTypeMO_HandlerInterface {

	public void createSubrackProdTypeMOsAccordingToUCF(String ucfName,
			Collection allowedSubrackProdTypes)
			throws SubrackProdTypeMO_HandlerException;

	public void deleteCurrentSubrackProdTypes()
			throws SubrackProdTypeMO_HandlerException;

	public Collection getAllSubrackProdTypeMos()
			throws SubrackProdTypeMO_HandlerException;

	public SubrackProdTypeData getSubrackProdTypeMoData(
			ManagedObject aSubrackProdTypeMO)
			throws SubrackProdTypeMO_HandlerException;

	/**
	 * Returns a raw Collection, so the implementation fixes the element type and the compiler does
	 * not check it.
	 */
	public Collection getSubrackProdTypeMosData()
			throws SubrackProdTypeMO_HandlerException;

	public Struct getBoardPositions(
			SubrackProdTypeProxyInterface aSubrackProdType)
			throws SubrackProdTypeMO_HandlerException;

	public int getMaxPowerDissipation(ManagedObject aSubrackProdTypeMO)
			throws SubrackProdTypeMO_HandlerException;

	public void updateAttributesInSubrackProdType(
			ProductNumberAndRevision aProductNumberAndRevision,
			AttrListImpl theUpdateAttributeList, Coordinator aCoordinator)
			throws SubrackProdTypeMO_HandlerException;

	public DocumentObjectProxyInterface parseUCF(String ucfName)
			throws SubrackProdTypeMO_HandlerException;
}
