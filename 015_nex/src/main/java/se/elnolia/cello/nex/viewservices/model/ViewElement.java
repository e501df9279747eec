package se.elnolia.cello.nex.viewservices.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.elnolia.cello.emt.nodeservices.NodeServices;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.neal.cm.CmException;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.cello.neal.cm.Scope;
import se.elnolia.cello.nex.NexLog;
import se.elnolia.cello.nex.toolservices.ToolServicesI;

/**
 * An element of a view: an MO of the node or a folder of the view file, with the view file's
 * element it stands for. Its children are the view file's sub relations of that element resolved
 * against the node: children (MOs of the class one level below), parent, reference (the MOs that
 * the referencing attribute names), MoFolder, containment (every MO below, and below those again)
 * and MO (the MOs that the element's filters find).
 */
public class ViewElement implements ViewElementI {

	public static final int CHILDREN = 1;
	public static final int PARENT = 2;
	public static final int REFERENCE = 3;
	public static final int FOLDER = 4;
	public static final int CONTAINMENT = 5;
	public static final int MO = 6;

	private final XmlModel model;
	private final TreeNodeData data;
	private final String ldn;
	private final String moClass;
	private final boolean folder;
	/** Made by a containment relation: every MO below is a child too. */
	private final boolean contained;
	private final ToolServicesI toolServices;

	public ViewElement(XmlModel aModel, ViewElementDataI aData, String anLdn, String aMoClass, boolean isContained,
			ToolServicesI aToolServices) {
		this(aModel, (TreeNodeData) aData, anLdn, aMoClass, false, isContained, aToolServices);
	}

	private ViewElement(XmlModel aModel, TreeNodeData aData, String anLdn, String aMoClass, boolean isFolder,
			boolean isContained, ToolServicesI aToolServices) {
		model = aModel;
		data = aData;
		ldn = anLdn;
		moClass = aMoClass;
		folder = isFolder;
		contained = isContained;
		toolServices = aToolServices;
	}

	/** The LDN of the MO; a folder has the LDN of the MO it groups under. */
	public String getLdn() {
		return ldn;
	}

	public boolean allowsChildren() {
		return folder || contained || data.hasChildren();
	}

	public Collection<ViewElementI> getChildren(String[] attributeNames) throws Exception {
		List<ViewElementI> children = new ArrayList<ViewElementI>();
		if (contained) {
			for (Mo child : getMo().getChildren(null)) {
				children.add(new ViewElement(model, data, child.getLdn(), child.getType(), false, true, toolServices));
			}
		}
		if (!data.hasChildren()) {
			return children;
		}
		for (Relation relation : model.getSubRelations(data)) {
			TreeNodeData childData = (TreeNodeData) relation.getElementData();
			switch (relation.getRelation()) {
			case CHILDREN:
				String type = childData.getMoClass() == null ? "" : childData.getMoClass();
				for (Mo child : getMo().getChildren(type, "", Scope.ONE_LEVEL, null)) {
					children.add(moElement(childData, child));
				}
				break;
			case PARENT:
				int comma = ldn.lastIndexOf(',');
				if (comma > 0) {
					Mo parent = getCmService().getMo(ldn.substring(0, comma));
					if (childData.getMoClass() == null || childData.getMoClass().equals(parent.getType())) {
						children.add(moElement(childData, parent));
					}
				}
				break;
			case REFERENCE:
				for (String referenced : referencedLdns(childData.getReferencingAttribute())) {
					Mo mo = getCmService().getMo(referenced);
					if (mo.exists() && (childData.getMoClass() == null || childData.getMoClass().equals(mo.getType()))) {
						children.add(moElement(childData, mo));
					}
				}
				break;
			case FOLDER:
				ViewElement aFolder = new ViewElement(model, childData, ldn, childData.getShortName(), true, false, toolServices);
				if (!"true".equals(childData.getHideEmptyFolder()) || !aFolder.getChildren(attributeNames).isEmpty()) {
					children.add(aFolder);
				}
				break;
			case CONTAINMENT:
				for (Mo child : getMo().getChildren(null)) {
					children.add(new ViewElement(model, childData, child.getLdn(), child.getType(), false, true, toolServices));
				}
				break;
			case MO:
				for (Mo found : find(childData.getQueries(), ldn)) {
					children.add(moElement(childData, found));
				}
				break;
			default:
				break;
			}
		}
		return children;
	}

	private ViewElement moElement(TreeNodeData elementData, Mo mo) {
		return new ViewElement(model, elementData, mo.getLdn(), mo.getType(), false, false, toolServices);
	}

	/**
	 * The MOs that the filters find below their search root (the given LDN when the filter names
	 * none), within the filter's scope (-1 all levels), the root itself included when it matches
	 * an unconditioned filter.
	 */
	public Collection<Mo> find(Collection<Query> queries, String defaultRoot) throws Exception {
		List<Mo> found = new ArrayList<Mo>();
		for (Query query : queries) {
			String rootLdn = query.getSearchRoot() == null ? defaultRoot : query.getSearchRoot();
			Mo root = getCmService().getMo(rootLdn);
			if (query.getMoClass().equals(root.getType()) && query.getSearchString().length() == 0) {
				found.add(root);
			}
			int level = query.getSearchLevel();
			Scope scope = level == 1 ? Scope.ONE_LEVEL : Scope.ALL_LEVELS;
			int rootDepth = rootLdn.split(",").length;
			for (Mo mo : root.getChildren(query.getMoClass(), query.getSearchString(), scope, null)) {
				if (level < 1 || mo.getLdn().split(",").length - rootDepth <= level) {
					found.add(mo);
				}
			}
		}
		return found;
	}

	/** The LDNs that the MO's attribute holds: one reference or a sequence of them. */
	private Collection<String> referencedLdns(String attributeName) {
		List<String> ldns = new ArrayList<String>();
		NameValue value = getMo().getAttribute(attributeName, null);
		if (value.getValue() instanceof Object[]) {
			for (Object element : (Object[]) value.getValue()) {
				String ldn = getCmService().getNameValueFactory().create(attributeName, element).valueToString();
				if (ldn.length() > 0) {
					ldns.add(ldn);
				}
			}
		} else if (value.valueToString().length() > 0) {
			ldns.add(value.valueToString());
		}
		return ldns;
	}

	public Object getAttribute(String attributeName) throws Exception {
		if (folder) {
			return null;
		}
		try {
			NameValue value = getMo().getAttribute(attributeName, null);
			return value.getValue();
		} catch (CmException e) {
			// An MO of a class without the attribute: its cell stays empty.
			return null;
		}
	}

	/** The MO's class; a folder's name. */
	public String getMoClass() {
		return moClass;
	}

	public boolean isFolder() {
		return folder;
	}

	/** A folder's description from the view file; an MO's from the MOM. */
	public String getDescription() {
		if (folder) {
			return data.getDescription();
		}
		try {
			NodeServices nodeServices = toolServices.getNodeServices();
			MomClass momClass = nodeServices.getMimModel().getClass(moClass);
			return momClass == null ? null : momClass.getDescription();
		} catch (Exception e) {
			NexLog.logger().fine("No MOM description of " + moClass + ": " + e);
			return null;
		}
	}

	public Collection<String> getTableAttributes() {
		return data.getTableAttributes();
	}

	public Collection<Task> getTasks() {
		return data.getTasks();
	}

	private Mo getMo() {
		return getCmService().getMo(ldn);
	}

	private CmService getCmService() {
		try {
			return toolServices.getNodeServices().getNode().getCmService();
		} catch (Exception e) {
			throw new IllegalStateException("The node is not reached: " + e.getMessage(), e);
		}
	}
}
