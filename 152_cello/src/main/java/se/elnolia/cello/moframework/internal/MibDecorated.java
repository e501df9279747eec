package se.elnolia.cello.moframework.internal;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.Mib;

/**
 * The registered Mib as MibMgr hands it out. A missing prefix is reported as "".
 */
public class MibDecorated implements Mib {
    private final Mib mib;

    public MibDecorated(Mib mib) {
        this.mib = mib;
    }

    public ManagedObject getRootMo() {
        return mib.getRootMo();
    }

    public String getMibPrefix() {
        String prefix = mib.getMibPrefix();
        return prefix == null ? "" : prefix;
    }
}
