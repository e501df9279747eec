package se.elnolia.crbs.omf.mao.wrappers;

import se.elnolia.cello.moframework.MoData;

/**
 * The stored data of an MO that a factory hands to the MAO it recovers.
 */
public class MoDataWrapper {

    private final MoData moData;

    public MoDataWrapper(final MoData moData) {
        this.moData = moData;
    }

    public MoData getMoData() {
        return moData;
    }

    public String getLocalDistinguishedName() {
        return moData.getLocalDistinguishedName();
    }
}
