package se.elnolia.cello.upgradepackage.util.datacontainer;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * Container for install data
 */
public class InstallUpContainer {

	/**
	 * Both paths are null until the constructor runs. The setters can replace them later, so a
	 * reader may see different values over time.
	 */
	private String mySrcRootPath = null;
	private String mySrcDefaultLmPath = null;

	/**
	 * Constructor
	 * @param aSourceRootPath where the source is located
	 * @param aSourceDefaultLoadModulePath is a relative path from the Root Path pointing to the a default load module
	 */
	public InstallUpContainer(final String aSourceRootPath, final String aSourceDefaultLoadModulePath){
		// Only the constructor and toString trace; the getters and setters do not.
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "InstallUpContainer(String aSourceRootPath, String aSourceDefaultLoadModulePath)", 
					new StringBuffer().append("aSourceRootPath: ").append(aSourceRootPath).append("\n\taSourceDefaultLoadModulePath: ").append(aSourceDefaultLoadModulePath).toString());
		}
		// The strings are stored as given; no check is made that the default path is relative to
		// the root path.
		mySrcRootPath = aSourceRootPath;
		mySrcDefaultLmPath = aSourceDefaultLoadModulePath;
	}
	
	/**
	 * Get source root path
	 * @return source root path
	 */
	public String getSrcRootPath(){
		return mySrcRootPath;
	}

	/**
	 * Get source default load module
	 * @return source default load module
	 */
	public String getSrcDefaultLmPath(){
		return mySrcDefaultLmPath;
	}

	/**
	 * Set source root path
	 * @param aSourceRootPath where the source is located
	 */
	public void setSrcRootPath(final String aSourceRootPath){
		mySrcRootPath = aSourceRootPath;
	}

	/**
	 * Set source default load module path
	 * @param aSourceDefaultLoadModulePath is a relative path from the Root Path pointing to the a default load module
	 */
	public void setSrcDefaultLmPath(final String aSourceDefaultLoadModulePath){
		mySrcDefaultLmPath = aSourceDefaultLoadModulePath;
	}

	/**
	 * Prints to Stringbuffer
	 * @return a dump of the Installation attribute values
	 */
	public String toString(){
		// Calling toString writes a level 20 trace entry when tracing is on.
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "toString ()");
		}
		StringBuffer buff = new StringBuffer();
		buff.append("\n\tmySrcRootPath = ");
		buff.append(mySrcRootPath);
		buff.append("\n\tmySrcDefaultLmPath = ");
		buff.append(mySrcDefaultLmPath);

		return buff.toString();
	}
}
