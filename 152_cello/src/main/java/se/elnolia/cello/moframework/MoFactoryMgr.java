/*
 * Maps MO type names to the factories that create those objects, behind a lazily created
 * singleton. register replaces any earlier factory for the same name and gives context-aware
 * factories the shared MaoContextImpl. lookup returns the registered factory; when none is
 * registered and the javasim system property is unset, it builds a universal factory for that type
 * by reflection, and returns null if that cannot be done.
 */
package se.elnolia.cello.moframework;

import java.util.Hashtable;

public class MoFactoryMgr {

    
    
    private final Hashtable factories = new Hashtable();

    static MoFactoryMgr theOneAndOnly;
    
    public static MoFactoryMgr instance() {
        if (theOneAndOnly == null) {
            theOneAndOnly = new MoFactoryMgr();
        }
        return theOneAndOnly;
    }

    private MoFactoryMgr() {
    }

    public void register(MoFactory moFactory, String moTypeName) {
        factories.put(moTypeName, moFactory);
        
        if (moFactory instanceof ContextAwareMoFactory) {
            ((ContextAwareMoFactory)moFactory).setMaoContext(MaoContextImpl.instance());
        }
    }

    public void deregister(String moTypeName) {
        factories.remove(moTypeName);
    }

    public MoFactory lookup(String moTypeName) {
        MoFactory factory = (MoFactory) factories.get(moTypeName);
        if (factory == null && System.getProperty("javasim") == null) {
            // Fall back to the universal factory, loaded by reflection
            factory = constructUniversalFactory(moTypeName);
        }
        return factory;
    }
    
    private final static String UNIVERSAL_FACTORY_CLASS_NAME = "se.elnolia.cello.oms.UniversalMoFactory";
    
    private MoFactory constructUniversalFactory(String moTypeName) {
        try {
            // Looks up the public constructor that takes one String and passes the type name; any
            // exception or error ends in the null below.
            return (MoFactory) Class.forName(UNIVERSAL_FACTORY_CLASS_NAME).getConstructor(new Class[]{String.class}).newInstance(new Object[]{moTypeName});
        }
        catch (ClassNotFoundException e)
        {}
        catch (Throwable t) {
        }
        
        return null;
        

    }
}
