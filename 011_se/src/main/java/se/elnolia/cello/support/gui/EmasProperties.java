package se.elnolia.cello.support.gui;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

import se.elnolia.cello.support.gui.guilib.comp.Log;

/**
 * Properties whose getProperty first consults one static set of extension properties that every
 * instance shares. It then tries the prefixed key in its own entries, and finally the bare key.
 */
public class  EmasProperties extends Properties{

  
  
  // One static 'extended' properties to be used locally in this class
  private static Properties extensions = null;

  /**
   * Cached values of the "viewprefix" and "elementprefix" entries. setProperty keeps them current,
   * and getProperty fills them on first use.
   */
  String view_pre = null; 
  String element_pre = null;

  /**
   * Static. It keeps the list from the last call that had a non-empty argument, so a null or empty
   * argument loads the previous files again.
   */
  static ArrayList extensionFilesArray = null;

  private final String EXT = "ext.";

  
  public EmasProperties() {
    super();
  }
  public EmasProperties(Properties defaults) {
    super(defaults);
  }
  // Set the comma separated names of the files (below /resources/) that contain extensions.
  // How the extensions are used is decided in getProperty


  public void setExtensions(String extensionFiles){

    // Loads accumulate into the shared static table, so a key in a later file overrides the same
    // key from an earlier file for all instances.
    if(extensions==null){
      extensions = new Properties();
    }

    if (extensionFiles!=null && !extensionFiles.equals("")){
      
      StringTokenizer st = new StringTokenizer(extensionFiles, ",");
      extensionFilesArray = new ArrayList();
      while (st.hasMoreTokens()) {
	extensionFilesArray.add(st.nextToken());
      }
    }

    if (extensionFilesArray!=null && extensionFilesArray.size()>0){
      for(int i=0; i<extensionFilesArray.size(); i++){
	String file = ((String)extensionFilesArray.get(i)).trim();
	String extFile = "/resources/"+file;

	int inx = file.indexOf("/");
	// Both "/a.properties" and "./a.properties" become "/resources/a.properties".
	if (inx==0 || inx==1) // Let's allow a leading ./ or / too.
	  extFile = "/resources/"+file.substring(inx+1);

	// A missing resource makes load fail on a null stream. The failure is only logged, and the
	// remaining files are still loaded.
	InputStream stream = null;
	try{
	  stream = EmasProperties.class.getResourceAsStream(extFile);
	  extensions.load(new BufferedInputStream(stream));
		
	}catch(Exception e){
	  Log.logError("Cannot load extended properties from "+extFile+" properties");
	}finally{
	  if(stream!=null) try{ stream.close(); }catch(IOException ioe){}
	}
      }
    }
  }
  /** 
      Look up a property in any Properties instance.
   */
  public static  String getEMProperty(Properties p,String key){
		
    String value  = null;
    EmasProperties emasProp = null;
    // getProperty is dispatched virtually, so an EmasProperties argument still gets its extension
    // lookup here.
    if(p instanceof Properties){
      value = p.getProperty(key);
    }else if(p instanceof EmasProperties){
      emasProp = (EmasProperties)p; 
      value = emasProp.getProperty(key);
    }
    return value;
  }
	
  /** Tells whether the prefixed key is found in the extensions. */
  public static boolean isExtended(Properties p, String key){
	
    boolean extended = false;
    String value  = null;
    String mykey = null;	
    String view_pref = null;
    String element_pref = null;
    // The prefixes are read from p on every call, and the view prefix wins over the element
    // prefix. If neither is set, the key searched is "null" followed by key.
    if(view_pref==null) view_pref = p.getProperty("viewprefix");
    if(element_pref==null) element_pref = p.getProperty("elementprefix");
    if(extensions!=null) {
      if(view_pref!=null ) {
	value = extensions.getProperty(mykey=view_pref+key);
      }else{
	value = extensions.getProperty(mykey=element_pref+key);
      }
    }
    if(null==value){
      extended=false;
    }else {
      extended=true;
    }
    return extended;
  }
	
	/** 
	 Try to give back a desired value from the existing propertyfiles.
	 It has to know about the extra properties
	 which we call emas extensions.
	 
	 Precedence order when searching for values is:
	 
		1) search in EmasProperties extensions
		2) search in super(e.g.Properties) properties
		3) failsafe search in super properties
		
	 All properties pairs do per default get a prefix via 
	 key names "elementprefix" & "viewprefix".
	 
 	*/ 
	public String getProperty(String key){
		
	  String value  = null;
	  String mykey = null;	
	  // A prefix is only looked up while it is still null. Once found, it changes only through
	  // setProperty.
	  if(view_pre==null) view_pre = super.getProperty("viewprefix");
	  if(element_pre==null) element_pre = super.getProperty("elementprefix");
	  if(extensions!=null) {
	    if(view_pre!=null ) {
	      value = extensions.getProperty(mykey=view_pre+key);
	    }else{
	      value = extensions.getProperty(mykey=element_pre+key);
	    }
	  }
	  // Example: with viewprefix "v." and key "title", the order is extensions "v.title", then own
	  // or default "v.title", then "title".
	  if(value==null) {
	    if(view_pre!=null ) {
	      value = super.getProperty(mykey=view_pre+key);
	    }else{
	      value = super.getProperty(mykey=element_pre+key);
	    }
	    if(value==null){	
	      value = super.getProperty(mykey=key);
	    }
	  }

	  return value;
		
	}

	/** 
		Sets the property and remembers the prefixes given by the keys
		'viewprefix' and 'elementprefix'.
	*/
	public Object setProperty(String key,String value){
		
		// The previous value from super is returned unchanged, and the prefix cache is updated
		// only after it is stored.
		Object x = super.setProperty(key,value);
		if(key.equals("viewprefix")){
			view_pre = value;
		}else if(key.equals("elementprefix")){
			element_pre = value;
		}
		return x;
	}
	
	/** Load the default extended properties file.
	   This identified by inserting "ext." in front 
	   of the extension part of the properties file name
	   given as parameter. 
	   If no such file is found, or any problem occur
	   while reading the file, false is returned.
	 */
	public boolean extendProperties(String fileName){
	  int dot = fileName.lastIndexOf('.');
	  // A name without a dot cannot take the "ext." insertion.
	  if( dot == -1 ){
	    Log.logError("Cannot load extended properties from "+fileName+
			 ". File name should end with ."+EXT+"properties.");
	    return false;
	  }
	  

	  // Locate the property-file-name-part
	  int lastSlash = fileName.lastIndexOf('/');
	  // Only the last path segment is kept, because the file is always looked up below
	  // /resources/.
	  if(lastSlash != -1){
	    fileName = fileName.substring(lastSlash+1);
	  }

	  // The dot is searched again because the path was shortened. Example: "conf/gui.properties"
	  // becomes "/resources/gui.ext.properties".
	  dot = fileName.lastIndexOf('.');
	  String extPropName = "/resources/"+fileName.substring(0,dot+1)+EXT+
	    fileName.substring(dot+1);

	  InputStream stream = null;
	  try{
	    stream = EmasProperties.class.getResourceAsStream(extPropName);
	    // These entries are loaded into this instance, not into the shared extensions, so they
	    // only take part in the second and third lookup steps.
	    super.load(new BufferedInputStream(stream));
		
	  }catch(Exception e){
	    Log.logNotify("No extended properties to load from "+extPropName);
	    return false;
	  }finally{
	    if(stream!=null) try{ stream.close(); }catch(IOException ioe){}
	  }
	  return true;
	}
	
}
