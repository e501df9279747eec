package se.elnolia.crbs.omf.mao.commonmo.mo;

/**
 * A service that keeps the LDN of MOs by their FRO id, for those who receive only the FRO id.
 */
public interface LdnProvider {

    void registerLdn(int froType, long froId, String ldn);
}
