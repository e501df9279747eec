/*
 * Reads a tool's settings from the launch Properties it is given, looking each key up again on
 * every call, so later changes to that shared object show at once. Absent keys give an empty
 * string for address, port and custom name, null for source MO, MO class and node type, and a
 * default for the manager title. Its only state of its own is the MO class flag, which follows
 * MOCLASS until setMoClassSpecified overrides it.
 */
package se.elnolia.cello.emt.motools.common.config.impl;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import se.elnolia.cello.emt.motools.common.config.ifc.Configuration;
import se.elnolia.cello.emt.utils.guihelper.IconHelper;

/**
 * What the MO tools read alike from their launch properties: the node's address and the manager's
 * title.
 */
public class CommonConfiguration implements Configuration {

    private static final String ADDRESS_KEY = "address";
    private static final String MANAGER_TITLE_KEY = "MANAGER_TITLE";
    private static final String DEFAULT_MANAGER_TITLE = "CPP Element Manager";
    private static final String PORT_KEY = "httpPort";
    private static final String LDNS_KEY = "LDNs";
    private static final String CUSTOM_APPL_NAME_KEY = "CUSTOM_APPL_NAME";
    private static final String NODE_TYPE_KEY = "NODE_TYPE";
    private static final String TOOL_ICON_KEY = "TOOL_ICON";
    private static final String SOURCE_MO_KEY = "SOURCE_MO";
    private static final String MOCLASS_KEY = "MOCLASS";

    /**
     * Shared with subclasses and handed out as it is by getProperties, so edits made through
     * either show in every getter.
     */
    protected Properties properties;
    /**
     * Null until setMoClassSpecified is first called; from then on it alone decides
     * moClassSpecified.
     */
    private Boolean myMoClassSpecified = null;

    public CommonConfiguration(Properties aProperties) {
        properties = aProperties;
    }

    public String getAddress() {
        return properties.getProperty(ADDRESS_KEY, "");
    }

    public Properties getProperties() {
        return properties;
    }

    public String getPort() {
        return properties.getProperty(PORT_KEY, "");
    }

    /**
     * The LDNs property split at ";", e.g. "A=1;A=2" gives A=1 and A=2; none when it is absent.
     */
    public Collection<String> getLdns() {
        // Trimmed first, so a value of only spaces counts as absent; split drops trailing empty
        // pieces, so "A=1;" gives one LDN while "A=1;;A=2" keeps an empty one between.
        String ldns = properties.getProperty(LDNS_KEY, "").trim();
        // Arrays.asList is fixed size, so callers cannot add to or remove from a non-empty result.
        return ldns.length() == 0 ? new ArrayList<String>(0) : Arrays.asList(ldns.split(";"));
    }

    public String getLdn() {
        Collection<String> ldns = getLdns();
        return ldns.isEmpty() ? null : ldns.iterator().next();
    }

    public String getSourceMO() {
        return properties.getProperty(SOURCE_MO_KEY);
    }

    public String getMoClass() {
        return properties.getProperty(MOCLASS_KEY);
    }

    /**
     * True while an MOCLASS is given and not yet declined with setMoClassSpecified(false).
     */
    public boolean moClassSpecified() {
        // E.g. with MOCLASS set and no call yet it gives true; after setMoClassSpecified(false) it
        // stays false though MOCLASS is still set.
        return myMoClassSpecified == null ? getMoClass() != null : myMoClassSpecified.booleanValue();
    }

    public void setMoClassSpecified(boolean isSpecified) {
        myMoClassSpecified = Boolean.valueOf(isSpecified);
    }

    public String getCustomApplName() {
        return properties.getProperty(CUSTOM_APPL_NAME_KEY, "");
    }

    public String getNodeType() {
        return properties.getProperty(NODE_TYPE_KEY);
    }

    public Image getIconImage() {
        return new IconHelper().getIconImage(properties.getProperty(TOOL_ICON_KEY));
    }

    public String getManagerTitle() {
        return properties.getProperty(MANAGER_TITLE_KEY, DEFAULT_MANAGER_TITLE);
    }

    public String getTitle() {
        // E.g. address node1 and no MANAGER_TITLE give "node1 - " followed by the default title;
        // an absent address starts the title with " - ".
        return getAddress() + " - " + getManagerTitle();
    }

    public String getSelectedActionName() {
        return null;
    }

    public List<String> getSelectedAttrNames() {
        return new ArrayList<String>(0);
    }
}
