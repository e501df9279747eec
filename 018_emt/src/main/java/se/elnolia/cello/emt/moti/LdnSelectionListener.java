package se.elnolia.cello.emt.moti;

import java.util.List;

/**
 * Told of the MOs that an MO tool selected, e.g. those chosen in MO Search or the MO that Add MO
 * created.
 */
public interface LdnSelectionListener {

    void ldnSelected(List<String> ldns);
}
