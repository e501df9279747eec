package se.elnolia.cello.configurationversion.verify.ip;

import se.elnolia.cello.configurationversion.verify.base.DiffInformation;

/**
 * The result of comparing the IP network data stored in a CV with that of the node. Entries that
 * differ are ComparedIP_Info, entries found on one side only are MasterIP_Info.
 */
public class IP_InfoDiffInformation extends DiffInformation {
}
