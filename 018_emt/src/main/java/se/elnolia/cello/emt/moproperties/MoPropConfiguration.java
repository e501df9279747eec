/*
 * Reads MO Properties settings from the launch properties on top of the common configuration. The
 * title joins address and manager title, the selected action is taken as is, and the selected
 * attributes come from a single semicolon-separated value.
 */
package se.elnolia.cello.emt.moproperties;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import se.elnolia.cello.emt.motools.common.config.impl.CommonConfiguration;

public class MoPropConfiguration extends CommonConfiguration {

	private static final String ACTION_NAME_KEY = "MOACTION";
	private static final String SELECTED_ATTRIBUTES_NAME_KEY = "SELECTED_ATTRIBUTES";

	public MoPropConfiguration(Properties properties) {
		super(properties);
	}

	@Override
	public String getTitle() {
		return getAddress() + " - " + getManagerTitle();
	}

	@Override
	public String getSelectedActionName() {
		return properties.getProperty(ACTION_NAME_KEY);
	}

	@Override
	public List<String> getSelectedAttrNames()
	{
		List<String> attrList = new LinkedList<String>();
		String attributes = properties.getProperty(SELECTED_ATTRIBUTES_NAME_KEY);

		if(attributes != null){
			// For example "a;b" gives [a, b]; when the key is absent the result is an empty list,
			// not null.
			String[] attributesArray = attributes.split(";");			
		
			attrList.addAll(Arrays.asList(attributesArray));
		}

		return attrList;
	}

}
