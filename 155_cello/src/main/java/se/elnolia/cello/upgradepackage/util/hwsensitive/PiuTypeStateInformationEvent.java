/*
 * An EventObject that tells its listeners whether the load modules of one piu type are installed,
 * with both values held in public fields.
 */
package se.elnolia.cello.upgradepackage.util.hwsensitive;

import java.util.EventObject;

import se.elnolia.cello.swmanagement.suaccess.PiuTypeMoSU_Access;

/**
 * A piu type whose load modules are or are not all installed.
 */
public class PiuTypeStateInformationEvent extends EventObject
{
    public PiuTypeMoSU_Access piuTypeMo = null;
    /**
     * False until the constructor sets it from aIsInstalled.
     */
    public boolean isInstalled = false;

    public PiuTypeStateInformationEvent(Object aSource, PiuTypeMoSU_Access aPiuTypeMo, boolean aIsInstalled)
    {
	super(aSource);
	piuTypeMo = aPiuTypeMo;
	isInstalled = aIsInstalled;
    }

    public String toString()
    {
	// Appends the piu type and the flag on tab-indented lines after EventObject's own text, which
	// names the class and the source.
	return super.toString() + "\n\tpiuTypeMo: " + piuTypeMo + "\n\tisInstalled: " + isInstalled;
    }
}
