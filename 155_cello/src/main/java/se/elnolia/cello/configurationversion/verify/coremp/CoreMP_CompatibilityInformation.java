package se.elnolia.cello.configurationversion.verify.coremp;

/**
 * The result of comparing the core MP positions (slots of core MP A and B) stored in a CV with
 * those of the node. The subclasses tell whether the positions are compatible, partly compatible
 * or not compatible.
 */
public abstract class CoreMP_CompatibilityInformation {
}
