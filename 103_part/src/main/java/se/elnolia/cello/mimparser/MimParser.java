package se.elnolia.cello.mimparser;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a node's MOM XML into a MimModel. The MOM is
 *
 * <pre>
 * &lt;mim name="..." version="..." release="..."&gt;
 *   &lt;class name="Equipment"&gt;
 *     &lt;description&gt;...&lt;/description&gt;
 *     &lt;attribute name="userLabel" type="string" mandatory="false" restricted="false" readOnly="false"&gt;
 *       &lt;description&gt;...&lt;/description&gt; &lt;disturbances&gt;...&lt;/disturbances&gt; &lt;range min="0" max="127"/&gt;
 *     &lt;/attribute&gt;
 *     &lt;attribute name="administrativeState" type="enumRef" enum="AdmState"/&gt;
 *     &lt;attribute name="oldLabel" type="string"&gt; &lt;deprecated&gt;Use userLabel.&lt;/deprecated&gt; &lt;/attribute&gt;
 *     &lt;attribute name="fanSpeed" type="long" group="Cooling"/&gt;
 *     &lt;action name="restart"&gt; &lt;description/&gt; &lt;disturbances/&gt;
 *       &lt;parameter name="delay" type="long"/&gt; &lt;returnType type="boolean"/&gt; &lt;/action&gt;
 *   &lt;/class&gt;
 *   &lt;enum name="AdmState"&gt; &lt;enumMember name="LOCKED" value="0"/&gt; ... &lt;/enum&gt;
 *   &lt;containment parent="ManagedElement" child="Equipment"/&gt;
 * &lt;/mim&gt;
 * </pre>
 *
 * Any class, attribute, action, enum or enum member may hold &lt;deprecated&gt; or &lt;obsolete&gt;
 * with the reason. An attribute's type is a CORBA type (string, wstring, long, longlong, float, boolean, sequence,
 * struct, moRef, ...) or enumRef. References to enums or classes that the MOM does not define
 * become warnings of the model.
 */
public class MimParser {

    private MimParser() {
    }

    /**
     * Reads the MOM at a file path or URL (also a jar:file:...!/entry URL) with the JDK's parser.
     *
     * @throws RuntimeException when the MOM cannot be read
     */
    public static MimModel parse(String aMomPath) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(false);
            return parse(aMomPath, 2, factory.newSAXParser().getXMLReader());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Cannot create an XML parser: " + e.getMessage(), e);
        }
    }

    /**
     * Reads the MOM at a file path or URL with the given reader.
     *
     * @param aSaxVersion
     *            the SAX version of aReader: 2, an org.xml.sax.XMLReader (a SAX 1 parser is handed
     *            in wrapped in a ParserAdapter)
     * @throws RuntimeException when the MOM cannot be read
     */
    public static MimModel parse(String aMomPath, int aSaxVersion, XMLReader aReader) {
        Handler handler = new Handler();
        aReader.setContentHandler(handler);
        try (InputStream in = open(aMomPath)) {
            InputSource source = new InputSource(in);
            source.setSystemId(toUrl(aMomPath).toString());
            aReader.parse(source);
        } catch (Exception e) {
            throw new RuntimeException("Cannot read the MOM " + aMomPath + ": " + e.getMessage(), e);
        }
        if (handler.myModel == null) {
            throw new RuntimeException("No <mim> element in " + aMomPath);
        }
        handler.resolve();
        return handler.myModel;
    }

    private static InputStream open(String aMomPath) throws Exception {
        return toUrl(aMomPath).openStream();
    }

    private static URL toUrl(String aMomPath) throws Exception {
        int colon = aMomPath.indexOf(':');
        if (colon > 1 && aMomPath.substring(0, colon).matches("[a-zA-Z][a-zA-Z0-9+.-]*")) {
            return new URL(aMomPath);
        }
        return new File(aMomPath).toURI().toURL();
    }

    /**
     * Builds the model while the MOM is read; references are resolved at the end.
     */
    private static class Handler extends DefaultHandler {

        private static final List<String> TEXTS = Arrays.asList("description", "disturbances", "deprecated", "obsolete");

        private MimModel myModel = null;
        private MomClass myClass = null;
        private MomEntity myEntity = null; // the attribute, action, enum or member being read
        private MomEnum myEnum = null;
        private StringBuilder myText = null;
        private final List<MomEnumRef> myEnumRefs = new ArrayList<MomEnumRef>();
        private final List<String[]> myContainments = new ArrayList<String[]>();

        @Override
        public void startElement(String uri, String localName, String qName, Attributes atts) {
            String tag = qName.length() > 0 ? qName : localName;
            String name = atts.getValue("name");
            if ("mim".equals(tag)) {
                myModel = new MimModel(name, atts.getValue("version"), atts.getValue("release"));
            } else if ("class".equals(tag)) {
                myClass = new MomClass(name);
            } else if ("attribute".equals(tag) && myClass != null) {
                MomAttribute attribute = new MomAttribute(name);
                attribute.setMandatory("true".equals(atts.getValue("mandatory")));
                attribute.setRestricted("true".equals(atts.getValue("restricted")));
                attribute.setReadOnly("true".equals(atts.getValue("readOnly")));
                attribute.setGroup(atts.getValue("group"));
                attribute.setType(type(atts));
                myClass.addAttribute(attribute);
                myEntity = attribute;
            } else if ("parameter".equals(tag) && myEntity instanceof MomAction) {
                MomAttribute parameter = new MomAttribute(name);
                parameter.setType(type(atts));
                ((MomAction) myEntity).addParameter(parameter);
            } else if ("returnType".equals(tag) && myEntity instanceof MomAction) {
                ((MomAction) myEntity).setReturnType(type(atts));
            } else if ("action".equals(tag) && myClass != null) {
                MomAction action = new MomAction(name);
                myClass.addAction(action);
                myEntity = action;
            } else if ("range".equals(tag) && myEntity instanceof MomAttribute
                    && ((MomAttribute) myEntity).getType() instanceof MomCorbaTypeAttribute) {
                ((MomCorbaTypeAttribute) ((MomAttribute) myEntity).getType()).addRange(
                    new MomRange(toNumber(atts.getValue("min")), toNumber(atts.getValue("max"))));
            } else if ("enum".equals(tag)) {
                myEnum = new MomEnum(name);
                myEntity = myEnum;
            } else if ("enumMember".equals(tag) && myEnum != null) {
                Number value = toNumber(atts.getValue("value"));
                MomEnumMember member = new MomEnumMember(name, value == null ? null : Integer.valueOf(value.intValue()));
                myEnum.addMember(member);
                myEntity = member;
            } else if ("containment".equals(tag)) {
                myContainments.add(new String[] {atts.getValue("parent"), atts.getValue("child")});
            } else if (TEXTS.contains(tag)) {
                myText = new StringBuilder();
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            if (myText != null) {
                myText.append(ch, start, length);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            String tag = qName.length() > 0 ? qName : localName;
            if (TEXTS.contains(tag)) {
                String text = myText.toString().trim();
                myText = null;
                MomEntity owner = myEntity != null ? myEntity : myClass;
                if ("description".equals(tag) && owner != null) {
                    owner.setDescription(text);
                } else if ("deprecated".equals(tag) && owner != null) {
                    owner.setDeprecated(text);
                } else if ("obsolete".equals(tag) && owner != null) {
                    owner.setObsolete(text);
                } else if (owner instanceof MomAttribute) {
                    ((MomAttribute) owner).setDisturbances(text);
                } else if (owner instanceof MomAction) {
                    ((MomAction) owner).setDisturbances(text);
                }
            } else if ("class".equals(tag)) {
                myModel.addClass(myClass);
                myClass = null;
            } else if ("attribute".equals(tag) || "action".equals(tag)) {
                myEntity = null;
            } else if ("enumMember".equals(tag)) {
                myEntity = myEnum;
            } else if ("enum".equals(tag)) {
                myModel.addEnum(myEnum);
                myEnum = null;
                myEntity = null;
            }
        }

        /**
         * The type that the type (and enum) attributes of an element name.
         */
        private MomEntity type(Attributes atts) {
            String type = atts.getValue("type");
            if (MomEnum.XML_TYPE.equals(type)) {
                MomEnumRef enumRef = new MomEnumRef(atts.getValue("enum"));
                myEnumRefs.add(enumRef);
                return enumRef;
            }
            return new MomCorbaTypeAttribute(type == null ? "string" : type);
        }

        private Number toNumber(String aValue) {
            if (aValue == null || aValue.trim().length() == 0) {
                return null;
            }
            String value = aValue.trim();
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException e) {
                try {
                    return Double.valueOf(value);
                } catch (NumberFormatException e2) {
                    myModel.addWarning("Not a number: " + value);
                    return null;
                }
            }
        }

        /**
         * Points the enum references at their enums and the classes at their containment children.
         */
        void resolve() {
            for (MomEnumRef enumRef : myEnumRefs) {
                MomEnum anEnum = myModel.getEnum(enumRef.getName());
                if (anEnum == null) {
                    myModel.addWarning("Enum " + enumRef.getName() + " is referred to but not defined");
                }
                enumRef.setEnum(anEnum);
            }
            for (String[] containment : myContainments) {
                MomClass parent = myModel.getClass(containment[0]);
                MomClass child = myModel.getClass(containment[1]);
                if (parent == null || child == null) {
                    myModel.addWarning("Containment " + containment[0] + " - " + containment[1]
                        + " names a class that is not defined");
                } else {
                    parent.addContainmentChild(child);
                }
            }
        }
    }
}
