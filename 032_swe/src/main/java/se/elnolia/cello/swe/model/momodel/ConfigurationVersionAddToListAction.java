package se.elnolia.cello.swe.model.momodel;

import se.elnolia.cello.neal.Node;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;

/**
 * Puts the CV first in the rollback list: the action setFirstRollbackList of the ConfigurationVersion MO with the CV's name.
 */
public class ConfigurationVersionAddToListAction {

	private final String myCvName;
	private final Mo myCvMo;
	private final Node myNode;

	public ConfigurationVersionAddToListAction(String aCvName, Mo aCvMo, Node aNode) {
		myCvName = aCvName;
		myCvMo = aCvMo;
		myNode = aNode;
	}

	public void performAction() {
		NameValue[] arguments = { myNode.getCmService().getNameValueFactory().create("configurationVersionName", myCvName) };
		myCvMo.action("setFirstRollbackList", arguments, null);
	}
}
