/*
 * Writes four fixed rows into the string table suconvertertemptable_00, each a name and a value
 * joined by a semicolon. Three rows give revisions for the UpgradePackage, ConfigurationVersion
 * and UpgradeTrace types, and the fourth sets recordConvert to false. The rows use keys 1 to 4, so
 * each run writes the same keys again.
 */
package se.elnolia.cello.cmaaue.collector;

import se.elnolia.cello.aueframework.collector.CollectorContext;
import se.elnolia.cello.aueframework.collector.DataCollectorAction;
import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.common.StringTable;
import se.elnolia.cello.transaction.Coordinator;

public class GenerateSuAueTable implements DataCollectorAction {

	public static final String SU_CONVERTER_TABLE_NAME = "suconvertertemptable_00";

	public static final String SEPARATOR = ";";

	public static final String UPGRADEPACKAGE_TYPENAME = "UpgradePackage";
	public static final String CONFIGURATIONVERSION_TYPENAME = "ConfigurationVersion";
	public static final String UPGRADETRACE_TYPENAME = "UpgradeTrace";
	public static final String RECORDCONVERT = "recordConvert";

	public static final String UPGRADE_PACKAGE_MO_REVISION = "6100";
	public static final String CONFIGURATION_VERSION_MO_REVISION = "7000";
	public static final String UPGRADE_TRACE_MO_REVISION = "6000";
	/**
	 * Evaluates to the string false.
	 */
	public static final String FALSE_BOOLEAN = (new Boolean(false)).toString();

	public void perform(CollectorContext context, Coordinator coord,
			String trigger) throws AueException {

		StringTable table = context.getStringDatabase().getTable(SU_CONVERTER_TABLE_NAME);

		// Row 1 reads UpgradePackage;6100.
		table.writeRow(1, UPGRADEPACKAGE_TYPENAME + SEPARATOR
				+ UPGRADE_PACKAGE_MO_REVISION, coord);
		table.writeRow(2, CONFIGURATIONVERSION_TYPENAME + SEPARATOR
				+ CONFIGURATION_VERSION_MO_REVISION, coord);
		table.writeRow(3, UPGRADETRACE_TYPENAME + SEPARATOR
				+ UPGRADE_TRACE_MO_REVISION, coord);
		// Row 4 reads recordConvert;false.
		table.writeRow(4, RECORDCONVERT + SEPARATOR + FALSE_BOOLEAN, coord);
	}
}
