package se.elnolia.cello.nex.viewservices.model;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import se.elnolia.cello.nex.toolservices.ToolServicesI;
import se.elnolia.cello.nex.viewservices.parser.Parser;

/**
 * 
 * The XmlModel class is an implementation of the ViewModelI interface. It uses
 * the Parser class to parse the xml document and create a Document object. It
 * contains methods which operates on the Document object.
 * 
 */
public class XmlModel implements ViewModelI {

	private Parser parser;

	private static final String MO_ROOT = "MO";
	private static final String MO_CLASS = "MoClass";
	private static final String TABLE_ATTRIBUTE = "tableAttribute";
	/**
	 * Name of an XML Element
	 */
	private static final String MOATTRIBUTETABLE = "moAttributeTable";

	private static final String REFERENCE_ATTRIBUTE = "referencingAttribute";
	private static final String CHILDREN = "children";
	private static final String FOLDER = "MoFolder";
	private static final String DESCRIPTION = "description";

	private static final String FILTER = "filter";

	private static final String FOLDER_NAME = "folderName";
	private static final String REFERENCE = "reference";
	private static final String CONTAINMENT = "containment";
	private static final String PARENT = "parent";
	private static final String CONDITION = "condition";
	private static final String OPERATOR = "operator";
	private static final String SCOPE = "scope";
	private static final String ALL_LEVELS = "all";
	private static final String TASK = "task";
	private static final String ACTION = "action";
	private static final String COMMAND = "command";
	private static final String COMMAND_NAME = "commandName";
	private static final String TOOL = "tool";
	private static final String MO = "MO";
	private static final String PARENT_ATTR = "parentAttribute";
	private static final String CHILD_ATTR = "childAttribute";
	private static final String ATTRIBUTE_NAME = "attributeName";
	/**
	 * Name of an XML Element
	 */
	private static final String EMBEDDED = "embeddedApp";
	/**
	 * Name of an XML Element attribute
	 */
	private static final String EMBEDDED_CLASS = "embeddedClass";
	private static final String DISPLAY_NAME = "displayName";
	private static final String EMTOOL = "emTool";
	private static final String ARGUMENT = "argument";
	private static final String ARG_KEY = "argKey";
	private static final String ARG_VALUE = "argValue";
	private static final String EXPAND_LEVEL = "expandLevel";
	private static final String SEARCHROOT = "searchRoot";
	private static final String HIDE_EMPTY_FOLDER = "hideEmptyFolder";
	private ToolServicesI toolServices = null;
	private Document document = null;

	/**
	 * Constructs an XmlModel object.
	 * 
	 * @param source
	 *            the InputSource object which contains the xml file.
	 * @param toolserv
	 *            the ToolServices object which handles the task execution.
	 * @param validate
	 *            true if the xml file should be validated against the schema
	 *            and false if no validation should be done.
	 * @throws SAXException
	 *             if there are any uncorrectable parsing errors.
	 * @throws IOException
	 *             if there are any I/O errors.
	 * @throws ParserConfigurationException
	 *             the class of processing problem prevents it from obtaining a
	 *             Parser object.
	 */
	public XmlModel(InputSource source, ToolServicesI toolserv, boolean validate)
	        throws SAXException, IOException, ParserConfigurationException {

		parser = new Parser(source, validate);

		toolServices = toolserv;

		document = parser.getDocument();
	}

	/**
	 * Constructs a non-validating XmlModel object.
	 * 
	 * @param source
	 *            the InputSource object which contains the xml file
	 * @param toolserv
	 *            the ToolServices object which handles the task execution
	 * @throws SAXException
	 *             if there are any uncorrectable parsing errors.
	 * @throws IOException
	 *             if there are any I/O errors.
	 * @throws ParserConfigurationException
	 *             the class of processing problem prevents it from obtaining a
	 *             Parser object.
	 */
	public XmlModel(InputSource source, ToolServicesI toolserv)
	        throws SAXException, IOException, ParserConfigurationException {

		this(source, toolserv, false);
	}

	public ViewElementDataI getTopViewElementData() {
		Element root = parser.getRoot();
		// The first "MO" element in document order is the top of the view, searched at any depth
		// below the root; later "MO" elements are ignored here.
		Element moElement = (Element) root.getElementsByTagName(MO_ROOT).item(0);
		return createTreeNodeData(moElement);
	}

	public Collection<String> getAttributeNames() {
		NodeList table = parser.getRoot().getElementsByTagName(MOATTRIBUTETABLE);
		int len = table.getLength();
		Collection<String> attributes = new ArrayList<String>();

		for (int i = 0; i < len; i++) {
			Node node = table.item(i);
			// Each match replaces the previous result, so only the last "moAttributeTable" element
			// counts, and its direct "tableAttribute" children are used.
			if (node.getNodeName().equals(MOATTRIBUTETABLE)) {
				attributes = resolveTableAttribute(node);
			}
		}
		return attributes;
	}

	public Collection<String> getEmbeddedClassNames() {

		NodeList nodes = parser.getRoot().getElementsByTagName(EMBEDDED);
		int len = nodes.getLength();

		Collection<String> returnCollection = new ArrayList<String>();

		// Elements are found at any depth; those without an embeddedClass attribute add nothing.
		for (int i = 0; i < len; i++) {
			NamedNodeMap theAttributes = nodes.item(i).getAttributes();
			Node javaNode = theAttributes.getNamedItem(EMBEDDED_CLASS);
			if (null != javaNode) {
				String javaClass = javaNode.getNodeValue();
				returnCollection.add(javaClass);
			}
		}

		return returnCollection;
	}

	public String getDescription() {
		// This takes the first "description" element anywhere in the document, which may be one
		// nested in a folder. Only the first child node's value is returned, and "" when there is
		// no element or no content.
		NodeList nodeList = parser.getRoot().getElementsByTagName(DESCRIPTION);
		if (nodeList.getLength() > 0) {
			if (nodeList.item(0).getFirstChild() != null) {
				return nodeList.item(0).getFirstChild().getNodeValue();
			}
			return "";
		}
		return "";

	}

	public Collection<String> getTopMoClasses() {
		ViewElementDataI data = getTopViewElementData();
		LinkedList<String> retCollection = new LinkedList<String>();
		// One MoClass per filter of the top element, in document order; duplicates are kept.
		for (Query qu : data.getQueries()) {
			retCollection.add(qu.getMoClass());
		}
		return retCollection;
	}

	public int getExpandLevel() {
		// Default depth is 2. It is used when the attribute is absent (getAttribute then returns
		// ""), empty, or not an integer.
		int retInt = 2;
		String attr = (parser.getRoot()).getAttribute(EXPAND_LEVEL);

		if (null != attr && attr.length() > 0) {
			try {
				retInt = Integer.parseInt(attr);

			} catch (Exception numExep) {
				retInt = 2;
				numExep.printStackTrace();
			}
		}
		return retInt;

	}

	public ArrayList<Relation> getSubRelations(ViewElementDataI parent) {

		Element node = (Element) parent.getNode();

		// Null is returned, not an empty list, when the parent carries no node.
		if (node == null) {
			return null;
		}

		// Only direct children are looked at. Text and whitespace nodes map to -1 and are skipped,
		// so the list's capacity can exceed its size.
		NodeList nodes = node.getChildNodes();

		int relation;

		int nrOfNodes = nodes.getLength();

		ArrayList<Relation> children = new ArrayList<Relation>(nrOfNodes);

		for (int i = 0; i < nrOfNodes; i++) {
			Node n = nodes.item(i);
			relation = getRelationValue(n);
			if (relation != -1) {

				ViewElementDataI tnd = createTreeNodeData(n);

				Relation rel = new Relation(relation, tnd);

				children.add(rel);
			}
		}
		return children;
	}

	public String getXmlModelString() throws Exception {

		TransformerFactory tFactory = TransformerFactory.newInstance();
		Transformer transformer = null;

		transformer = tFactory.newTransformer();
		// Indented XML output of the whole parsed document, including any parts not read by this
		// class.
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");

		DOMSource source = new DOMSource(document);
		StringWriter sw = new StringWriter();
		StreamResult result = new StreamResult(sw);
		transformer.transform(source, result);
		return sw.toString();
	}

	private ViewElementDataI createTreeNodeData(Node n) {

		boolean isFolder = false;
		LinkedList<Query> queries = null;
		String aShortName = null;
		String description = null;
		// Scope is always -1 here; per-query levels are carried by each Query instead.
		int scope = -1;
		String referencingAttribute = null;
		LinkedList<Task> taskList = null;
		Collection<String> tableAttributeList = null;
		LinkedList<ChPaAttrData> chPaAttr;

		boolean hasChildren = hasValidChildren(n);
		NamedNodeMap map = n.getAttributes();
		String moClass = null;
		String name = n.getNodeName();
		chPaAttr = new LinkedList<ChPaAttrData>();
		String hideEmptyFolder = "";
		if (name.equals(CHILDREN) || name.equals(PARENT)) {

			if (map.getNamedItem(MO_CLASS) == null) {
				moClass = null;
			} else {
				moClass = map.getNamedItem(MO_CLASS).getNodeValue();

			}
			chPaAttr = findChildOrParentAttributes(n);

		} else if (name.equals(MO)) {

			// A "MO" node gets one Query per direct "filter" child. moClass is left holding the
			// last filter's class, or null when there are none.
			queries = new LinkedList<Query>();

			NodeList subNodes = n.getChildNodes();

			int len = subNodes.getLength();

			for (int j = 0; j < len; j++) {
				Node sNode = subNodes.item(j);
				// -1 stands for all levels. It is used when the filter has no scope and when the
				// scope is "all" or not a number.
				int searchLevel = -1;
				String aSearchString = "";
				if (sNode.getNodeName().equals(FILTER)) {

					ArrayList<String> attributes = new ArrayList<String>();
					aSearchString = composeSearchString(sNode, attributes);

					Node scopeNode = sNode.getAttributes().getNamedItem(SCOPE);

					if (scopeNode != null) {
						searchLevel = resolveScope(scopeNode.getNodeValue());
					}
					// Every filter must carry a MoClass attribute.
					moClass = sNode.getAttributes().getNamedItem(MO_CLASS).getNodeValue();
					Query aQuery = new Query(moClass, aSearchString, searchLevel, attributes);

					Node searchRootNode = sNode.getAttributes().getNamedItem(SEARCHROOT);
					if (searchRootNode != null) {
						aQuery.setSearchRoot(searchRootNode.getNodeValue());
					}
					queries.add(aQuery);

				}
			}
			chPaAttr = findChildOrParentAttributes(n);

		} else if (name.equals(FOLDER)) {

			// A folder must carry folderName. If it has several "description" children, the last
			// one wins.
			aShortName = map.getNamedItem(FOLDER_NAME).getNodeValue();
			if (map.getNamedItem(HIDE_EMPTY_FOLDER) != null) {
				hideEmptyFolder = map.getNamedItem(HIDE_EMPTY_FOLDER).getNodeValue();
			}
			isFolder = true;

			NodeList folderNodes = n.getChildNodes();

			int nodeLength = folderNodes.getLength();

			for (int i = 0; i < nodeLength; i++) {
				Node folderNode = folderNodes.item(i);
				if (folderNode.getNodeName().equals(DESCRIPTION)) {

					if (folderNode.getFirstChild() != null) {
						description = folderNode.getFirstChild().getNodeValue();
					} else {
						description = "";
					}

				}
			}
		} else if (name.equals(REFERENCE)) {
			Node moType = map.getNamedItem(MO_CLASS);
			if (moType != null) {
				moClass = moType.getNodeValue();
			}
			// A reference must carry referencingAttribute, while its MoClass is optional.
			referencingAttribute = map.getNamedItem(REFERENCE_ATTRIBUTE).getNodeValue();

			chPaAttr = findChildOrParentAttributes(n);
		} else if (name.equals(CONTAINMENT)) {
		}

		// Tasks and table attributes are collected for every node kind, including folders.
		taskList = resolveTask(n);

		tableAttributeList = resolveTableAttribute(n);

		return new TreeNodeData(n, hasChildren, moClass, referencingAttribute, aShortName, isFolder,
		        description, queries, scope, taskList, tableAttributeList, chPaAttr, hideEmptyFolder);
	}

	/**
	 * Collects the "childAttribute" and "parentAttribute" child elements of
	 * the specified Node.
	 * 
	 * @param n
	 *            the Node to search attribute elements in.
	 * @return the list of child and parent attribute data.
	 */
	private LinkedList<ChPaAttrData> findChildOrParentAttributes(Node n) {
		LinkedList<ChPaAttrData> list = new LinkedList<ChPaAttrData>();
		NodeList attrNodes = n.getChildNodes();
		int nodeLength = attrNodes.getLength();
		for (int i = 0; i < nodeLength; i++) {
			String childAttribute = null;
			String parentAttribute = null;
			// Default scope for these elements is 1, not -1 as for filters. "all" or a non-number
			// still yields -1.
			int scopeAttr = 1;
			String typeAttr = null;
			Node attrNode = attrNodes.item(i);
			boolean isAttrNode = false;
			String nodeName = attrNode.getNodeName();
			if (nodeName.equals(CHILD_ATTR)) {
				Node nNode = attrNode.getAttributes().getNamedItem(ATTRIBUTE_NAME);
				if (nNode != null) {
					childAttribute = nNode.getNodeValue();
				}
				isAttrNode = true;
			} else if (nodeName.equals(PARENT_ATTR)) {
				Node nNode = attrNode.getAttributes().getNamedItem(ATTRIBUTE_NAME);
				if (nNode != null) {
					parentAttribute = nNode.getNodeValue();
				}
				isAttrNode = true;
			}

			if (isAttrNode) {
				Node scopeNode = attrNode.getAttributes().getNamedItem("scope");
				if (scopeNode != null) {
					scopeAttr = resolveScope(scopeNode.getNodeValue());
				}
				Node typeNode = attrNode.getAttributes().getNamedItem(MO_CLASS);
				if (typeNode != null) {
					typeAttr = typeNode.getNodeValue();
				}
				// Each entry fills only one of parentAttribute and childAttribute; the other stays
				// null.
				list.add(new ChPaAttrData(parentAttribute, childAttribute, typeAttr, scopeAttr));
			}
		}
		return list;
	}

	/**
	 * The resolveTask method returns a list of tasks of a Node.
	 * 
	 * @param n
	 *            the Node to search tasks in.
	 * @return the list of tasks.
	 */
	private LinkedList<Task> resolveTask(Node n) {

		NodeList childNodes = n.getChildNodes();
		int nodeLength = childNodes.getLength();
		LinkedList<Task> taskList = new LinkedList<Task>();

		for (int i = 0; i < nodeLength; i++) {
			Node node = childNodes.item(i);
			if (node.getNodeName().equals(TASK)) {
				NodeList taskNodes = node.getChildNodes();
				for (int j = 0; j < taskNodes.getLength(); j++) {
					// Reusing node is harmless because the outer loop fetches its item again on
					// each pass.
					node = taskNodes.item(j);
					if (node.getNodeName().equals(ACTION)) {
						// An action's name and its command are both the element's text, which
						// must be present.
						String action = node.getFirstChild().getNodeValue();
						taskList.add(new Task(Task.ACTION, action, action, new Properties(), toolServices));
					} else if (node.getNodeName().equals(COMMAND)) {
						String name = node.getAttributes().getNamedItem(COMMAND_NAME).getNodeValue();
						// A command with no content produces no task.
						if (node.hasChildNodes()) {
							String cmdString = node.getFirstChild().getNodeValue();
							taskList.add(new Task(Task.COMMAND, name, cmdString, new Properties(), toolServices));
						}
					} else if (node.getNodeName().equals(TOOL)) {
						String name = node.getAttributes().getNamedItem(DISPLAY_NAME).getNodeValue();
						String tool = node.getAttributes().getNamedItem(EMTOOL).getNodeValue();

						NodeList subNodes = node.getChildNodes();
						int len = subNodes.getLength();
						Properties props = new Properties();

						for (int argIndex = 0; argIndex < len; argIndex++) {
							Node argNode = subNodes.item(argIndex);
							if (argNode.getNodeName().equals(ARGUMENT)) {
								String argKey = null;
								String argValue = "";
								Node keyNode = argNode.getAttributes().getNamedItem(ARG_KEY);
								Node valNode = argNode.getAttributes().getNamedItem(ARG_VALUE);
								if (keyNode != null && valNode != null) {
									argKey = keyNode.getNodeValue();
									argValue = valNode.getNodeValue();
									props.setProperty(argKey, argValue);
								}

							}
						}
						// A tool carries displayName as its name, the emTool value, and its
						// "argument" pairs as properties.
						taskList.add(new Task(Task.TOOL, name, tool, props, toolServices));
					}

				}
			}
		}
		return taskList;
	}

	/**
	 * The resolveTableAttribute method returns the attributes of the MoClass in
	 * the "tableAttribute" tags collected in a List.
	 * 
	 * @param n
	 *            the Node to search table attributes in.
	 * @return the list of table attributes.
	 */
	private Collection<String> resolveTableAttribute(Node n) {
		NodeList childNodes = n.getChildNodes();
		int nodeLength = childNodes.getLength();
		ArrayList<String> tableAttrList = new ArrayList<String>();

		for (int i = 0; i < nodeLength; i++) {
			Node node = childNodes.item(i);

			if (node.getNodeName().equals(TABLE_ATTRIBUTE)) {

				// Each "tableAttribute" must have text content. Only direct children are read, in
				// document order.
				String column = node.getFirstChild().getNodeValue();
				tableAttrList.add(column);
			}
		}
		return tableAttrList;
	}

	/**
	 * The getRelationValue method returns the integer value corresponding to
	 * the specified relation between managed objects. -1 is returned if the
	 * relation is unknown.
	 * 
	 * @param node
	 *            the Node to get relation value from.
	 * @return the value corresponding to the relation specified in the
	 *         specified Node
	 */
	private int getRelationValue(Node node) {
		String name = node.getNodeName();
		int relationValue = -1;

		// These codes are stored in Relation. Any name mapped here must also be listed in
		// hasValidChildren, or a node would have relations that the tree never shows.
		if (name.equals(PARENT)) {
			relationValue = ViewElement.PARENT;
		} else if (name.equals(CHILDREN)) {
			relationValue = ViewElement.CHILDREN;
		} else if (name.equals(FOLDER)) {
			relationValue = ViewElement.FOLDER;
		} else if (name.equals(REFERENCE)) {
			relationValue = ViewElement.REFERENCE;
		} else if (name.equals(CONTAINMENT)) {
			relationValue = ViewElement.CONTAINMENT;
		} else if (name.equals(MO)) {
			relationValue = ViewElement.MO;
		}
		return relationValue;
	}

	/**
	 * The composeSearchString method builds a search string from the
	 * "condition" and "operator" child elements of the specified Node,
	 * separated by spaces. Collects the attribute names of the conditions in
	 * the specified attributes list.
	 * 
	 * @param node
	 *            the Node to compose search string from.
	 * @param attributes
	 *            the list of attribute names.
	 * @return the search string.
	 */
	private String composeSearchString(Node node, ArrayList<String> attributes) {
		StringBuffer searchString = new StringBuffer();

		NodeList searchNodes = node.getChildNodes();

		int searchLength = searchNodes.getLength();

		// Example: condition "state == 1", operator value "AND", condition "x > 2" gives "state ==
		// 1 AND x > 2" and adds "state" and "x" to attributes. Operators add no attribute.
		for (int i = 0; i < searchLength; i++) {
			Node no = searchNodes.item(i);
			String nodeName = no.getNodeName();
			if (nodeName.equals(CONDITION)) {

				String condition = no.getFirstChild().getNodeValue();

				searchString.append(condition);

				String attribute = getAttributeFromCondition(condition);
				attributes.add(attribute);

				searchString.append(" ");
			} else if (nodeName.equals(OPERATOR)) {
				Node value = no.getAttributes().getNamedItem("value");
				// An "operator" element must carry a value attribute.
				searchString.append(value.getNodeValue());
				searchString.append(" ");
			}
		}
		// Trimming drops the space appended after the last token.
		return searchString.toString().trim();
	}

	/**
	 * The getAttributeFromCondition method returns an attribute name extracted
	 * from the specified condition.
	 * 
	 * @param condition
	 *            the string to extract attribute from, in the form
	 *            "attributeName OPERATOR value", where OPERATOR is built from
	 *            the characters !, =, > and <.
	 * @return the attribute name.
	 */
	private String getAttributeFromCondition(String condition) {
		String attribute = "";
		// Each of !, =, > and < is a separate delimiter. So "administrativeState != 1" yields the
		// token "administrativeState ", which is then trimmed. Leading delimiters are skipped, so
		// "==1" yields "1".
		StringTokenizer queryAttributeTokenizer = new StringTokenizer(condition, "!=><", false);
		// An empty condition, or one made only of operator characters, gives "".
		if (queryAttributeTokenizer.hasMoreTokens()) {
			attribute = queryAttributeTokenizer.nextToken().trim();
		}
		return attribute;
	}

	/**
	 * The resolveScope method resolves the integer search level based on the
	 * specified search scope.
	 * 
	 * @param scope
	 *            the String to get search level from.
	 * @return the resolved search level.
	 */
	private int resolveScope(String scope) {
		Integer integ;
		int s = -1;
		// "all" maps to -1, the same value used for an unparsable scope, so callers cannot tell
		// them apart. Example: "3" gives 3.
		if (ALL_LEVELS.equals(scope)) {
			s = -1;
		} else {
			try {
				// A null scope also ends in NumberFormatException and so in -1.
				integ = new Integer(scope);
				s = integ.intValue();
			} catch (NumberFormatException exep) {
				s = -1;
			}
		}
		return s;
	}

	/**
	 * Only direct children count. The names must match the ones getRelationValue maps to a value
	 * other than -1.
	 */
	private boolean hasValidChildren(Node n) {
		if (n.hasChildNodes() == false) {
			return false;
		}
		NodeList children = n.getChildNodes();

		for (int i = 0; i < children.getLength(); i++) {
			String name = children.item(i).getNodeName();

			if ((name.equals(CHILDREN)) || (name.equals(REFERENCE)) || (name.equals(PARENT))
			        || (name.equals(FOLDER)) || (name.equals(CONTAINMENT)) || (name.equals(MO))) {
				return true;
			}
		}
		return false;
	}
}
