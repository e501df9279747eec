package se.elnolia.cello.swe.model.momodel;

import se.elnolia.cello.neal.Node;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;

/**
 * Makes the CV the one the node starts with: the action setStartable of the ConfigurationVersion MO with the CV's name.
 */
public class ConfigurationVersionSetStartableAction {

	private final String myCvName;
	private final Mo myCvMo;
	private final Node myNode;

	public ConfigurationVersionSetStartableAction(String aCvName, Mo aCvMo, Node aNode) {
		myCvName = aCvName;
		myCvMo = aCvMo;
		myNode = aNode;
	}

	public void performAction() {
		NameValue[] arguments = { myNode.getCmService().getNameValueFactory().create("configurationVersionName", myCvName) };
		myCvMo.action("setStartable", arguments, null);
	}
}
