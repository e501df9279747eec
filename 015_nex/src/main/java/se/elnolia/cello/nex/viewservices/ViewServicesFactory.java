package se.elnolia.cello.nex.viewservices;

import se.elnolia.cello.nex.ConfigurationI;
import se.elnolia.cello.nex.toolservices.ToolServicesI;

/**
 * Makes the view services NEX starts its views through.
 */
public class ViewServicesFactory {

	private ViewServicesFactory() {
	}

	public static ViewServicesI createViewServices(ToolServicesI toolServices, ConfigurationI configuration) {
		return new ViewServices(toolServices, configuration);
	}
}
