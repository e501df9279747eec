/*
 * Writes a text script of FTP commands (binary, put, delete, mkdir, bye) that uploads one
 * configuration version's files and creates the remote directories that hold them. createFile is
 * the public entry: it traces, calls createScriptFile, and turns any IOException into
 * CV_FTP_ScriptFileCreatorException. createScriptFile writes the lines in a fixed order: the
 * transfer mode, the top-level files, the version directories, the per-version files, a second
 * directory tree, the restore files, and finally bye. Names and paths come from
 * CV_FTP_ScriptFileProperties, and the command words come from FTP_Commands.
 */
package se.elnolia.cello.configurationversion.file.cvftpscript.create;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import se.elnolia.cello.configurationversion.export.control.ExportProperties;
import se.elnolia.cello.configurationversion.file.base.FTP_Commands;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class CV_FTP_ScriptFileCreator
{
	// Properties
	private CV_FTP_ScriptFileProperties 		 myProperties 			= new CV_FTP_ScriptFileProperties();
	/**
	 * Each operand is appended directly after these command words, and no separator is added here,
	 * so the values themselves must carry one.
	 */
	private FTP_Commands 						 myFTP_commands			= new FTP_Commands();
	/**
	 * Read only for the suffix of the script file name.
	 */
	private ExportProperties					 myExportProperties		= new ExportProperties();


	/**
	 * Returns the absolute path of the script written into directory aFilePath; aCvName becomes
	 * the last directory level for the per-version uploads.
	 */
	public String createFile(String aFilePath, String aCvName)
		throws CV_FTP_ScriptFileCreatorException
	{
		// Builds the trace message only when Trace.valid is true for level 20.
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20,
				"createFile(String aFilePath, String aCvName) ", "aFilePath: "+aFilePath
																+"\n\taCvName: "+aCvName);
		}

		String result = null;
		try
		{
			result = createScriptFile(aFilePath, aCvName);
			return result;
		}
		catch (IOException e)
		{
			// createScriptFile already wraps its own write errors, so this catch sees only an
			// IOException from closing the writer in its finally block; only the exception's text
			// is carried into the new exception.
			Trace.error(this.getClass(),
				"createFile(String aFilePath, String aCvName)", 
				"aFilePath: "+aFilePath+ "\n\taCvName: "+aCvName);

			throw new CV_FTP_ScriptFileCreatorException("Error: "+e);
		}
	}//createFile


	/**
	 * Writes the whole script in one pass, with "\n" line endings on every platform, and closes
	 * the writer whether or not the writes succeed.
	 */
	private String createScriptFile(String aFilePath, String aCvName)
		throws IOException,
		CV_FTP_ScriptFileCreatorException
	{
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20,
				"createScriptFile(String aFilePath, String aCvName) ", "aFilePath: "+aFilePath
																	   +"\n\taCvName: "+aCvName);
		}

		File file = null;
		FileWriter fileW = null;
		try
		{
			//The file used to control the execution of FTP script. 
			String scriptFtpFileName =  myProperties.cv_PutFTP_ScriptFileName +myExportProperties.putFTP_ScriptSuffixName; 
			// With aFilePath "/tmp/x", the script lands at "/tmp/x/cvftpput" followed by the
			// export suffix.
			file = new File(aFilePath, scriptFtpFileName);
			// FileWriter truncates any existing script and uses the platform default charset.
			fileW = new FileWriter(file);

			fileW.write("\n");	
			fileW.write(myFTP_commands.binary+"\n");  //Ensure FTP in binary mode

			//Copy file to OSA in the following order:
			fileW.write(myFTP_commands.put + myProperties.cvPtrFileName+ myFTP_commands.space  // << constructing file names
					+myProperties.osaCV_Disk + myProperties.cvPtrFileName+ "\n");

			fileW.write(myFTP_commands.put+ myProperties.rollbackIniFileName + myFTP_commands.space  // << constructing file names
					+ myProperties.osaCV_Disk + myProperties.rollbackIniFileName+ "\n");
			// The delete comes after the two top-level puts and before any directory is created.
			fileW.write(myFTP_commands.delete
					+ myProperties.osaCV_Disk + myProperties.rollbackCntFileName+ "\n");

			fileW.write("\n");
			// Directories are created parent first, because each line makes one level and the puts
			// below need the deepest one; with aCvName "R2" the levels are configuration,
			// configuration/cv and configuration/cv/R2, each after osaCV_Disk.
			fileW.write(myFTP_commands.mkdir + myProperties.osaCV_Disk + myProperties.getOsaCV_RootPath()+ "\n");  // << constructing dir path
			fileW.write(myFTP_commands.mkdir + myProperties.osaCV_Disk + myProperties.getOsaCV_ConfigurationsPath()+ "\n"); //configuration/cv 
			fileW.write(myFTP_commands.mkdir + myProperties.osaCV_Disk + myProperties.getOsaCV_ConfigurationsPath() +"/"+ aCvName + "\n"); //configuration/cv/R2, configuration/cv/R3

			fileW.write("\n");
			// The local source uses Windows backslashes (parentDirWindows + "cv\\" + name), while
			// the remote target uses "/", for example ...cv\ARMAMENT becomes osaCV_Disk +
			// configuration/cv/R2/ARMAMENT.
			fileW.write(myFTP_commands.put + myProperties.parentDirWindows + myProperties.osaCV_ConfigurationsWindows
					+ myProperties.armamentFileName + myFTP_commands.space
					+ myProperties.osaCV_Disk + myProperties.getOsaCV_ConfigurationsPath() +"/"+ aCvName +"/"+ myProperties.armamentFileName+ "\n");

			fileW.write(myFTP_commands.put + myProperties.parentDirWindows + myProperties.osaCV_ConfigurationsWindows
					+ myProperties.repertoireFileName + myFTP_commands.space
					+ myProperties.osaCV_Disk + myProperties.getOsaCV_ConfigurationsPath() +"/"+ aCvName +"/"+ myProperties.repertoireFileName+ "\n");

			fileW.write(myFTP_commands.put + myProperties.parentDirWindows + myProperties.osaCV_ConfigurationsWindows
					+ myProperties.llp_lmid_FileName + myFTP_commands.space
					+ myProperties.osaCV_Disk + myProperties.getOsaCV_ConfigurationsPath() +"/"+ aCvName +"/"+ myProperties.llp_lmid_FileName+ "\n");

			fileW.write(myFTP_commands.put + myProperties.parentDirWindows + myProperties.osaCV_ConfigurationsWindows 
					+ myProperties.attributeFileName + myFTP_commands.space
					+ myProperties.osaCV_Disk + myProperties.getOsaCV_ConfigurationsPath() +"/"+ aCvName +"/"+ myProperties.attributeFileName+ "\n");

			fileW.write(myFTP_commands.put + myProperties.parentDirWindows + myProperties.osaCV_ConfigurationsWindows 
					+ myProperties.db_dat_FileName + myFTP_commands.space
					+ myProperties.osaCV_Disk + myProperties.getOsaCV_ConfigurationsPath() +"/"+ aCvName +"/"+ myProperties.db_dat_FileName+ "\n");

			fileW.write(myFTP_commands.put + myProperties.parentDirWindows + myProperties.osaCV_ConfigurationsWindows 
					+ myProperties.md5_checksumsFileName + myFTP_commands.space
					+ myProperties.osaCV_Disk + myProperties.getOsaCV_ConfigurationsPath() +"/"+ aCvName +"/"+ myProperties.md5_checksumsFileName+ "\n");

			fileW.write(myFTP_commands.put + myProperties.parentDirWindows + myProperties.osaCV_ConfigurationsWindows 
					+ myProperties.ok_fileName + myFTP_commands.space
					+ myProperties.osaCV_Disk + myProperties.getOsaCV_ConfigurationsPath() +"/"+ aCvName +"/"+ myProperties.ok_fileName+ "\n");

			// cv/uplist2.xml
			fileW.write(myFTP_commands.put + myProperties.parentDirWindows + myProperties.osaCV_ConfigurationsWindows 
					+ "uplist2.xml" + myFTP_commands.space
					+ myProperties.osaCV_Disk + myProperties.getOsaCV_ConfigurationsPath() +"/"+ aCvName +"/" +"uplist2.xml" + "\n");

			//ipnetworkconfig.xml
			fileW.write(myFTP_commands.put + myProperties.parentDirWindows + myProperties.osaCV_ConfigurationsWindows 
					+ "ipnetworkconfig.xml" + myFTP_commands.space
					+ myProperties.osaCV_Disk + myProperties.getOsaCV_ConfigurationsPath() +"/"+ aCvName +"/" +"ipnetworkconfig.xml" + "\n");

			//ipnetworkconfig2.xml
			fileW.write(myFTP_commands.put + myProperties.parentDirWindows + myProperties.osaCV_ConfigurationsWindows 
					+ "ipnetworkconfig2.xml" + myFTP_commands.space
					+ myProperties.osaCV_Disk + myProperties.getOsaCV_ConfigurationsPath() +"/"+ aCvName +"/" +"ipnetworkconfig2.xml" + "\n");

			// nodeinformation.xml and nodeinformation2.xml
			fileW.write(myFTP_commands.put + myProperties.parentDirWindows + myProperties.osaCV_ConfigurationsWindows 
					+ "nodeinformation.xml" + myFTP_commands.space
					+ myProperties.osaCV_Disk + myProperties.getOsaCV_ConfigurationsPath() +"/"+ aCvName +"/" +"nodeinformation.xml" + "\n");

			fileW.write(myFTP_commands.put + myProperties.parentDirWindows + myProperties.osaCV_ConfigurationsWindows 
					+ "nodeinformation2.xml" + myFTP_commands.space
					+ myProperties.osaCV_Disk + myProperties.getOsaCV_ConfigurationsPath() +"/"+ aCvName +"/" +"nodeinformation2.xml" + "\n");

			// subrackinformation.xml
			fileW.write(myFTP_commands.put + myProperties.parentDirWindows + myProperties.osaCV_ConfigurationsWindows 
					+ "subrackinformation.xml" + myFTP_commands.space
					+ myProperties.osaCV_Disk + myProperties.getOsaCV_ConfigurationsPath() +"/"+ aCvName +"/" +"subrackinformation.xml" + "\n");

			// A second tree under the cvCMA_FileDiskBackupMode prefix is created in this order, so
			// it exists before the restore-file puts below.
			fileW.write("\n");
			fileW.write(myFTP_commands.mkdir + myProperties.cvCMA_FileDiskBackupMode + myProperties.getCV_SystemPath()     + "\n");
			fileW.write(myFTP_commands.mkdir + myProperties.cvCMA_FileDiskBackupMode + myProperties.getCV_CelloPath()      + "\n");
			fileW.write(myFTP_commands.mkdir + myProperties.cvCMA_FileDiskBackupMode + myProperties.getCV_CMA_Path()        + "\n");
			fileW.write(myFTP_commands.mkdir + myProperties.cvCMA_FileDiskBackupMode + myProperties.getCV_BackupRestorePath() + "\n");
			fileW.write(myFTP_commands.mkdir + myProperties.cvCMA_FileDiskBackupMode + myProperties.getCV_RestoreFilesPath() + "\n");

			fileW.write("\n");
			// These three local names have no directory part, so they resolve against the FTP
			// client's local working directory; ipaddress2.xml is stored remotely as
			// ipnetworkconfig2.xml.
			fileW.write(myFTP_commands.put + "ipaddress2.xml" + myFTP_commands.space
					+ myProperties.cvCMA_FileDiskBackupMode + myProperties.getCV_RestoreFilesPath() +"/"+"ipnetworkconfig2.xml" + "\n");
			fileW.write(myFTP_commands.put + "autoconfig.xml"    + myFTP_commands.space
					+ myProperties.cvCMA_FileDiskBackupMode + myProperties.getCV_RestoreFilesPath() +"/"+"autoconfig.xml"    + "\n");
			fileW.write(myFTP_commands.put + "uplist.xml"      + myFTP_commands.space
					+ myProperties.cvCMA_FileDiskBackupMode + myProperties.getCV_RestoreFilesPath() +"/"+ "uplist.xml"    + "\n");

			fileW.write("\n");
			// bye must be the last command so the session ends after every transfer.
			fileW.write(myFTP_commands.bye + "\n");

			// The path is computed before the finally block runs, but the text is only complete on
			// disk once close has flushed it.
			return file.getAbsolutePath();
		}
		catch (IOException e)
		{
			Trace.error(this.getClass(),
				"createScriptFile(String aFilePath)", 
				"aFilePath: "+aFilePath, e);

			throw new CV_FTP_ScriptFileCreatorException("Error: "+e);
		}
		finally
		{
			// An IOException from close is not caught by the catch above, so it escapes to
			// createFile, and it replaces a pending return or exception.
			if (fileW != null) fileW.close();
		}
	}
}
