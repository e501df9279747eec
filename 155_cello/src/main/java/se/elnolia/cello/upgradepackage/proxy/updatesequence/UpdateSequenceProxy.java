/*
 * Wraps one parsed update sequence from the upgrade package document and answers queries about its
 * case references, label, step count and step order; when no sequence is held, every query answers
 * with an empty set, null, zero or false instead of failing. Steps are walked by label:
 * hasNextUpdateStep and nextUpdateStep(String) find the step with the given label and look at the
 * one after it, and an empty label means start from the first step. nextUpdateStep(UpdateStep)
 * turns a parsed step into an UpdateStepEntity. setUpdateSequence replaces the sequence both here
 * and in the shared document object, so both hold the same sequence.
 */
package se.elnolia.cello.upgradepackage.proxy.updatesequence;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import se.elnolia.cello.upgradepackage.parser.dom.DocumentObjectUpgradePackage;
import se.elnolia.cello.upgradepackage.parser.dom.updatesequence.UpdateSequence;
import se.elnolia.cello.upgradepackage.parser.dom.updatesequence.UpdateStep;
import se.elnolia.cello.upgradepackage.parser.dom.upgradesequence.UpgradeCaseRef;
import se.elnolia.cello.upgradepackage.proxy.SequenceInformation;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * This is the proxy for the class UpdateSequence
 */
public class UpdateSequenceProxy implements UpdateSequenceProxyInterface {

	//--------------------------------------------------------------------------
	//Attributes
	//--------------------------------------------------------------------------
	//The DOM model document object representing the UpdateSequence to be proxied
	private DocumentObjectUpgradePackage myDocumentObjectUpgradePackage = null;
	//The DOM model information element
	private UpdateSequence myUpdateSequence = null;

	//--------------------------------------------------------------------------
	//Operations
	//--------------------------------------------------------------------------

	/**
	 * @param anUpdateSequence DOM object model object the current update sequence is initiated with
	 * @param aDocumentObjectUpgradePackage DOM interface, object model and root view
	 */
	public UpdateSequenceProxy(UpdateSequence anUpdateSequence, DocumentObjectUpgradePackage aDocumentObjectUpgradePackage) {
		// Guarding with Trace.valid at level 20 means the argument string is only built when that
		// trace level is enabled; every method here follows the same pattern.
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "UpdateSequenceProxy(Object anUpdateSequence, DocumentObjectUpgradePackage aDocumentObjectUpgradePackage)", "anUpdateSequence: " + anUpdateSequence + "\n\taDocumentObjectUpgradePackage: " + aDocumentObjectUpgradePackage);
		myDocumentObjectUpgradePackage = aDocumentObjectUpgradePackage;
		// The sequence may be null; every query below checks for that before touching it.
		myUpdateSequence = anUpdateSequence;
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxyInterface#getAllCaseValues()
	 */
	public Collection getAllCaseValues() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getAllCaseValues( )");

		// A HashSet collapses duplicate case values and keeps no order, so references with cases
		// "1", "1", "2" give the two values "1" and "2".
		Collection theCaseValues = new HashSet();
		if (myUpdateSequence != null) {
			Object	theLoopControl = null;
			Iterator	theUpgradeCaseRefs = myUpdateSequence.getUpgradeCaseRefs().iterator();

			while (theUpgradeCaseRefs.hasNext())
				theCaseValues.add(((UpgradeCaseRef)theUpgradeCaseRefs.next()).getCase());
		}
		return theCaseValues;
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxyInterface#getLabel()
	 */
	public String getLabel() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getLabel()");

		// Returns null both when no sequence is held and when the held sequence has no label.
		if (myUpdateSequence != null)
			return myUpdateSequence.getLabel();
		else
			return null;
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxyInterface#getNumberOfSteps()
	 */
	public int getNumberOfSteps() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getNumberOfSteps()");

		// Zero is returned both for a missing sequence and for one with no steps; use
		// updateSequenceExists to tell these apart.
		if (myUpdateSequence != null)
			return myUpdateSequence.getUpdateSteps().size();
		else
			return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxyInterface#getUpdateSequence()
	 */
	public UpdateSequence getUpdateSequence() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getUpdateSequence()");

		return myUpdateSequence;
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxyInterface#getUpdateSequenceInformation(java.lang.String)
	 */
	public SequenceInformation getUpdateSequenceInformation(String aCaseID) {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "getUpgradeSequenceInformation(String aCaseID)", "aCaseID: " + aCaseID);

		if (myUpdateSequence != null) {
			Iterator  theUpgradeCaseRefs = myUpdateSequence.getUpgradeCaseRefs().iterator();
			// The set of every case referenced by the sequence is both the lookup table and the
			// full case list handed to SequenceInformation.
			Collection  theCaseIDs = new HashSet();
			Object	theLoopControl = null;

			while (theUpgradeCaseRefs.hasNext())
				theCaseIDs.add(((UpgradeCaseRef)theUpgradeCaseRefs.next()).getCase());

			// Information is built only for a case this sequence references; any other case,
			// including null, falls through to return null. The third constructor argument is
			// always passed as null here.
			if (theCaseIDs.contains(aCaseID)) //Check if anything is defined
				return new SequenceInformation(myUpdateSequence.getLabel(), myUpdateSequence.getInformation(), null, aCaseID, theCaseIDs);
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxyInterface#hasNextUpdateStep(java.lang.String)
	 */
	public boolean hasNextUpdateStep(String anUpdateStepLabel) {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "hasNextUpdateStep(String anUpdateStepLabel)", "anUpdateStepLabel: " + anUpdateStepLabel);

		if (myUpdateSequence != null) {
			Iterator	theUpdateSteps = myUpdateSequence.getUpdateSteps().iterator();
			Object	theLoopControl = null;

			// The match checks each step's label against the argument in order. With steps A and
			// B, "A" gives true, "B" gives false, and an unknown label gives false. An empty label
			// returns true at the first step whose own label is not empty; if no steps exist, the
			// result is false.
			while (theUpdateSteps.hasNext())
				if (((UpdateStep)theUpdateSteps.next()).getLabel().equals(anUpdateStepLabel))
					if (theUpdateSteps.hasNext())
						return true;
					else
						return false;
				else if ("".equals(anUpdateStepLabel))
					//anUpdateStepLabel is empty. The first step is the next one
					return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxyInterface#nextUpdateStep(java.lang.String)
	 */
	public UpdateStepEntity nextUpdateStep(String anUpdateStepLabel) {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "nextUpdateStep(String anUpdateStepLabel)", "anUpdateStepLabel: " + anUpdateStepLabel);

		if (myUpdateSequence != null) {
			Iterator	theUpdateSteps = myUpdateSequence.getUpdateSteps().iterator();
			Object	theLoopControl = null;
			UpdateStep	theCurrentUpdateStep;

			// With an empty label, the first step whose label is not empty is converted and
			// returned. With a matching label, the step after it is returned instead.
			while (theUpdateSteps.hasNext()) {
				theCurrentUpdateStep = (UpdateStep)theUpdateSteps.next();
				// The iterator has already moved past the matched step, so next() yields the step
				// after it. A match on the last step logs at info level and returns null.
				if (theCurrentUpdateStep.getLabel().equals(anUpdateStepLabel))
					if (theUpdateSteps.hasNext())
						return nextUpdateStep((UpdateStep)theUpdateSteps.next());
					else
					{
						Trace.info(getClass(), "nextUpdateStep(String anUpdateStepLabel)", "Operation nextUpdateStep has been invoked when there is no next UpdateStep (this shall not happen if it is used in proper manner).\n\tanUpdateStepLabel: " + anUpdateStepLabel);
						return null;
					}
				else if ("".equals(anUpdateStepLabel)) //anUpdateStepLabel is empty. Return the first label
					return nextUpdateStep(theCurrentUpdateStep);
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxyInterface#nextUpdateStep(se.elnolia.cello.upgradepackage.parser.dom.updatesequence.UpdateStep)
	 */
	public UpdateStepEntity nextUpdateStep(UpdateStep anUpdateStep) {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "nextUpdateStep(UpdateStep anUpdateStep)", "anUpdateStep: " + anUpdateStep);

		// Only a step whose replace config support MOs part is non-null becomes an entity, a
		// ReplaceConfigSupportMos carrying the step's label. Any other step logs a warning and
		// returns null, so callers of both nextUpdateStep methods must handle null.
		if (anUpdateStep.getUpdateReplaceConfigSupportMOs() != null)
			return new ReplaceConfigSupportMos(anUpdateStep.getLabel());

		Trace.warning(getClass(), "nextUpdateStep(UpdateStep anUpdateStep)", "Operation nextUpdateStep has been invoked when there is no next UpdateStep (this shall not happen if it is used in proper manner).\n\t: " + anUpdateStep);
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxyInterface#setUpdateSequence(se.elnolia.cello.upgradepackage.parser.dom.updatesequence.UpdateSequence)
	 */
	public void setUpdateSequence(UpdateSequence anUpgradeSequence) {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "setUpdateSequence(UpdateSequence anUpdateSequence)", "anUpdateSequence: " + anUpgradeSequence);

		// The field is assigned before the document object is told, so this proxy's queries use
		// the new sequence, and a null argument leaves it reporting that no sequence exists.
		myUpdateSequence = anUpgradeSequence;
		myDocumentObjectUpgradePackage.setUpdateSequence(anUpgradeSequence);
	}

	/*
	 * (non-Javadoc)
	 * @see se.elnolia.cello.upgradepackage.proxy.updatesequence.UpdateSequenceProxyInterface#updateSequenceExists()
	 */
	public boolean updateSequenceExists() {
		if (Trace.valid(getClass(), 20))
			Trace.debug(getClass(), 20, "updateSequenceExists( )");

		// This is the only way to tell a missing sequence from an empty one, since the other
		// queries return defaults in both cases.
		if (myUpdateSequence == null)
			return false;
		else
			return true;
	}
}
