package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Hashtable;
import java.util.Vector;

import se.elnolia.cello.equipment.GenericProgramBase;

/**
 * The programs that the program verification reports, grouped by kind: "disabled" (start state
 * disabled), "MoRemovedException" (the program's load module MO is gone) and "other" (any other
 * start error).
 */
public class ProgramsContainer {

	private final Hashtable myProgramsPerKind = new Hashtable();

	public void addProgram(String aKind, GenericProgramBase aProgram, String anInformation) {
		Vector thePrograms = (Vector) myProgramsPerKind.get(aKind);
		if (thePrograms == null) {
			thePrograms = new Vector();
			myProgramsPerKind.put(aKind, thePrograms);
		}
		thePrograms.addElement(new ProgramItem(aProgram, anInformation));
	}

	/**
	 * @return the ProgramItems of aKind, empty when none was reported
	 */
	public Vector getPrograms(String aKind) {
		Vector thePrograms = (Vector) myProgramsPerKind.get(aKind);
		return thePrograms == null ? new Vector() : thePrograms;
	}

	public String toString() {
		return "ProgramsContainer: " + myProgramsPerKind;
	}

	/**
	 * One reported program and what was found about it.
	 */
	public static class ProgramItem {
		private final GenericProgramBase myGenericProgram;
		private final String myInformation;

		public ProgramItem(GenericProgramBase aGenericProgram, String anInformation) {
			myGenericProgram = aGenericProgram;
			myInformation = anInformation;
		}

		public GenericProgramBase getGenericProgram() {
			return myGenericProgram;
		}

		public String toString() {
			return myGenericProgram + ": " + myInformation;
		}
	}
}
