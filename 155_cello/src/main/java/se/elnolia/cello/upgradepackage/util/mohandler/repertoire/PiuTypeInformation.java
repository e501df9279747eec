package se.elnolia.cello.upgradepackage.util.mohandler.repertoire;

import java.util.Collection;

/**
 * What a set of repertoires says about one PiuType: the LoadModule MOs they refer to for it,
 * and whether any of them refers to the PiuType at all.
 */
public class PiuTypeInformation {

	private final Collection myReferencedLoadModuleMOs;
	private final boolean myIsPiuTypeReferencedInRepertoire;

	public PiuTypeInformation(Collection aReferencedLoadModuleMOs, boolean anIsPiuTypeReferencedInRepertoire) {
		myReferencedLoadModuleMOs = aReferencedLoadModuleMOs;
		myIsPiuTypeReferencedInRepertoire = anIsPiuTypeReferencedInRepertoire;
	}

	public Collection getReferencedLoadModuleMOs() {
		return myReferencedLoadModuleMOs;
	}

	public boolean getIsPiuTypeReferencedInRepertoire() {
		return myIsPiuTypeReferencedInRepertoire;
	}

	public String toString() {
		return "PiuTypeInformation: referencedLoadModuleMOs: " + myReferencedLoadModuleMOs
				+ ", isPiuTypeReferencedInRepertoire: " + myIsPiuTypeReferencedInRepertoire;
	}
}
