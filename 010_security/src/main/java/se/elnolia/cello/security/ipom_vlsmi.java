/*
 * Resource bundle that gives the Security object's service name, version and type entries, plus a
 * string code for each attribute and struct member name. SecurityMoFactory hands this class to the
 * indication handler factory. The action codes below sit outside the bundle contents.
 */
package se.elnolia.cello.security;

import java.util.ListResourceBundle;

public class ipom_vlsmi extends ListResourceBundle {
/**
 * Rows are key/value pairs. The first five describe the service, and the rest map a name to a
 * numeric string, so getString("requestedSecurityLevel") on this bundle yields "30".
 */
static final Object[][] CONTENTS = {
			{"serviceName" , "IPOM_VLSMI_SERVICE" },
			{"pvFirstWanted" , "R8A" },
			{"pvSecondWanted" , "R8A" },
			{"pvThirdWanted" , "R8A" },
			{"froType" , "C05" },
		{"requestedSecurityLevel" , "30" },
		{"operationalSecurityLevel" , "31" },
		{"telnetAndFTPServersActive" , "32" },
		{"debugPortsActive" , "33" },
		{"fileTransferClientMode" , "34" },
		{"authorizationCacheTimeOut" , "35" },
		{"trustedCertificateInstallationFailure" , "36" },
		{"localAuthenticationFileVersion" , "37" },
		{"localAuthorizationFileVersion" , "38" },
		{"targetMonitorPortActive" , "41" },
		{"localAADatabaseInstallationFailure" , "42" },
		{"corbaSecurityActive" , "43" },
		{"installedTrustedCertificates" , "44" },

			{"certInfo" , "45" },
			{"category" , "46" },
			{"serialNumber" , "47" },
			{"issuer" , "48" },
			{"subject" , "49" },
			{"notValidAfter" , "50" },
			{"notValidBefore" , "51" },

			{"certSpecList" , "52" },
			{"certSpec" , "53" },
			{"serialNumberSpec" , "54" },
			{"fileName" , "55" },
			{"fingerprint" , "56" },
			{"accountInfoList" , "57" },
			{"accountInfo" , "58" },
			{"remoteHost" , "59" },
			{"userID" , "60" },
			{"password" , "61" },
			{"startTime" , "62" },
			{"duration" , "63" },
			{"authenticationFileName" , "64" },
			{"authorizationFileName" , "65" },
			{"timeout" , "66" },

		{"certEnrollState" , "67" },
		{"certEnrollErrorMsg" , "68" },
		{"nodeCertificate" , "69" },
		{"certExpirWarnTime" , "70" },
		{"enrollmentData" , "71" },
		{"enrollmentServerURL" , "72" },
		{"caFingerPrint" , "73" },
		{"distinguishedName" , "75" },
		{"challengePassword" , "76" },
		{"rollbackTimeOut" , "77" },
		{"fingerprint" , "78" },


		{"installedUserDefProfilesInfo" , "79" },
		{"installedDescription" , "80" },
		{"installedLatestStateChange" , "81" },
		{"installedState" , "82" },

		{"activeUserDefProfilesInfo" , "83" },
		{"activeDescription" , "84" },
		{"activeLatestStateChange" , "85" },
		{"activeState" , "86" },

		{"fileName" , "87" },
		{"aAServerIPAddressList" , "88" },

		{"aAServerIpAddress" , "89" }

	};
	/**
	 * Action codes run from 1 to 19 without gaps. They are plain constants, not CONTENTS rows, so
	 * they are read as fields and cannot be looked up through the bundle.
	 */
	public static final int
		IPOM_VLSMI_ACTION_ADD_AASERVER_ADDRESS								=1,
		IPOM_VLSMI_ACTION_REMOVE_AASERVER_ADDRESS							=2,
		IPOM_VLSMI_ACTION_INSTALL_USER_DB									=3,
		IPOM_VLSMI_ACTION_INSTALL_CERTIFICATE								=4,
		IPOM_VLSMI_ACTION_CLEAR_CACHE										=5,
		IPOM_VLSMI_ACTION_FULL_SECURITY										=6,
		IPOM_VLSMI_ACTION_ADAPT_SECURITY_LEVEL								=7,
		IPOM_VLSMI_ACTION_UNINSTALL_CERTIFICATE								=8,
		IPOM_VLSMI_ACTION_CANCEL_INSTALL_USER_DB							=9,
		IPOM_VLSMI_ACTION_CANCEL_INSTALL_CERTIFICATE						=10,
		IPOM_VLSMI_ACTION_CANCEL_FULL_SECURITY								=11,
		IPOM_VLSMI_ACTION_INIT_CERT_ENROLLMENT								=12,
		IPOM_VLSMI_ACTION_CANCEL_CERT_ENROLLMENT							=13,
		IPOM_VLSMI_ACTION_CONFIRM_CRED										=14,
		IPOM_VLSMI_ACTION_REMOVE_CERTIFICATE								=15,
		IPOM_VLSMI_ACTION_INSTALL_USDP								  		=16,
		IPOM_VLSMI_ACTION_REMOVE_USDP								  		=17,
		IPOM_VLSMI_ACTION_ACTIVATE_USDP								  		=18,
		IPOM_VLSMI_ACTION_DEACTIVATE_USDP							  		=19;
	/**
	 * Returns CONTENTS itself rather than a copy; ListResourceBundle reads it when it first loads
	 * the bundle's entries.
	 */
	public Object[][] getContents() { return CONTENTS;}


}
