package se.elnolia.cello.support.gui;

import java.lang.reflect.Method;

public abstract class FetchTopologyManagerDataImpl  {

    public static void fetchDataCurrentManager() {
	MainWindowController mwc = EmasGuilibMediator.getReference().getMainWindowReference();
	ensureTopologyModelLoaded(mwc.getCurrentView());
    }

    public static void fetchDataSpecificManager(String manager) {
	MainWindowController mwc = EmasGuilibMediator.getReference().getMainWindowReference();
	TopologyModel allModels[] = mwc.getViews();	    
	for(int model = 0; model < allModels.length; model++) {	    
	    if (manager.equals("blabla")) {
		ensureTopologyModelLoaded(allModels[model]);
	    }
	}
    }

    public static void fetchDataAllManagers() {
	MainWindowController mwc = EmasGuilibMediator.getReference().getMainWindowReference();
	TopologyModel allModels[] = mwc.getViews();	    
	for(int model = 0; model < allModels.length; model++) {	    
	    ensureTopologyModelLoaded(allModels[model]);
	}
	
    }

    private static void ensureTopologyModelLoaded(TopologyModel topologyModel) {
	// The root must be an AbstractViewElement, or this cast throws.
	traverseSubtreee((AbstractViewElement)topologyModel.getRoot());	    
    }
    
    public static void traverseSubtreee(AbstractViewElement root) {
	
	AbstractViewElement children[] = root.getChildrenUnsorted();
	
	// Only the first child of each node gets its caches filled, secondary before primary.
	if (children.length > 0) {
	    // fill the secondary and then the primary cache of the first child,
	    // the methods are looked up by reflection since not all elements have them
	    try {
		
		Class noArgs[] = new Class[0];
		// If either method is missing, getMethod throws before anything is invoked, so neither
		// cache is filled.
		Method m1 = children[0].getClass().getMethod("ensurePrimaryCacheFilled", noArgs);
		Method m2 = children[0].getClass().getMethod("ensureSecondaryCacheFilled", noArgs);
		
		m2.invoke(children[0], noArgs); 
		m1.invoke(children[0], noArgs);
	    } catch(Exception e) {
		// the element lacks the methods or they failed, nothing to do
	    }  
	}

	// The recursion depth equals the depth of the tree.
	for(int child = 0; child < children.length; child++) {
	    traverseSubtreee(children[child]);
	}
    }

}
