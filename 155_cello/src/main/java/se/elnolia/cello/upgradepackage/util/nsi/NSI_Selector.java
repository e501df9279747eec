package se.elnolia.cello.upgradepackage.util.nsi;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.cello.equipment.GenericUpgradeablePlugInUnit;
import se.elnolia.cello.equipment.suaccess.PlugInUnitMoSU_Access;
import se.elnolia.cello.equipment.suaccess.SlotMoSU_Access;
import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.DocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.nodetypespecificpiutypelist.NodeTypeSpecificPiuTypeListInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradelogic.ProductNumberAndRevisionInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;
import se.elnolia.cello.upgradepackage.util.library.SuLib;
import se.elnolia.cello.upgradepackage.util.mohandler.piutype.PiuTypeMoData;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Chooses, among the node type specific PiuType lists of an Upgrade Control File, the first list
 * that covers every upgradeable PIU (U-PIU) in the node. It tries the product data the U-PIUs are
 * configured with first, and only then the product data of the slots holding them. An instance
 * keeps, per list name, the U-PIU that ruled that list out, and hands both maps to the selection
 * result.
 */
public class NSI_Selector {
  /**
   * Empty string
   */
  private static final String EMPTY_STRING = "";

  /**
   * Wildcard for product revision
   */
  private static final String WILDCARD = "*";

  /**
   * Configured U-PIUs that do not match a node type specific PiuType list, keyed by list name
   */
  private HashMap myNotMatchingConfiguredUPIUS = new HashMap();

  /**
   * Actual U-PIUs that do not match a node type specific PiuType list, keyed by list name
   */
  private HashMap myNotMatchingActualUPIUS = new HashMap();

  /**
   * Get node type specific list that correspond to actual hardware set configured in the node.
   * 
   * This method will
   * 1. Parse the UCF
   * 2. Select the node type specific list as described in
   *    getNodeTypeSpecificListName(DocumentObjectProxyInterface)
   * 
   * @param aUCF_Path         The path to the UCF that will be used to find all the PiuType states
   * @param anUP_ProductNumber
   * @param anUP_ProductRevision
   * 
   * @return                  the name of the node type specific PiuType list based on hardware configuration in node
   *        
   */
  public SelectedNodeTypeListInformation getNodeTypeSpecificListName(
      String aUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision)
      throws NSI_SelectorException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
          getClass(),
          20,
          "getNodeTypeSpecificListName(String anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision)",
          "anUCF_Path: " + aUCF_Path + "\n\tanUP_ProductNumber: " + anUP_ProductNumber + "\n\tanUP_ProductRevision: " + anUP_ProductRevision);
    }

    // parseUCF wraps any parse failure in NSI_SelectorException before the selection starts. The
    // selection itself is shared with the overload that takes an already parsed document.
    DocumentObjectProxyInterface theDocumentObjectProxyInterface = parseUCF(aUCF_Path, anUP_ProductNumber, anUP_ProductRevision);
    return getNodeTypeSpecificListName(theDocumentObjectProxyInterface);
  }

  /**
   * Get node type specific list that correspond to actual hardware set configured in the node.
   * 
   * This method will
   * 1. Gather the common PiuType list (or the mandatory PiuType list if the common one is empty)
   *    and the node type specific lists from the parsed UCF
   * 2. Gather all U-PIUs that currently are configured in the node
   * 3. Select the first node type specific list that contains the configured product numbers
   *    and revisions of all U-PIUs. If there is none, select the first list that matches the
   *    actual product numbers and revisions of the slots holding the U-PIUs.
   * 
   * @param aDocumentObjectProxyInterface The object that will be used to find all the PiuType states
   * 
   * @return                  the name of the node type specific PiuType list based on hardware configuration in node
   *        
   */
  public SelectedNodeTypeListInformation getNodeTypeSpecificListName(
      DocumentObjectProxyInterface aDocumentObjectProxyInterface)
      throws NSI_SelectorException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
          getClass(),
          20,
          "getNodeTypeSpecificListName(DocumentObjectProxyInterface aDocumentObjectProxyInterface)",
          "aDocumentObjectProxyInterface: " + aDocumentObjectProxyInterface);
    }

    SelectedNodeTypeListInformation theSelectedNodeTypeListInformation;

    try {
      // Step 1, prepare for comparison
      ProductNumbersAndRevisions theCommonPiuTypeListProductNumbersAndRevisions = aDocumentObjectProxyInterface
          .getCommonPiuTypeListProxyInterface()
          .getProductNumbersAndRevisionsForPiuTypes();
      // The mandatory entries are used only when the common list is empty, and they then take its
      // place. Whatever ends up here is appended to every candidate list before comparison. If
      // both lists are empty, candidates are compared on their own entries alone.
      if (theCommonPiuTypeListProductNumbersAndRevisions.isEmpty()) {
        ProductNumbersAndRevisions theMandatoryPiuTypeListProductNumbersAndRevisions = aDocumentObjectProxyInterface
            .getMandatoryPiuTypeListProxyInterface()
            .getProductNumbersAndRevisionsForPiuTypes();
        if (!theMandatoryPiuTypeListProductNumbersAndRevisions.isEmpty()) {
          theCommonPiuTypeListProductNumbersAndRevisions.addElements(theMandatoryPiuTypeListProductNumbersAndRevisions);
        }
      }
      // The order this collection yields decides the winner when several lists match. Both phases
      // return the first match and stop.
      Collection theNodeTypeSpecificPiuTypeListInterfaces = aDocumentObjectProxyInterface
          .getNodeTypeSpecificPiuTypeListsProxyInterface()
          .getNodeTypeSpecificPiuTypeLists();

      // Step 2
      Collection theUpgradeablePiuTypeMoDatas = ServiceFinder.getUpgradeablePIU_HandlerInterface().getUpgradeablePlugInUnits();
      // Phase one needs only the configured pairs. The slot phase is handed the raw PiuTypeMoData
      // collection instead, because it needs each entry's PlugInUnit to reach the slot. An empty
      // U-PIU collection makes the first candidate list match in phase one.
      ProductNumbersAndRevisions theUpgradeablePIUsProductNumberAndRevisions = getUPIUsProductNumbersAndRevisions(theUpgradeablePiuTypeMoDatas);

      // Phase one tests the configured pairs against every candidate list before any slot MO is
      // read. The slot based phase runs only when no list holds all configured pairs. A list that
      // matches on configured data therefore wins even if a list earlier in the collection would
      // have matched on slot data.
      String theMatchingUPIUs_BasedOnNodeTypeSpecifcListFromConfig = getNodeTypeSpecificPiuTypeListBasedOnConfiguration(
          theUpgradeablePIUsProductNumberAndRevisions,
          theNodeTypeSpecificPiuTypeListInterfaces,
          theCommonPiuTypeListProductNumbersAndRevisions);

      // Step 3
      String theNodeTypeSpecifcListName;
      if (theMatchingUPIUs_BasedOnNodeTypeSpecifcListFromConfig != null) {
        theNodeTypeSpecifcListName = theMatchingUPIUs_BasedOnNodeTypeSpecifcListFromConfig;
      } else {
        theNodeTypeSpecifcListName = getAnyNodeTypeListMatchingActualUPIUs(
            theNodeTypeSpecificPiuTypeListInterfaces,
            theUpgradeablePiuTypeMoDatas,
            theCommonPiuTypeListProductNumbersAndRevisions);
      }

      // Step 4
      if (theNodeTypeSpecifcListName == null) {
        // A null name is not thrown as an error. The result still carries the mismatch maps that
        // show, per list name, which U-PIU rejected each list.
        Trace.log1(
            getClass(),
            "getNodeTypeSpecificListName(File anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision)",
            "No node type specific piu type list matches the actual configured PIUs");
      }

      // If phase one found a list, the slot based map gains no entries in this call. The
      // configured-data map then holds entries only for lists evaluated before the winner.
      theSelectedNodeTypeListInformation = new SelectedNodeTypeListInformation(
          theNodeTypeSpecifcListName,
          myNotMatchingConfiguredUPIUS,
          myNotMatchingActualUPIUS);
      if (Trace.valid(getClass(), 20)) {
        Trace.debug(
            getClass(),
            20,
            "getNodeTypeSpecificListName(File anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision)",
            "RETURNS - theSelectedNodeTypeListInformation: " + theSelectedNodeTypeListInformation);
      }
    } catch (Throwable t) {
      // Every Throwable ends here, including ClassCastException from the raw collection casts and
      // NSI_SelectorException already thrown by the helpers. It is rethrown as a new
      // NSI_SelectorException that carries only text, so helper messages appear nested inside this
      // one.
      Trace.error(
          getClass(),
          "parseUCF(String anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision)",
          "Throwable caught,\n\taDocumentObjectProxyInterface: " + aDocumentObjectProxyInterface,
          t);
      throw new NSI_SelectorException(
          new StringBuffer()
              .append("Class name: "
                  + getClass().getName()
                  + "\n\tparseUCF(String anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision)"
                  + "\n\tThrowable caught,")
              .append("\n\taDocumentObjectProxyInterface: " + aDocumentObjectProxyInterface)
              .append("\n\tOriginal Throwable: " + t)
              .toString());
    }// try

    return theSelectedNodeTypeListInformation;
  }

  /**
   * Create a node type specific PiuType list thats content corresponds the actual product number/revisions
   * that currently are present in the node.
   * 
   * A U-PIU that matches no PiuType defined in the UCF is logged and not included in the new list.
   * 
   * @param anUpgradeablePIUsPiuTypeMoDatas the collection of upgradeable PIU product number/revision and PlugInUnit instance
   * @param aDocumentObjectProxyInterface providing the product number/revisions of the PiuTypes defined in the UCF
   * 
   * @return the actual PiuType list based on the current U-PIUs configured in the node
   * 
   * @throws NSI_SelectorException if any
   */
  private Collection createNodeTypeListFromActualConfiguration(Collection anUpgradeablePIUsPiuTypeMoDatas, DocumentObjectProxyInterface aDocumentObjectProxyInterface) throws NSI_SelectorException {

    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "gecreateNodeTypeListFromActualConfiguration(Collection anUpgradeablePIUsPiuTypeMoDatas, DocumentObjectProxyInterface aDocumentObjectProxyInterface)", "anUpgradeablePIUsPiuTypeMoDatas: "+anUpgradeablePIUsPiuTypeMoDatas + "\n\taDocumentObjectProxyInterface: "+aDocumentObjectProxyInterface );
    }
    try {
      ProductNumbersAndRevisions theActualNodeTypeSpcecificPiuTypeList = new ProductNumbersAndRevisions();
      ProductNumbersAndRevisions theSupportedPiuTypes = aDocumentObjectProxyInterface.getPiuTypesProxyInterface().getProductNumberAndRevisionOfPiuTypes();
      
      PiuTypeMoData thePiuTypeMoData = null;
      Iterator i = null;
      for (i = anUpgradeablePIUsPiuTypeMoDatas.iterator(); i.hasNext();) {
        thePiuTypeMoData = (PiuTypeMoData)i.next();
        ProductNumberAndRevisionInterface theUPIU_ProdNoAndRev = thePiuTypeMoData.getProductNumberAndRevisionInterface();
        
        if (theSupportedPiuTypes.contains(theUPIU_ProdNoAndRev)) {
          // The actual U-PIU is already configured with a product number and revision that is
          // defined in the UCF
          if (!theActualNodeTypeSpcecificPiuTypeList.contains(theUPIU_ProdNoAndRev)) {
            theActualNodeTypeSpcecificPiuTypeList.addElement(theUPIU_ProdNoAndRev);
          }
        } else {
          // Test if the product number and revision of the slot holding the actual U-PIU
          // matches a PiuType defined in the UCF
          ProductNumberAndRevisionInterface theMatchingPiuTypeProdNoAndRev = getMatchingPiuTypeForActualUPIU(thePiuTypeMoData.plugInUnit, theSupportedPiuTypes);
          if (theMatchingPiuTypeProdNoAndRev != null) {
            if (!theActualNodeTypeSpcecificPiuTypeList.contains(theMatchingPiuTypeProdNoAndRev)) {
              theActualNodeTypeSpcecificPiuTypeList.addElement(theMatchingPiuTypeProdNoAndRev);
            }
          } else {
            Trace.log1(getClass(), "gecreateNodeTypeListFromActualConfiguration(Collection anUpgradeablePIUsPiuTypeMoDatas, DocumentObjectProxyInterface aDocumentObjectProxyInterface)", "The U-PIU do not match any PiuType specified in the UCF.\n\ttheUPIU_PiuTypeMoData: "+thePiuTypeMoData);
          }
        }
      }
      if (Trace.valid(getClass(), 20)) {
        Trace.debug(getClass(), 20, "gecreateNodeTypeListFromActualConfiguration(Collection anUpgradeablePIUsPiuTypeMoDatas, DocumentObjectProxyInterface aDocumentObjectProxyInterface)", "RETURNS - theActualNodeTypeSpcecificPiuTypeList: "+theActualNodeTypeSpcecificPiuTypeList);
      }
      return theActualNodeTypeSpcecificPiuTypeList.getElements();
    } catch (Throwable t) {
      Trace.error(getClass(), "gecreateNodeTypeListFromActualConfiguration(Collection anUpgradeablePIUsPiuTypeMoDatas, DocumentObjectProxyInterface aDocumentObjectProxyInterface)", "Throwable caught,\n\tanUpgradeablePIUsPiuTypeMoDatas: "+ anUpgradeablePIUsPiuTypeMoDatas + "\n\taDocumentObjectProxyInterface: "+aDocumentObjectProxyInterface, t);
      throw new NSI_SelectorException(t.toString());
    }
  }
  
  /**
   * Return the matching PiuType for the actually inserted U-PIU
   * 
   * @param anUPIU
   * @param aProdNosAndRevsOfPiuTypes
   * 
   * @return The matching PiuType for the actually inserted U-PIU, null if no match and exception might be thrown
   * 
   * @throws NSI_SelectorException
   */
  private ProductNumberAndRevisionInterface getMatchingPiuTypeForActualUPIU(GenericUpgradeablePlugInUnit anUPIU, ProductNumbersAndRevisions aProdNosAndRevsOfPiuTypes) throws NSI_SelectorException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "getMatchingPiuTypeForActualUPIU(GenericUpgradeablePlugInUnit anUPIU, ProductNumbersAndRevisions aProdNosAndRevsOfPiuTypes)", "anUPIU: "+anUPIU + "\n\taProdNosAndRevsOfPiuTypes: "+aProdNosAndRevsOfPiuTypes);
    }

    try {
      if (anUPIU instanceof PlugInUnitMoSU_Access) {
        SlotMoSU_Access theSlotMoSU_Access = (SlotMoSU_Access)anUPIU.getParent();

        String theSlotRevision = theSlotMoSU_Access.getRState(null);
        String theSlotProductNumber = theSlotMoSU_Access.getProductNumber(null);
     
        if (Trace.valid(getClass(), 22)) {
          Trace.debug(
              getClass(),
              22,
              "isNodeTypeListMatchingActualUPIUs(Collection anUpgradeablePIUsPiuTypeMoDatas, NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)",
              "Product revision of the slot that holds the PlugInUnit: \n\ttheSlotProductNumber: " + theSlotProductNumber + "\n\ttheSlotRevision: " + theSlotRevision);
        }
  
        // Step 1, check wildcard revision
        // If wildcard revision is used there is no need for futher checks
        if (aProdNosAndRevsOfPiuTypes.contains(theSlotProductNumber, WILDCARD)) {
          Trace.suTestLog(
              getClass(),
              "isNodeTypeListMatchingActualUPIUs(Collection anUpgradeablePIUsPiuTypeMoDatas, NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)",
              new StringBuffer()
                  .append("Matches WILDCARD")
                  .append("\n\ttheSlotProductNumber: " + theSlotProductNumber)
                  .append("\n\tWILDCARD: " + WILDCARD)
                  .toString());
          return new ProductNumberAndRevision(theSlotProductNumber, WILDCARD);
        } else if (aProdNosAndRevsOfPiuTypes.contains(theSlotProductNumber, SuLib.getShortProductRevision(theSlotRevision))) {
          // Step 2, check short revision
          Trace.suTestLog(
              getClass(),
              "isNodeTypeListMatchingActualUPIUs(Collection anUpgradeablePIUsPiuTypeMoDatas, NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)",
              new StringBuffer()
                  .append("Matches short revision")
                  .append("\n\ttheSlotProductNumber: " + theSlotProductNumber)
                  .append("\n\tShort rev: " + SuLib.getShortProductRevision(theSlotRevision))
                  .toString());
          return new ProductNumberAndRevision(theSlotProductNumber, SuLib.getShortProductRevision(theSlotRevision));
        } else if (aProdNosAndRevsOfPiuTypes.contains(theSlotProductNumber, theSlotRevision)) {
          // Step 3, Check specific revision
          Trace.suTestLog(
                  getClass(),
                  "isNodeTypeListMatchingActualUPIUs(Collection anUpgradeablePIUsPiuTypeMoDatas, NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)",
                  new StringBuffer()
                      .append("Matches specific revision")
                      .append("\n\ttheSlotProductNumber: " + theSlotProductNumber)
                      .append("\n\tSpecific rev: " + theSlotRevision)
                      .toString());
          return new ProductNumberAndRevision(theSlotProductNumber, theSlotRevision);
        } else {
          // The U-PIU is not defined in any PiuType product number and revision in UCF.
          Trace.suTestLog(
                  getClass(),
                  "isNodeTypeListMatchingActualUPIUs(Collection anUpgradeablePIUsPiuTypeMoDatas, NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)",
                  new StringBuffer()
                      .append("DUPIU is not supported by the PiuTypes defined in the UCF")
                      .append("\n\ttheSlotProductNumber: " + theSlotProductNumber)
                      .append("\n\ttheSlotRevision: " + theSlotRevision)
                      .toString());
          return null;
        }
      } else {
        if (Trace.valid(getClass(), 20)) {
          Trace.debug(getClass(), 20, "getMatchingPiuTypeForActualUPIU(GenericUpgradeablePlugInUnit anUPIU, ProductNumbersAndRevisions aProdNosAndRevsOfPiuTypes)", "U-PIU is not a PlugInUnit");
        }
      }
    } catch (Throwable t) {
      Trace.error(getClass(), "getMatchingPiuTypeForActualUPIU(GenericUpgradeablePlugInUnit anUPIU)", "Throwable caught,\n\tanUPIU: "+anUPIU, t);
      throw new NSI_SelectorException(t.toString());
    }

    return null;
  }
  
  /**
   * Get the product numbers and revisions that node type specific PiuType 
   * list contains.
   * 
   * @param aNodeTypeSpecificPiuTypeListInterface node type specific product number/revisions to be evaluated
   * @param aCommonPiuTypeListProductNumbersAndRevisions common product number/revisions for all PiuType lists
   * 
   * @return the product numbers and revisions that node type specific PiuType list contains
   */
  private ProductNumbersAndRevisions getNodeTypeSpecificListProductNumbersAndRevisions(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
          getClass(),
          20,
          "getNodeTypeSpecificListProductNumbersAndRevisions(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions))",
          "aNodeTypeSpecificPiuTypeListInterface: "+aNodeTypeSpecificPiuTypeListInterface);
    }
    ProductNumberAndRevisionInterface theProductNumberAndRevisionInterface;
    Iterator i = null;

    // Step 1
    Collection theProductNumberAndRevisionInterfaces = new LinkedList();
    // The list's own entries are copied in first, and the common entries are appended after them.
    // Example: with common {(P1,*)} and list A {(P2,R1)}, A is compared as {(P2,R1), (P1,*)}.
    for (i = aNodeTypeSpecificPiuTypeListInterface.getProductNumberAndRevisionInterfacesForPiuTypes().iterator(); i.hasNext(); ) {
      theProductNumberAndRevisionInterface = (ProductNumberAndRevisionInterface)i.next();
      theProductNumberAndRevisionInterfaces.add(theProductNumberAndRevisionInterface);
    }
    // Each candidate gets a fresh container, so appending the common entries at 366 never carries
    // over from one candidate list to the next.
    ProductNumbersAndRevisions theProductNumbersAndRevisionsNodeTypeList = new ProductNumbersAndRevisions();
    theProductNumbersAndRevisionsNodeTypeList.addInterfacesAsElements(theProductNumberAndRevisionInterfaces);

    // Step 2
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
          getClass(),
          20,
          "getNodeTypeSpecificListProductNumbersAndRevisions(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions))",
          "theProductNumbersAndRevisionsNodeTypeList (before adding common list): "+theProductNumbersAndRevisionsNodeTypeList);
    }
    theProductNumbersAndRevisionsNodeTypeList.addElements(aCommonPiuTypeListProductNumbersAndRevisions);

    // Step 3
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
          getClass(),
          20,
          "getNodeTypeSpecificListProductNumbersAndRevisions(NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions))",
          "RETURNS - theProductNumbersAndRevisionsNodeTypeList: "+theProductNumbersAndRevisionsNodeTypeList);
    }
    return theProductNumbersAndRevisionsNodeTypeList;
  }

  /**
   * Transform a collection of U-PIU product number and revision and PlugInUnit
   * instance to a ProductNumbersAndRevisions instance that contains
   * exactly the product numbers and revisions that is present in the
   * PiuTypeMoData instances that were provided as input.
   * 
   * @param anUpgradeablePIUsPiuTypeMoDatas
   * 
   * @return ProductNumbersAndRevisions instance that contains exactly the product numbers
   *         and revisions that is present in the PiuTypeMoData instances that were provided
   *         as input.
   */
  private ProductNumbersAndRevisions getUPIUsProductNumbersAndRevisions(Collection anUpgradeablePIUsPiuTypeMoDatas) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
          getClass(),
          20,
          "getUPIUsProductNumbersAndRevisions(Collection anUpgradeablePIUsPiuTypeMoDatas)",
          "anUpgradeablePIUsPiuTypeMoDatas: "+anUpgradeablePIUsPiuTypeMoDatas);
    }

    PiuTypeMoData thePiuTypeMoData;
    Iterator i = null;

    ProductNumbersAndRevisions theUPIUsProductNumberAndRevisions = new ProductNumbersAndRevisions();
    Collection theUPIUsProductNumberAndRevisionInterfaces = new LinkedList();
    // Every element must be a PiuTypeMoData. There is no catch in this method, so a
    // ClassCastException reaches the handler of the calling method.
    for (i = anUpgradeablePIUsPiuTypeMoDatas.iterator(); i.hasNext(); ) {
      thePiuTypeMoData = (PiuTypeMoData)i.next();
      theUPIUsProductNumberAndRevisionInterfaces.add(thePiuTypeMoData.getProductNumberAndRevisionInterface());
    }

    theUPIUsProductNumberAndRevisions.addInterfacesAsElements(theUPIUsProductNumberAndRevisionInterfaces);

    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
          getClass(),
          20,
          "getUPIUsProductNumbersAndRevisions(Collection anUpgradeablePIUsPiuTypeMoDatas)",
          "RETURNS - theUPIUsProductNumberAndRevisions: "+theUPIUsProductNumberAndRevisions);
    }
    return theUPIUsProductNumberAndRevisions;
  }

  /**
   * Returns the name of the node type specific piu type list that matches all product numbers and revisions
   * that given node type list contains.
   * 
   * For each product number and revision in provided product number and revision list see if any of the
   * given node type lists matches.
   * 
   * @param aProductNumberAndRevisionsForUPIUsList         The actual product numbers and revisions for the U-PIUs
   * @param aNodeTypeSpecificPiuTypeListInterfaces         The node type specific product number and revision lists
   * @param aCommonPiuTypeListProductNumbersAndRevisions   The common product number and revision list that will be added to whatever node type list that matches.
   * 
   * @return the name of the node type specific piu type list that matches product numbers and revisions.
   *         If no match, null will be returned.
   *         
   * @throws NSI_SelectorException
   */
  private String getNodeTypeSpecificPiuTypeListBasedOnConfiguration(ProductNumbersAndRevisions aProductNumberAndRevisionsForUPIUsList, Collection aNodeTypeSpecificPiuTypeListInterfaces, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions) throws NSI_SelectorException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
          getClass(),
          20,
          "getNodeTypeSpecificPiuTypeListBasedOnConfiguration(ProductNumbersAndRevisions aProductNumberAndRevisionsForUPIUsList, Collection aNodeTypeSpecificPiuTypeListInterfaces, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)",
          "aProductNumberAndRevisionsForUPIUsList: "+aProductNumberAndRevisionsForUPIUsList+"\n\taNodeTypeSpecificPiuTypeListInterfaces: "+aNodeTypeSpecificPiuTypeListInterfaces+"\n\taCommonPiuTypeListProductNumbersAndRevisions: "+aCommonPiuTypeListProductNumbersAndRevisions);
    }
    try {
      String theNodeTypeSpecifcListName = null;
      Iterator i = null;
      NodeTypeSpecificPiuTypeListInterface theNodeTypeSpecificPiuTypeListInterface;
  
      // Step 1
      for (i = aNodeTypeSpecificPiuTypeListInterfaces.iterator(), theNodeTypeSpecificPiuTypeListInterface = null ;i.hasNext(); ) {
        theNodeTypeSpecificPiuTypeListInterface = (NodeTypeSpecificPiuTypeListInterface)i.next();
        if (isNodeTypeListMatchingConfiguredUPIUs(aProductNumberAndRevisionsForUPIUsList, theNodeTypeSpecificPiuTypeListInterface, aCommonPiuTypeListProductNumbersAndRevisions)) {
          theNodeTypeSpecifcListName = theNodeTypeSpecificPiuTypeListInterface.getName();
          break;
        }
      }
  
      // Step 2
      if (Trace.valid(getClass(), 20)) {
        Trace.debug(
            getClass(),
            20,
            "getAnyNodeTypeListMatchingConfiguredUPIUs(Collection aNodeTypeSpecificPiuTypeListInterfaces, ProductNumbersAndRevisions anUPIUsProductNumberAndRevisions)",
            "RETURNS - " + theNodeTypeSpecifcListName);
      }
  
      return theNodeTypeSpecifcListName;
    } catch (Throwable t) {
      Trace.error(
          getClass(),
          "parseUCF(String anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision)",
          "Throwable caught,\n\taProductNumberAndRevisionsForUPIUsList: " + aProductNumberAndRevisionsForUPIUsList+"\n\taNodeTypeSpecificPiuTypeListInterfaces: "+aNodeTypeSpecificPiuTypeListInterfaces,
          t);
      throw new NSI_SelectorException(t.toString());
    }
  }
  
  /**
   * Returns the name of any node type specific piu type list (based on ordering in the Upgrade Control File)
   * that matches the product numbers and revisions for each actual U-PIU that is present in the node.
   * 
   * For each node type specific list test if this matches each actual U PIU. If match,
   * return it. If no match return null.
   * 
   * @param aNodeTypeSpecificPiuTypeListInterfaces     The node type specific product number and revision lists
   * @param anUpgradeablePIUsPiuTypeMoDatas            The actual product numbers, revisions and PlugInUnit instances
   * @param aCommonPiuTypeListProductNumbersAndRevisions   The common product number and revision list that will be added to whatever node type list that matches.
   *        
   * @return the name of any node type specific piu type list (based on ordering in the Upgrade Control File)
   *         that matches the product numbers and revisions for each actual U-PIU present in the node.
   *         If no match, null will be returned.
   *         
   * @throws NSI_SelectorException
   */
  private String getAnyNodeTypeListMatchingActualUPIUs(Collection aNodeTypeSpecificPiuTypeListInterfaces, Collection anUpgradeablePIUsPiuTypeMoDatas, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions) throws NSI_SelectorException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(
          getClass(),
          20,
          "getAnyNodeTypeListMatchingActualUPIUs(Collection aNodeTypeSpecificPiuTypeListInterfaces, ProductNumbersAndRevisions anUpgradeablePIUsPiuTypeMoDatas, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)",
          "aNodeTypeSpecificPiuTypeListInterfaces: "+aNodeTypeSpecificPiuTypeListInterfaces+"\n\tanUpgradeablePIUsPiuTypeMoDatas: "+anUpgradeablePIUsPiuTypeMoDatas + "\n\taCommonPiuTypeListProductNumbersAndRevisions: "+aCommonPiuTypeListProductNumbersAndRevisions);
    }

    try {
      NodeTypeSpecificPiuTypeListInterface theNodeTypeSpecificPiuTypeListInterface;
      Iterator i = aNodeTypeSpecificPiuTypeListInterfaces.iterator();
      String theMatchingNodeTypeListName = null;
  
      while (i.hasNext()) {
        theNodeTypeSpecificPiuTypeListInterface = (NodeTypeSpecificPiuTypeListInterface)i.next();
        // Same rule as phase one: the first list in iteration order that accepts every U-PIU wins,
        // and later lists are not evaluated. An empty list collection yields null.
        if (isNodeTypeListMatchingActualUPIUs(anUpgradeablePIUsPiuTypeMoDatas, theNodeTypeSpecificPiuTypeListInterface, aCommonPiuTypeListProductNumbersAndRevisions)) {
          theMatchingNodeTypeListName = theNodeTypeSpecificPiuTypeListInterface.getName();
          break;
        }
      }
  
      if (Trace.valid(getClass(), 20)) {
        Trace.debug(
            getClass(),
            20,
            "getAnyNodeTypeListMatchingActualUPIUs(Collection aNodeTypeSpecificPiuTypeListInterfaces, ProductNumbersAndRevisions anUpgradeablePIUsPiuTypeMoDatas)",
            "RETURNS - theMatchingNodeTypeListName: " + theMatchingNodeTypeListName);
      }
  
      return theMatchingNodeTypeListName;
    } catch (Throwable t) {
      Trace.error(
          getClass(),
          "getAnyNodeTypeListMatchingActualUPIUs(Collection aNodeTypeSpecificPiuTypeListInterfaces, ProductNumbersAndRevisions anUpgradeablePIUsPiuTypeMoDatas)",
          "aNodeTypeSpecificPiuTypeListInterfaces: "+aNodeTypeSpecificPiuTypeListInterfaces+"\n\tanUpgradeablePIUsPiuTypeMoDatas: "+anUpgradeablePIUsPiuTypeMoDatas,
          t);
      throw new NSI_SelectorException(t.toString());
    }
  }

  /**
   * Evaluate the actual slot product number/revision (from Slot MO instance referred by the PlugInUnit instance
   * of the actual U-PIU) for one U-PIU. Check to see if this slot product number/revision corresponds to any 
   * entity in the node type specific PiuType list that is applicable for current U-PIU.
   * 
   * Only if this is not the case the node type specific PiuType list can be excluded.
   * 
   * One item to be taken care of is that an U-PIU registered with wildcard revision, short revision or specific
   * revision could replace any of the others and still that list would be OK (in evaluation).
   * 
   * If there is no actual slot revision false is returned.
   * 
   * @param aProductNumbersAndRevisionsNodeTypeList
   * @param anUPIUsPiuTypeMoData               The U-PIU product number and revision associated to the PlugInUnit instance refered by this PIU Type MO instance
   * @param aSlotProductNumber                 The product number for the slot in which this U-PIU is mounted
   * @param aSlotRevision                      The revision of the slot in which this U-PIU is mounted
   * 
   * @return true if actual U-PIU match a slot product number and revision for any given product number and revision
   *         in node type specific PiuType list. false if not it might be excluded.
   *        
   * @throws NSI_SelectorException
   */
  private boolean isActualSlotProdDataMatchingNodeTypeSpecificList(ProductNumbersAndRevisions aProductNumbersAndRevisionsNodeTypeList, PiuTypeMoData anUPIUsPiuTypeMoData, String aSlotProductNumber, String aSlotRevision) throws NSI_SelectorException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "isActualSlotProdDataMatchingNodeTypeSpecificList(ProductNumbersAndRevisions aProductNumbersAndRevisionsNodeTypeList, PiuTypeMoData anUPIUsPiuTypeMoData, String aSlotProductNumber, String aSlotRevision)", "aProductNumbersAndRevisionsNodeTypeList: "+aProductNumbersAndRevisionsNodeTypeList+"\n\tanUPIUsPiuTypeMoData: "+anUPIUsPiuTypeMoData + "\n\taSlotProductNumber: "+aSlotProductNumber+"\n\taSlotRevision: "+aSlotRevision);
    }
    
    try {
      // Each of the three tiers below (wildcard, short, specific revision) first asks whether the
      // U-PIU is already configured with the slot product number and that tier's revision. The
      // only caller gets here after the configured pair was missing from the list, so repeating
      // that lookup cannot succeed and the tier does not use it. Otherwise the list is searched
      // for the slot product number with that tier's revision, and the first hit accepts the list.
      // Example: U-PIU configured as (P1, "*") and absent from the list, slot P1 with revision R.
      // The wildcard tier is passed over, then (P1, short form of R) is looked up, then (P1, R). A
      // null or empty slot revision cannot be mapped to any tier, so the else branch rejects the
      // list for this U-PIU and the checks never see a null revision.
      if (aSlotRevision != null && !aSlotRevision.equals(EMPTY_STRING)) {
        // Step 1, check wildcard revision
        if (anUPIUsPiuTypeMoData.productNumber.equals(aSlotProductNumber) && anUPIUsPiuTypeMoData.productRevision.equals(WILDCARD)) {
          // Already configured with wildcard revision
          // Do nothing, this data do not exist in node type specific list
          if (Trace.valid(getClass(), 20)) {
            // Nothing is returned on this branch. Evaluation goes on with the short revision tier.
            Trace.debug(getClass(), 20, "isActualSlotProdDataMatchingNodeTypeSpecificList(ProductNumbersAndRevisions aProductNumbersAndRevisionsNodeTypeList, PiuTypeMoData anUPIUsPiuTypeMoData, String aSlotProductNumber, String aSlotRevision)", "Already configured with wildcard revision (i.e. this data do not exist in node type specific list)");
          }
        } else if (aProductNumbersAndRevisionsNodeTypeList.contains(aSlotProductNumber, WILDCARD)) {
          // There is a configuration using wildcard revision.
          if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "isActualSlotProdDataMatchingNodeTypeSpecificList(ProductNumbersAndRevisions aProductNumbersAndRevisionsNodeTypeList, PiuTypeMoData anUPIUsPiuTypeMoData, String aSlotProductNumber, String aSlotRevision)", "Is matching wildcard revision");
          }
          // A wildcard entry for the slot product number accepts the U-PIU whatever the slot's
          // actual revision is, so the short and specific tiers are not consulted.
          return true;
        }
    
        // Step 2, check short revision
        if (anUPIUsPiuTypeMoData.productNumber.equals(aSlotProductNumber) && anUPIUsPiuTypeMoData.productRevision.equals(SuLib.getShortProductRevision(aSlotRevision))) {
          // Already configured with short revision
          // Do nothing, this data do not exist in node type specific list
          if (Trace.valid(getClass(), 20)) {
            // Nothing is returned on this branch. Evaluation goes on with the specific revision
            // tier.
            Trace.debug(getClass(), 20, "isActualSlotProdDataMatchingNodeTypeSpecificList(ProductNumbersAndRevisions aProductNumbersAndRevisionsNodeTypeList, PiuTypeMoData anUPIUsPiuTypeMoData, String aSlotProductNumber, String aSlotRevision)", "Already configured with short revision (i.e. this data do not exist in node type specific list)");
          }
        } else if (aProductNumbersAndRevisionsNodeTypeList.contains(aSlotProductNumber, SuLib.getShortProductRevision(aSlotRevision))) {
          // Know that there is a configuration using short revision.
          if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "isActualSlotProdDataMatchingNodeTypeSpecificList(ProductNumbersAndRevisions aProductNumbersAndRevisionsNodeTypeList, PiuTypeMoData anUPIUsPiuTypeMoData, String aSlotProductNumber, String aSlotRevision)", "Is matching short revision: "+SuLib.getShortProductRevision(aSlotRevision));
          }
          return true;
        }
    
        // Step 3, check specific revision
        if (anUPIUsPiuTypeMoData.productNumber.equals(aSlotProductNumber) && anUPIUsPiuTypeMoData.productRevision.equals(aSlotRevision)) {
          // Already configured with specific revision
          // Do nothing, this data do not exist in node type specific list
          if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "isActualSlotProdDataMatchingNodeTypeSpecificList(ProductNumbersAndRevisions aProductNumbersAndRevisionsNodeTypeList, PiuTypeMoData anUPIUsPiuTypeMoData, String aSlotProductNumber, String aSlotRevision)", "Already configured with specific revision (i.e. this data do not exist in node type specific list)");
          }
          // Reaching this point means neither the wildcard nor the short tier found the slot
          // product number in the list. The U-PIU is configured with exactly the slot pair, which
          // the caller already found missing, so nothing is left to try.
          return false;
        } else if (aProductNumbersAndRevisionsNodeTypeList.contains(aSlotProductNumber, aSlotRevision)) {
          // There is a configuration using specific revision.
          if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "isActualSlotProdDataMatchingNodeTypeSpecificList(ProductNumbersAndRevisions aProductNumbersAndRevisionsNodeTypeList, PiuTypeMoData anUPIUsPiuTypeMoData, String aSlotProductNumber, String aSlotRevision)", "Is matching specific revision.");
          }
          return true;
        }
      
        // None of the three tiers found the slot product number in the list, so this U-PIU rules
        // the list out.
        return false;
      } else {
        Trace.log1(getClass(), "isActualSlotProdDataMatchingNodeTypeSpecificList(ProductNumbersAndRevisions aProductNumbersAndRevisionsNodeTypeList, PiuTypeMoData anUPIUsPiuTypeMoData, String aSlotProductNumber, String aSlotRevision)", "The slot revision is null or an empty string. The configured revision can't be looked up to a specific, short or wildcard revision in UCF.\n\tanUPIUsPiuTypeMoData: "+anUPIUsPiuTypeMoData+"\n\taSlotRevision: "+aSlotRevision);
        // The lookup cannot proceed without a slot revision, so this U-PIU is treated as not
        // matching and the list is rejected.
        return false;
      }
    } catch (Throwable t) {
      Trace.error(
          getClass(), "isActualSlotProdDataMatchingNodeTypeSpecificList(ProductNumbersAndRevisions aProductNumbersAndRevisionsNodeTypeList, PiuTypeMoData anUPIUsPiuTypeMoData, String aSlotProductNumber, String aSlotRevision)",
          "aProductNumbersAndRevisionsNodeTypeList: "+aProductNumbersAndRevisionsNodeTypeList+"\n\tanUPIUsPiuTypeMoData: "+anUPIUsPiuTypeMoData + "\n\taSlotProductNumber: "+aSlotProductNumber+"\n\taSlotRevision: "+aSlotRevision,
          t);
      throw new NSI_SelectorException(t.toString());
    }
  }

  /**
   * Check if every actual U-PIU corresponds to an entity in the target node type specific
   * product number/revision list.
   * 
   *  If there is a not matching U-PIU the node type specific list is not a valid node type specific
   *  PiuType list.
   * 
   * @param anUpgradeablePIUsPiuTypeMoDatas            The actual product numbers, revisions and PlugInUnit instances
   * @param aNodeTypeSpecificPiuTypeListInterface      The node type specific product number and revision list that is under evaluation
   * @param aCommonPiuTypeListProductNumbersAndRevisions   The common product number and revision list that will be added to the node type specific list.
   *        
   * @return true if all configured U-PIUs corresponds to a product number and revision in node type specific list
   *         (also takes short, wildcard and specific revisions into account)
   *         false if not and the node type specific product number/revision list can't be a node type specific
   *         PiuType list based on the actual node configuration.
   *         
   * @throws NSI_SelectorException
   */
  public boolean isNodeTypeListMatchingActualUPIUs(Collection anUpgradeablePIUsPiuTypeMoDatas, NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions) throws NSI_SelectorException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "isNodeTypeListMatchingActualUPIUs(Collection anUpgradeablePIUsPiuTypeMoDatas, NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)", "anUpgradeablePIUsPiuTypeMoDatas: "+anUpgradeablePIUsPiuTypeMoDatas+"\n\taNodeTypeSpecificPiuTypeListInterface: "+aNodeTypeSpecificPiuTypeListInterface + "\n\taCommonPiuTypeListProductNumbersAndRevisions: "+aCommonPiuTypeListProductNumbersAndRevisions);
    }

    try {
      ProductNumbersAndRevisions theProductNumbersAndRevisionsNodeTypeList = null;
      PiuTypeMoData theUPIUsPiuTypeMoData = null;
      Iterator i = null;
      
      // Step 1, prepare for comparison
      theProductNumbersAndRevisionsNodeTypeList = getNodeTypeSpecificListProductNumbersAndRevisions(aNodeTypeSpecificPiuTypeListInterface, aCommonPiuTypeListProductNumbersAndRevisions);
      // Step 2, compare
      boolean theIsNodeTypeListMatching = true;
      // An empty U-PIU collection leaves the flag true, so the first candidate list matches.
      for (i = anUpgradeablePIUsPiuTypeMoDatas.iterator(); i.hasNext(); ) {
        theUPIUsPiuTypeMoData = (PiuTypeMoData)i.next();
  
        // A U-PIU whose configured pair is in the list needs no slot lookup. Only a miss falls
        // back to the data of the slot that holds it.
        if (!theProductNumbersAndRevisionsNodeTypeList.contains(theUPIUsPiuTypeMoData.productNumber, theUPIUsPiuTypeMoData.productRevision)) {
          if (Trace.valid(getClass(), 20)) {
            Trace.debug(getClass(), 20, "isNodeTypeListMatchingActualUPIUs(Collection anUpgradeablePIUsPiuTypeMoDatas, NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)", "Is not matching, trying to find a matching using the actual revision from Slot" + "\n\ttheUPIUsPiuTypeMoData.productNumber: "+theUPIUsPiuTypeMoData.productNumber + "\n\ttheUPIUsPiuTypeMoData.productRevision: "+theUPIUsPiuTypeMoData.productRevision);
          }
          GenericUpgradeablePlugInUnit thePlugInUnit = theUPIUsPiuTypeMoData.plugInUnit;
          // Slot data can be reached only through a PlugInUnitMoSU_Access. Any other kind of
          // plug-in unit whose configured pair is missing rejects the list, and no entry is made
          // in the mismatch map.
          if (thePlugInUnit instanceof PlugInUnitMoSU_Access) {
            // The parent of such a plug-in unit is taken to be a slot. A parent of any other type
            // gives a ClassCastException, which the catch below rethrows as NSI_SelectorException.
            SlotMoSU_Access theSlotMoSU_Access = (SlotMoSU_Access)thePlugInUnit.getParent();
            String theSlotRevision = theSlotMoSU_Access.getRState(null);
            String theSlotProductNumber = theSlotMoSU_Access.getProductNumber(null);
  
            if (Trace.valid(getClass(), 22)) {
              Trace.debug(
                  getClass(),
                  22,
                  "isNodeTypeListMatchingActualUPIUs(Collection anUpgradeablePIUsPiuTypeMoDatas, NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)",
                  "Product revision of the slot that holds the PlugInUnit: \n\ttheSlotProductNumber: " + theSlotProductNumber + "\n\ttheSlotRevision: " + theSlotRevision);
            }
  
            if (!isActualSlotProdDataMatchingNodeTypeSpecificList(
                theProductNumbersAndRevisionsNodeTypeList,
                theUPIUsPiuTypeMoData,
                theSlotProductNumber,
                theSlotRevision)) {
              theIsNodeTypeListMatching = false;
              // The slot's product number and revision are recorded here, not the configured pair.
              // Because the loop stops, only the first failing U-PIU is kept for this list.
              addNotMatchingActualUPIU(aNodeTypeSpecificPiuTypeListInterface.getName(), theSlotProductNumber, theSlotRevision);
              break;
            }
          } else {
            Trace.log1(
                getClass(),
                "isNodeTypeListMatchingActualUPIUs(Collection anUpgradeablePIUsPiuTypeMoDatas, NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)",
                "PlugInUnit refering to PiuType is not instance of PlugInUnitMoSU_Access.\n\tNot able to collect actual product number and revision for board inserted in node.\n\tThe PlugInUnit: "
                + thePlugInUnit);
            // This rejection holds only for lists lacking the U-PIU's configured pair. A list that
            // contains that pair passes it at the check above without ever needing the slot.
            theIsNodeTypeListMatching = false;
            break;
          }
        }
      }
  
      if (Trace.valid(getClass(), 20)) {
        Trace.debug(getClass(), 20, "isNodeTypeListMatchingConfiguredUPIUs(ProductNumbersAndRevisions aProductNumberAndRevisionsForUPIUs, NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)", "RETURNS - theIsNodeTypeListMatching: " + theIsNodeTypeListMatching);
      }
  
      return theIsNodeTypeListMatching;
    } catch (Throwable t) {
      Trace.error(
          getClass(),
          "isNodeTypeListMatchingActualUPIUs(Collection anUpgradeablePIUsPiuTypeMoDatas, Collection aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)",
          "anUpgradeablePIUsPiuTypeMoDatas: " + anUpgradeablePIUsPiuTypeMoDatas + "\n\taNodeTypeSpecificPiuTypeListInterface: "+aNodeTypeSpecificPiuTypeListInterface,
          t);
      throw new NSI_SelectorException(t.toString());
    }
  }

  /**
   * Returns if the given node type specific PiuType product number and
   * revision list matches all product numbers and revisions that some
   * actual U-PIUs in node are configured with.
   * 
   * @param aProductNumberAndRevisionsForUPIUs           The U-PIUs product number and revisions that should match the node type specific list
   * @param aNodeTypeSpecificPiuTypeListInterface        The node type specific product number and revision list that is under evaluation
   * @param aCommonPiuTypeListProductNumbersAndRevisions The common product number and revision list that will be added to the node type specific list.
   * 
   * @return true if the given node type specific PiuType product number and
   *         revision list matches all product numbers and revisions that some
   *         actual U-PIUs in node are configured with. If not false will be returned. 
   */
  private boolean isNodeTypeListMatchingConfiguredUPIUs(ProductNumbersAndRevisions aProductNumberAndRevisionsForUPIUs, NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "isNodeTypeListMatchingConfiguredUPIUs(ProductNumbersAndRevisions aProductNumberAndRevisionsForUPIUs, NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)", "aProductNumberAndRevisionsForUPIUs: "+aProductNumberAndRevisionsForUPIUs + "\n\taNodeTypeSpecificPiuTypeListInterface: "+aNodeTypeSpecificPiuTypeListInterface+"\n\taCommonPiuTypeListProductNumbersAndRevisions: "+aCommonPiuTypeListProductNumbersAndRevisions);
    }
    
    // Step 1
    ProductNumbersAndRevisions theProductNumbersAndRevisionsNodeTypeList = getNodeTypeSpecificListProductNumbersAndRevisions(aNodeTypeSpecificPiuTypeListInterface, aCommonPiuTypeListProductNumbersAndRevisions);

    // Step 2
    Vector productNumbersAndRevisionInterfacesFromProductNumberAndRevisionsForUPIUs = aProductNumberAndRevisionsForUPIUs.getElements();
    ProductNumberAndRevisionInterface theProductNumberAndRevisionInterfaceUPIU = null;
    Iterator i = null;
    boolean theIsNodeTypeListMatching = true;
    for (i = productNumbersAndRevisionInterfacesFromProductNumberAndRevisionsForUPIUs.iterator(), theProductNumberAndRevisionInterfaceUPIU = null; i.hasNext(); ) {
      theProductNumberAndRevisionInterfaceUPIU = (ProductNumberAndRevisionInterface)i.next(); 
      // Phase one looks up the configured pair exactly as stored. Slot revisions and their
      // wildcard or short forms are considered only in the slot based phase.
      if (!theProductNumbersAndRevisionsNodeTypeList.contains(theProductNumberAndRevisionInterfaceUPIU.getProductNumber(), theProductNumberAndRevisionInterfaceUPIU.getRevision())) {
        if (Trace.valid(getClass(), 20)) {
          Trace.debug(getClass(), 20, "isNodeTypeListMatchingConfiguredUPIUs(ProductNumbersAndRevisions aProductNumberAndRevisionsForUPIUs, NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)", "Configured U-PIU is not present in current node type specific piu type list." + "\n\ttheProductNumberAndRevisionInterfaceUPIU.getProductNumber(): "+theProductNumberAndRevisionInterfaceUPIU.getProductNumber() + "\n\ttheProductNumberAndRevisionInterfaceUPIU.getRevision(): "+theProductNumberAndRevisionInterfaceUPIU.getRevision() + "\n\taNodeTypeSpecificPiuTypeListInterface: "+aNodeTypeSpecificPiuTypeListInterface);
        }
        theIsNodeTypeListMatching = false;
        // Only the first configured pair missing from this list is recorded, since the loop stops
        // at it.
        addNotMatchingConfiguredUPIU(aNodeTypeSpecificPiuTypeListInterface.getName(), theProductNumberAndRevisionInterfaceUPIU.getProductNumber(), theProductNumberAndRevisionInterfaceUPIU.getRevision());
        break;
      }
    }

    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "isNodeTypeListMatchingConfiguredUPIUs(ProductNumbersAndRevisions aProductNumberAndRevisionsForUPIUs, NodeTypeSpecificPiuTypeListInterface aNodeTypeSpecificPiuTypeListInterface, ProductNumbersAndRevisions aCommonPiuTypeListProductNumbersAndRevisions)", "RETURNS - " + theIsNodeTypeListMatching);
    }

    return theIsNodeTypeListMatching;
  }
  
  /**
   * Add a node type specific list and product number and revision where a Upgradeable PlugInUnit (U-PIU) do not match
   * any PiuType entry in this list (based on the U-PIUs currently configured in the node).
   * 
   * @param aNodeTypeSpecificPiuTypeListName
   * @param aUPIU_ProductNumber
   * @param aUPIU_ProductRevision
   */
  private void addNotMatchingConfiguredUPIU(String aNodeTypeSpecificPiuTypeListName, String aUPIU_ProductNumber, String aUPIU_ProductRevision) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "addNotMatchingConfiguredUPIU(String aNodeTypeSpecificPiuTypeListName, String aUPIU_ProductNumber, String aUPIU_ProductRevision)", "aNodeTypeSpecificPiuTypeListName: "+aNodeTypeSpecificPiuTypeListName+"\n\taUPIU_ProductNumber: "+aUPIU_ProductNumber+"\n\taUPIU_ProductRevision: "+aUPIU_ProductRevision);
    }
    
    // HashMap.put keeps one entry per list name. A later mismatch recorded for the same name
    // replaces the earlier one.
    myNotMatchingConfiguredUPIUS.put(aNodeTypeSpecificPiuTypeListName, new ProductNumberAndRevision(aUPIU_ProductNumber, aUPIU_ProductRevision));
  }
  
  /**
   * Add a node type specific list and product number and revision where a Upgradeable PlugInUnit (U-PIU) do not match
   * any PiuType entry in this list. The product number and revision are the actual ones from the slot
   * in which the U-PIU is mounted.
   * 
   * @param aNodeTypeSpecificPiuTypeListName
   * @param aUPIU_ProductNumber
   * @param aUPIU_ProductRevision
   */
  private void addNotMatchingActualUPIU(String aNodeTypeSpecificPiuTypeListName, String aUPIU_ProductNumber, String aUPIU_ProductRevision) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "addNotMatchingActualUPIU(String aNodeTypeSpecificPiuTypeListName, String aUPIU_ProductNumber, String aUPIU_ProductRevision)", "aNodeTypeSpecificPiuTypeListName: "+aNodeTypeSpecificPiuTypeListName+"\n\taUPIU_ProductNumber: "+aUPIU_ProductNumber+"\n\taUPIU_ProductRevision: "+aUPIU_ProductRevision);
    }
    
    // This map is keyed by list name like the configured one, and a later put for the same name
    // replaces the earlier entry.
    myNotMatchingActualUPIUS.put(aNodeTypeSpecificPiuTypeListName, new ProductNumberAndRevision(aUPIU_ProductNumber, aUPIU_ProductRevision));
  }

  /**
   * Parse Upgrade Control File (UCF)
   * 
   * @param aUCF_Path
   * @param anUP_ProductNumber
   * @param anUP_ProductRevision
   * 
   * @return the document object proxy interface that represents the parsed UCF
   * @throws NSI_SelectorException
   */
  private DocumentObjectProxyInterface parseUCF(String aUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision) throws NSI_SelectorException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "parseUCF(String anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision)", "anUCF_Path: "+aUCF_Path+"\n\tanUP_ProductNumber: "+anUP_ProductNumber+"\n\tanUP_ProductRevision: "+anUP_ProductRevision);
    }
    try {
      // The selection reads the mandatory, common and node type specific lists from the returned
      // proxy, so those main elements must stay in this set.
      MainElementHolder theMainElemenentHolder = new MainElementHolder();
      theMainElemenentHolder.add(MainElementName.MandatoryPiuTypeList);
      theMainElemenentHolder.add(MainElementName.CommonPiuTypeList);
      theMainElemenentHolder.add(MainElementName.NodeTypeSpecificPiuTypeList);
      theMainElemenentHolder.add(MainElementName.PiuType);
      UpgradeControlFileParserFactory theUpgradeControlFileParserFactory = UpgradeControlFileParserFactory.instance();
      return theUpgradeControlFileParserFactory.getDocumentObjectProxyInterface(aUCF_Path, anUP_ProductNumber, anUP_ProductRevision, theMainElemenentHolder, false);
    } catch (Throwable t) {
      Trace.error(getClass(), "parseUCF(String anUCF_Path, String anUP_ProductNumber, String anUP_ProductRevision)", "Throwable caught,\n\tanUCF_Path: "+aUCF_Path+"\n\tanUP_ProductNumber: "+anUP_ProductNumber+"\n\tanUP_ProductRevision: "+anUP_ProductRevision, t);
      throw new NSI_SelectorException(t.toString());
    }
  }
}
