package se.elnolia.cello.upgradepackage.util.mohandler.loadmodule;

import java.util.Hashtable;

import se.elnolia.cello.upgradepackage.util.enumer.LoadModuleState;

/**
 * The file state of every LoadModule MO, keyed by the MO's local distinguished name.
 */
public class LoadModulesStates {
	private final Hashtable myStates = new Hashtable();

	public void addLoadModuleState(String aLoadModuleLDN, LoadModuleState aLoadModuleState) {
		myStates.put(aLoadModuleLDN, aLoadModuleState);
	}

	public LoadModuleState getLoadModuleFileState(String aLoadModuleLDN) {
		return (LoadModuleState) myStates.get(aLoadModuleLDN);
	}

	public String toString() {
		return "LoadModulesStates: " + myStates;
	}
}
