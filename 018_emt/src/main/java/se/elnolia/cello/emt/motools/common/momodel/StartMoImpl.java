/*
 * Wraps one managed object, looked up by its LDN through the node's CM service, and offers
 * templates for the classes that may sit beneath it along with a way to create a child under it.
 * The constructor and the LDN setters resolve the object. The two listing methods use the MIM
 * model's containment children of the object's type to fill the shared moTemplates list.
 * createChild turns a template's attribute models into name/value pairs and creates the child
 * inside a CM transaction.
 */
package se.elnolia.cello.emt.motools.common.momodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;

import se.elnolia.cello.emt.moadd.MoAddLog;
import se.elnolia.cello.emt.moproperties.MoPropLog;
import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.neal.Node;
import se.elnolia.cello.neal.cm.CmException;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.cello.neal.cm.Transaction;

public class StartMoImpl implements StartMo {

	private NodeServices nodeServices;
	private Mo mo;
	/**
	 * Shared by getSearchableMOs and getPossibleChildrenMOs; each call replaces it with a fresh
	 * list, so a list returned earlier is no longer the one being filled.
	 */
	private List<MoTemplate> moTemplates = null;
	private ArrayList<MomClass> searchableMoClasses = null;
	private ArrayList<MomClass> possibleChildrenMoClasses = null;
	private MimModel myMimModel = null;
	private Node myNode = null;
	/**
	 * Evaluates to 1,800,000 and is passed to createTransaction for each createChild call.
	 */
	private final int TRANSACTION_TIMEOUT = 30 * 60 * 1000;

	public StartMoImpl(NodeServices nodeServices, String ldn) {
		this.nodeServices = nodeServices;
		mo = nodeServices.getNode().getCmService().getMo(ldn);
		myMimModel = nodeServices.getMimModel();
		myNode = nodeServices.getNode();
	}

	/**
	 * Walks the containment tree depth-first from momClass. It needs searchableMoClasses and
	 * moTemplates to be non-null, which getSearchableMOs ensures. A child's template is added only
	 * after its own subtree is walked, so descendants come before their ancestor in the list. The
	 * contains check visits each class once, so a class reachable along two paths or in a
	 * containment loop does not recurse again.
	 */
	private void getSearchableMoClasses(String momClass) {
		Iterator children = nodeServices.getMimModel().getClass(momClass).getContainmentChildren();
		while (children.hasNext()) {
			MomClass child = (MomClass) children.next();
			if (!searchableMoClasses.contains(child)) {
				searchableMoClasses.add(child);
				getSearchableMoClasses(child.getName());
				moTemplates.add(new MoTemplateImpl(child, nodeServices.getNode().getCmService()));  
			}
		}
	}

	@Override
	public Mo getMoRef() {
		return mo;
	}

	@Override
	public MomClass getMomClass(String momClass) {
		// findClasses is called twice: once to test for a match and once to return the first
		// match. Null means no class matched.
		if ((nodeServices.getMimModel().findClasses(momClass)).hasNext()) {
			return nodeServices.getMimModel().findClasses(momClass).next();
		}
		return null;
	}

	@Override
	public void setLdn(String ldn) {
		mo = nodeServices.getNode().getCmService().getMo(ldn);
		// An LDN that does not resolve to an existing object falls back to ManagedElement=1;
		// updateLdn below keeps whatever it is given, even a missing object.
		if (!mo.exists())
			mo = nodeServices.getNode().getCmService().getMo("ManagedElement=1");
	}

	@Override
	public void updateLdn(String ldn) {
		mo = nodeServices.getNode().getCmService().getMo(ldn);
	}

	@Override
	public List<MoTemplate> getSearchableMOs() {
		searchableMoClasses = new ArrayList<MomClass>();
		moTemplates = new ArrayList<MoTemplate>();
		// A missing object yields an empty list rather than an error.
		if (mo.exists()) {
			getSearchableMoClasses(mo.getType());
		}
		return moTemplates;
	}
	
	@Override
	public List<MoTemplate> getPossibleChildrenMOs() {
	    MoAddLog.logger().log(Level.FINE, "Get the possible children");
	    
        possibleChildrenMoClasses = new ArrayList<MomClass>();
        TreeMap<String, MoTemplate> sortedAttrMap = new TreeMap<String, MoTemplate>();
        moTemplates = new ArrayList<MoTemplate>();
        
        // Only direct containment children are listed, unlike getSearchableMOs, which walks the
        // whole subtree.
        if (mo.exists()) {
            
            // Get the mom class for parent MO
            Iterator children = myMimModel.getClass(mo.getType()).getContainmentChildren();
            
            while (children.hasNext()) {
                MomClass child = (MomClass)children.next();
                MoTemplate newMoTemplate = new MoTemplateImpl(child, myNode.getCmService());
                // Keying by template name sorts the result alphabetically; two children with the
                // same name keep only the later one.
                sortedAttrMap.put(newMoTemplate.getName(), newMoTemplate);          
            }
            
            moTemplates.addAll(sortedAttrMap.values()); 
        }
        return moTemplates;
	}
	
    @Override
    public Mo createChild(MoTemplate moTemplate, String moToCreateId) {
        String type = moTemplate.getName();
        List<AttributeModel> attributeModelList = moTemplate.getDefaultAttributeModels();
        NameValue[] nameValueArray = null;
        List nameValueList = new ArrayList();

        Iterator<AttributeModel> attrModelIter = attributeModelList.iterator();
        AttributeModel idAttributeModel = null;
        while (attrModelIter.hasNext()) {
            AttributeModel currentAttributeModel = attrModelIter.next();
            // Mandatory attributes are always sent. Restricted ones are sent only if the user
            // changed them. Any other attribute is sent only if it is writable and changed, so
            // untouched optional values are left to the node.
            if ((currentAttributeModel.getMomAttribute().isMandatory())) {
                nameValueList.add(currentAttributeModel.getTypeValue().getNameValue());
                
            } else if (currentAttributeModel.getMomAttribute().isRestricted() && currentAttributeModel.getTypeValue().isUpdated()) {
                nameValueList.add(currentAttributeModel.getTypeValue().getNameValue());
            } else if (!currentAttributeModel.isReadOnly() && currentAttributeModel.getTypeValue().isUpdated()) {
                nameValueList.add(currentAttributeModel.getTypeValue().getNameValue());
            }
        }
        
        if (null != nameValueList) {
            nameValueArray = (NameValue[]) nameValueList.toArray(new NameValue[0]);
        }
       
        Mo child = null;
        
        Transaction tx = myNode.getCmService().createTransaction(TRANSACTION_TIMEOUT);
        try {
            // If either createChild or commit throws, the catch below rolls the transaction back,
            // then rethrows the original cause wrapped in a RuntimeException. A failed rollback is
            // only logged.
            child = mo.createChild(moToCreateId, type, nameValueArray, tx);
            tx.commit();
            
          return child;
        } catch (Exception e) {
            MoPropLog.logger().log(Level.INFO, " failed to set attributes for updated attributes. e.getMessage=" + e.getMessage());

            try {
                tx.rollback();
            } catch (CmException cmEx) {
                MoPropLog.logger().log(Level.INFO, " not possible to perform transaction rollback");
            }
            throw new RuntimeException(e);
        }
    }

}
