package se.elnolia.cello.upgradepackage.main.handler.attributehandler;

/**
 * Whether the Upgrade Control File of an upgrade package holds node type specific (NSI) elements.
 */
public enum NSI_ElementPresentEnum
{
    UNDEFINED,
    YES,
    NO
}
