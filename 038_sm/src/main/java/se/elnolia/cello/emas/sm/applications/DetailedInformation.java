package se.elnolia.cello.emas.sm.applications;

import java.applet.AppletContext;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JApplet;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import se.elnolia.cello.support.gui.EmasGuilibMediator;
import se.elnolia.cello.support.gui.MainWindowController;
import se.elnolia.cello.support.gui.guilib.comp.Log;
import se.elnolia.cello.support.mgr.BrowserControl;

/**
 * This class contains methods to manage downloading and displaying the Detailed Information file.
 */
public class DetailedInformation {
	
	/**
	 * Username, password and address are static fields, so every call overwrites the values from
	 * the previous download.
	 */
	private static String ftpProtocol="ftp://";
	private static String username="";
	private static String password="";
	private static String ipAddress="";
	private static String fileProtocol="file://";
	
	private static final boolean showDetailedInformationInBrowser=true; //change to false if the Detailed Information files are not going to be opened in any browser, only in a JFrame inside SM application.
	private static final boolean use_showDocument_method=true;
	private static MainWindowController mainWindowController;	

	/**
	 * Downloads the detailed information file from the nodes ftp server, and place it locally.
	 * @param param_username
	 * @param param_password
	 * @param param_ipAddress
	 * @return The path in the local disk, including the filename, to the downloaded file.
	 * @throws IOException
	 */
	public static String downloadDetailedInformationFileFromNodesFtpServer(String param_username, String param_password, String param_ipAddress) throws IOException{
		username=param_username;
		password=param_password;
		ipAddress=param_ipAddress;
        
        //Creating path on FTP server, to the Detailed Information file
    	String ftp_pathToDetailedInformationFile=ResultPrintoutHelper.getPathToDetailedInformation();
    	// Literal '%' must become %25 before the URL is built, or it would be read as the start of
    	// an escape. This runs before %2F is added so that escape is not encoded again.
    	if(ftp_pathToDetailedInformationFile.indexOf("%")!=-1){
    		ftp_pathToDetailedInformationFile=replace(ftp_pathToDetailedInformationFile,"%","%25");
    	}
    	if(ftp_pathToDetailedInformationFile.startsWith("/")){
    		// A leading '/' becomes %2F, so the FTP path is taken from the server root rather than
    		// from the login directory. For example, "/c/x/info.html" becomes "%2Fc/x/info.html".
    		ftp_pathToDetailedInformationFile="%2F"+(ftp_pathToDetailedInformationFile.substring(1));
    	}
        
        //Creating URL to ftp Server
        String myStringURL= ftpProtocol+username+":"+password+"@"+ipAddress+"/"+ftp_pathToDetailedInformationFile;
        URL url_nodesFtpServer = new URL(myStringURL);
        URLConnection connectionToFtpServer = url_nodesFtpServer.openConnection();

        //Reading the file from the FTP server
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connectionToFtpServer.getInputStream()));        
        
        //Creating necessary local directories
        String detailedInformationLocalFilePathAndName=getDetailedInformationLocalFilePathAndName();
        // The per-CV folder must exist before the FileWriter below opens the file inside it.
        File myFile = new File(getDetailedInformationLocalFilePath());
        myFile.mkdirs();
                
        //Writing the downloaded file to the local disk.
        FileWriter detailedInformationLocalFileWriter = new FileWriter(detailedInformationLocalFilePathAndName);
        PrintWriter printWriter = new PrintWriter(detailedInformationLocalFileWriter);
        String line="";
        // The file is copied line by line as text, so line endings become the local platform's
        // separator.
        while((line=bufferedReader.readLine())!=null){
        	printWriter.println(line);
        }
        printWriter.close();
        bufferedReader.close();
		return detailedInformationLocalFilePathAndName;
	}

	/**
	 * This method displays the detailed information file, in a browser or in a JFrame, depending on configuration.
	 * @param pathInLocalDiskToDetailedInformationFile Path in local disk, including the filename of the file to be displayed.
	 * @throws IOException
	 */
	public static void showDetailedInformationFile(String pathInLocalDiskToDetailedInformationFile) throws IOException{
		// showDetailedInformationInBrowser is always true, so the JFrame is only used as a
		// fallback after a failed browser launch.
		if(showDetailedInformationInBrowser){
	        boolean browserOpeningSucceeded=true; // initialize browserOpeningSucceeded variable and expects no failures while opening browser
			mainWindowController=EmasGuilibMediator.getReference().getMainWindowReference();
			File myFile=new File(pathInLocalDiskToDetailedInformationFile);
			// On Windows, BrowserControl reports success or failure. On other platforms the applet
			// context's showDocument gives no result, so the fallback dialog and JFrame are
			// reached only on Windows.
			if(BrowserControl.isWindowsPlatform()){
				browserOpeningSucceeded=BrowserControl.displayURL(fileProtocol+pathInLocalDiskToDetailedInformationFile);
			}
			else{ // other platforms
				JApplet applet=mainWindowController.getApplet();
				AppletContext appletContext=applet.getAppletContext();
				appletContext.showDocument(myFile.toURL(),"_blank");				
			} 
			if(!browserOpeningSucceeded){
	    		mainWindowController.getMainWindowView();
				mainWindowController.showMessageDialog("RESTORE_INTERNET_EXPLORER_BROWSER_NOT_POSSIBLE_TO_OPEN_MESSAGE", null, "RESTORE_INTERNET_EXPLORER_BROWSER_NOT_POSSIBLE_TO_OPEN", null, JOptionPane.PLAIN_MESSAGE, null);
				showDetailedInformationInJFrame(pathInLocalDiskToDetailedInformationFile);
			}			
		}
		else{
			showDetailedInformationInJFrame(pathInLocalDiskToDetailedInformationFile);
		}
	}
	
	
	/**
	 * Show the detailed information file inside a JFrame, inside SM application.
	 * @param path The path, including filename, to the local copy of the detailed information file from the Node.
	 * @throws IOException
	 */
	public static void showDetailedInformationInJFrame(String path) throws IOException{
        File myFile= new File(path);
        
		JFrame frame = new JFrame("FTP Server in the Node: " + ResultPrintoutHelper.getPathToDetailedInformation());
        JTextPane text = new JTextPane();
        // Activated links are followed inside the same pane by HyperActive.
        text.addHyperlinkListener(new HyperActive());
        text.setEditable(false);
        JScrollPane scrollPane = new JScrollPane(text);
        text.setPage(myFile.toURL());                      
        frame.getContentPane().add(scrollPane);
        frame.setSize(900, 770);
        frame.show();

	}
	
	/**
	 * This method returns the path to the local folder where the detailed information file from the node is downloaded, including filename.
	 * @return
	 */
	public static String getDetailedInformationLocalFilePathAndName(){
		return getDetailedInformationLocalFilePath()+getDetailedInformationLocalFileName();
	}

	/**
	 * This method returns the path to the local folder where the detailed information file from the node is downloaded.
	 * @return
	 */
	public static String getDetailedInformationLocalFilePath(){
        // The local folder is named after the parent directory of the remote file. For example,
        // "/c/x/CV1/info.html" gives cvName "CV1". If the path has no '/', substring(0, -1)
        // throws, the error is reported, and cvName stays empty.
        String pathToDetailedInformation=ResultPrintoutHelper.getPathToDetailedInformation();
		String cvName="";
		try{
			int index = pathToDetailedInformation.lastIndexOf("/");String pathWithoutFileName =	pathToDetailedInformation.substring(0, index);
			int cvindex = pathWithoutFileName.lastIndexOf("/");
			cvName = pathWithoutFileName.substring(cvindex+1);
			
		}
		catch(Exception e){
			Log.logError("Error getting pathToDetailedInformation",e);  
			 if(mainWindowController == null){
				 mainWindowController = EmasGuilibMediator.getReference().getMainWindowReference();
			 }
			 if(mainWindowController != null)
				mainWindowController.reportException(e,"",null);
		 	}
		
		
		// The result ends with a separator, so the file name can be appended directly.
		return System.getProperty("user.home")+File.separator+"Ericsson"+File.separator+"tmp"+File.separator+cvName+File.separator;
	}
	
	
	/**
	 * This method returns the name of the detailed information file
	 * @return
	 */
	public static String getDetailedInformationLocalFileName(){
		String pathToDetailedInformation=ResultPrintoutHelper.getPathToDetailedInformation();
		int index;
		// With no '/' in the path, index is -1 and the whole path is used as the file name.
		index=pathToDetailedInformation.lastIndexOf("/");
		return pathToDetailedInformation.substring(index+1);
	}
	
	
	/**
	 * A method that replaces a String(searchString) with another one (replacementString) in a mainString.
	 * @param mainString 
	 * @param searchString
	 * @param replacementString
	 * @return
	 */
	public static String replace(String mainString, String searchString, String replacementString) {
	    if (mainString == null) { return mainString; }
	    // An empty search string would match at every position, so it returns the input unchanged.
	    // So do a null input and a null replacement.
	    if (searchString == null || searchString.equals("")) { return mainString; }
	    if (replacementString == null) { return mainString; }
	    String results = mainString;
	    int index = 0;
	    index = results.indexOf(searchString, index);
	    while(index != -1)
	    {
	        results = results.substring(0,index) + replacementString + results.substring(index+searchString.length());
	        // Searching resumes after the inserted text, so a replacement that contains the search
	        // string is not replaced again. "%" becomes "%25" once, not repeatedly.
	        index += replacementString.length();
	        index = results.indexOf(searchString, index);
	    }
	    return results;
	}

    /**
     * Any failure while following a link, including a source that is not a JEditorPane, is only
     * logged.
     */
    static class HyperActive implements HyperlinkListener {
    	public void hyperlinkUpdate(HyperlinkEvent e) {
		    if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			    JEditorPane pane = (JEditorPane) e.getSource();
			    try {
				    pane.setPage(e.getURL());
				}
			    catch (Throwable t) {
			    	 Log.logError("Error in the hyperlinks",t);
			    }
			}
		}
	}
  
    	private static final String WIN_ID = "Windows";
	    private static final String WIN_PATH = "rundll32";
	    private static final String WIN_FLAG = "url.dll,FileProtocolHandler";
    	
}
