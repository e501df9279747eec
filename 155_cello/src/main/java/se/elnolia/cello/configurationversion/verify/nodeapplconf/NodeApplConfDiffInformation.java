package se.elnolia.cello.configurationversion.verify.nodeapplconf;

import se.elnolia.cello.configurationversion.verify.base.DiffInformation;

/**
 * The result of comparing the application configuration data stored in a CV with that of the node.
 */
public class NodeApplConfDiffInformation extends DiffInformation {
}
