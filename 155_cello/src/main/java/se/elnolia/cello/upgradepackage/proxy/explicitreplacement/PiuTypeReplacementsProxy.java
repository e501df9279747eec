/*
 * Turns a Vector of parsed PiuTypeReplacement objects into plain data containers that hold product
 * number, revision and locator data. getPiuTypeReplacements keeps the grouping: it builds one
 * PiuTypeReplacementContainer per replacement, each holding that replacement's old and new entries
 * as ProductNumberAndRevision objects. The other two methods flatten the data: each collects only
 * the new entries, or only the old ones, of every replacement into a single
 * ProductNumbersAndRevisions. The Vector given to the constructor is stored by reference and read
 * again on each call, so changes made to it later show up in later results. Every method begins
 * with a level-20 debug trace guarded by Trace.valid.
 */
package se.elnolia.cello.upgradepackage.proxy.explicitreplacement;

import java.util.Iterator;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.NewPiuType;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.OldPiuType;
import se.elnolia.cello.upgradepackage.parser.dom.explicitreplacement.PiuTypeReplacement;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.PiuTypeReplacementContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public class PiuTypeReplacementsProxy implements PiuTypeReplacementsProxyInterface {
	
	/**
	 * myPiuTypeReplacements - Vector containing all PiuTypeReplacement objects.
	 */
	private Vector myPiuTypeReplacements = null;
	
	/**
	 * Constructor
	 * @param aPiuTypeReplacements
	 */
	public PiuTypeReplacementsProxy(Vector aPiuTypeReplacements) {
		// The Vector is traced through string concatenation, so its contents appear in the message
		// only when the guard lets the call run.
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(	this.getClass(),
							20,
							"PiuTypeReplacementProxy(Vector anExplicitReplacements)",
							"aPiuTypeReplacements: " + aPiuTypeReplacements);
		}
		
		// Stored without a null check. A null here makes every getter throw NullPointerException
		// at its first iterator() call.
		this.myPiuTypeReplacements = aPiuTypeReplacements;
	}
	
	/**
	 * getPiuTypeReplacements - Returns a Vector of type PiuTypeReplacementContainer.
	 * @return Vector
	 */
	public Vector getPiuTypeReplacements() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getPiuTypeReplacements( )");
		}
		
		// Every element must be a PiuTypeReplacement, or the cast in the loop throws
		// ClassCastException.
		Iterator iterator = this.myPiuTypeReplacements.iterator();
		PiuTypeReplacement piuTypeReplacement = null;
		// Capacity 1 is only a starting size and the Vector grows as needed. An empty input Vector
		// gives an empty result.
		Vector retVal = new Vector(1);
		
		while (iterator.hasNext() == true) {
			piuTypeReplacement = (PiuTypeReplacement) iterator.next();
			
			// A fresh Vector is built for every replacement, so no containers share entry lists.
			Vector oldPiuTypes = piuTypeReplacement.getOldPiuTypes();
			Vector oldPiuTypesVector = new Vector(1);
			Iterator oldPiuTypesIterator = oldPiuTypes.iterator();
			OldPiuType oldPiuType = null;
			
			while (oldPiuTypesIterator.hasNext() == true) {
				oldPiuType = (OldPiuType) oldPiuTypesIterator.next();
				
				// Each old entry is copied field by field into a new ProductNumberAndRevision, so
				// the result holds no references to the DOM objects themselves.
				oldPiuTypesVector.addElement(	new ProductNumberAndRevision(	oldPiuType.getProductNumber(),
																				oldPiuType.getRevision(),
																				oldPiuType.getLocatorData())	);
			}
			
			Vector newPiuTypes = piuTypeReplacement.getNewPiuTypes();
			Vector newPiuTypesVector = new Vector(1);
			Iterator newPiuTypesIterator = newPiuTypes.iterator();
			NewPiuType newPiuType = null;
			
			while (newPiuTypesIterator.hasNext() == true) {
				newPiuType = (NewPiuType) newPiuTypesIterator.next();

				// The new entries are converted the same way as the old ones, in their original
				// order.
				newPiuTypesVector.addElement( new ProductNumberAndRevision(	newPiuType.getProductNumber(),
																			newPiuType.getRevision(),
																			newPiuType.getLocatorData())	);
			}

			// Pairs the two lists of one replacement. For example, a replacement with two old
			// types and one new type gives a container with lists of sizes 2 and 1.
			PiuTypeReplacementContainer piuTypeReplacementContainer =
				new PiuTypeReplacementContainer(oldPiuTypesVector, newPiuTypesVector);

			// Containers are added in input order, so index i of the result matches element i of
			// the held Vector.
			retVal.addElement(piuTypeReplacementContainer);
		}	
		
		return retVal;
	}
	
	/**
	 * getProductNumberAndRevisionOfNewPiuTypes - Returns all newPiuTypes from all PiuTypeReplacement objects.
	 * @return ProductNumbersAndRevisions
	 */
	public ProductNumbersAndRevisions getProductNumberAndRevisionOfNewPiuTypes() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getProductNumberAndRevisionOfNewPiuTypes( )");
		}
		
		// Unlike getPiuTypeReplacements, this result does not record which replacement an entry
		// came from.
		ProductNumbersAndRevisions retVal = new ProductNumbersAndRevisions();
		Iterator iterator = this.myPiuTypeReplacements.iterator();
		PiuTypeReplacement piuTypeReplacement = null;
		Iterator newPiuTypesIterator = null;
		NewPiuType newPiuType = null;
		
		while (iterator.hasNext() == true) {
			piuTypeReplacement = (PiuTypeReplacement) iterator.next();
			
			Vector newPiuTypes = piuTypeReplacement.getNewPiuTypes();
			newPiuTypesIterator = newPiuTypes.iterator();
			
			while (newPiuTypesIterator.hasNext() == true) {
				newPiuType = (NewPiuType) newPiuTypesIterator.next();
				// Entries from all replacements go into one container in the order they are met.
				// For example, replacements with 1 and 2 new types lead to 3 addElement calls.
				retVal.addElement(	newPiuType.getProductNumber(),
									newPiuType.getRevision(),
									newPiuType.getLocatorData());
			}
		}
		
		return retVal;
	}
	
	/**
	 * getProductNumberAndRevisionOfOldPiuTypes - Returns all oldPiuTypes from all PiuTypeReplacement objects.
	 * @return ProductNumbersAndRevisions
	 */
	public ProductNumbersAndRevisions getProductNumberAndRevisionOfOldPiuTypes() {
		if (Trace.valid(this.getClass(), 20)) {
			Trace.debug(this.getClass(), 20, "getProductNumberAndRevisionOfOldPiuTypes( )");
		}
		
		ProductNumbersAndRevisions retVal = new ProductNumbersAndRevisions();
		Iterator iterator = this.myPiuTypeReplacements.iterator();
		PiuTypeReplacement piuTypeReplacement = null;
		Iterator oldPiuTypesIterator = null;
		OldPiuType oldPiuType = null;
		
		while (iterator.hasNext() == true) {
			piuTypeReplacement = (PiuTypeReplacement) iterator.next();
			
			Vector oldPiuTypes = piuTypeReplacement.getOldPiuTypes();
			oldPiuTypesIterator = oldPiuTypes.iterator();
			
			while (oldPiuTypesIterator.hasNext() == true) {
				oldPiuType = (OldPiuType) oldPiuTypesIterator.next();	
				// The old-type version of the flattening above: it calls addElement once for each
				// old entry of each replacement.
				retVal.addElement(	oldPiuType.getProductNumber(),
									oldPiuType.getRevision(),
									oldPiuType.getLocatorData()										 );	
			}
		}
		
		return retVal;
	}
}
