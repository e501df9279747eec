/*
 * Applies one from/to value replacement to the subrack product type parts of an upgrade package
 * document object. execute picks the target by the Value's element path. For the ProductData path,
 * the ProductData of every SubrackProdType is handed to the inherited overload of
 * transformProductDataAttribute. For the SubrackProdTypeData path, fan configuration or
 * transmission type is rewritten on every SubrackProdTypeData. Any other path is only logged. Each
 * rewrite replaces a non-null attribute equal to the from value with the to value, in place, and
 * the class keeps no state of its own.
 */
package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype.SubrackProdType;
import se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype.SubrackProdTypeData;
import se.elnolia.cello.upgradepackage.parser.dom.subrackprodtype.SubrackProdTypeDataAttributeName;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class SubrackProdTypeTransformer extends ProductDataTransformerBase
{
	/**
	 * Both paths are compared by exact string equality, so only these two element paths lead to
	 * any change.
	 */
	public static final String ProductDataPath = "UpgradePackage/SubrackProdType/ProductData";
	public static final String SubrackProdTypeDataPath = "UpgradePackage/SubrackProdType/SubrackProdTypeData";

	public void execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException
	{
		if(aTransformValueElement.getElementPath().equals(ProductDataPath))
		{
			transformProductDataAttribute(aTransformValueElement, aDOUP);
		}
		else if(aTransformValueElement.getElementPath().equals(SubrackProdTypeDataPath))
		{
			transformSubrackProdTypeDataAttribute(aTransformValueElement, aDOUP);
		}
		else
			Trace.info(getClass(), "transformValue(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
					"Unexpected element path has been specified which is " +
					"ignored" +
					"\n\tUCF Element path: " + aTransformValueElement.getElementPath() +
					"\n\tUCF Attribute name: " + aTransformValueElement.getAttributeName() +
					"\n\tUCF From value: " + aTransformValueElement.getFrom() +
					"\n\tUCF To value: " + aTransformValueElement.getTo());
	}
	private void transformProductDataAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException
	{
		if(Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "transformProductDataAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
					"aTransformValueElement: " + aTransformValueElement + "\n\taDOUP: " + aDOUP);
		// The two-argument overload comes from ProductDataTransformerBase; this method only
		// supplies it with the collected ProductData objects.
		transformProductDataAttribute(aTransformValueElement, getProductDatas(aDOUP));
	}

	private Collection getProductDatas(DocumentObjectUpgradePackage aDOUP) throws TransformException
	{
		if(Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getProductDatas(DocumentObjectUpgradePackage aDOUP)" +
					"aDOUP: " + aDOUP);
		// With a HashSet, a ProductData shared by several SubrackProdTypes, or equal by its equals
		// method, is passed on once, and subrack order is not kept.
		Collection lProductDatas = new HashSet();
		Iterator lSubrackProdTypeIterator = aDOUP.getSubrackProdType().iterator();
		SubrackProdType lSubrackProdType = null;
		for(; lSubrackProdTypeIterator.hasNext(); )
		{
			lSubrackProdType = (SubrackProdType)lSubrackProdTypeIterator.next();
			lProductDatas.add(lSubrackProdType.getProductData());
		}
		return lProductDatas;
	}

	private void transformSubrackProdTypeDataAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException
	{
		if(Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "transformSubrackProdTypeDataAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
					"aTransformValueElement: " + aTransformValueElement + "\n\taDOUP: " + aDOUP);
		SubrackProdTypeData lSubrackProdTypeData = null;
		for(Iterator lSubrackProdTypeDataIterator = getSubrackProdTypeDatas(aDOUP).iterator(); lSubrackProdTypeDataIterator.hasNext(); )
		{
			lSubrackProdTypeData = (SubrackProdTypeData)lSubrackProdTypeDataIterator.next();
			// Only FanConfiguration and TransmissionType are handled; the name test repeats for
			// each element, so an unknown attribute is logged once per SubrackProdTypeData and
			// never when there are none.
			if(aTransformValueElement.getAttributeName().equals(SubrackProdTypeDataAttributeName.FanConfiguration.getValue()))
			{
				// Example: attribute FanConfiguration, from "X", to "Y": data holding "X" becomes
				// "Y", while data with another value or null is left alone.
				if(lSubrackProdTypeData.getFanConfiguration()!=null && lSubrackProdTypeData.getFanConfiguration().equals(aTransformValueElement.getFrom()))
					lSubrackProdTypeData.setFanConfiguration(aTransformValueElement.getTo());
			}
			else if(aTransformValueElement.getAttributeName().equals(SubrackProdTypeDataAttributeName.TransmissionType.getValue()))
			{
				if(lSubrackProdTypeData.getTransmissionType()!=null && lSubrackProdTypeData.getTransmissionType().equals(aTransformValueElement.getFrom()))
					lSubrackProdTypeData.setTransmissionType(aTransformValueElement.getTo());
			}
			else
				Trace.info(getClass(), "transformSubrackProdTypeDataAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
						"Unexpected attribute (ignored)" +
						"\n\tElement path: " + aTransformValueElement.getElementPath() +
						"\n\tAttribute name: " + aTransformValueElement.getAttributeName() +
						"\n\tFrom value: " + aTransformValueElement.getFrom() +
						"\n\tTo value: " + aTransformValueElement.getTo());
		}
	}
	private Collection getSubrackProdTypeDatas(DocumentObjectUpgradePackage aDOUP) throws TransformException
	{
		if(Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getSubrackProdTypeDatas(DocumentObjectUpgradePackage aDOUP)",
					"aDOUP: " + aDOUP);
		// A LinkedList keeps one entry per SubrackProdType in iteration order, duplicates
		// included, unlike the set used for ProductData.
		Collection lSubrackProdTypeDatas = new LinkedList();
		Iterator lSubrackProdTypeIterator = aDOUP.getSubrackProdType().iterator();
		SubrackProdType lSubrackProdType = null;
		for(; lSubrackProdTypeIterator.hasNext(); )
		{
			lSubrackProdType = (SubrackProdType)lSubrackProdTypeIterator.next();
			lSubrackProdTypeDatas.add(lSubrackProdType.getSubrackProdTypeData());
		}
		return lSubrackProdTypeDatas;
	}
}
