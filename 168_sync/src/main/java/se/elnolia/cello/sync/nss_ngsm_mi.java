package se.elnolia.cello.sync;

import java.util.ListResourceBundle;

/**
 * Resource bundle that maps MOM attribute and member names to the string values used by this
 * service. Lookups go through the standard ResourceBundle getString and getObject calls on these
 * keys.
 */
public class  nss_ngsm_mi extends ListResourceBundle {



	   /**
	    * Member keys join the parent attribute name and the member name with an underscore. This
	    * is the same form the struct converters use for parameter names.
	    */
	   protected static final String LOCAL_NODE_INFORMATION_NEIGHBOR_NODE_PRIORITY = "localNodeInformation_neighborNodePriority";

	   protected static final String LOCAL_NODE_INFORMATION_LOCAL_STATUS = "localNodeInformation_localStatus";

	   protected static final String LOCAL_NODE_INFORMATION_SYNC_TO_NODE_NAME = "localNodeInformation_syncToNodeName";

	   protected static final String LOCAL_NODE_INFORMATION_HOPS_FROM_SYNC_PROVIDER = "localNodeInformation_hopsFromSyncProvider";

	   protected static final String SYNC_PROVIDER_INFORMATION_SP_NODE_NAME = "syncProviderInformation_spNodeName";

	   protected static final String SYNC_PROVIDER_INFORMATION_SP_NODE_PRIORITY = "syncProviderInformation_spNodePriority";

	   protected static final String SYNC_PROVIDER_INFORMATION_SP_STATE = "syncProviderInformation_spState";

	   protected static final String SYNC_RI_PORT_STATUS_MEMBER = "syncRiPortStatus_member";

	   protected static final String SYNC_RI_PORT_CANDIDATE_ELEMENT = "syncRiPortCandidateElement";

	   protected static final String SYNC_RI_PORT_CANDIDATE_ELEMENT_DU_NUMBER = "syncRiPortCandidateElement_duNumber";

	   protected static final String SYNC_RI_PORT_CANDIDATE_ELEMENT_DU_RI_PORT = "syncRiPortCandidateElement_duRiPort";

	   public static final int RETRY_ENTRANCE_TO_NODE_GROUP =101;

	
		/**
		 * Every value is a String, including the numeric ones, so callers must parse them. A key
		 * repeated here would leave only one of its values reachable.
		 */
		static final Object[][] CONTENTS = {

		{"serviceName", "NSS_NGSMMI_SERVICE_NAME"},

		{"pvFirstWanted", "R1A"},

		{"pvSecondWanted", "R1A"},

		{"pvThirdWanted", "R1A"},

		{"froType", "507"},

		   //
		   // MOM 'top level' common parameter bundle keys
		   //

		{"administrativeState", "1"},

		{"syncNodePriority", "26"},

		{"localNodeInformation", "21"},

		{"syncProviderInformation", "27"},

		{"syncRiPortStatus", "35"},

		{"syncRiPortCandidate", "31"},



		   //
		   // MOM 'LocalNodeInformationDS' parameter bundle keys
		   //

		{LOCAL_NODE_INFORMATION_NEIGHBOR_NODE_PRIORITY, "24"},

		{LOCAL_NODE_INFORMATION_LOCAL_STATUS, "23"},

		{LOCAL_NODE_INFORMATION_SYNC_TO_NODE_NAME, "25"},

		{LOCAL_NODE_INFORMATION_HOPS_FROM_SYNC_PROVIDER, "22"},



		   //
		   // MOM 'SyncProviderInformationDS' parameter bundle keys
		   //

		{SYNC_PROVIDER_INFORMATION_SP_NODE_NAME, "28"},

		{SYNC_PROVIDER_INFORMATION_SP_NODE_PRIORITY, "29"},

		{SYNC_PROVIDER_INFORMATION_SP_STATE, "30"},



		   //
		   // MOM 'SyncRiPortStatusMember' parameter bundle keys
		   //

		{SYNC_RI_PORT_STATUS_MEMBER, "36"},



		   //
		   // MOM 'SyncRiPortCandidateElement' parameter bundle keys
		   //

		{SYNC_RI_PORT_CANDIDATE_ELEMENT, "32"},

		{SYNC_RI_PORT_CANDIDATE_ELEMENT_DU_NUMBER, "33"},

		{SYNC_RI_PORT_CANDIDATE_ELEMENT_DU_RI_PORT, "34"}

		};
		

	   /**
	    * Returns pairs of keys and the text that belongs to the key.
	    *
	    * @return an array of Object arrays that contains pairs of keys and
	    * values (the text belonging to the key)
	    */
	   public Object[][] getContents() {
	       // The same static array is returned on every call, not a copy.
	       return CONTENTS;
	   }

	}
