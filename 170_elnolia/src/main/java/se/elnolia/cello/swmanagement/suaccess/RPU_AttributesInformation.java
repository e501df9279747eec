/*
 * Holds eight values (the current and new active and passive instance ids, three mode values and
 * an operational mode) as public fields. The constructor sets every field, and toString renders
 * them as one tab-indented line per field.
 */
package se.elnolia.cello.swmanagement.suaccess;

public class RPU_AttributesInformation {

	/**
	 * Every field starts at -1, but the only constructor overwrites all eight, so -1 remains only
	 * where a caller passes it.
	 */
	public long admActiveInstanceId = -1;
	public long admPassiveInstanceId = -1;
	public long newAdmActiveInstanceId = -1;
	public long newAdmPassiveInstanceId = -1;

	public long switchOverMode = -1;
	public long normalizationMode = -1;
	public long replicationMode = -1;
	/**
	 * This is the one int field; toString appends it through the int overload rather than the long
	 * one.
	 */
	public int operationalMode = -1;

	public RPU_AttributesInformation(long admActiveInstanceId,
			long admPassiveInstanceId, long newAdmActiveInstanceId,
			long newAdmPassiveInstanceId, long switchOverMode,
			long normalizationMode, long replicationMode, int operationalMode) {

		this.admActiveInstanceId = admActiveInstanceId;
		this.admPassiveInstanceId = admPassiveInstanceId;
		this.newAdmActiveInstanceId = newAdmActiveInstanceId;
		this.newAdmPassiveInstanceId = newAdmPassiveInstanceId;
		this.switchOverMode = switchOverMode;
		this.normalizationMode = normalizationMode;
		this.replicationMode = replicationMode;
		this.operationalMode = operationalMode;
	}

	public String toString() {
		// Each label begins with a newline and a tab, so the text opens with a line break; an
		// active id of 5 gives a first line of a tab followed by admActiveInstanceId: 5.
		return (new StringBuffer().append("\n\tadmActiveInstanceId: ").append(
				admActiveInstanceId).append("\n\tadmPassiveInstanceId: ")
				.append(admPassiveInstanceId).append(
						"\n\tnewAdmActiveInstanceId: ").append(
						newAdmActiveInstanceId).append(
						"\n\tnewAdmPassiveInstanceId: ").append(
						newAdmPassiveInstanceId).append("\n\tswitchOverMode: ")
				.append(switchOverMode).append("\n\tnormalizationMode: ")
				.append(normalizationMode).append("\n\treplicationMode: ")
				.append(replicationMode).append("\n\toperationalMode: ").append(
						operationalMode)).toString();
	}
}
