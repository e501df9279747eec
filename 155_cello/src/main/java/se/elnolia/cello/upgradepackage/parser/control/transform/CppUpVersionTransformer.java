package se.elnolia.cello.upgradepackage.parser.control.transform;

import java.util.Collection;
import java.util.HashSet;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.cpp_up_version.CPP_UP_Version;
import se.elnolia.cello.upgradepackage.parser.dom.transform.Value;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Used to transform values related to the CppUpVersion product data found in
 * a Upgrade Control file.
 */
public class CppUpVersionTransformer extends ProductDataTransformerBase {

	/** The UCF element path used for the implementation of this class. */
	public static final String ProductDataPath = "UpgradePackage/CppUpVersion/ProductData";

	/**
	 * @param aTransformValueElement The Value element containing element and attribute information for the transformation.
	 * @param aDOUP The uptodate DOUP representation to be transformed.
	 * @throws TransformException
	 */
	public void execute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException {
		// The path must match exactly. Any other path is logged at info level and ignored, and no
		// exception is thrown.
		if (aTransformValueElement.getElementPath().equals(ProductDataPath)) {
			transformProductDataAttribute(aTransformValueElement, aDOUP);
		} else {
			Trace.info(this.getClass(), "transformValue(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)",
					"Unexpected element path has been specified which is ignored" + "\n\tUCF Element path: " + aTransformValueElement.getElementPath() + "\n\tUCF Attribute name: "
							+ aTransformValueElement.getAttributeName() + "\n\tUCF From value: " + aTransformValueElement.getFrom() + "\n\tUCF To value: " + aTransformValueElement.getTo());
		}
	}

	/**
	 * Transforms the ProductData of the CppUpVersion in the aDOUP.
	 *
	 * @param aTransformValueElement The Value element containing new and old values for the attribute specified in the UCF.
	 * @param aDOUP The uptodate DOUP object to be transformed.
	 * @throws TransformException
	 */
	private void transformProductDataAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP) throws TransformException {
		// The level 20 check stops the debug string from being built when that trace level is off.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "transformProductDataAttribute(Value aTransformValueElement, DocumentObjectUpgradePackage aDOUP)", "aTransformValueElement: " + aTransformValueElement + "\n\taDOUP: " + aDOUP);
		}
		// The collection passed on holds at most one ProductData, and it is empty when the DOUP
		// has no CppUpVersion.
		transformProductDataAttribute(aTransformValueElement, getProductData(aDOUP));
	}

	/**
	 * Gets the ProductData of the CppUpVersion in the aDOUP.
	 *
	 * @param aDOUP The DocumentObjectUpgradePackage from which the ProductData is to be extracted.
	 * @return A collection holding the ProductData, empty if there is no CppUpVersion.
	 * @throws TransformException
	 */
	private Collection getProductData(DocumentObjectUpgradePackage aDOUP) throws TransformException {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getProductData(DocumentObjectUpgradePackage aDOUP)" + "aDOUP: " + aDOUP);
		}
		// A set is enough because at most one element is ever added. If getProductData() returns
		// null, the set holds that single null.
		Collection result = new HashSet();
		CPP_UP_Version cppUpVersion = aDOUP.getCPP_UP_Version();
		if (cppUpVersion != null) {
			result.add(cppUpVersion.getProductData());
		}
		return result;
	}

}
