/*
 * Reads or builds the UP list of a configuration version around one UP_ListElement. The directory
 * constructor chooses between the two UP list file names, records the chosen name in the shared
 * BackupRestoreDataHandler and parses the file. The version constructor starts an empty list,
 * which createUP_List then fills from a dependency chain. getExecutingUP and getBasedOnUPs turn
 * the parsed elements back into UpgradePackageDataContainers. print validates first, so a list
 * that fails validation is not printed.
 */
package se.elnolia.cello.configurationversion.file.dependency.proxy;

import java.io.File;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import se.elnolia.cello.configurationversion.file.dependency.parser.BasedOnUP;
import se.elnolia.cello.configurationversion.file.dependency.parser.BasedOnUP_List;
import se.elnolia.cello.configurationversion.file.dependency.parser.BasedOnUP_ListInfo;
import se.elnolia.cello.configurationversion.file.dependency.parser.ExecutingUP;
import se.elnolia.cello.configurationversion.file.dependency.parser.ProductData;
import se.elnolia.cello.configurationversion.file.dependency.parser.UP_ListElement;
import se.elnolia.cello.configurationversion.file.dependency.parser.UP_Properties;
import se.elnolia.cello.configurationversion.file.parser.XML_ParserFactory;
import se.elnolia.cello.configurationversion.main.exception.ConfigurationVersionException;
import se.elnolia.cello.configurationversion.util.mohandler.upgradepackage.DependencyChainContainer;
import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.DomProxy;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_RootElement;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductDataContainer;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpgradePackageDataContainer;
import se.elnolia.cello.upgradepackage.util.enumer.ActivatedTypeOfUP;

/**
 * Wraps one UP_ListElement (the UP list file of a CV: the executing UP and the UPs it is based on)
 * and reads or builds it. Version "1" lists the based-on UPs as product data only (BasedOnUP_List),
 * version "2" also gives their activated type (BasedOnUP_ListInfo).
 */
public class UP_ListProxy extends DomProxy {

  /**
   * Every method works on this element, and both constructors set it.
   */
  private UP_ListElement myUP_ListElement = null;

  /** Starts an empty UP list of the given version. */
  public UP_ListProxy(Integer aVersionValue) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "UP_ListProxy(Integer aVersionValue)", "aVersionValue: " + aVersionValue);
    }
    // The version is kept as a string; for example, an Integer of 2 becomes "2". A null argument
    // would fail on toString.
    myUP_ListElement = new UP_ListElement(aVersionValue.toString());
  }

  /** Parses the UP list file found in this directory (uplist2.xml, else uplist.xml). */
  public UP_ListProxy(String aFilePathToUP_ListFileDir) throws ConfigurationVersionException {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "UP_ListProxy(String aFilePathToUP_ListFileDir)",
          "aFilePathToUP_ListFileDir: " + aFilePathToUP_ListFileDir);
    }
    // The version-2 file name is preferred. The older name is taken only when that file does not
    // exist, and the fallback's existence is not checked here.
    String theFileName = BackupRestoreDataHandler.UP_LIST_2_FILE_NAME;
    if (!new File(aFilePathToUP_ListFileDir + "/" + theFileName).exists()) {
      theFileName = BackupRestoreDataHandler.UP_LIST_FILE_NAME;
    }
    // The name must be set before parsing, because the element constructors and validate read the
    // current file name from the handler for their messages.
    BackupRestoreDataHandler.instance().setCurrentFileName(theFileName);
    XML_RootElement theRoot = XML_ParserFactory.instance().parseFile(aFilePathToUP_ListFileDir + "/" + theFileName, true);
    // A null root also fails this test, and the message then names the type as undefined.
    if (!(theRoot instanceof UP_ListElement)) {
      throw new ConfigurationVersionException("Illegal type of XML file given as input parameter,"
          + "\n\tUP_ListProxy(String aFilePathToUP_ListFileDir)\n\tGiven XML file: " + aFilePathToUP_ListFileDir + "/"
          + theFileName + "\n\tRoot element type in this file: "
          + (theRoot == null ? "undefined" : theRoot.getClass().getName()));
    }
    myUP_ListElement = (UP_ListElement) theRoot;
  }

  /** Fills the list from the dependency chain of the UP the CV is connected to. */
  public void createUP_List(DependencyChainContainer aDependencyChainContainer) {
    if (Trace.valid(getClass(), 20)) {
      Trace.debug(getClass(), 20, "createUP_List(DependencyChainContainer aDependencyChainContainer)",
          "aDependencyChainContainer: " + aDependencyChainContainer);
    }
    // The executing UP becomes an ExecutingUP whose product data is copied and whose activated
    // type is stored as its description string.
    UpgradePackageDataContainer theUP = aDependencyChainContainer.getUpgradePackageDataContainer();
    ExecutingUP theExecutingUP = new ExecutingUP();
    theExecutingUP.setProductData(toProductData(theUP.getProductDataContainer()));
    // The description written here is what toActivatedTypeOfUP later passes to
    // ActivatedTypeOfUP.getInstance when the list is read back.
    theExecutingUP.setUP_Properties(new UP_Properties(theUP.getActivatedTypeOfUP().getDescription()));
    myUP_ListElement.setExecutingUP(theExecutingUP);
    // This raw list holds ProductData objects for version 1 and BasedOnUP objects otherwise. It is
    // filled in the order of the dependency chain.
    LinkedList theBasedOns = new LinkedList();
    for (Iterator it = aDependencyChainContainer.getDependencyUpgradePackageDataContainers().iterator(); it.hasNext();) {
      UpgradePackageDataContainer theBasedOnUP = (UpgradePackageDataContainer) it.next();
      // The version is taken from the shared handler's current version, not from the constructor
      // argument, and it is tested again for each element.
      if (BackupRestoreDataHandler.instance().currentVersionEqualTo(BackupRestoreDataHandler.VERSION_1)) {
        theBasedOns.add(toProductData(theBasedOnUP.getProductDataContainer()));
      } else {
        BasedOnUP theElement = new BasedOnUP();
        theElement.setProductData(toProductData(theBasedOnUP.getProductDataContainer()));
        theElement.setUP_Properties(new UP_Properties(theBasedOnUP.getActivatedTypeOfUP().getDescription()));
        theBasedOns.add(theElement);
      }
    }
    // The same test chooses the container. Only one of BasedOnUP_List and BasedOnUP_ListInfo is
    // set, holding the list built above.
    if (BackupRestoreDataHandler.instance().currentVersionEqualTo(BackupRestoreDataHandler.VERSION_1)) {
      BasedOnUP_List theList = new BasedOnUP_List();
      theList.setProductDatas(theBasedOns);
      myUP_ListElement.setBasedOnUP_List(theList);
    } else {
      BasedOnUP_ListInfo theListInfo = new BasedOnUP_ListInfo();
      theListInfo.setBasedOnUPs(theBasedOns);
      myUP_ListElement.setBasedOnUP_ListInfo(theListInfo);
    }
  }

  /**
   * @return the UPs the backup was based on, as UpgradePackageDataContainers in the order of the
   *         file; empty when there are none. A version "1" list gives no type (Undefined).
   */
  public Collection getBasedOnUPs() {
    LinkedList theUPs = new LinkedList();
    // If the element has both containers, BasedOnUP_ListInfo is used. Each BasedOnUP takes its
    // type from its own properties, and the last argument is false here but true in
    // getExecutingUP.
    if (myUP_ListElement.getBasedOnUP_ListInfo() != null) {
      for (Iterator it = myUP_ListElement.getBasedOnUP_ListInfo().getBasedOnUPs().iterator(); it.hasNext();) {
        BasedOnUP theBasedOnUP = (BasedOnUP) it.next();
        theUPs.add(new UpgradePackageDataContainer(toProductDataContainer(theBasedOnUP.getProductData()),
            toActivatedTypeOfUP(theBasedOnUP.getUP_Properties()), false));
      }
    } else if (myUP_ListElement.getBasedOnUP_List() != null) {
      // A version-1 list carries no type, so each entry gets ActivatedTypeOfUP.Undefined.
      for (Iterator it = myUP_ListElement.getBasedOnUP_List().getProductDatas().iterator(); it.hasNext();) {
        theUPs.add(new UpgradePackageDataContainer(toProductDataContainer((ProductData) it.next()),
            ActivatedTypeOfUP.Undefined, false));
      }
    }
    // An empty list is returned when neither container exists.
    return theUPs;
  }

  /** @return the UP the backup was executing from, or null if the list has none. */
  public UpgradePackageDataContainer getExecutingUP() {
    // A list with no ExecutingUp element gives null instead of a container.
    ExecutingUP theExecutingUP = myUP_ListElement.getExecutingUP();
    if (theExecutingUP == null) {
      return null;
    }
    return new UpgradePackageDataContainer(toProductDataContainer(theExecutingUP.getProductData()),
        toActivatedTypeOfUP(theExecutingUP.getUP_Properties()), true);
  }

  public void print(PrintStream aPrintStream) throws ValidateException {
    // A ValidateException is thrown before any output, so nothing partial reaches the stream.
    myUP_ListElement.validate();
    myUP_ListElement.print(aPrintStream);
  }

  public void validate() throws ValidateException {
    myUP_ListElement.validate();
  }

  /**
   * Copies the number, revision and name one-to-one.
   */
  private static ProductData toProductData(ProductDataContainer aProductDataContainer) {
    return new ProductData(aProductDataContainer.getNumber(), aProductDataContainer.getRevision(),
        aProductDataContainer.getName());
  }

  /**
   * Number and revision go through the constructor, while the name is set afterwards and may be
   * null.
   */
  private static ProductDataContainer toProductDataContainer(ProductData aProductData) {
    ProductDataContainer theContainer = new ProductDataContainer(aProductData.getNumber(), aProductData.getRevision());
    theContainer.setName(aProductData.getName());
    return theContainer;
  }

  private static ActivatedTypeOfUP toActivatedTypeOfUP(UP_Properties anUP_Properties) {
    // Missing properties give Undefined; otherwise the type string of the properties selects the
    // instance.
    return anUP_Properties == null ? ActivatedTypeOfUP.Undefined : ActivatedTypeOfUP.getInstance(anUP_Properties.getType());
  }
}
