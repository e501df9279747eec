package se.elnolia.cello.licensing.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import se.elnolia.cello.emt.nodeservices.NodeServices;

/**
 * Builds the table of the feature or capacity licenses of the node: one row per license record,
 * its name, the values of its license attributes (by attribute name prefix) and the LDN of its MO
 * in the "MO" column. Without node services the table is empty.
 */
public class LicensingModelFactory {

	private static final String[] FEATURE_PREFIXES = { "featureState", "serviceState", "licenseState", "keyId" };
	private static final String[] FEATURE_COLUMNS = { "Feature", "Feature State", "Service State", "License State",
			"Key Id", "MO" };
	private static final String[] CAPACITY_PREFIXES = { "licenseCapacity", "licensedCapacityLimit", "licenseState",
			"keyId" };
	private static final String[] CAPACITY_COLUMNS = { "Capacity", "Licensed Capacity", "Capacity Limit",
			"License State", "Key Id", "MO" };

	public static TableModel createModel(final NodeServices nodeServices, final LicenseType type) {
		final String[] prefixes = type == LicenseType.FEATURE ? FEATURE_PREFIXES : CAPACITY_PREFIXES;
		final DefaultTableModel model = new DefaultTableModel(
				type == LicenseType.FEATURE ? FEATURE_COLUMNS : CAPACITY_COLUMNS, 0) {
			@Override
			public boolean isCellEditable(final int row, final int column) {
				return false;
			}
		};
		if (nodeServices == null) {
			return model;
		}
		final List<LicenseAttributeRecord> records = new ArrayList<LicenseAttributeRecord>(
				new RecordCollector(nodeServices, type).collectLicenseRecords());
		Collections.sort(records, new Comparator<LicenseAttributeRecord>() {
			public int compare(final LicenseAttributeRecord a, final LicenseAttributeRecord b) {
				return a.getName().compareTo(b.getName());
			}
		});
		for (final LicenseAttributeRecord record : records) {
			final Object[] row = new Object[prefixes.length + 2];
			row[0] = record.getName();
			for (int i = 0; i < prefixes.length; i++) {
				final LicensingNameValue value = record.getAttribute(prefixes[i]);
				row[i + 1] = value == null ? "" : value;
			}
			row[row.length - 1] = record.getLdn();
			model.addRow(row);
		}
		return model;
	}
}
