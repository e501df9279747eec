package se.elnolia.cello.upgradepackage.verify;

/**
 * The loader data of a load module reference: the loader name, the device loader name and the
 * device loader information.
 */
public class LoaderInformation
{
    private String myLoaderName = null;
    private String myDeviceLoaderName = null;
    private String myDeviceLoaderInformation = null;

    public LoaderInformation(String aLoaderName, String aDeviceLoaderName, String aDeviceLoaderInformation)
    {
	myLoaderName = aLoaderName;
	myDeviceLoaderName = aDeviceLoaderName;
	myDeviceLoaderInformation = aDeviceLoaderInformation;
    }

    public String getLoaderName()
    {
	return myLoaderName;
    }

    public String getDeviceLoaderName()
    {
	return myDeviceLoaderName;
    }

    public String getDeviceLoaderInformation()
    {
	return myDeviceLoaderInformation;
    }

    public String toString()
    {
	return "\n\tmyLoaderName: " + myLoaderName + "\n\tmyDeviceLoaderName: " + myDeviceLoaderName
	    + "\n\tmyDeviceLoaderInformation: " + myDeviceLoaderInformation;
    }
}
