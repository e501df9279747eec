/*
 * Wraps one attribute name/value read from an MO as a table entry, and fixes its display value
 * once, at construction. The value starts as the raw value's string form. When the attribute's
 * type in the model is an enum reference, it becomes the name of the first member whose value
 * equals the raw value. The table shows that value and uses the attribute name as the tooltip.
 */
package se.elnolia.cello.licensing.model;

import java.util.Iterator;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.mimparser.MomAttribute;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.mimparser.MomEntity;
import se.elnolia.cello.mimparser.MomEnum;
import se.elnolia.cello.mimparser.MomEnumMember;
import se.elnolia.cello.mimparser.MomEnumRef;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;

public class LicensingNameValue implements TableEntry {

	private NameValue nameValue;
	private NodeServices nodeServices;
	private String value = null;

	public LicensingNameValue(NodeServices nodeServices, NameValue nameValue,
			String ldn) {
		this.nameValue = nameValue;
		this.nodeServices = nodeServices;
		// Set first so it remains when the type is not an enum or no member matches.
		value = nameValue.valueToString();
		resolveEnumValue(ldn);

	}

	private void resolveEnumValue(String ldn) {

		// Without node services no model lookup is made and the string form stays.
		if (nodeServices != null) {
			Mo mo = nodeServices.getNode().getCmService().getMo(ldn);
			MomClass momclass = nodeServices.getMimModel().getClass(
					mo.getType());
			MomAttribute momAttr = momclass.getAttribute(nameValue.getName());

			MomEntity attributeType = momAttr.getType();

			if (attributeType instanceof MomEnumRef) {
				MomEnum momEnumRef = ((MomEnumRef) attributeType).getEnum();
				Iterator iter = momEnumRef.getMembers();
				while (iter.hasNext()) {
					MomEnumMember momEnum = (MomEnumMember) iter.next();
					if (momEnum.getValue().equals(nameValue.getValue())) {
						value = momEnum.getName();
						break;
					}
				}
			}

		}
	}

	public NameValue getNameValue() {
		return nameValue;
	}

	public String getName() {
		return nameValue.getName();
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return getValue();
	}

	@Override
	public String getTooltipText() {
		return getName();
	}

}
