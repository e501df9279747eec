/*
 * Removes duplicate collector rows from the string database while keeping one of them. perform
 * finds the key of the DataCollector type in motype_r1. If that key exists, deleteMatchingRows
 * scans modata_r2 for rows of that type and identity and deletes all but the first one it meets.
 */
package se.elnolia.cello.cmaaue.collector;

import se.elnolia.cello.aueframework.collector.CollectorContext;
import se.elnolia.cello.aueframework.collector.DataCollectorAction;
import se.elnolia.cello.aueframework.common.AueException;
import se.elnolia.cello.aueframework.common.StringDatabase;
import se.elnolia.cello.aueframework.common.StringTable;
import se.elnolia.cello.transaction.Coordinator;

public class DeleteCollectorMOsAction implements DataCollectorAction {

	private String identity;

	public DeleteCollectorMOsAction(String identity) {
		this.identity = identity;
	}

	public void perform(CollectorContext context, Coordinator coord,
			String trigger) throws AueException {
		StringDatabase db = context.getStringDatabase();
		StringTable typesTable = db.getTable("motype_r1");
		int collectorId = determineCollectorId(typesTable);
		// Zero is the not-found result of determineCollectorId, so no rows are deleted in that
		// case.
		if (collectorId > 0) {
			StringTable dataTable = db.getTable("modata_r2");
			deleteMatchingRows(collectorId, dataTable, coord);
		}
	}

	public void deleteMatchingRows(int collectorId, StringTable dataTable,
			Coordinator coord) throws AueException {
		int[] keys = dataTable.getAllPrimaryKeys();
		boolean firstMatch = false;
		// For example, collector id 7 with identity CMA gives the prefix 7^ and the fragment
		// ,7=CMA^, and a row must contain both to match.
		String collectorStr = "" + collectorId + "^";
		String identityStr = "," + collectorId + "=" + identity + "^";
		for (int i = 0; i < keys.length; i++) {
			int key = keys[i];
			String line = dataTable.readRow(key, null);
			if (line.startsWith(collectorStr) && line.indexOf(identityStr) >= 0) {
				if (firstMatch) { // Let first row we find be untouched
					dataTable.deleteRow(key, coord);
				} else {
					firstMatch = true;
				}
			}
		}
	}

	public int determineCollectorId(StringTable typesTable)
			throws AueException {
		int[] keys = typesTable.getAllPrimaryKeys();
		for (int i = 0; i < keys.length; i++) {
			int key = keys[i];
			String line = typesTable.readRow(key, null);
			// The key of the matching type row serves as the collector id.
			if (line.equals("DataCollector")) {
				return key;
			}
		}
		return 0;
	}
}
