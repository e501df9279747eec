package se.elnolia.crbs.omf.mao.genericmo;

import se.elnolia.crbs.omf.mao.wrappers.MoRepositoryWrapper;

/**
 * What the MAOs of one OMF application share: the access to the node's MOs.
 */
public class GenericMaoContext {

    private final MoRepositoryWrapper moRepositoryWrapper;

    public GenericMaoContext(final MoRepositoryWrapper moRepositoryWrapper) {
        this.moRepositoryWrapper = moRepositoryWrapper;
    }

    public MoRepositoryWrapper getMoRepositoryWrapper() {
        return moRepositoryWrapper;
    }
}
