package se.elnolia.cello.nex.viewservices;

import java.util.Collection;

/**
 * The views the view services know: which start at an MO class, and their descriptions.
 */
public interface ViewInfoI {

	Collection<String> getViewsForMoClass(String moClass);

	/** The view's description; null when it has none. */
	String getDescription(String viewName);
}
