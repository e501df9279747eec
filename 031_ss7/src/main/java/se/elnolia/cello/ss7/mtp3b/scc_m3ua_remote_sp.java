package se.elnolia.cello.ss7.mtp3b;

import java.util.ListResourceBundle;

/**
 * Maps the PM counter names of the M3uaRemoteSp MO to group indexes 0 to 48, one per counter in
 * listed order, plus service keys and userLabel.
 */
public class scc_m3ua_remote_sp extends ListResourceBundle {

	/*
	 * Keys for Pm Groups. These keys must have identical names with PM group
	 * names in PM master file for Perfmon.
	 */
	static final Object[][] CONTENTS = {
			{ "serviceName", "SCC_M3UA_REMOTE_SP_PM_SERVICE" },
			{ "pvFirstWanted", "R1A" }, { "pvSecondWanted", "R1A" },
			{ "pvThirdWanted", "R1A" },

			{ "froType", "10801" },

			{ "moType", "M3uaRemoteSp" },

			{ "pmNoOfAspacAckReceived", "0" }, // Group index 0
			{ "pmNoOfAspacAckSent", "1" }, // Group index 1
			{ "pmNoOfAspacReceived", "2" }, // Group index 2
			{ "pmNoOfAspacSent", "3" }, // Group index 3
			{ "pmNoOfAspdnAckReceived", "4" }, // Group index 4
			{ "pmNoOfAspdnAckSent", "5" }, // Group index 5
			{ "pmNoOfAspdnReceived", "6" }, // Group index 6
			{ "pmNoOfAspdnSent", "7" }, // Group index 7
			{ "pmNoOfAspiaAckReceived", "8" }, // Group index 8
			{ "pmNoOfAspiaAckSent", "9" }, // Group index 9
			{ "pmNoOfAspiaReceived", "10" }, // Group index 10
			{ "pmNoOfAspiaSent", "11" }, // Group index 11
			{ "pmNoOfAspupAckReceived", "12" }, // Group index 12
			{ "pmNoOfAspupAckSent", "13" }, // Group index 13
			{ "pmNoOfAspupReceived", "14" }, // Group index 14
			{ "pmNoOfAspupSent", "15" }, // Group index 15
			{ "pmNoOfCommunicationLost", "16" }, // Group index 16
			{ "pmNoOfCongestions", "17" }, // Group index 17
			{ "pmNoOfDataMsgRec", "18" }, // Group index 18
			{ "pmNoOfDataMsgSent", "19" }, // Group index 19
			{ "pmNoOfDaudMsgRec", "20" }, // Group index 20
			{ "pmNoOfDaudMsgSent", "21" }, // Group index 21
			{ "pmNoOfDavaRec", "22" }, // Group index 22
			{ "pmNoOfDavaSent", "23" }, // Group index 23
			{ "pmNoOfDunaRec", "24" }, // Group index 24
			{ "pmNoOfDunaSent", "25" }, // Group index 25
			{ "pmNoOfDupuRec", "26" }, // Group index 26
			{ "pmNoOfDupuSent", "27" }, // Group index 27
			{ "pmNoOfErrorMsgRec", "28" }, // Group index 28
			{ "pmNoOfErrorMsgSent", "29" }, // Group index 29
			{ "pmNoOfM3uaDataMsgDiscarded", "30" }, // Group index 30
			{ "pmNoOfNotifyMsgRec", "31" }, // Group index 31
			{ "pmNoOfNotifyMsgSent", "32" }, // Group index 32
			{ "pmNoOfSconRec", "33" }, // Group index 33
			{ "pmNoOfSconSent", "34" }, // Group index 34
			{ "pmNoOfDrstRec", "35" }, // Group index 35
			{ "pmNoOfDrstSent", "36" }, // Group index 36
			{ "pmNoOfRecUserData", "37" }, // Group index 37
			{ "pmNoOfSentUserData", "38" }, // Group index 38
			{ "pmNoOfMaxTrialsForAssocActivReached", "39" }, // Group index 39
			{ "pmNoOfSctpAssociationRestart", "40" }, // Group index 40
			{ "pmNoOfSctpBufOverflow", "41" }, // Group index 41
			{ "pmNoOfSctpCommunicationErr", "42" }, // Group index 42
			{ "pmNoOfSctpNetworkStatusChange", "43" }, // Group index 43
			{ "pmNoOfSctpResumeSending", "44" }, // Group index 44
			{ "pmNoOfSctpSendFailure", "45" }, // Group index 45
			{ "pmNoOfSuccessAssocAbort", "46" }, // Group index 46
			{ "pmNoOfSuccessAssocEstablish", "47" }, // Group index 47
			{ "pmNoOfUnsuccessAssocEstablish", "48" }, // Group index 48

			{ "userLabel", "10000" }, };

	/**
	 * Resolves a possibly shortened MO type name. Any prefix of "M3uaRemoteSp", for example
	 * "M3uaRemote", returns the full name; anything else throws RuntimeException. A null argument
	 * makes startsWith throw NullPointerException.
	 */
	public static String getExtendedMoType(String moTypeIn) {
		String moType = "M3uaRemoteSp";
		// The test is whether moTypeIn is a prefix of the full name, not the reverse, so a longer
		// input such as "M3uaRemoteSpX" is rejected.
		if (moType.startsWith(moTypeIn))
			return moType;
		else
			throw new RuntimeException(
					"Proxy scc_m3ua_remote_sp does not support mo type="
							+ moTypeIn);
	}

	/**
	 * Returns the shared static array; entries are read by key.
	 */
	public Object[][] getContents() {
		return CONTENTS;
	}
}
