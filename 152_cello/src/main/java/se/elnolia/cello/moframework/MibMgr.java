/*
 * Holds the one MIB for the process behind a lazily created singleton: the first MIB passed to
 * registerMib is wrapped in MibDecorated and kept, later registrations are only logged, and getMib
 * returns the wrapper, or null before any registration.
 */
package se.elnolia.cello.moframework;

import se.elnolia.cello.moframework.internal.MibDecorated;
import se.elnolia.cello.support.debug.Assert;
import se.elnolia.cello.support.debug.MessageLog;

public class MibMgr {
	private Mib theMib = null;
	private static MibMgr theOneAndOnly;

	public static synchronized MibMgr instance() {
		if (theOneAndOnly == null) {
			theOneAndOnly = new MibMgr();
		}
		return theOneAndOnly;
	}

	private MibMgr() {
	}

	public void registerMib(Mib mib) {
		Assert.cppAssert(mib, "Try to registerMib failed, MIB == null");

		if (theMib == null) {
			theMib = new MibDecorated(mib);
		} else {
			MessageLog.info(MibMgr.class, "Try to registerMib failed, MIB already registered");
		}
	}

	public Mib getMib() {
		return theMib;
	}
	
	public int getMibId(){
	    return 1;
	}

}
