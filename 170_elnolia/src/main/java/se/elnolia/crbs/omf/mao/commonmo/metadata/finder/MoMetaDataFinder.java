package se.elnolia.crbs.omf.mao.commonmo.metadata.finder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import se.elnolia.crbs.omf.mao.commonmo.metadata.AttributeData;
import se.elnolia.crbs.omf.mao.commonmo.metadata.AttributeMetaData;
import se.elnolia.crbs.omf.mao.commonmo.metadata.MoMetaData;

/**
 * The MOM of one OMF application, read from the node model file that its MoMetaDataNames names
 * (a class path resource): the enums with their members, and the MO classes with their
 * attributes, e.g.
 *
 * <pre>
 * &lt;mim name="ERBS_NODE_MODEL"&gt;
 *   &lt;enum name="AdmState"&gt;&lt;member name="LOCKED" value="0"/&gt;&lt;/enum&gt;
 *   &lt;class name="Anr"&gt;&lt;attribute name="featureStateAnr" type="integer" default="0"/&gt;&lt;/class&gt;
 *   &lt;class name="UeMeasControl" systemCreated="true"/&gt;
 * &lt;/mim&gt;
 * </pre>
 *
 * The system-installed MIB file lists the MOs that the node creates at start, parents first, as
 * &lt;mo ldn="..."/&gt; elements of its root.
 */
public class MoMetaDataFinder {

    private final MoMetaDataNames names;

    private final Map moDataByType = new LinkedHashMap();

    private final Map enums = new HashMap();

    private final List sysInstLdns = new ArrayList();

    public MoMetaDataFinder(final MoMetaDataNames names) throws IOException {
        this.names = names;
        final Element mim = read(names.getRbsNodeCompleteXmlFilePath());
        final NodeList enumElements = mim.getElementsByTagName("enum");
        for (int i = 0; i < enumElements.getLength(); i++) {
            final Element enumElement = (Element) enumElements.item(i);
            final Map members = new HashMap();
            final NodeList memberElements = enumElement.getElementsByTagName("member");
            for (int m = 0; m < memberElements.getLength(); m++) {
                final Element member = (Element) memberElements.item(m);
                members.put(member.getAttribute("name"), Integer.valueOf(member.getAttribute("value")));
            }
            enums.put(enumElement.getAttribute("name"), members);
        }
        final NodeList classes = mim.getElementsByTagName("class");
        for (int i = 0; i < classes.getLength(); i++) {
            final Element moClass = (Element) classes.item(i);
            final Map attributes = new LinkedHashMap();
            final NodeList attributeElements = moClass.getElementsByTagName("attribute");
            for (int a = 0; a < attributeElements.getLength(); a++) {
                final Element attribute = (Element) attributeElements.item(a);
                final String name = attribute.getAttribute("name");
                final String defaultValue = attribute.hasAttribute("default") ? attribute.getAttribute("default") : null;
                attributes.put(name, new AttributeMetaData(name, new AttributeData(attribute.getAttribute("type"),
                        defaultValue, (Map) enums.get(attribute.getAttribute("type")))));
            }
            final String type = moClass.getAttribute("name");
            moDataByType.put(type, new MoMetaData(type, "true".equals(moClass.getAttribute("systemCreated")),
                    Collections.unmodifiableMap(attributes)));
        }
        final NodeList mos = read(names.getSysInstMibXmlFilePath()).getElementsByTagName("mo");
        for (int i = 0; i < mos.getLength(); i++) {
            sysInstLdns.add(((Element) mos.item(i)).getAttribute("ldn"));
        }
    }

    private Element read(final String resource) throws IOException {
        final InputStream in = MoMetaDataFinder.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("Metadata " + resource + " not found");
        }
        try {
            final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            return document.getDocumentElement();
        } catch (final Exception e) {
            throw new IOException("Metadata " + resource + " not readable: " + e.getMessage());
        } finally {
            in.close();
        }
    }

    public MoMetaDataNames getMoMetaDataNames() {
        return names;
    }

    /**
     * @return the metadata of the MO class, or null when the MOM has no such class.
     */
    public MoMetaData getMoData(final String moType) {
        return (MoMetaData) moDataByType.get(moType);
    }

    /**
     * @return the MO classes of the MOM, in the order it gives them.
     */
    public List getMoTypes() {
        return new ArrayList(moDataByType.keySet());
    }

    /**
     * @return the LDNs of the MOs that the node creates at start, parents first.
     */
    public List getSysInstLdns() {
        return Collections.unmodifiableList(sysInstLdns);
    }

    /**
     * @throws IllegalArgumentException if the MOM has no such enum or member.
     */
    public Integer getEnumValue(final String enumName, final String memberName) {
        final Map members = (Map) enums.get(enumName);
        final Integer value = members == null ? null : (Integer) members.get(memberName);
        if (value == null) {
            throw new IllegalArgumentException(enumName + "." + memberName + " is not in the MOM");
        }
        return value;
    }
}
