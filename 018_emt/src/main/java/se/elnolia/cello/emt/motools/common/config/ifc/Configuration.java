package se.elnolia.cello.emt.motools.common.config.ifc;

import java.awt.Image;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

/**
 * The configuration of an MO tool, from the properties that it was launched with.
 */
public interface Configuration {

    /** The node's address. */
    String getAddress();

    /** The port of the node's web server. */
    String getPort();

    /** The LDNs of the MOs to open the tool on. */
    Collection<String> getLdns();

    /** The first of the LDNs, or null. */
    String getLdn();

    /** The MO to copy values from (SOURCE_MO), or null. */
    String getSourceMO();

    /** The MO class to open the tool on (MOCLASS), or null. */
    String getMoClass();

    /** Whether the tool is still to preselect the configured MO class. */
    boolean moClassSpecified();

    void setMoClassSpecified(boolean isSpecified);

    String getManagerTitle();

    /** The tool's name as the manager calls it. */
    String getCustomApplName();

    /** The kind of node, shown in warnings, or null. */
    String getNodeType();

    Image getIconImage();

    /** All the properties that the tool was launched with. */
    Properties getProperties();

    /**
     * The title of the tool's window.
     */
    String getTitle();

    /**
     * The MO action to open the tool on (MOACTION), or null.
     */
    String getSelectedActionName();

    /**
     * The attributes to show, or an empty list for all.
     */
    List<String> getSelectedAttrNames();
}
