package se.elnolia.cello.emt.nodeservicestool;

import java.awt.Image;

import se.elnolia.cello.neal.NodeConfig;

/**
 * The configuration of the node services tool, from the properties that it was launched with.
 */
public interface Configuration {

    /** The URL of the MOM XML (or of the jar holding it) on the node's web server. */
    String getMomFileUrl();

    /** The URL of the MOM's DTD on the node's web server. */
    String getDtdFileUrl();

    NodeConfig getNodeConfig();

    /** The title of the tool's window. */
    String getTitle();

    Image getIconImage();

    /** The icon name to hand on to the tools that this one starts. */
    String getIconToPassOn();

    String getHost();

    /** The node's address as the launcher names it. */
    String getHostAddress();
}
