/*
 * Keeps an ordered list of BasedOn elements and turns them into data containers for callers. The
 * constructor adopts the caller's Vector itself, so the add methods and removeBasedOns change that
 * same list, which the caller still holds. Both readers walk the list in insertion order and wrap
 * each element's ProductData in a ProductDataProxy to get a ProductDataContainer. getBasedOns
 * keeps one entry per element, while getProductData skips elements whose ProductData is null.
 */
package se.elnolia.cello.upgradepackage.proxy.basedon;

import java.util.Enumeration;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.basedon.BasedOn;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.proxy.productdata.ProductDataProxy;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.BasedOnContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;

/**
 * This class is responsible for adding and getting information from information and product data tags in upgrade package.
 * 
 * 
 */
public class BasedOnsProxy implements BasedOnsProxyInterface {

	//TODO remove the initialization of vector is redundant
	/** hold all basedOns elements */
	private Vector<BasedOn> myBasedOns = new Vector<BasedOn>( 1 );

	/**
	 * Constructor
	 * 
	 * @param aBasedOns
	 */
	public BasedOnsProxy(Vector<BasedOn> aBasedOns) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "BasedOnsProxy(Vector aBasedOns)", 
						new StringBuffer().append("aBasedOns: ").append(aBasedOns).toString());
		}
		// The Vector is stored by reference, not copied, and it replaces the one created at the
		// field. It must not be null, because every other method uses it without a check.
		myBasedOns = aBasedOns;
	}

	/**
	 * Add Information to BaseOn structure
	 * 
	 * @param anInformation
	 */
	public void addBasedOn(String anInformation) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "addBasedOn(String anInformation)",
						new StringBuffer().append("anInformation: ").append(anInformation).toString());
		}

		BasedOn theBasedOn = new BasedOn(anInformation);
		// Appends at the end, so getBasedOns returns entries in the order they were added.
		myBasedOns.addElement(theBasedOn);
	}

	/**
	 * Add Information and ProductData to BaseOn structure
	 * 
	 * @param anInformation
	 * @param aProductData
	 */
	public void addBasedOn(String anInformation, ProductDataContainer aProductData) {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "addBasedOn(String anInformation, ProductDataContainer aProductData)",
						new StringBuffer().append("anInformation: ").append(anInformation).append(
								"\n\taProductData: ").append(aProductData).toString());
		}

		BasedOn theBasedOn = new BasedOn(anInformation, aProductData);
		myBasedOns.addElement(theBasedOn);
	}

	/**
	 * Get all information from BaseOn in BaseOnsContainer.
	 * 
	 * @return BasOn as a BaseOnContainer
	 */
	public BasedOnContainer[] getBasedOns() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getBasedOns( )");
		}
		// The array is sized from the list up front and filled through the counter j, so it has
		// exactly one slot per element, in list order.
		BasedOnContainer[] theBasedOnContainer = new BasedOnContainer[myBasedOns.size()];
		Enumeration<BasedOn> myEnumeration = myBasedOns.elements();
		int j = 0;
		while (myEnumeration.hasMoreElements()) {
			BasedOn theBasedOn = myEnumeration.nextElement();
			// The proxy is given whatever getProductData returns, including null; unlike
			// getProductData below, no element is skipped here.
			ProductDataProxy theProductDataProxy = new ProductDataProxy(theBasedOn.getProductData());
			ProductDataContainer theProductData = theProductDataProxy.getProductData();
			theBasedOnContainer[j] = new BasedOnContainer(theProductData, theBasedOn.getInformation());
			j = j + 1;
		}
		return theBasedOnContainer;
	}

	/**
	 * Get all information from based on elements in vector.
	 */
	public Vector<ProductDataContainer> getProductData() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProductData( )");
		}
		Enumeration<BasedOn> theEnumeration = myBasedOns.elements();
		Vector<ProductDataContainer> theProductDatas = new Vector<ProductDataContainer>( 1 );
		ProductData theProductData = null;
		ProductDataContainer theProductDataContainer = null;
		ProductDataProxy theProductDataProxy = null;
		while (theEnumeration.hasMoreElements()) {
			BasedOn theBasedOn = theEnumeration.nextElement();
			theProductData = theBasedOn.getProductData();
			// Elements without ProductData are left out, so the result can be shorter than that of
			// getBasedOns: with three elements of which one has null ProductData, getBasedOns
			// returns three containers and this returns two.
			if (theProductData != null) {
				theProductDataProxy = new ProductDataProxy(theProductData);
				theProductDataContainer = theProductDataProxy.getProductData();
				theProductDatas.addElement(theProductDataContainer);
			}
		}
		return theProductDatas;
	}

	public void removeBasedOns() {
		if (Trace.valid(getClass(), 20)) {
			Trace.debug(getClass(), 20, "getProductData( )");
		}
			// Empties the shared Vector, so the reference the caller passed to the constructor
			// sees an empty list too.
			myBasedOns.clear();
	}

}
