package se.elnolia.cello.upgradepackage.util.file;

import se.elnolia.cello.upgradepackage.trace.Trace;

/** 
 * Responsible for handling filepath operations.
 */
public class FilepathHandler {
    /**
     * Inserts the directory "install/" before the load module name in the path.
     * Returns the path unchanged if it contains no '/'.
     */
    public static String addInstallDirectoryToLoadModulePath(String theLoadModuleDestinationPath) {
        if(Trace.valid(FilepathHandler.class, 20)) Trace.debug(FilepathHandler.class, 20, "addInstallDirectoryToLoadModulePath(String aLoadModuleDestinationPath)"  , "aLoadModuleDestinationPath: " + theLoadModuleDestinationPath);

        //Splits the path before the load module name and inserts the install directory there.
        int index = theLoadModuleDestinationPath.lastIndexOf('/');
        if(index == -1){
            Trace.error(FilepathHandler.class, "addInstallDirectoryToLoadModulePath(String aLoadModuleDestinationPath)"  , "The load module destination absolute path is illegal i.e. it do not contain any character \n\t" +
                		"of type '/'.\n\t" +
                		"returns the same path as received i.e. is not able to change the path.");
            return theLoadModuleDestinationPath;
        }
        
        StringBuffer theNewPathName = new StringBuffer();
        theNewPathName.append(theLoadModuleDestinationPath.substring(0, index+1));
        theNewPathName.append("install/");
        theNewPathName.append(theLoadModuleDestinationPath.substring(index+1));
        
        if(Trace.valid(FilepathHandler.class, 22)) Trace.debug(FilepathHandler.class, 22, "addInstallDirectoryToLoadModulePath(String aLoadModuleDestinationPath)"  , "The new destination path for the load mdodule is: " + theNewPathName.toString());

        return theNewPathName.toString();
    }

    /*
     * Checks whether the filepath used is absolute.
     * 
     * Returns 'true' if the filepath string aFilepath starts with '/' or contains ':' or whitespace.
     */
    public static boolean pathIsAbsolute(String aFilepath){
        
        if(Trace.valid(FilepathHandler.class, 20)) Trace.debug(FilepathHandler.class, 20, "pathIsAbsolute(String aFilepath)"  , "aFilepath: " + aFilepath);
        
        
        //Note: may not work in windows.
        if(aFilepath.charAt(0)=='/'){
            return true;
        }else{
            for(int i=0;i<aFilepath.length();i++){
            	if (aFilepath.charAt(i) == ':'){
            		return true;
            	}
            	if(Character.isWhitespace(aFilepath.charAt(i))){
            		return true;
            	}
            }
        }
        return false;
    }//end pathIsAbsolute
    
    
    /*
     * Checks whether the filepath used is relative.
     * 
     * Returns 'true' if the filepath string aFilepath does not start with '/' and contains neither ':' nor whitespace.
     */
    public static boolean pathIsRelative(String aFilepath){
        
        if(Trace.valid(FilepathHandler.class, 20)) Trace.debug(FilepathHandler.class, 20, "pathIsRelative(String aFilepath)"  , "aFilepath: " + aFilepath);

        
        //Note: may not work in windows.
        if(aFilepath.charAt(0)=='/'){
            return false;
        }else{
            for(int i=0;i<aFilepath.length();i++){
            	if (aFilepath.charAt(i) == ':'){
            		return false;
            	}
            	if(Character.isWhitespace(aFilepath.charAt(i))){
            		return false;
            	}
            }
            return true;
        }
    }//end pathIsRelative
    
	/**   
	 *    Removes the filename from the path, i.e. returns the path up to and including
	 *    the last '/' or '\'. The path /this/a.ucf returns /this/.
	 *    A path that already ends with '/' or '\' is returned unchanged.
	 *    Returns null for a null or empty path, or a path without any separator.
     */
    public static String removeFilenameFromPath(String anAbsoluteFilepath){
	    if(Trace.valid(FilepathHandler.class, 20)) Trace.debug(FilepathHandler.class, 20, "removeFilenameFromPath(String anAbsoluteFilepath)"  , "anAbsoluteFilepath: " + anAbsoluteFilepath);
	
	    if(anAbsoluteFilepath == null || anAbsoluteFilepath.length() == 0){
	    	return null;
	    }
	    // A trailing '/' or '\' means no filename is present, so the path is returned unchanged.
	    if(anAbsoluteFilepath.charAt(anAbsoluteFilepath.length()-1) == '/' || anAbsoluteFilepath.charAt(anAbsoluteFilepath.length()-1) == '\\'){
	    	return anAbsoluteFilepath;
	    }else{
	    	// Both separators are accepted, so "C:\dir\a.ucf" returns "C:\dir\". A bare "a.ucf"
	    	// falls through and returns null.
	    	for(int i=anAbsoluteFilepath.length() -1 ; i >= 0; --i){
	    		if(anAbsoluteFilepath.charAt(i) == '/' || anAbsoluteFilepath.charAt(i) == '\\'){
	    			return anAbsoluteFilepath.substring(0, i+1);
	    		}
	    	}
	    }
	    return null;
    }
}
