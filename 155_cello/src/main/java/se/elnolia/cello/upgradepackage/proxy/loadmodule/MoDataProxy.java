package se.elnolia.cello.upgradepackage.proxy.loadmodule;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.DistributedFunctionality;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.MoDataLM;
import se.elnolia.cello.upgradepackage.trace.Trace;

/** Proxy class for MoData element that is a sub-element of the UPgradePackage.LoadModule.LoadModule Element. */
public class MoDataProxy implements MoDataProxyInterface {

    /**
     * Every getter dereferences this, so a proxy built with null throws NullPointerException on
     * the first getter call, though the constructor trace copes with null.
     */
    private MoDataLM myMoDataLM = null;

    /**
     * Constructor.
     * 
     * @param aMoDataLM
     */
    public MoDataProxy(final MoDataLM aMoDataLM) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "MoDataProxy(MoDataLM aMoDataLM)", "aMoDataLM: " + aMoDataLM);
        }

        // Stored as given; setMoDataLM_Element can later point the proxy at another element.
        myMoDataLM = aMoDataLM;
    }

    /** @return the value of the attribute loaderName */
    public String getLoaderName() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getLoaderName( )");
        }

        return myMoDataLM.getLoaderName();
    }

    /**
     * @return the value of the attribute DeviceLoader
     * @see se.elnolia.cello.upgradepackage.parser.dom.loadmodule.MoDataLM#getDeviceLoaderInformation()
     */
    public String getDeviceLoaderInformation() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getDeviceLoaderInformation()");
        }
        return myMoDataLM.getDeviceLoaderInformation();
    }

    /**
     * @return the value of the attribute deviceLoaderName.
     */
    public String getDeviceLoaderName() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getDeviceLoaderName()");
        }
        return myMoDataLM.getDeviceLoaderName();
    }

    /** @return the value of the attribute otherLoaderName */
    public String getOtherLoaderName() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getOtherLoaderName( )");
        }

        return myMoDataLM.getOtherLoaderName();
    }

    /** @return the value of the attribute fileFormat */
    public String getFileFormat() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getFileFormat( )");
        }

        return myMoDataLM.getFileFormat();
    }

    /** @return the value of the attribute(s) functionalityIdentity */
    public Collection getDistributedFunctionalityIdentities() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getDistributedFunctionalityIdentities ()");
        }

        // Keeps the order of the DistributedFunctionality list; an empty list gives an empty
        // collection, never null.
        final Iterator iterator = myMoDataLM.getDistributedFunctionalities().iterator();
        DistributedFunctionality distributedFunctionality = null;
        // LinkedList keeps insertion order, which the comma-joined string depends on.
        final Collection identities = new LinkedList();

        while (iterator.hasNext()) {
            distributedFunctionality = (DistributedFunctionality) iterator.next();
            identities.add(distributedFunctionality.getIdentity());
        }
        
        // Traced after the loop as well, so the returned identities are logged, not just the call.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getDistributedFunctionalityIdentities ()", "Returns: " + identities);
        }

        return identities;
    }

    /** @return a String with all identities */
    public String getDistributedFunctionalityIdentitiesWithSeparators() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getDistributedFunctionalityIdentitiesWithSeparators ()");
        }

        String identityString = null;

        final Collection identities = getDistributedFunctionalityIdentities();
        final StringBuffer buffer = new StringBuffer();

        // Example: identities a, b and c give "a,b,c"; a single identity gives just that identity.
        for (final Iterator iterator = identities.iterator(); iterator.hasNext();) {
            // A null identity is appended as the text "null".
            identityString = (String) iterator.next();
            buffer.append(identityString);
            // A comma is added only between items, so there is no trailing separator.
            if (iterator.hasNext()) {
                buffer.append(",");
            }
        }
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getDistributedFunctionalityIdentitiesWithSeparators ()", "Returns: " + buffer);
        }
        return buffer.toString();
    }

    /** @return the value of the attribute otherFileFormat */
    public String getOtherFileFormat() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getOtherFileFormat( )");
        }

        return myMoDataLM.getOtherFileFormat();
    }

    /** @return the value of the attribute targetProcessor */
    public String getTargetProcessor() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getTargetProcessor( )");
        }

        return myMoDataLM.getTargetProcessor();
    }

    /** @return the value of the attribute preload */
    public String getPreload() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getPreload( )");
        }

        return myMoDataLM.getPreload();
    }

    /** @return the value of the element oseProgramLoadClass */
    public String getOseProgramLoadClass() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getOseProgramLoadClass( )");
        }

        return myMoDataLM.getOseProgramLoadClass();
    }

    /** @return the value of the element oseProgramCodeSize */
    public Integer getProgramCodeSize() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProgramCodeSize( )");
        }

        // Returned boxed, not as int; callers that unbox must handle null.
        return myMoDataLM.getProgramCodeSize();
    }

    /** @return the value of the element oseProgramDataSize */
    public Integer getProgramDataSize() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProgramDataSize( )");
        }

        return myMoDataLM.getProgramDataSize();
    }

    /** @return the value of the element oseProgramMemoryPoolSize */
    public Integer getProgramMemoryPoolSize() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProgramMemoryPoolSize( )");
        }

        return myMoDataLM.getProgramMemoryPoolSize();
    }

    /** @return the value of the element oseProgramMemoryHeapSize */
    public Integer getProgramMemoryHeapSize() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProgramMemoryHeapSize( )");
        }

        return myMoDataLM.getProgramMemoryHeapSize();
    }

    /** @return the value of the element reliableProgramLabel */
    public String getReliableProgramLabel() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getReliableProgramLabel( )");
        }

        return myMoDataLM.getReliableProgramLabel();
    }

    /** @return the value of the attribute maxExecInstancesNode. */
    public String getMaxExecInstancesNode() {

        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getMaxExecInstancesNode( )");
        }

        return myMoDataLM.getMaxExecInstancesNode();
    }

    /** @param aMoDataLM MoDataLM. */
    public void setMoDataLM_Element(final MoDataLM aMoDataLM) {
        // Lets OptimizedLoadModuleProxy re-point a cached proxy; unlike the getters, it does no
        // tracing.
        myMoDataLM = aMoDataLM;
    }
}
