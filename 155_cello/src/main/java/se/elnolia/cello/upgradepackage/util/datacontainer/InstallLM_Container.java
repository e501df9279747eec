package se.elnolia.cello.upgradepackage.util.datacontainer;

import org.xml.sax.Locator;

import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.InstallLM_ChecksumValue;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.InstallLM_FileSizeValue;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Container to keep information belonging to a Load Module 
 * involved in Install Upgrade Package
 */
public class InstallLM_Container{

	/**
	 * Checksum and file size start from the parser defaults. The constructors that take no
	 * checksum or size keep those defaults until a setter replaces them.
	 */
	private String myChecksum = InstallLM_ChecksumValue.getDefaultValue();
	private String myDestFilePathName = null;
	private String myDirectory = null;
	private int myFileSize = InstallLM_FileSizeValue.getDefaultValue();
	/**
	 * Stays null with the three-argument constructor. No setter exists, so only the constructor
	 * can give it a value.
	 */
	private Locator myLocator = null;
	private String mySrcFilePathName = null;
	
	/**
	 * Constructor
	 * @param aChecksum for Load Module file
	 * @param aDirectory shall hold Load Module file
	 * @param aDestFilePathName is the path and file name that the Load Module file shall be installed to
	 * @param aFileSize for Load Module file
	 * @param aLocator is a reference to the file location within the ucf file
	 * @param aSrcFilePathName is a relative path from the Root Path pointing to the new file
	 */
	public InstallLM_Container(final String aChecksum, final String aDirectory, final String aDestFilePathName, final int aFileSize, final Locator aLocator, final String aSrcFilePathName){
		// Trace.valid is checked first so the long StringBuffer message is only built when level
		// 20 tracing is on.
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "InstallLM_Container(String aChecksum, String aDirectory, String aDestFilePathName, int aFileSize, Locator aLocator, String aSrcFilePathName)", 
					new StringBuffer().append("aChecksum:").append(aChecksum).append("aDirectory: ").append(aDirectory)
						.append("\n\taDestFilePathName: ").append(aDestFilePathName).append("\n\taFileSize: ").append(aFileSize).append("\n\taLocator: ")
						.append(aLocator).append("\n\taSrcFilePathName: ").append(aSrcFilePathName).toString());
		}
		myChecksum = aChecksum;
		myDirectory = aDirectory;
		myDestFilePathName = aDestFilePathName;
		// The size is stored as given, without any range check.
		myFileSize = aFileSize;
		mySrcFilePathName = aSrcFilePathName;
		myLocator = aLocator;
	}

	/**
	 * Constructor
	 * @param aDirectory shall hold Load Module file
	 * @param aSrcFilePathName is a relative path from the Root Path pointing to the new file
	 * @param aDestFilePathName is the path and file name that the Load Module file shall be installed to
	 * @param aLocator is a reference to the file location within the ucf file
	 */
	public InstallLM_Container(final String aDirectory, final String aSrcFilePathName, final String aDestFilePathName, final Locator aLocator){
		// The same level 20 guard keeps message building out of the normal path.
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "InstallLM_Container(String aDirectory, String aSrcFilePathName, String aDestFilePathName, Locator aLocator)", 
					new StringBuffer().append("aDirectory: ").append(aDirectory).append("\n\taSrcFilePathName: ").append(aSrcFilePathName).append("\n\taDestFilePathName: ").append(aDestFilePathName)
						.append("\n\taLocator: ").append(aLocator).toString());
		}
		myDirectory = aDirectory;
		myDestFilePathName = aDestFilePathName;
		mySrcFilePathName = aSrcFilePathName;
		myLocator = aLocator;
	}

	/**
	 * Constructor
	 * @param aDirectory shall hold Load Module file
	 * @param aSrcFilePathName is a relative path from the Root Path pointing to the new file
	 * @param aDestFilePathName is the path and file name that the Load Module file shall be installed to
	 */
	public InstallLM_Container(final String aDirectory, final String aSrcFilePathName, final String aDestFilePathName){
		// The same level 20 guard applies here; this constructor leaves checksum, size and locator
		// at their initial values.
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "InstallLM_Container(String aDirectory, String aSrcFilePathName, String aDestFilePathName)", 
					new StringBuffer().append("aDirectory: ").append(aDirectory).append("\n\taSrcFilePathName: ").append(aSrcFilePathName).append("\n\taDestFilePathName: ").append(aDestFilePathName)
						.toString());
		}
		myDirectory = aDirectory;
		myDestFilePathName = aDestFilePathName;
		mySrcFilePathName = aSrcFilePathName;
	}

	/**
	 * Get the Load Module Checksum
	 * @return Checksum
	 */
	public String getChecksum(){
		// Each getter traces at level 20 on every call, so frequent reads show up in the trace
		// when it is on.
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "getChecksum ()");
		}
		return myChecksum;
	}

	/**
	 * Get the Load Module directory 
	 * @return directory
	 */
	public String getDirectory(){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "getDirectory ()");
		}
		return myDirectory;
	}

	/**
	 * Get the Load Module destination file including above directory and path
	 * @return destination file including above directory and path
	 */
	public String getDestFilePathName(){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "getDestFilePathName ()");
		}
		return myDestFilePathName;
	}

	
	/**
	 * Get the Load Module File Size
	 * @return File Size
	 */
	public int getFileSize(){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "getFileSize ()");
		}
		return myFileSize;
	}

	/**
	 * Get a reference to the file location within the ucf file
	 * @return Locator
	 */	
	public Locator getLocator(){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "getLocator ()");
		}
		return myLocator;
	}

	/**
	 * Get the Load Module relative path from the Root Path pointing to the new file
	 * @return relative path
	 */	
	public String getSrcFilePathName(){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "getSrcFilePathName ()");
		}
		return mySrcFilePathName;
	}

	/**
	 * Set Load Module Checksum
	 * @param aChecksum required for the file
	 */	
	public void setChecksum(final String aChecksum){
		// Each setter traces the new value before storing it, so the trace shows the value even if
		// a later step fails.
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "setChecksum(int aChecksum)", 
					new StringBuffer().append("aChecksum: ").append(aChecksum).toString());
		}
		myChecksum = aChecksum;
	}	

	/**
	 * Set Load Module directory
	 * @param aDirectory shall hold Load Module file
	 */	
	public void setDirectory(final String aDirectory){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "setDirectory(String aDirectory)", 
					new StringBuffer().append("aDirectory: ").append(aDirectory).toString());
		}
		myDirectory = aDirectory;
	}	
		
	/**
	 * Set Load Module destination file including above directory and path
	 * @param aDestFilePathName is the path and file name that the Load Module file shall be installed to
	 */	
	public void setDestFilePathName(final String aDestFilePathName){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "setDestFilePathName(String aDestFilePathName)", 
					new StringBuffer().append("aDestFilePathName: ").append(aDestFilePathName).toString());
		}
		myDestFilePathName = aDestFilePathName;
	}	

	/**
	 * Set Load Module File Size
	 * @param aFileSize required for the file
	 */	
	public void setFileSize(final int aFileSize){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "setFileSize(int aFileSize)", 
					new StringBuffer().append("aFileSize: ").append(aFileSize).toString());
		}
		myFileSize = aFileSize;
	}	

	/**
	 * Set Load Module relative path from the Root Path pointing to the new file
	 * @param aSrcFilePathName is a relative path from the Root Path pointing to the new file
	 */	
	public void setSrcFilePathName(final String aSrcFilePathName){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "setSrcFilePathName(String aSrcFilePathName)", 
					new StringBuffer().append("aSrcFilePathName: ").append(aSrcFilePathName).toString());
		}
		mySrcFilePathName = aSrcFilePathName;
	}	
		
	/**
	 * Prints to Stringbuffer
	 * @return a dump of the Load Module header attribute values
	 */
	public String toString()
	{
		// The locator is not part of this dump; only checksum, directory, paths and size are
		// printed.
		StringBuffer buff = new StringBuffer();
		buff.append("\n\tmyChecksum: ");
		buff.append(myChecksum);
		buff.append("\n\tmyDirectory: ");
		buff.append(myDirectory);
		buff.append("\n\tmyDestFilePathName: ");
		buff.append(myDestFilePathName);
		buff.append("\n\tmyFileSize: ");
		buff.append(myFileSize);
		buff.append("\n\tmySrcFilePathName: ");
		buff.append(mySrcFilePathName);
		return buff.toString();
	}
}
