package se.elnolia.crbs.omf.mao.commonmo.mib;

/**
 * Keeps the version of the MIM that the node's MIB follows.
 */
public class MibHandler {

    private MimVersionReader mimVersion;

    public synchronized void setMimVersion(final MimVersionReader mimVersion) {
        this.mimVersion = mimVersion;
    }

    public synchronized MimVersionReader getMimVersion() {
        return mimVersion;
    }
}
