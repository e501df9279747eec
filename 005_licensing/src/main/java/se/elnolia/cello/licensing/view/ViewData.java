package se.elnolia.cello.licensing.view;

import java.util.List;

/**
 * What the license view's listeners read from it: the LDNs of the selected rows.
 */
public interface ViewData {

	List<String> getSelectedLdns();
}
