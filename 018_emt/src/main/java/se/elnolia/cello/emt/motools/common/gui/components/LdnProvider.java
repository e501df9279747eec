package se.elnolia.cello.emt.motools.common.gui.components;

/**
 * A GUI that shows an MO, and gives its LDN.
 */
public interface LdnProvider {

    String getLdn();
}
