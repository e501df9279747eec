/*
 * Holds the load modules of an upgrade control file in a Vector and offers lookups, filters and
 * in-place edits over it. Lookups and filters walk the vector linearly. They wrap each LoadModule
 * in a new LoadModuleProxy to read its product number, revision and loader data, and return a
 * fresh result collection. The editing methods (addLoadModule, addOrReplaceLoadModules,
 * removeNotReferencedLoadModules, replaceLoadModules) change the vector itself. That vector is the
 * same object the caller passed to the constructor and the one getLoadModules returns. optimize
 * also fills a map keyed by optimized number and revision, but only while that map is empty, so
 * later edits are not reflected in it.
 */
package se.elnolia.cello.upgradepackage.proxy.loadmodule;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.parser.dom.OptimizeInterface;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.LoadModule;
import se.elnolia.cello.upgradepackage.parser.dom.loadmodule.MoDataLM_LoaderNameValue;
import se.elnolia.cello.upgradepackage.parser.dom.productdata.ProductData;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyException;
import se.elnolia.cello.upgradepackage.proxy.FindAndReplaceException;
import se.elnolia.cello.upgradepackage.proxy.UpgradeControlFileDataException;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.LoadModuleInfo;
import se.elnolia.cello.upgradepackage.util.datacontainer.LoadModuleReplacementContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.enumer.LoaderName;
import se.elnolia.cello.upgradepackage.util.string.StringHandler;

/**
 * The <code>LoadModulesProxy</code> class encapsulates the
 * <code>LoadModule</code>'s in a vector of <code>LoadModule</code> objects.
 * <p>
 * The <code>LoadModulesProxy</code> contains methods that are focused 
 * on extracting, altering and creating a MMLoadModules element of a
 * <code>UpgradeControlFile</code>.
 */
public class LoadModulesProxy implements LoadModulesProxyInterface, OptimizeInterface  {
	/**
	 * The load modules in document order; every lookup and edit works on this vector. When a
	 * vector is passed to a constructor, this field is that same object, so edits made here are
	 * visible to whoever owns it.
	 */
	private Vector myLoadModules = null;
	/**
	 * Written only by optimize, mapping the key "numberOpt_revisionOpt" to its LoadModule. When
	 * two modules yield the same key, the later one overwrites the earlier. No other method here
	 * reads or updates it.
	 */
	protected HashMap myLoadModulesMap = new HashMap();
	/**
	 * Separator between optimized number and revision in map keys; number "N1" and revision "R2"
	 * give the key "N1_R2".
	 */
	protected static final String UNDERSCORE = "_";

	/**
	 * Constructor for LoadModulesProxy.
	 * 
	 * @param aLoadModules, a <code>Vector</code> of <code>LoadModule</code> objects.
	 * <p> 
	 * @see java.util.Vector
	 */
    public LoadModulesProxy(Vector aLoadModules) {
        // Level 20 is entry tracing; the guard keeps the debug string from being built when that
        // level is off.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "LoadModulesProxy(Vector aLoadModules)", 
                    "aLoadModules: " + aLoadModules);
        }
        // A null argument yields an empty vector (capacity 10, growing by 2), so the other methods
        // never work on a null list.
        if (aLoadModules == null) {
            // Set the vector size to 10, and increments of 2
            myLoadModules = new Vector(10, 2);
        } else {
            // Assigned by reference, not copied, so the caller and this proxy share one vector.
            myLoadModules = aLoadModules;
        }
    }
    
    /**
     * Constructor for LoadModulesProxy having the <code>LoadModule</code>'s in an optimized
     * structure.
     * 
     * @param aLoadModules, a <code>Vector</code> of <code>LoadModule</code> objects.
     * @param anOptimized, if true LoadModule files are optimized (otherwise not).
     * @see #optimize()
     * <p> 
     * @see java.util.Vector
     */
    public LoadModulesProxy(Vector aLoadModules, boolean anOptimized) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "LoadModulesProxy(Vector aLoadModules, boolean anOptimized)", 
                    new StringBuffer("aLoadModules: ").append(aLoadModules).
                    append("\n").append("\tanOptimized: ").append(anOptimized).toString());
        }
        // Same default as the single-argument constructor; with a null argument the optimize step
        // below is skipped.
        if (aLoadModules == null) {
            // Set the vector size to 10, and increments of 2
            myLoadModules = new Vector(10, 2);
        } else {
            myLoadModules = aLoadModules;
            // Optimization runs only for a non-null vector. A null argument leaves the map empty,
            // and optimize must be called explicitly later if the map is wanted.
            if (anOptimized) {
                optimize();
            }
        }
    }

    /**
     * Add the information in the LoadModuleInfo object as a new
     * LoadModule element.
     * 
     * @param aLoadModuleInfo, a <code>LoadModuleInfo</code> object.
     */
    public void addLoadModule(LoadModuleInfo aLoadModuleInfo) {
        // The trace reads the info's product number and revision only when level 20 is enabled.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "addLoadModule(LoadModuleInfo aLoadModuleInfo)", 
                    "aLoadModuleInfo: " + aLoadModuleInfo.getProductNumber() + " " + aLoadModuleInfo.getRevision());
        }
        // Appended without checking for an existing module with the same number and revision,
        // unlike addOrReplaceLoadModules, so duplicates can arise here.
        LoadModule lm = new LoadModule(aLoadModuleInfo);
        myLoadModules.addElement(lm);
    }
    
    /**
     * Adds or replaces the addLoadModules in myLoadModules.
     * If a LoadModule object in aLoadModules is referencing 
     * an already existing LoadModule object in myLoadModules 
     * then it will replace the existing LoadModule object with
     * the LoadModule object in aLoadModules otherwise it will be added. 
     * 
     * @param aLoadModules, a <code>Vector</code> of <code>LoadModule</code> objects.
     * @throws DocumentObjectProxyException
     */
    public void addOrReplaceLoadModules(Vector aLoadModules) throws DocumentObjectProxyException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "addOrReplaceLoadModules(Vector aLoadModules)",  
                    "aLoadModules: " + aLoadModules);
        }
        // Each incoming module is matched by number and revision against the current vector. The
        // first match is overwritten in place, keeping its position; otherwise the module is
        // appended. Matching runs against the vector as it grows, so a later incoming module equal
        // to one appended earlier replaces it: adding [B/R1, B/R1] to [A/R1] gives [A/R1, B/R1].
        Enumeration loadModulesToAdd = aLoadModules.elements();
        LoadModule loadModule = null; 
        int index = -1;
        while (loadModulesToAdd.hasMoreElements()) {
            // Elements must be LoadModule objects; anything else throws ClassCastException here.
            loadModule = (LoadModule) loadModulesToAdd.nextElement();
            // An incoming revision of "*" matches the first module with the same product number,
            // whatever that module's revision is.
            index = 
                getIndexForLoadModule(loadModule.getProductNumber(), loadModule.getProductRevision(), myLoadModules);
            if (index != -1){ //Replace
                myLoadModules.setElementAt(loadModule, index);
            } else { //Add
                myLoadModules.addElement(loadModule);
            }
        }
    }

    /**
     * Get all reliable program label value from all LoadModules
     * in the <code>UpgradeControlFile</code>.
     * @return a <code>Vector</code>
     */   
    public Vector getAllReliableProgramLabelValues() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getAllReliableProgramLabelValues( )");
        }
        // Stays empty when no module carries a reliable program label.
        Vector labelValues = new Vector(1);
        Iterator itr = myLoadModules.iterator();
        String relProgramLabelValue = null;
        LoadModuleProxy lmProxy = null;
        while (itr.hasNext()) {
            lmProxy = new LoadModuleProxy((LoadModule) itr.next());
            // A new proxy is built per module. Modules whose label is null are skipped, so the
            // result can be shorter than the module list; its order follows the vector.
            relProgramLabelValue = lmProxy.getMoDataProxyInterface().getReliableProgramLabel();
            if (relProgramLabelValue != null) {
            	labelValues.addElement(relProgramLabelValue);
            }
        }
        return labelValues;
    }
    
    /**
     * Checks if all LoadModules referenced by <code>Repertoire</code>'s in the
     * the <code>aLoadModulesProductNumbersAndRevisions</code> contains the
     * indicated loader name type value. Both productnumber and revision must 
     * match.
     * 
     * @param aLoadModulesProductNumbersAndRevisions
     * @param aLoaderName
     * @return false if any of the LoadModules referenced by <code>Repertoire</code>'s
     * in the <code>aLoadModulesProductNumbersAndRevisions</code>
     * doesn't contain the indicated loader name type value,  otherwise true.
     */     
    public boolean allLoadModulesContainsIndicatedLoaderName(
			ProductNumbersAndRevisions aLoadModulesProductNumbersAndRevisions,
			LoaderName aLoaderName) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                        getClass(), 
                        20, 
                        "allLoadModulesContainsIndicatedLoaderName(ProductNumbersAndRevisions aLoadModulesProductNumbersAndRevisions, LoaderName aLoaderName)", 
                        new StringBuffer("aLoadModulesProductNumbersAndRevisions: ").append(aLoadModulesProductNumbersAndRevisions).
                        append("\n").append("\taLoaderName: ").append(aLoaderName).toString()
                       );
        }
        // An empty set of references returns true without checking any module.
        ProductNumbersAndRevisions loadModulesProductNumbersAndRevisions = aLoadModulesProductNumbersAndRevisions; 
        Iterator productNumbersAndRevisions = loadModulesProductNumbersAndRevisions.getElements().iterator();
        LoadModuleProxyInterface loadModuleProxyInterface = null;
        ProductNumberAndRevision productNumberAndRevision = null;
        while (productNumbersAndRevisions.hasNext()) {
            productNumberAndRevision = (ProductNumberAndRevision) productNumbersAndRevisions.next();
            // Each reference costs a linear pass over the vector to find its module.
            loadModuleProxyInterface = this.getLoadModuleProxyInterface(productNumberAndRevision);
            // A reference to a module that does not exist counts as failure. It is logged at info
            // level and false is returned at once; the remaining references are not examined.
            if (loadModuleProxyInterface == null) {
                Trace.info(
                            getClass(), 
                            "allLoadModulesContainsIndicatedLoaderName(ProductNumbersAndRevisions aLoadModulesProductNumbersAndRevisions, LoaderName aLoaderName)", 
                            new StringBuffer("Illegal reference in the Upgrade Control File,\n\t").
                            append("a LoadModuleRef element (in a Repertoire element) contains a reference to a non-existing LoadModule element.\n\t").
                            append("productNumber: ").append(productNumberAndRevision.productNumber).append("\n\t").
                            append("revision: ").append(productNumberAndRevision.revision).toString()
                          );
                return false;
            }
            // The module's MoData loader name is compared, ignoring case, with the LoaderName's
            // string value, and the first mismatch returns false. Example: references to modules
            // with loader names "X" and "Y", checked against a requested value "x", pass the first
            // and fail the second, so the result is false.
            if (!loadModuleProxyInterface.getMoDataLM_LoaderName().equalsIgnoreCase(aLoaderName.getValue())) {
                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(
                                getClass(), 
                                22, 
                                "allLoadModulesContainsIndicatedLoaderType(ProductNumbersAndRevisions aLoadModulesProductNumbersAndRevisions, String aLoaderName)",
                                new StringBuffer("The ModataLM element (in a LoadModule element) ").
                                append("does not contain the requested loaderName value,\n\t").
                                append("LoadModule ProductData number: ").append(productNumberAndRevision.productNumber).append("\n\t").
                                append("LoadModule ProductData revision: ").append(productNumberAndRevision.revision).append("\n\t").
                                append("ModataLM loaderName: ").append(loadModuleProxyInterface.getMoDataLM_LoaderName()).append("\n\t").
                                append("the requested loaderName: ").append(aLoaderName).toString()
                               );
                }
                return false;
            }
        }
        return true;
    }
    
    /**
     * Get the LoadModuleProxyInterface by using the product number and revision as input.
     * @param aProductNumberAndRevision
     * @return a LoadModuleProxyInterface object, or null if no LoadModule matches.
     */    
    public LoadModuleProxyInterface getLoadModuleProxyInterface(ProductNumberAndRevision aProductNumberAndRevision) {
        // Level 20 entry trace; it includes the requested number and revision.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                        getClass(), 
                        20, 
                        "getLoadModuleProxyInterface(ProductNumberAndRevision aProductNumberAndRevision)", 
                        "aProductNumberAndRevision: " + aProductNumberAndRevision
                       );
        }
        LoadModuleProxyInterface lmpi = null;
        LoadModule lm = null;
        ProductData pd = null;

        // The first match in vector order wins; if several modules share a number and revision,
        // the later ones are never returned.
        Iterator lms = myLoadModules.iterator();
        while (lms.hasNext()) {
            lm = (LoadModule) lms.next();
            pd = lm.getProductData();
            // Matching is left to ProductNumberAndRevision.equals(String, String), not to the
            // StringHandler comparison used by getIndexForLoadModule and getLoadModule.
            if (aProductNumberAndRevision.equals(pd.getNumber(), pd.getRevision())) {
                // Each call builds a fresh proxy over the stored LoadModule, so two calls for the
                // same key give different proxy objects.
                lmpi =  new LoadModuleProxy(lm);
                return lmpi;
            }
        }
        return null;
    }

    /**
     * Get all LoadModules.
     * @return a <code>Vector</code> containing all LoadModules.
     */    
    public Vector getLoadModules() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getLoadModules( )");
        }
        // The internal vector itself, so changes made through it by the caller alter this proxy's
        // contents.
        return myLoadModules;
    }

    /**
     * Get all <code>LoadModule</code>'s in MMLoadModules element 
     * matching <code>aLoaderNames</code>.
     * @param aLoaderNames
     * @return a <code>Collection</code> of <code>ProductNumberAndRevision</code> objects.
     */     
    // Find the ProductNumberAndRevision(s) of the LoadModules, where the loaderName match aLoaderNames
    public Collection getLoadModulesWithLoaderNames(Collection aLoaderNames) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                        getClass(), 
                        20, 
                        "getLoadModulesWithLoaderNames(Collection aLoaderNames)", 
                        new StringBuffer("aLoaderNames: ").append(aLoaderNames).toString()
                       );
        }
        Iterator lms = myLoadModules.iterator();
        LoadModuleProxyInterface lmpi = null;
        Iterator aLoaderNamesIterator = aLoaderNames.iterator();
        String loaderName = null;
        MoDataProxyInterface moDataProxyInterface;
        // Results come in vector order as new ProductNumberAndRevision objects; empty when no
        // loader name matches.
        Collection loadModulesList = new LinkedList();
        while (lms.hasNext()) {
        	lmpi = new LoadModuleProxy((LoadModule) lms.next());
            moDataProxyInterface = lmpi.getMoDataProxyInterface();
            loaderName = moDataProxyInterface.getLoaderName();
            // The name iterator is recreated for each module, so every module is checked against
            // the whole collection.
            aLoaderNamesIterator = aLoaderNames.iterator();
            LoaderName name = null;
            while (aLoaderNamesIterator.hasNext()) {
                name = (LoaderName) aLoaderNamesIterator.next();
                // The comparison ignores case. A module is added once per equal entry in
                // aLoaderNames, so a name listed twice produces that module twice. Example: names
                // [A, B] and modules with loader names "a", "c", "b" give the first and third
                // modules.
                if (name.getValue().equalsIgnoreCase(loaderName)) {
                    loadModulesList.add(new ProductNumberAndRevision(lmpi.getProductNumber(), lmpi.getProductRevision()));
                }
            }
        }
        return loadModulesList;
    }
           
    /**
     * Get a<code>LoadModulesWithLoaderNamesInformation</code>, which is
     * a <code>Collection</code> of <code>ProductNumberAndRevision</code> objects of LoadModules
     * from MMLoadModules element, having a specified loaderName in 
     * the <code>aLoaderNames</code> collection.
     * 
     * @param aLoaderNames, a <code>Collection</code> of <code>LoaderName</code> objects.
     * @param anIsViewFilesOfInterest
     * @return a <code>LoadModulesWithLoaderNamesInformation</code>.
     */   
    public LoadModulesWithLoaderNamesInformation 
    getLoadModulesWithLoaderNamesInformation(Collection aLoaderNames, boolean anIsViewFilesOfInterest) {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                        getClass(), 
                        20, 
                        "getLoadModulesWithLoaderNamesInformation(Collection aLoaderNames, boolean anIsViewFilesOfInterest)", 
                        new StringBuffer("aLoaderNames: ").append(aLoaderNames).append("\n").
                        append("\tanIsViewFilesOfInterest: ").append(anIsViewFilesOfInterest).toString()
                       );
        }
        // Walks the modules in vector order and fills one LoadModulesWithLoaderNamesInformation
        // object.
        Iterator lms = myLoadModules.iterator();
        LoadModuleProxyInterface lmpi = null;
        Iterator aLoaderNamesIterator = null;
        String loaderName = null;
        MoDataProxyInterface moDataProxyInterface = null;
        ProductNumberAndRevision productNumberAndRevision = null;
        LoaderName name = null;
        String otherLoaderName = null;
        LoadModulesWithLoaderNamesInformation loadModulesWithLoaderNamesInformation = new LoadModulesWithLoaderNamesInformation();

        while (lms.hasNext()) {
            lmpi = new LoadModuleProxy((LoadModule) lms.next());
            moDataProxyInterface = lmpi.getMoDataProxyInterface();
            loaderName = moDataProxyInterface.getLoaderName();
            // Fresh iterator per module so each module is tested against all requested names.
            aLoaderNamesIterator = aLoaderNames.iterator();

            while (aLoaderNamesIterator.hasNext()) {
                name = (LoaderName) aLoaderNamesIterator.next();
                // The matching is the same as in getLoadModulesWithLoaderNames; a hit is filed
                // either under its loader name or in the view-file group.
                if (name.getValue().equalsIgnoreCase(loaderName)) {
                    productNumberAndRevision = new ProductNumberAndRevision(lmpi.getProductNumber(), 
                                                                            lmpi.getProductRevision()
                                                                           );

                    // The module's other loader name is inspected only when the matched name is
                    // Other and view files are requested. An Other module whose other loader name
                    // is exactly "ViewFile" (case-sensitive) goes to the view-file group. An Other
                    // module with a different or null other loader name stays under Other. With
                    // the flag false, every Other module stays under Other.
                    if (name.equals(LoaderName.Other) && anIsViewFilesOfInterest) {
                        otherLoaderName = moDataProxyInterface.getOtherLoaderName();
                        if (otherLoaderName != null && otherLoaderName.equals("ViewFile")) {
                        	loadModulesWithLoaderNamesInformation.addViewFileLoadModule(productNumberAndRevision);
                        } else {
                            loadModulesWithLoaderNamesInformation.addLoadModule(name, productNumberAndRevision);
                        }
                    } else {
                    	loadModulesWithLoaderNamesInformation.addLoadModule(name, productNumberAndRevision);
                    }
                }
            }
            // At this point there's no need to keep hogging the CPU ...
            Thread.yield();
        }
        
        return loadModulesWithLoaderNamesInformation;
    }  

    /**
     * Get the LoadModules that don't have a product number and revision
     * matching any of the <code>aProductNumberAndRevisionOfReferencedLoadModules</code> items.
     * @param aProductNumberAndRevisionOfReferencedLoadModules
     * @return a <code>Vector</code> of <code>LoadModule</code> objects.
     * @see java.util.Vector
     * @throws DocumentObjectProxyException
     */    
    public Vector getNotReferencedLoadModules(
    							ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedLoadModules
    							) throws DocumentObjectProxyException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                        getClass(), 
                        20, 
                        "getNotReferencedLoadModules(ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedLoadModules)", 
                        new StringBuffer("aProductNumberAndRevisionOfReferencedLoadModules: ").append(aProductNumberAndRevisionOfReferencedLoadModules).toString()
                       );
        }
        
        LoadModule lm = null;
        Iterator lms = myLoadModules.iterator();
        LoadModuleProxyInterface lmpi = null;
        // The returned LoadModule objects are the ones held in this vector, not copies, and the
        // vector itself is left unchanged. The result is empty when every module is referenced.
        Vector notReferencedLMs = new Vector(1);
        
        while (lms.hasNext()) {
            lm = (LoadModule) lms.next();
            lmpi = new LoadModuleProxy(lm);
            // A module counts as referenced only if ProductNumbersAndRevisions.contains accepts
            // its number and revision pair.
            if (!(aProductNumberAndRevisionOfReferencedLoadModules.contains(lmpi.getProductNumber(), 
                                                                            lmpi.getProductRevision()))) {
                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(
                                getClass(), 
                                22, 
                                "getNotReferencedLoadModules(ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedLoadModules)",
                                new StringBuffer("Add of not referenced load module: ").
                                append(lmpi.getProductNumber()).append(" ").
                                append(lmpi.getProductRevision()).toString()
                               );
                }
                notReferencedLMs.addElement(lm);
            }
        }
        return notReferencedLMs;
    }

    /**
     * Get the productnumber and revision of the LoadModules that don't
     * have a product number and revision matching any of the
     * <code>aProductNumberAndRevisionOfReferencedLoadModules</code> items.
     * @param aProductNumberAndRevisionOfReferencedLoadModules
     * @return a <code>Collection</code>.
     * @see java.util.Vector
     * @throws DocumentObjectProxyException
     */    
    public Collection getNotReferencedLoadModulesAsNumberAndRevision(
				ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedLoadModules
				) throws DocumentObjectProxyException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                        getClass(), 
                        20, 
                        "getNotReferencedLoadModules(ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedLoadModules)", 
                        new StringBuffer("aProductNumberAndRevisionOfReferencedLoadModules: ").append(aProductNumberAndRevisionOfReferencedLoadModules).toString()
                       );
        }
        
        LoadModule lm = null;
        Iterator lms = myLoadModules.iterator();
        LoadModuleProxyInterface lmpi = null;
        // Same selection as getNotReferencedLoadModules, but each hit is returned as a new
        // ProductNumberAndRevision instead of the LoadModule.
        Vector notReferencedLMs = new Vector(1);
        
        while (lms.hasNext()) {
            lm = (LoadModule) lms.next();
            lmpi = new LoadModuleProxy(lm);
            if (!(aProductNumberAndRevisionOfReferencedLoadModules.contains(lmpi.getProductNumber(),
                                                                            lmpi.getProductRevision()))) {
                if (Trace.valid(getClass(), 22)) {
                    Trace.debug(
                                getClass(), 
                                22, 
                                "getNotReferencedLoadModules(ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedLoadModules)",
                                new StringBuffer("Add of not referenced load module: ").
                                append(lmpi.getProductNumber()).append(" ").
                                append(lmpi.getProductRevision()).toString()
                               );
                }
                notReferencedLMs.addElement(new ProductNumberAndRevision(lmpi.getProductNumber(), 
                                                                         lmpi.getProductRevision()));
            }
        }
        
        return notReferencedLMs;
    }
    
    /**
     * Get the product numbers and revision of all LoadModules in myLoadModules.
     * @return a <code>ProductNumbersAndRevisions</code> object.
     */    
    public ProductNumbersAndRevisions getProductNumberAndRevisionOfLoadModules() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "getProductNumberAndRevisionOfLoadModules( )");
        }
        // One addElement call per module, in vector order, passing the module's locator data along
        // with its number and revision; an empty vector yields an empty set.
        ProductNumbersAndRevisions referencedLMs = new ProductNumbersAndRevisions();
        Enumeration lms = myLoadModules.elements();
        LoadModule lm = null;
        LoadModuleProxyInterface lmpi = null;
        while (lms.hasMoreElements()) {
            lm = (LoadModule) lms.nextElement();
            lmpi = new LoadModuleProxy(lm);
            referencedLMs.addElement(lmpi.getProductNumber(), lmpi.getProductRevision(), 
                                     lm.getProductData().getLocatorData()
                                    );
        }
        return referencedLMs;
    }

    /**
     * Get the number of files at distribution included in
     * the LoadModules that match the productnumber and revision of
     * the aProductNumberAndRevisionOfLoadModules collection.
     * @param aProductNumberAndRevisionOfLoadModules
     * @return the number of files at distribution (an int).
     */    
    public int getTotalNumberOfFiles(Collection aProductNumberAndRevisionOfLoadModules) throws DocumentObjectProxyException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                        getClass(), 
                        20, 
                        "getTotalNumberOfFiles(Collection aProductNumberAndRevisionOfLoadModules)", 
                        new StringBuffer("aProductNumberAndRevisionOfLoadModules: ").
                        append(aProductNumberAndRevisionOfLoadModules).toString()
                       );
        }
        try {
            // An empty collection gives a total of 0.
            Iterator productNumbersAndRevisions = aProductNumberAndRevisionOfLoadModules.iterator();
            ProductNumberAndRevision productNumberAndRevisionOfLoadModule = null;
            LoadModuleProxyInterface loadModuleProxyInterface = null;
            int totalNumberOfFiles = 0;
            while (productNumbersAndRevisions.hasNext()) {
                if (Trace.valid(getClass(), 20)) {
                    Trace.debug(
                            getClass(), 
                            20, 
                            "getTotalNumberOfFiles(Collection aProductNumberAndRevisionOfLoadModules)",  
                    		"1 ");
                }
                // Elements must be ProductNumberAndRevision objects; a ClassCastException is
                // caught below and rethrown as a runtime exception.
                productNumberAndRevisionOfLoadModule = (ProductNumberAndRevision) productNumbersAndRevisions.next();
                // Each lookup scans the whole vector, so the cost grows with references times
                // modules.
                loadModuleProxyInterface = this.getLoadModuleProxyInterface(productNumberAndRevisionOfLoadModule);
                // A reference to a missing module is a data error. It is logged and thrown as
                // UpgradeControlFileDataException, which the catch below logs a second time and
                // rethrows unchanged.
                if (loadModuleProxyInterface == null) {
                    Trace.error(
                                getClass(), 
                                "getTotalNumberOfFiles(Collection aProductNumberAndRevisionOfLoadModules)", 
                                new StringBuffer("aProductNumberAndRevisionOfLoadModules: ").append(aProductNumberAndRevisionOfLoadModules).append("\n").
                                append("\t").append("Upgrade control file error,").append("\n").
                                append("\t").append("arequested product number and revision is not matching a LoadModule element in the used UCF,").append("\n").
                                append("\t").append("ProductNumberAndRevisionOfLoadModule: ").append(productNumberAndRevisionOfLoadModule).toString()
                               );
                    throw new UpgradeControlFileDataException(
                        new StringBuffer("getTotalNumberOfFiles(Collection aProductNumberAndRevisionOfLoadModules)").append("\n").
                        append("\t").append("aProductNumberAndRevisionOfLoadModules: ").append(aProductNumberAndRevisionOfLoadModules).append("\n").
                        append("\t").append("Upgrade control file error,").append("\n").
                        append("\t").append("arequested product number and revision is not matching a LoadModule element in the used UCF,").append("\n").
                        append("\t").append("ProductNumberAndRevisionOfLoadModule: ").append(productNumberAndRevisionOfLoadModule).toString()
                    );
                }
                // Example: references to two modules holding 3 and 5 files give 8.
                totalNumberOfFiles += loadModuleProxyInterface.getNumberOfFiles();
            }
            return totalNumberOfFiles;
      } catch (Throwable t) {
            // Everything thrown inside the try is logged here. DocumentObjectProxyException,
            // runtime exceptions and errors leave unchanged. Any other throwable is wrapped in an
            // UpgradeControlFileDataException whose message keeps only the throwable's string
            // form.
            Trace.error(getClass(), "getTotalNumberOfFiles(Collection aProductNumberAndRevisionOfLoadModules)", "Throwable caught.", t);
            if (t instanceof DocumentObjectProxyException) {
                throw (DocumentObjectProxyException) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            throw new UpgradeControlFileDataException(
                new StringBuffer("getTotalNumberOfFiles(Collection aProductNumberAndRevisionOfLoadModules)").append("\n").
                append("\t").append("Throwable caught: ").append(t).toString()
            );
      }
    }

    /**
     * Optimizes every LoadModule and, if not already done, stores them in
     * myLoadModulesMap keyed by optimized product number and revision.
     */    
    public void optimize() {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "optimize()");
        }
        // The map is filled only once. If it already has entries, neither the modules nor the map
        // are touched, so modules added after the first call are not optimized by a second call.
        if (myLoadModulesMap.isEmpty()) {
            Iterator lms = myLoadModules.iterator();
            LoadModule lm = null;
        	while (lms.hasNext()){
        		lm = (LoadModule) lms.next();
        		// The module is optimized before its key is built, because the key uses
        		// getNumberOpt and getRevisionOpt of its ProductData.
        		lm.optimize();
        		// A later module with the same key replaces the earlier map entry, while both
        		// remain in the vector.
        		myLoadModulesMap.put((lm.getProductData().getNumberOpt() + UNDERSCORE +
        												 lm.getProductData().getRevisionOpt()), lm);
        	}
        }
    }

    /**
     * Removes LoadModules from the LoadModulesProxy 
     * that are not referenced from any Repertoire. Not referenced
     * load modules with loaderName Other are only removed when
     * anIsActiveOtherLMsConnectedInToState is true.
     * 
     * @param aProductNumberAndRevisionOfReferencedLoadModules
     * @param anIsActiveOtherLMsConnectedInToState
     * @throws LoadModulesProxyException
     */    
    public void removeNotReferencedLoadModules(
    							ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedLoadModules, 
    							boolean anIsActiveOtherLMsConnectedInToState
    							) throws LoadModulesProxyException {
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                        getClass(), 
                        20, 
                        "removeNotReferencedLoadModules(ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedLoadModules, anIsActiveOtherLMsConnectedInToState)", 
                        new StringBuffer("aProductNumberAndRevisionOfReferencedLoadModules: ").
                        append(aProductNumberAndRevisionOfReferencedLoadModules).append("\n").
                        append("\t").append("anIsActiveOtherLMsConnectedInToState: ").
                        append(anIsActiveOtherLMsConnectedInToState).toString()
                       );
        }
        try {
            // Iterates over a shallow clone so removing from myLoadModules does not disturb the
            // enumeration; the clone shares the same LoadModule objects.
            Enumeration lmsClone = ((Vector) myLoadModules.clone()).elements();
            LoadModule lm = null;
            LoadModuleProxyInterface lmpi = null;
            while (lmsClone.hasMoreElements()) {
                lm = (LoadModule) lmsClone.nextElement();
                lmpi = new LoadModuleProxy(lm);
                // Referenced modules are kept.
                if (aProductNumberAndRevisionOfReferencedLoadModules.contains(
                                                                               lmpi.getProductNumber(),
                                                                               lmpi.getProductRevision()
                                                                             )) {
                    continue;
                }
                // Unreferenced modules whose loader name is not Other (compared ignoring case) are
                // removed; unreferenced Other modules are removed only when the flag is true.
                // Example: referenced {A/R1}, and modules A/R1, B/R1 with loader Other, C/R1 with
                // another loader. With the flag false the result is [A/R1, B/R1]; with the flag
                // true it is [A/R1].
                if (!lmpi.getMoDataProxyInterface().getLoaderName().equalsIgnoreCase(MoDataLM_LoaderNameValue.Other)) {
                    // Vector.remove(Object) drops the first element that lm's equals method
                    // accepts.
                    myLoadModules.remove(lm);
                } else if (anIsActiveOtherLMsConnectedInToState) {
                    myLoadModules.remove(lm);
                }
            }
        } catch (Exception e) {
            // Any exception from the loop, such as one raised while reading a module's data, is
            // wrapped here; removals already made stay in myLoadModules.
            throw new LoadModulesProxyException(
                    new StringBuffer("removeNotReferencedLoadModules(ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedLoadModules)").append("\n").
                    append("\t").append("Upgrade control file creation error,").append("\n").
                    append("\t").append("Exception caught when removing not referenced LoadModules.").append("\n").
                    append("\t").append("Exception info : ").append(e).toString());
        }
        // Removing every module is reported as a creation error and thrown, but the vector remains
        // empty afterwards.
        if (myLoadModules.isEmpty()) {
            Trace.error(
                        getClass(), 
                        "removeNotReferencedLoadModules(ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedLoadModules)", 
                        new StringBuffer("Upgrade control file creation error,").append("\n").
                        append("\t").append("all LoadModule elements have been removed from original control file.").append("\n").
                        append("\t").append("aProductNumberAndRevisionOfReferencedLoadModules: ").append(aProductNumberAndRevisionOfReferencedLoadModules).toString()
                       );
            throw 
                new LoadModulesProxyException(new StringBuffer("removeNotReferencedLoadModules(ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedLoadModules)").append("\n").
                                              append("\t").append("Upgrade control file creation error,").append("\n").
                                              append("\t").append("all LoadModule elements have been removed from original control file.").append("\n").
                                              append("\t").append("aProductNumberAndRevisionOfReferencedLoadModules: ").append(aProductNumberAndRevisionOfReferencedLoadModules).toString());
        }
    }

    /**
     * Only traces the call; no load modules are added.
     * 
     * @param aProductNumberAndRevisionOfReferencedLoadModules
     * @throws LoadModulesProxyException
     */     
    public void addLoadModulesReferencedInAddJavaLM(
    							ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedLoadModules
    							) throws LoadModulesProxyException {
        // Only traces; neither the vector nor the map is changed.
        if (Trace.valid(getClass(), 20)) {
            Trace.debug(
                        getClass(), 
                        20, 
                        "addReferencedLoadModules(ProductNumbersAndRevisions aProductNumberAndRevisionOfReferencedLoadModules)", 
                        new StringBuffer("aProductNumberAndRevisionOfReferencedLoadModules: ").
                        append(aProductNumberAndRevisionOfReferencedLoadModules).toString()
                       );
        }
    }

    /**
     * Replace LoadModules contained in the <code>LoadModuleReplacementContainer</code>
     * with LoadModules in the <code>aNewLoadModules</code> collection.
     * 
     * @param aLoadModuleReplacementsContainer, a <code>Vector</code> of <code>LoadModuleReplacementContainer</code> objects.
     * @param aNewLoadModules, a <code>Vector</code> of <code>LoadModule</code> objects. 
     * @throws DocumentObjectProxyException
     */
    public void replaceLoadModules(Vector aLoadModuleReplacementsContainer, Vector aNewLoadModules) 
    															throws DocumentObjectProxyException {
    	
    	if (Trace.valid(getClass(), 20)) {
    		Trace.debug(getClass(), 
    								20, 
    								"replaceLoadModules(Vector aLoadModuleReplacementsContainer, Vector aNewLoadModules)",  
					    new StringBuffer("aLoadModuleReplacementsContainer: ").
					    append(aLoadModuleReplacementsContainer).append("\n").
					    append("\t").append("aNewLoadModules: ").append(aNewLoadModules).toString()
    		);
    	}
    	
    	// Replacements are processed in order, and each one edits myLoadModules directly. If a
    	// later replacement throws, the earlier ones stay applied.
    	Iterator loadModuleReplacementsContainerIterator = aLoadModuleReplacementsContainer.iterator();
    	LoadModuleReplacementContainer loadModuleReplacementsContainer = null;
    	ProductNumberAndRevision newLoadModule = null;
    	LoadModule newLM = null;
    	Iterator oldLMsIterator = null;
    	ProductNumberAndRevision oldLM = null;
    	int indexOldLM = -1, indexNewLM = -1;
    	boolean atLeastOneOLDLMDeleted = false;
    	
    	// loop through replacements
    	while (loadModuleReplacementsContainerIterator.hasNext()) {

    		// Get the NewLM's productnumber and revision.
    		loadModuleReplacementsContainer = (LoadModuleReplacementContainer) loadModuleReplacementsContainerIterator.next();
    		// Example: NewLM X/R2, OldLMs [X/R1], vector [X/R1, Y/R1]. X/R1 is removed, X/R2 is
    		// not present, and the new module is appended, giving [Y/R1, X/R2]. The replacement
    		// lands at the end, not at the old module's position.
    		newLoadModule = loadModuleReplacementsContainer.getNewLM();

    		// Get the new LM from the loadModules in the generated deltaUCF.
    		// If we can't find one the UCF is bad and we throw a UpgradeControlFileDataException.
    		newLM = null;
    		// The new module is looked up in aNewLoadModules, not in this vector, by number and
    		// revision, without "*" handling.
    		newLM = getLoadModule(newLoadModule.productNumber, newLoadModule.revision, aNewLoadModules);

    		// A missing new module is logged and thrown before anything is removed for this
    		// replacement.
    		if (newLM == null) {
    			Trace.error(
    									getClass(), 
    									"replaceLoadModules(Vector aLoadModuleReplacementsContainer, Vector aNewLoadModules)", 
					    new StringBuffer("aLoadModuleReplacementsContainer: ").
					    append(aLoadModuleReplacementsContainer).append("\n").
					    append("\t").append("aNewLoadModules: ").append(aNewLoadModules).append("\n").
					    append("\t").append("Upgrade control file error,").append("\n").
					    append("\t").append("a NewLM element in a delta control file must contain the same product number ").
					    append("and revision as one of the LoadModule elements,").append("\n").
					    append("\t").append("at least one doesn't.").toString()
    			);
    			throw new UpgradeControlFileDataException(
					    new StringBuffer("replaceLoadModules(Vector aLoadModuleReplacementsContainer, Vector aNewLoadModules)").append("\n").
					    append("\t").append("aLoadModuleReplacementsContainer: ").append(aLoadModuleReplacementsContainer).append("\n").
					    append("\t").append("aNewLoadModules: ").append(aNewLoadModules).append("\n").
					    append("\t").append("Upgrade control file error,").append("\n").
					    append("\t").append("a NewLM element in a delta control file must contain the same product number ").
					    append("and revision as one of the LoadModule elements,").append("\n").
					    append("\t").append("at least one doesn't.").toString()
    			);
    		}

    		/* Loop through the OldLMs and delete every load module
    		 * matching an OldLM's productnumber and revision.
    		 */

    		oldLMsIterator = loadModuleReplacementsContainer.getOldLMs().iterator();
    		// Reset per replacement so the outcome of earlier replacements cannot affect the check
    		// further down.
    		indexOldLM = -1;
    		indexNewLM = -1;
    		atLeastOneOLDLMDeleted = false;
    		while (oldLMsIterator.hasNext()) {
    			oldLM = (ProductNumberAndRevision) oldLMsIterator.next();

    			// search for the >>> old <<< load module ...
    			indexOldLM = getIndexForLoadModule(oldLM.productNumber, oldLM.revision, myLoadModules);
    			
    			// ... until it can't be found any more
    			while (indexOldLM >= 0) {
    				if (indexOldLM != -1){
    					atLeastOneOLDLMDeleted = true;
    					myLoadModules.remove(indexOldLM);
    				}
    				indexOldLM = getIndexForLoadModule(oldLM.productNumber, oldLM.revision, myLoadModules);
    			}
    		}

    		// It is OK to not find a replacement load module but if the new load module
    		// is found in the UCF but not the old we still need to delete it.
    		indexNewLM = -1;
    		// The new module's own number and revision may already be in the vector. Its first
    		// occurrence is removed so the append below does not leave two copies.
    		indexNewLM = getIndexForLoadModule(newLoadModule.productNumber, newLoadModule.revision, myLoadModules);
    		if (indexNewLM != -1) {
    			myLoadModules.remove(indexNewLM);
    		}

    		// Fails only when nothing was removed for this replacement, neither an old module nor
    		// the new one; the vector is then untouched by this replacement.
    		if (!atLeastOneOLDLMDeleted && indexNewLM == -1) {
    			Trace.log1(
  					                getClass(), 
  					                "replaceLoadModules(Vector aLoadModuleReplacementsContainer, Vector aNewLoadModules)",
  					                new StringBuffer("the control file where LoadModule elements shall be replaced does not contain a LoadModule").append("\n").
  					                append("\t").append("element matching the LoadModuleReplacement element containing any of the ").
  					                append("OldLM's or the NewLM element where ").append("\n").
  					                append("\t").append("NewLM has productNumber = ").append(newLoadModule.productNumber).
  					                append(" and revision = ").append(newLoadModule.revision).append(".").toString()
  					                );
    			throw new FindAndReplaceException(
    					new StringBuffer("replaceLoadModules(Vector aLoadModuleReplacementsContainer, Vector aNewLoadModules)").append("\n").
    					append("\t").append("the control file where LoadModule elements shall be replaced does not contain a LoadModule").append("\n").
    					append("\t").append("element matching the LoadModuleReplacement element containing any of the")
    					.append("OldLM's or the NewLM element where ").append("\n").
    					append("\t").append("NewLM has productNumber = ").append(newLoadModule.productNumber).
    					append(" and revision = ").append(newLoadModule.revision).append(".").toString()
    			);
    		}
    		
    		// Replace (...well, add)
    		myLoadModules.addElement(newLM);
    	}
    }
    
    /**
     * Compare the String product number and revision of each LoadModule
     * with the same values in aProductNumber and aRevision. 
     * If there is a match the position of the LoadModule object is returned.
     * If there is no match -1 is returned.
     * 
     * If the search criteria contains a revision = * then only the productnumber will be matched.
     * 
     * @param aProductNumber, the search condition.
     * @param aRevision, the search condition.
     * @param aLoadModules the Vector that will be searched.
     * @return an <code>int</code> or -1 if search criteria isn't matching any objects in aLoadModules.
     */     
    private int getIndexForLoadModule(String aProductNumber, String aRevision, Vector aLoadModules){
    	if (Trace.valid(getClass(), 20)) {
    		Trace.debug(getClass(), 
    								20, 
    								"getIndexForLoadModule(String aProductNumber, String aRevision, Vector aLoadModules)",
					    new StringBuffer("aProductNumber: ").append(aProductNumber).append("\n").
					    append("\t").append("aRevision: ").append(aRevision).append("\n").
					    append("\t").append("aLoadModules: ").append(aLoadModules).toString()
    		);
    	}
        LoadModule loadModule = null;
        // Counts positions so the returned value is the index in aLoadModules.
        int i = 0;
		Enumeration loadModules = aLoadModules.elements();

        while (loadModules.hasMoreElements()) {
            loadModule = (LoadModule) loadModules.nextElement();
			// A revision of "*" matches on product number alone. aRevision must not be null, since
			// equals is called on it. Example: for [A/R1, B/R2, B/R3], searching B,* gives 1, B,R3
			// gives 2 and C,R1 gives -1.
			if (aRevision.equals("*") && StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(
					loadModule.getProductNumber(),aProductNumber)) {
				return i;
			} else if (StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(loadModule.getProductNumber(),aProductNumber) &&
				    StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(loadModule.getProductRevision(),aRevision)) {
			    return i;	
			}
			i++;
        }
        // Returns -1 when no module matches or the vector is empty.
        return -1;
    }

    /**
     * Find the LoadModule matching <code>aProductNumber</code> and
     * <code>aRevision</code>.
     *
     * @param aProductNumber
     * @param aRevision
     * @param aLoadModules
     * @return a <code>LoadModule</code>, or null if none matches.
     */ 
    private LoadModule getLoadModule(String aProductNumber, String aRevision, Vector aLoadModules){
    	if (Trace.valid(getClass(), 20)) {
    		Trace.debug(getClass(), 
    								20, 
    								"getLoadModule(String aProductNumber, String aRevision, Vector aLoadModules) ",
					    new StringBuffer("aProductNumber: ").append(aProductNumber).append("\n").
					    append("\t").append("aRevision: ").append(aRevision).append("\n").
					    append("\t").append("aLoadModules: ").append(aLoadModules).toString()
    		);
    	}
        LoadModuleProxyInterface loadModuleProxyInterface = null;
        LoadModule loadModule = null;
		// Scans like getIndexForLoadModule, but reads number and revision through a
		// LoadModuleProxy and has no "*" case. It returns the first matching object, or null.
		Enumeration loadModules = aLoadModules.elements();

        while (loadModules.hasMoreElements()) {
            loadModule = (LoadModule) loadModules.nextElement();
            loadModuleProxyInterface = new LoadModuleProxy(loadModule);
            if (	
					StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(
							loadModuleProxyInterface.getProductNumber(),aProductNumber) &&
				    StringHandler.stringsAreEqualIgnoringWhiteSpaceAndCase(
				    		loadModuleProxyInterface.getProductRevision(),aRevision)
			) {
			    return loadModule;	
			}
        }
        return null;
    }
}
