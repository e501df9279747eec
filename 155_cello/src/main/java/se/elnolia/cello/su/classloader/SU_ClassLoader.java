package se.elnolia.cello.su.classloader;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * The class loader of the SU load modules that are put in the class path at run time; the
 * URLs of load modules added later are appended to it.
 */
public class SU_ClassLoader extends URLClassLoader
{
    public SU_ClassLoader(URL[] aURLs)
    {
        super(aURLs, SU_ClassLoader.class.getClassLoader());
    }

    public void addURLs(URL[] aURLs)
    {
        for (int i = 0; i < aURLs.length; i++) {
            addURL(aURLs[i]);
        }
    }
}
