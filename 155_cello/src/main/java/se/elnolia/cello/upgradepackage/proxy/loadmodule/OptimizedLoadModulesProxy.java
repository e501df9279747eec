/*
 * Looks up load modules by product number and revision in the map kept by the superclass, and
 * hands out an optimized proxy for the match. Each instance keeps only one proxy object. It is
 * built on the first successful lookup, and later lookups reuse it by passing it the newly found
 * module, so every caller gets the same object. A lookup that finds nothing returns null and
 * leaves the kept proxy unchanged.
 */
package se.elnolia.cello.upgradepackage.proxy.loadmodule;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.LoadModule;
import se.elnolia.cello.upgradepackage.trace.Trace;

public class OptimizedLoadModulesProxy extends LoadModulesProxy implements OptimizedLoadModulesProxyInterface {
    /**
     * Stays null until the first successful lookup; after that, every successful call returns this
     * same instance.
     */
    private OptimizedLoadModuleProxyInterface myLoadModuleProxy = null;
    /**
     * Constructor.
     * 
     * @param aLoadModuleElementsVector
     *            Vector<LoadModule>
     */
    public OptimizedLoadModulesProxy(final Vector aLoadModuleElementsVector) {
        super(aLoadModuleElementsVector);
    }
    
    /**
     * Constructor.
     * 
     * @param aLoadModuleElementsVector
     *            Vector<LoadModule>
     * @param aStopOnError
     *            boolean
     */
    public OptimizedLoadModulesProxy(final Vector aLoadModuleElementsVector, final boolean aStopOnError) {
        super(aLoadModuleElementsVector, aStopOnError);
    }
    
    @Override
    public OptimizedLoadModuleProxyInterface getOptimizedLoadModuleProxyInterface(final String aProductNumber, final String aProductRevision) {
        
        if(Trace.valid(getClass(), 20)){
            Trace.debug(getClass(), 20, "getOptimizedLoadModuleProxyInterface(String aProductNumber, String aProductRevision)", 
                    "aProductNumber: " + aProductNumber + "\n\t" +
                    "aProductRevision: " + aProductRevision);
        }
    
        OptimizedLoadModuleProxyInterface theLoadModuleProxy = null;
        
        // The key joins number and revision with an underscore, so number "N" and revision "R"
        // look up "N_R"; the superclass map must use keys built the same way.
        final LoadModule theLoadModule = (LoadModule) myLoadModulesMap.get(aProductNumber + '_' + aProductRevision);
        
        if (theLoadModule != null) {
            
            // A single proxy instance is reused and pointed at the requested load module
            if(myLoadModuleProxy == null){
                myLoadModuleProxy = new OptimizedLoadModuleProxy(theLoadModule);
                theLoadModuleProxy = myLoadModuleProxy;
            }
            else{
                myLoadModuleProxy.setLoadModuleElement(theLoadModule);
                theLoadModuleProxy = myLoadModuleProxy;
            }
            
        }
        
        return theLoadModuleProxy;
    }
    
}
