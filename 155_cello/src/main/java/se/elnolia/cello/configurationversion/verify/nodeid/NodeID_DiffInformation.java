package se.elnolia.cello.configurationversion.verify.nodeid;

import se.elnolia.cello.configurationversion.verify.base.DiffInformation;

/**
 * The result of comparing the node identity (FDN, IP address, site) stored in a CV with that of the node.
 */
public class NodeID_DiffInformation extends DiffInformation {
}
