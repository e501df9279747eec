package se.elnolia.cello.swe.model.momodel;

import se.elnolia.cello.neal.Node;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;

/**
 * Deletes the stored CV: the action delete of the ConfigurationVersion MO with the CV's name.
 */
public class ConfigurationVersionDeleteAction {

	private final String myCvName;
	private final Mo myCvMo;
	private final Node myNode;

	public ConfigurationVersionDeleteAction(String aCvName, Mo aCvMo, Node aNode) {
		myCvName = aCvName;
		myCvMo = aCvMo;
		myNode = aNode;
	}

	public void performAction() {
		NameValue[] arguments = { myNode.getCmService().getNameValueFactory().create("configurationVersionName", myCvName) };
		myCvMo.action("delete", arguments, null);
	}
}
