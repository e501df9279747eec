package se.elnolia.cello.licensing.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import se.elnolia.cello.nex.ParameterHandler;
import se.elnolia.cello.nex.toolservices.Tool;

/**
 * The hyper tools of the launch properties (HYPER_TOOL_KEYS with each key's _NAME and _CONFIG),
 * as the NEX host parses them, and the properties handed on to them.
 */
public class HyperToolParser {

	private final ParameterHandler parameters;

	public HyperToolParser(final Properties properties) {
		parameters = new ParameterHandler(properties);
	}

	public Collection<Tool> getHyperTools() {
		return parameters.getHyperTools();
	}

	public String[] getHyperToolNames() {
		final List<String> names = new ArrayList<String>();
		for (final Tool tool : getHyperTools()) {
			names.add(tool.getName());
		}
		return names.toArray(new String[names.size()]);
	}

	/**
	 * The launch properties named in SUPERSEDING_PARAMETER_LIST, which a started tool takes over.
	 */
	public Properties getSupersedingProperties() {
		return parameters.getSupersedingProperties();
	}
}
