package se.elnolia.cello.upgradepackage.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/** 
 * Responsible for handling all file access requests.
 */
public class FileHandler {

    /**
     * Checks whether the free space on the hard disk volume is larger than the size of the source file (in MB).
     * A free space of -1 is treated as enough.
     */
    public static boolean enoughWithDiskSpaceForCopy(File aSourceFile) throws FileCopyException 
    {
        // Converts the source size to whole megabytes and compares it with the volume's free
        // space. A null aSourceFile fails at length() and is rethrown as FileCopyException.
        if(Trace.valid(FileHandler.class, 20)) Trace.debug(FileHandler.class, 20, "enoughWithDiskSpaceForCopy (File aSourceFile)"  , "aSourceFile: " + aSourceFile);
        try 
        {
        	long theAvailableDiskspace = ServiceFinder.getManagedElementDataMO_HandlerInterface().getHdVolumeCFreespace(null);
        	long thePermissibleDiskSpaceOverFileSize = 0;
        	long theRequiredFileSize = aSourceFile.length();
        	
        	// Integer division truncates: 3,500,000 bytes / 1024 = 3417, then / 1024 = 3 MB. Any
        	// file under 1 MB counts as 0 MB.
        	if(theRequiredFileSize != 0){
        		theRequiredFileSize = (theRequiredFileSize / 1024) / 1024 ; 
        	}
        	// The margin is zero, so the required size equals the truncated megabyte count.
        	theRequiredFileSize = theRequiredFileSize + thePermissibleDiskSpaceOverFileSize;
            if(Trace.valid(FileHandler.class, 20)) Trace.debug(FileHandler.class, 20, "enoughWithDiskSpaceForCopy (File aSourceFile)"  , "theRequiredFileSize: " + theRequiredFileSize + "\n\t" + "theAvailableDiskspace: " + theAvailableDiskspace);

        	boolean enoughWithDiskSpace = false;
        	
        	// A free space of -1 always passes, whatever the file size.
        	if(theAvailableDiskspace == -1){
        		enoughWithDiskSpace = true;
        	}else if(theAvailableDiskspace > theRequiredFileSize){
        		enoughWithDiskSpace = true;
        	}
            if(Trace.valid(FileHandler.class, 21)) Trace.debug(FileHandler.class, 21, "enoughWithDiskSpaceForCopy (File aSourceFile)"  , "RETURNS: " + enoughWithDiskSpace);
        	return enoughWithDiskSpace;
        } 
        catch (Throwable aThrowable) 
        {
            Trace.error(FileHandler.class, "enoughWithDiskSpaceForCopy (File aSourceFile)"  , "aSourceFile: " + aSourceFile + "\n\t" +
					"Throwable caught." + "\n\t" +
					"Throwable data: " + aThrowable);
			
            // Any failure here, including the service lookup, reaches the caller only as
            // FileCopyException, with the cause included as text.
            throw new FileCopyException("Class name: FileHandler\n\t" +
					"enoughWithDiskSpaceForCopy (File aSourceFile)\n\t" + 
					"aSourceFile: " + aSourceFile + "\n\t" +
					"Throwable caught." + "\n\t" +
					"Throwable data: " + aThrowable);
        }
    }

    /**
     * Copies the source file to the destination file.
     */
    public static void copyFile(File aSourceFile, File aDestinationFile) throws FileNotExistException, FileCopyException 
    {
        if(Trace.valid(FileHandler.class, 20)) Trace.debug(FileHandler.class, 20, "copyFile(File aSourceFile, File aDestinationFile)"  , "aSourceFile: " + aSourceFile + "\n\t" + "aDestinationFile: " + aDestinationFile);
        
        boolean SourceFileExists = false;
        // A null source is treated like a missing file, so it raises FileNotExistException instead
        // of FileCopyException.
        if(aSourceFile != null){
        	SourceFileExists = aSourceFile.exists();
        }
		
		if( SourceFileExists == false )
		{
            Trace.info(FileHandler.class, "copyUCF(File anFromUCF, File anToUCF)",  "The source (from) file do not exist. Not possible to copy...\n\t" +
										 "theFromUCF: " + SuLib.toString(aSourceFile) + "\n\t" +
										 "theToUCF: " + SuLib.toString(aDestinationFile));
            
			throw new FileNotExistException("The source (from) file do not exist. Not possible to copy...\n\t" +
										 "theFromUCF: " + SuLib.toString(aSourceFile) + "\n\t" +
										 "theToUCF: " + SuLib.toString(aDestinationFile));
		}
		
		
        if(Trace.valid(FileHandler.class, 20)) Trace.debug(FileHandler.class, 20, "copyUCF(File anFromUCF, File anToUCF)"  , "aSourceFile: " + SuLib.toString(aSourceFile) + "\n\t" + "aDestinationFile: " + SuLib.toString(aDestinationFile));
        
		FileInputStream in = null;
		FileOutputStream out = null;
		try 
		{
			in = new FileInputStream(aSourceFile);      // Stream to read file
			// Creates the destination file, or truncates it if it already exists.
			out = new FileOutputStream(aDestinationFile); // Stream to write file
		
			
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1){
				// Only len bytes are written because the last read can fill just part of the
				// 1024-byte buffer.
				out.write(buf, 0, len);
			}
		
			in.close();
		
			out.close();
		}
		catch(Exception anException)
		{
            Trace.error(FileHandler.class, "copyUCF(File anFromUCF, File anToUCF)"  , "Failed to copy the source file " + SuLib.toString(aSourceFile) + " to the destination file "  
					+ SuLib.toString(aDestinationFile) + ".", anException);
						
			// The original exception is passed to the trace only and is not chained into
			// FileCopyException.
			throw new FileCopyException("Failed to copy the source file " + SuLib.toString(aSourceFile) + " to the destination file "  
					+ SuLib.toString(aDestinationFile) + ".");
		}
		finally
		{
			try { if(in != null) in.close(); } catch(Exception anIgnored) { }
			try { if(out != null) out.close(); } catch(Exception anIgnored) { }
		}
		
    }

    
    /**
     * Deletes the file if it exists. Failures are only traced.
     */
    public static void removeFile(File aFile)
    {
        if(Trace.valid(FileHandler.class, 20)) Trace.debug(FileHandler.class, 20, "removeFile ( File aFile )");
        
        try
        {
            // A null or missing file is a no-op.
            if(aFile != null){
	            if(aFile.exists())
	            {
	                // The boolean result of delete() is ignored, so a file that stays in place
	                // goes unreported. Only thrown exceptions are traced.
	                aFile.delete();
	            }
            }
        }
        catch(Exception anException)
        {
            Trace.info(FileHandler.class, "removeTempUCF ( String anUCF_ToBeRemoved )"  , "Failed to remove the file " + SuLib.toString(aFile));
        }
        
        
    }
    
    
    
    
    /**
     * Returns a collection built from the absolute paths belonging to the files.  
     * @param anArrayWithFiles	this argument may be a collection comprising of File objects, 
     * 							or any object in relation to the Object class.  
     * @return a collection of the absolute paths of the files. Note: any objects in the collection other than files are 
     * added directly to theReturnSnapShot.
     */
    public static Collection toString(Collection anArrayWithFiles)
    {
    	// anArrayWithFiles must be non-null. The result is a new LinkedList in iteration order,
    	// and the input is not modified.
    	Iterator theIterator = anArrayWithFiles.iterator();
    	Object theObject = null;
    	Collection theReturnSnapShot = new LinkedList();
    	while(theIterator.hasNext()){
    		theObject = theIterator.next();
    		if(theObject instanceof File){
    			theReturnSnapShot.add(((File)theObject).getAbsolutePath());
    		}else{
    			// Non-File elements, including nulls, are copied as they are.
    			theReturnSnapShot.add(theObject);
    		}
    	}//end while		 	
    	
    	return theReturnSnapShot;
    }
}
