/*
 * Builds indented XML-style text for start, empty and end elements, and for single attribute
 * lines. The attribute-taking variants share one private builder that puts each attribute on its
 * own line, one space deeper than the element. That builder ends with ">" for a start element or
 * "/>" for an empty one.
 */
package se.elnolia.cello.upgradepackage.parser.dom.util;

public class PrintFormatter {

	public static String createStartElement(String anElementName, String anIndentation) {
		StringBuffer aBuffer = new StringBuffer();
		aBuffer.append(anIndentation);
		aBuffer.append("<");
		aBuffer.append(anElementName);
		aBuffer.append(">");
		return aBuffer.toString();
	}

	private static String createStartElement(String anElementName, String[] anAttributeNames, String[] anAttributeValues, String anIndentation, boolean anEmptyElement) {
		// Returns null instead of text when either array is null, the name array is empty, or the
		// two lengths differ, so callers must be ready for null.
		if (anAttributeNames == null || anAttributeValues == null || anAttributeNames.length == 0 || anAttributeNames.length != anAttributeValues.length) {
			return null;
		}
		StringBuffer aBuffer = new StringBuffer();
		aBuffer.append(anIndentation);
		aBuffer.append("<");
		aBuffer.append(anElementName);
		// Example: element A with attribute x set to 1 and an indentation of two spaces gives the
		// line "  <A", then a line with three spaces followed by x = "1", then the closing >.
		String anAdditionalIndentation = " " + anIndentation;
		for (int i = 0; i < anAttributeNames.length; i++) {
			aBuffer.append("\n");
			aBuffer.append(anAdditionalIndentation);
			aBuffer.append(anAttributeNames[i]);
			aBuffer.append(" = \"");
			aBuffer.append(anAttributeValues[i]);
			aBuffer.append("\"");
		}
		if (anEmptyElement) {
			aBuffer.append("/>");
		} else {
			aBuffer.append(">");
		}
		return aBuffer.toString();
	}

	public static String createStartElement(String anElementName, String[] anAttributeNames, String[] anAttributeValues, String anIndentation) {
		return createStartElement(anElementName, anAttributeNames, anAttributeValues, anIndentation, false);
	}

	public static String createEmptyElement(String anElementName, String[] anAttributeNames, String[] anAttributeValues, String anIndentation) {
		return createStartElement(anElementName, anAttributeNames, anAttributeValues, anIndentation, true);
	}

	public static String createEndElement(String anElementName, String anIndentation) {
		StringBuffer aBuffer = new StringBuffer();
		aBuffer.append(anIndentation);
		aBuffer.append("</");
		aBuffer.append(anElementName);
		aBuffer.append(">");
		return aBuffer.toString();
	}

	/**
	 * No newline is added, so the caller supplies the whole indentation prefix and the line break.
	 */
	public static String createAdditionalAttribute(String anAttributeName, String anAttributeValue, String anIndentation) {
		StringBuffer aBuffer = new StringBuffer();
		aBuffer.append(anIndentation);
		aBuffer.append(anAttributeName);
		aBuffer.append(" = \"");
		aBuffer.append(anAttributeValue);
		aBuffer.append("\"");
		return aBuffer.toString();
	}

}
