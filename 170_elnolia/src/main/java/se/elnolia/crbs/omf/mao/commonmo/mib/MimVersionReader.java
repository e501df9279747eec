package se.elnolia.crbs.omf.mao.commonmo.mib;

/**
 * The type, version and release of the node's MIM.
 */
public interface MimVersionReader {

    String getMimType();

    String getMimVersion();

    String getMimRelease();
}
