/*
 * Formats one attribute set as an audit log record, using the tags and helpers that CMD provides:
 * the request part gives the MO name, the attribute count and the attributes, followed by the user
 * and a Result that is Successful when no exception text was given, else Failed with that text.
 */
package se.elnolia.cello.commandlog;

import se.elnolia.cello.moframework.AttrList;

/**
 * The audit log record of an attribute set.
 */
public class SetCmd extends CMD
{
	private static final String NROFATTRTAG = "nrOfAttributes";

	private String moName = null;
	private AttrList attributes = null;
	private String userName = null;
	private String exception = null;

	public SetCmd(String name, AttrList attributeList, String user, String ex)
	{
		super("SET", user);
		moName = name;
		attributes = attributeList;
		userName = user;
		exception = ex;
	}

	public String toString()
	{
		addSetData();
		return data.toString();
	}

	private void addSetData()
	{
		addBeginTag();
		data.append("\n " + MOTAG + " " + "\"" + moName + "\"");
		data.append("\n " + EXCEPTIONTAG + " none");
		// A null attribute list is logged with the count none instead of a number.
		if (attributes == null)
			data.append("\n " + NROFATTRTAG + " none");
		else
			data.append("\n " + NROFATTRTAG + " " + attributes.size());
		addAttributes(attributes);
		addEndTag();
		data.append("</Request>");
		data.append("\n\n<User>" + userName + "</User>");

		if (exception == null)
			data.append("\n\n<Result value=\"Successful\"/>");
		else
		{
			data.append("\n\n<Result value=\"Failed\">");
			data.append("\nException " + exception);
			data.append("\n" + "</Result>");
		}
	}
}
