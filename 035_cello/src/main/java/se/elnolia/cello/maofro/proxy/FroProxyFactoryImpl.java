/*
 * Caches one FroProxy per class name: the first request loads a ResourceBundle named after the
 * class, turns it into a tag-name dictionary and wraps that in a generic proxy, and later requests
 * return the cached instance.
 */
package se.elnolia.cello.maofro.proxy;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.support.debug.MessageLog;

public class FroProxyFactoryImpl
{

    /**
     * Shared by all callers and keyed by the class name string, so printClassName is used only on
     * the first successful request for that class.
     */
    private static Map proxyMap = new HashMap();

    public static FroProxy getProxy(Class proxyClass, String printClassName)
    {
        if (!proxyMap.containsKey(proxyClass.getName()))
        {
            try
            {
                ResourceBundle bundle = ResourceBundle.getBundle(proxyClass.getName());
                TagNameDictionary dictionary = TagNameDictionaries.get(bundle);
                proxyMap.put(proxyClass.getName(), new MaoFroGenericProxy(dictionary, printClassName));
            }

            catch (Throwable t)
            {
                // Nothing is stored on failure, so this call returns null and the next call
                // retries creation.
                MessageLog.traceError(THIS_CLASS,
                        "Create proxy instance for " + proxyClass.getName() + " failed", t);
            }
        }

        return (FroProxy) proxyMap.get(proxyClass.getName());
    }

    private static final Class THIS_CLASS = FroProxyFactoryImpl.class;
	
}
