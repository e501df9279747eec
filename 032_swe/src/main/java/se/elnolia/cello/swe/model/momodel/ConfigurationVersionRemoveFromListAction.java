package se.elnolia.cello.swe.model.momodel;

import se.elnolia.cello.neal.Node;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;

/**
 * Takes the CV out of the rollback list: the action removeFromRollbackList of the ConfigurationVersion MO with the CV's name.
 */
public class ConfigurationVersionRemoveFromListAction {

	private final String myCvName;
	private final Mo myCvMo;
	private final Node myNode;

	public ConfigurationVersionRemoveFromListAction(String aCvName, Mo aCvMo, Node aNode) {
		myCvName = aCvName;
		myCvMo = aCvMo;
		myNode = aNode;
	}

	public void performAction() {
		NameValue[] arguments = { myNode.getCmService().getNameValueFactory().create("configurationVersionName", myCvName) };
		myCvMo.action("removeFromRollbackList", arguments, null);
	}
}
