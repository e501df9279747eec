/*
 * Reads an FM log XML stream into DOM nodes and turns each node's semicolon-separated text into a
 * RecordContent. getNodeList parses the stream without validation, resolves any DTD or other
 * external entity to empty content, and returns the elements with the given name. parse then
 * splits one such node's text into positional fields and consumes them in a fixed order. Alarm
 * logs carry extra probable cause, severity, correlation and acknowledgement fields, while other
 * log types have a single specific event field there. A failure while reading fields marks the
 * record not ok instead of throwing.
 */
package se.elnolia.cello.em.fm.common.model.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import se.elnolia.cello.em.fm.common.utils.impl.FmType;
import se.elnolia.cello.em.fm.common.utils.impl.LogPart;

/**
 * The Parser class for the FM log files.
 */
public class LogFileParser extends AbstractParser {
    private static final String DELIMITER = ";";

    /**
     * Get a {@link NodeList} to a log file.
     * 
     * @param inputStream
     *            The input stream
     * @param nodeName
     *            The name of the node to retrieve
     * @return The node list
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
    public NodeList getNodeList(final InputStream inputStream, final String nodeName) throws ParserConfigurationException, SAXException, IOException {

        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(false);
        // With validation and namespace handling off, elements are matched by their plain tag
        // names.
        factory.setNamespaceAware(false);

        DocumentBuilder builder = null;
        builder = factory.newDocumentBuilder();

        // Sets a dummy EntityResolver to avoid parsing of DTD files
        builder.setEntityResolver(new DummyEntityResolver());

        Document doc = builder.parse(inputStream);
        // Matches elements with this tag name anywhere in the document, in document order; the
        // list is tied to the document, so clearing doc below does not release it while the list
        // is in use.
        final NodeList nodeList = doc.getElementsByTagName(nodeName);

        doc = null;

        return nodeList;
    }

    /**
     * Parses a {@link Node} and returns a {@link RecordContent}
     */
    public RecordContent parse(final Node recordContentNode, final FmType logType) {
        // A record such as "a;b;c;" becomes [a, b, c], and each get below reads the next position.
        final List<String> fields = getRecordContentList(recordContentNode);

        final RecordContent recordContent = new RecordContent();

        // i is the cursor into fields; every read advances it, so the order of the puts below must
        // match the field order of the record.
        int i = 0;
        // A record that is too short makes fields.get throw IndexOutOfBoundsException, and a
        // non-numeric time or count throws NumberFormatException; both reach the catch, which
        // keeps the fields read so far.
        try {

            recordContent.put(LogPart.DOMAIN_NAME, fields.get(i++));
            recordContent.put(LogPart.EVENT_TYPE, EventType.getEventType(fields.get(i++)));
            recordContent.put(LogPart.EXTENDED_EVENT_TYPE, ExtendedEventType.getExtendedEventType(fields.get(i++)));
            recordContent.put(LogPart.MANAGED_OBJECT_CLASS, fields.get(i++));
            recordContent.put(LogPart.MANAGED_OBJECT_INSTANCE, fields.get(i++));
            recordContent.put(LogPart.NOTIFICATION_ID, fields.get(i++));
            // The event time field is numeric text that is converted to a formatted string through
            // AbstractParser.
            recordContent.put(LogPart.EVENT_TIME, getFormatedUtcTime(fields.get(i++)));

            recordContent.put(LogPart.SYSTEM_DN, fields.get(i++));
            if (logType.equals(FmType.ALARM_LOG)) {

                final String probableCauseValue = fields.get(i++);
                // Short.valueOf also rejects codes outside the short range, which ends the parse
                // through the catch.
                final ProbableCause probableCause = ProbableCause.getProbableCause(Short.valueOf(probableCauseValue));
                // An unrecognised cause code is stored as its raw text so the value is kept; a
                // known code is stored as the enum.
                recordContent.put(LogPart.PROBABLE_CAUSE, probableCause == ProbableCause.UNKNOWN_PROBABLE_CAUSE ? probableCauseValue : probableCause);

                recordContent.put(LogPart.PERCEIVED_SEVERITY, Severity.getSeverity(fields.get(i++)));
                recordContent.put(LogPart.SPECIFIC_PROBLEM, fields.get(i++));
                int numberOfNotifications = 0;
                // The count is followed by that many moi and notification id pairs, so it consumes
                // twice as many fields; for example "2;m1;7;m2;9" yields two correlated
                // notifications.
                numberOfNotifications = Integer.parseInt(fields.get(i++));
                final List<CorrelatedNotification> correlatedNotifications = new ArrayList<CorrelatedNotification>();
                for (int x = 0; x < numberOfNotifications; x++) {
                    final CorrelatedNotification correlatedNotification = new CorrelatedNotification();
                    correlatedNotification.setMoi(fields.get(i++));
                    correlatedNotification.setNotificationId(fields.get(i++));
                    correlatedNotifications.add(correlatedNotification);
                }
                recordContent.put(LogPart.CORRELATED_NOTIFICATIONS, correlatedNotifications);
            }
            else {
                // Non-alarm logs hold one specific event field here instead of the alarm-only
                // fields above.
                recordContent.put(LogPart.SPECIFIC_EVENT, fields.get(i++));
            }

            recordContent.put(LogPart.ADDITIONAL_TEXT, fields.get(i++));
            if (logType.equals(FmType.ALARM_LOG)) {
                recordContent.put(LogPart.ALARM_ID, fields.get(i++));
                recordContent.put(LogPart.ACKNOWLEDGEMENT_USER, fields.get(i++));

                final String logAckTime = fields.get(i++);
                String ackTime;
                // A stored time of "0" is shown as "-" rather than formatted as a time.
                if ("0".equals(logAckTime)) {
                    ackTime = "-";
                }
                else {
                    ackTime = getFormatedUtcTime(logAckTime);
                }
                recordContent.put(LogPart.ACKNOWLEDGEMENT_TIME, ackTime);

                recordContent.put(LogPart.ACKNOWLEDGEMENT_STATE, fields.get(i++));
            }
            recordContent.put(LogPart.TIME_ZONE, fields.get(i++));
            int numberOfTypeValuePairs = 0;
            final List<AdditionalInformation> additionalInformations = new ArrayList<AdditionalInformation>();
            // The additional information block is optional; when the time zone was the last field,
            // an empty list is still stored.
            if (i < fields.size()) {
                final String tmpNumberOfTypeValuePairs = fields.get(i++);
                numberOfTypeValuePairs = Integer.parseInt(tmpNumberOfTypeValuePairs);
                for (int x = 0; x < numberOfTypeValuePairs; x++) {
                    final AdditionalInformation additionalInformation = new AdditionalInformation();
                    boolean userLabelFound = false;

                    final String type = fields.get(i++);
                    // A pair typed userLabel is also copied to USER_LABEL and still kept in the
                    // list; if several such pairs exist, the last one wins.
                    if ("userLabel".equals(type)) {
                        userLabelFound = true;
                    }
                    additionalInformation.setType(type);

                    final String value = fields.get(i++);
                    if (userLabelFound) {
                        recordContent.put(LogPart.USER_LABEL, value);
                    }
                    additionalInformation.setValue(value);
                    additionalInformations.add(additionalInformation);
                }
            }
            recordContent.put(LogPart.ADDITIONAL_INFORMATION, additionalInformations);

        } catch (final Exception e) {
            // The warning carries only the message, and the stack trace is logged separately at
            // FINER.
            logger.warning("Wrong format on the log file: " + e.getMessage());
            logger.log(Level.FINER, "Wrong format on the log file: ", e);
            // The partly filled record is still returned, flagged not ok.
            recordContent.setOk(false);
        }

        return recordContent;
    }

    /**
     * Converts a record as a {@link String} to a {@link List} of individual {@link String}s.
     */
    private List<String> getRecordContentList(final Node recordContentNode) {
        // Takes the text of the node and all its descendants, with surrounding whitespace trimmed.
        String recordContentString = recordContentNode.getTextContent().trim();

        // remove the last delimiter
        if (recordContentString.endsWith(DELIMITER)) {
            // Only one trailing delimiter is dropped, so "a;b;" becomes "a;b", while "a;b;;" keeps
            // one trailing empty field.
            recordContentString = recordContentString.substring(0, recordContentString.length() - 1);
        }

        // A limit of -1 keeps empty fields, including trailing ones, so "a;;c" gives three fields
        // and later positions stay aligned.
        final String[] fields = recordContentString.split(DELIMITER, -1);

        // The returned list is fixed-size and backed by the array; parse only reads from it.
        return Arrays.asList(fields);
    }

    /**
     * A dummy entity resolver that skips any DTD by resolving every entity to empty content.
     */
    private class DummyEntityResolver implements EntityResolver {
        @Override
        public InputSource resolveEntity(final String publicId, final String systemId) {
            // Returning empty content for every external entity means no DTD is read from a file
            // or the network.
            return new InputSource(new StringReader(""));
        }
    }

}
