/*
 * Default names for the files and directories in the FTP script, kept as public mutable fields
 * that CV_FTP_ScriptFileCreator reads directly. The two getters build the remote configuration
 * path, "configuration/cv" with the defaults. Other values the creator reads, such as the disk
 * prefixes, are inherited from ConfigurationVersionFileProperties.
 */
package se.elnolia.cello.configurationversion.file.cvftpscript.create;

import se.elnolia.cello.configurationversion.util.properties.ConfigurationVersionFileProperties;

public class CV_FTP_ScriptFileProperties extends ConfigurationVersionFileProperties
{
	public  String armamentFileName 				= "ARMAMENT";
	public  String repertoireFileName 				= "REPERTOIRE";
	public  String attributeFileName	 			= "attribute";
	public  String cv_bak_FileSuffix 				= ".bak";
	public  String cv_PutFTP_ScriptFileName 		= "cvftpput";
	public  String db_dat_FileName 					= "db.dat";
	public  String llp_lmid_FileName 				= "LLP.LMID";
	public  String md5_checksumsFileName 			= "md5checksums";
	public  String ok_fileName 						= "ok";
	public  String osaCV_ConfigurationsDirName 		= "cv";
	/**
	 * The trailing backslash lets a file name be appended directly to form a local Windows path.
	 */
	public  String osaCV_ConfigurationsWindows 		= "cv\\";
	public  String osaCV_RootDirName 				= "configuration";
	public  String rollbackCntFileName 				= "rollback.cnt";

	public  String rollbackCntBakFileName 			= "rollbackcnt.bak"; 
	

	public String getOsaCV_RootPath()
	{
		return osaCV_RootDirName;
	}
		
	/**
	 * Built from getOsaCV_RootPath(), so an override of the root also moves this path.
	 */
	public String getOsaCV_ConfigurationsPath()
	{
		return getOsaCV_RootPath() + "/"+ osaCV_ConfigurationsDirName;
	}
	
}
