/*
 * Builds one command's output in a buffer, as plain text or as XML chosen at construction. The
 * caller appends Mo starts, children, attributes, errors and the end text in its own order. It
 * reads the buffer with getPrintoutBuf and may clear it to send output in parts. In XML mode the
 * constructor writes the opening element and addEndText the closing one, so the parts sent in
 * sequence form one document only when addEndText comes last.
 */
package se.elnolia.cello.ncli.server.command.result;

import se.elnolia.cello.ncli.server.exceptions.NcliException;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;

/**
 * The output buffer of one command. Text lines as the session prints them ("MO ldn", indented
 * children and attributes), or XML: the command's element holding one mo element per Mo.
 */
public class Printout {

    private final boolean xml;

    private final String commandName;

    private final StringBuffer buf = new StringBuffer();

    Printout(boolean xml, String commandName) {
        this.xml = xml;
        this.commandName = commandName;
        if (xml) {
            buf.append('<').append(commandName).append(">\n");
        }
    }

    public String getPrintoutBuf() {
        return buf.toString();
    }

    public void clearPrintoutBuf() {
        // Clearing also drops the opening XML element, so that element appears only in the first
        // part sent.
        buf.setLength(0);
    }

    public void addMoStart(String ldn) {
        buf.append(xml ? "<mo ldn=\"" + escape(ldn) + "\">\n" : "MO " + ldn + "\n");
    }

    public void addMoEnd() {
        if (xml) {
            buf.append("</mo>\n");
        }
    }

    public void addChildrenString() {
        buf.append(xml ? "<children/>\n" : "Children:\n");
    }

    public void addResultAsRdn(Mo[] mos) {
        for (int i = 0; i < mos.length; i++) {
            String ldn = mos[i].getLdn();
            // The RDN is the text after the last comma: "A=1,B=2" gives "B=2". An LDN with no
            // comma is used whole, since lastIndexOf returns -1 and the substring starts at 0.
            String rdn = ldn.substring(ldn.lastIndexOf(',') + 1);
            buf.append(xml ? "<child>" + escape(rdn) + "</child>\n" : "  " + rdn + "\n");
        }
    }

    public void addAttributesString() {
        buf.append(xml ? "<attributes/>\n" : "Attributes:\n");
    }

    public void addAttrResult(NameValue nameValue) {
        String value = nameValue.valueToString();
        buf.append(xml ? "<attribute name=\"" + escape(nameValue.getName()) + "\">" + escape(value) + "</attribute>\n"
                : "  " + nameValue.getName() + " = " + value + "\n");
    }

    public void addErrorText(NcliException e) {
        // Reports the innermost cause, falling back to its class name when the cause has no
        // message.
        Throwable cause = e;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        String text = cause.getMessage() != null ? cause.getMessage() : cause.getClass().getName();
        buf.append(xml ? "<error>" + escape(text) + "</error>\n" : "Error: " + text + "\n");
    }

    public void addParagraphSeparator() {
        if (!xml) {
            buf.append('\n');
        }
    }

    public void addNotAcceptedString() {
        buf.append(xml ? "<notAccepted/>\n" : "Command not accepted.\n");
    }

    public void addInhibitedString() {
        buf.append(xml ? "<inhibited/>\n" : commandName + " inhibited\n");
    }

    public void addEndText() {
        buf.append(xml ? "</" + commandName + ">\n" : "Command completed.\n");
    }

    private static String escape(String text) {
        // "&" is replaced first so the entities added by the later replacements are not escaped
        // again. Text mode writes values unescaped.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
