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

	/**
	 * Only the first registration counts, and it is stored wrapped in MibDecorated. Later calls
	 * are logged and ignored, so the MIB cannot be replaced.
	 */
	public void registerMib(Mib mib) {
		Assert.cppAssert(mib, "Try to registerMib failed, MIB == null");

		if (theMib == null) {
			theMib = new MibDecorated(mib);
		} else {
			// The Class object is looked up on first use and cached in mibMgrClass.
			MessageLog.info(mibMgrClass == null ? (mibMgrClass = classForName("se.elnolia.cello.moframework.MibMgr"))
					: mibMgrClass, "Try to registerMib failed, MIB already registered");
		}
	}

	public Mib getMib() {
		return theMib;
	}
	
	/**
	 * Always 1, whatever MIB is registered.
	 */
	public int getMibId(){
	    return 1;
	}

	static Class mibMgrClass;
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
