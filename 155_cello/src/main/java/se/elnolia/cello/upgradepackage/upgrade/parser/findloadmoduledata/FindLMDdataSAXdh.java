package se.elnolia.cello.upgradepackage.upgrade.parser.findloadmoduledata;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributeListImpl;

import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.upgrade.parser.UpgradePackageSAXdh;
import se.elnolia.cello.upgradepackage.util.datacontainer.UpLmDataRemove;

/**
 * This class represents a SAX Parser for finding the specific load module data in the Upgrade Package.
 */
public class FindLMDdataSAXdh extends UpgradePackageSAXdh {
   /**
    * This attribute keeps the Upgrade Load Modules of the Upgrade Package which shall be removed from ACS.
    */
    private static Hashtable myOrgLM_List = new Hashtable();

   /**
    * This attribute keeps the secondary XML file Upgrade Load Modules
    */
   private static Hashtable mysecLM_List = new Hashtable();

   /**
    * This attribute keeps the product number of the Upgrade Package which shall be removed.
    */
   private String myProductNumber = null;

   /**
    * This attribute keeps the revision of the Upgrade Package which shall be removed.
    */
   private String myRevision = null;

   /**
    * This attribute keeps the destination paths of the Upgrade Load Module.
    */
   private Vector myDestinationFilePaths = new Vector();

   /**
    * This attribute flags if the original or the second XML file is being parsed.
    */
   private boolean myStartOriginalXML_File = false;


   /**
    * This attribute keeps the load module data whose MOs only are to be deleted, since their files are used by other Upgrade Packages.
    */
   private Vector myLM_MOs_OnlyToBeDeleted = new Vector();



   /**
    * Holds a copy of the ProductData attributes of the LoadModule currently being parsed.
    */
   private AttributeListImpl myproductDataLoadModules = null;

   /**
    * Both LM tables are static, so every instance shares them, and they survive from one parse to
    * the next until setParseOriginalControlFile(true) clears them.
    */
   private static FindLMDdataSAXdh instance;


   /**
    * Constructs a FindLMDdataSAXdh instance.
    */
   private FindLMDdataSAXdh() {
      if (Trace.valid(FindLMDdataSAXdh.class, 20)) {
         Trace.debug(FindLMDdataSAXdh.class,20, "FindLMDdataSAXdh()");
      }
	// The constructor registers itself, so instance() keeps returning the first object created.
	instance = this;
   }

   public static FindLMDdataSAXdh instance() {
        if(instance == null) {
            instance = new FindLMDdataSAXdh();
        }
        return instance;
    }


   /**
    * Accepts the end of parsing an element.
    *
    * @param anElementName The name of the found element.
    *
    * @exception SAXException Thrown if an error occurs.
    */
   public void endElement(String anElementName) throws SAXException {
      if (Trace.valid(FindLMDdataSAXdh.class, 20)) {
         Trace.debug(FindLMDdataSAXdh.class,20, "endElement ( String anElementName )",
                     "anElementName" + anElementName);
      }

      // parseState 10 means "inside a LoadModule"; 0 means "between LoadModules".
      if ( (parseState == 10) && (anElementName.equalsIgnoreCase("LoadModule")) ) {
         // End of LoadModule is reached so add the information to the Hashtable.
         parseState = 0;

         // The paths are cloned because the shared vector is emptied below for the next
         // LoadModule; without the clone, every stored entry would lose its paths.
         UpLmDataRemove aLoadModuleDataToBeRemoved = new UpLmDataRemove(this.myProductNumber,
                                                                        this.myRevision,
                                                                        (Vector)this.myDestinationFilePaths.clone());

         // The key joins number and revision with no separator, e.g. "CXC123" + "R1A" gives
         // "CXC123R1A". A missing value joins as the text null, and a repeated key replaces the
         // earlier entry.
         if ( myStartOriginalXML_File == true ) {
            // Add the information to the Hashtable of LMs to be removed.
            FindLMDdataSAXdh.myOrgLM_List.put((this.myProductNumber + this.myRevision), aLoadModuleDataToBeRemoved);
         }
		else{
			mysecLM_List.put((this.myProductNumber + this.myRevision), aLoadModuleDataToBeRemoved);
		}

         // Reset all attributes for the next entry in the Hashtable.
         this.myProductNumber = null;
         this.myRevision = null;
         this.myDestinationFilePaths.removeAllElements();
      }
   }


   /**
    * Accepts the start of parsing an element.
    *
    * @param anElementName The name of the found element.
    * @param anAttributeList The corresponding element attributes.
    *
    * @exception SAXException Thrown if an error occurs.
    */
   public void startElement(String anElementName, AttributeList anAttributeList) throws SAXException {
      if (Trace.valid(FindLMDdataSAXdh.class, 20)) {
         Trace.debug(FindLMDdataSAXdh.class,20, "startElement ( String anElementName, AttributeList anAttributeList )",
                     "anElementName: " + anElementName +
                     "\n\tanAttributeList: " + anAttributeList);
      }

      // The state is switched before the check below, so the LoadModule element itself also enters
      // that block but matches neither branch.
      if ( (parseState == 0) && (anElementName.equalsIgnoreCase("LoadModule")) ) {
         // Start new LoadModule.
         parseState = 10;
      }

      if ( parseState == 10 ) {
         // Load Module is in work. Get the keeping information.
         if ( anElementName.equalsIgnoreCase("ProductData") ) {
            // Attribute information for the Load Module.
            this.myproductDataLoadModules = new AttributeListImpl(anAttributeList);

            this.myProductNumber = this.myproductDataLoadModules.getValue("number");
            this.myRevision = this.myproductDataLoadModules.getValue("revision");
         }
         else if ( anElementName.equalsIgnoreCase("InstallLM") ) {
            // Get the destination path if it is defined.
            String theDestinationFileName = anAttributeList.getValue("destFilePathName");
            // An InstallLM without destFilePathName adds nothing, so a LoadModule can end with
            // zero paths and later fall back to the default path.
            if (theDestinationFileName != null) {
               this.myDestinationFilePaths.addElement(theDestinationFileName);
            }

         }
      }
   }

   /**
    * This only sets the flag. Unlike setParseOriginalControlFile, it never clears the shared
    * tables, so earlier results are kept.
    */
   public void setParse( boolean aParsingOfAnUpgradePackageControlFileToBeRemoved ) throws SAXException {
   if (Trace.valid(FindLMDdataSAXdh.class, 20)) {
      Trace.debug(FindLMDdataSAXdh.class,20, "setParse ( boolean aParsingOfAnUpgradePackageControlFileToBeRemoved )",
                  "aParsingOfAnUpgradePackageControlFileToBeRemoved: " + aParsingOfAnUpgradePackageControlFileToBeRemoved);
   }

   this.myStartOriginalXML_File = aParsingOfAnUpgradePackageControlFileToBeRemoved;
}

   /**
    * Triggers the parsing of the Upgrade Package control file.
    *
    * @param aParseOriginalControlFile is true if the original control file shall be parsed, otherwise the second control file is parsed.
    */
   public void setParseOriginalControlFile(boolean aParseOriginalControlFile) {
      if (Trace.valid(FindLMDdataSAXdh.class, 20)) {
         Trace.debug(FindLMDdataSAXdh.class,20, "setParseOriginalControlFile ( boolean aParseOriginalControlFile )",
                     "aParseOriginalControlFile: " + aParseOriginalControlFile);
      }

      this.myStartOriginalXML_File = aParseOriginalControlFile;

      // Starting the original file resets both tables, so the original file must be parsed before
      // the secondary files. The reverse order would wipe the secondary results.
      if (this.myStartOriginalXML_File) {
         // Clear the UP information for old Load Modules in the Hash Tables.
         this.myOrgLM_List.clear();
         this.mysecLM_List.clear();
      }
   }

   /**
    * This method returns the load module data whose MOs only are to be deleted.
    *
    * @return the load module data whose files are still used by other Upgrade Packages.
    */
   public Vector getLM_MOsOnlyToBeDeleted() {
      if (Trace.valid(FindLMDdataSAXdh.class, 20)) {
         Trace.debug(FindLMDdataSAXdh.class,20, "getLM_MOsOnlyToBeDeleted ( )");
      }
      return myLM_MOs_OnlyToBeDeleted;
   }

   /**
    * This method returns which kind of ProductId's belong to the Upgrade Packages.
    *
    * @return the Upgrage Package Product ids and attached destinationpath for Load Module files. If no Upgrage Package Product id's exist an empty Hashtable will be returned.
    */
   public Hashtable orginalXmlParsingResult() {
      if (Trace.valid(FindLMDdataSAXdh.class, 20)) {
         Trace.debug(FindLMDdataSAXdh.class,20, "orginalXmlParsingResult()",
                     "myOrgLM_List: " + myOrgLM_List + "\n\t" +
                     "mysecLM_List: " + mysecLM_List);
      }
      // Cleared first so the list holds only the outcome of this call. The returned table is the
      // static one itself, and later parses change it.
      myLM_MOs_OnlyToBeDeleted.removeAllElements();
      arrangeSecXMLResult();
      return FindLMDdataSAXdh.myOrgLM_List;
   }

   /**
    * This method arranges the myOrgLM_List data to be removed:
    * 1. Found in mysecLM_List -> remove this element from myOrgLM_List
    * 2. Destination path used by a load module in mysecLM_List -> remove this element from myOrgLM_List
    *    and put it into myLM_MOs_OnlyToBeDeleted
    */
    private void  arrangeSecXMLResult() {
        if (Trace.valid(FindLMDdataSAXdh.class, 20)) {
         Trace.debug(FindLMDdataSAXdh.class,20, "arrangeSecXMLResult()");
        }
        Enumeration loadModuleKeys = FindLMDdataSAXdh.myOrgLM_List.keys();
        UpLmDataRemove       aLoadModuleDataForLM_ToBeRemoved = null;
        String               aLoadModuleKeyToBeRemoved = null;

        while ( loadModuleKeys.hasMoreElements() ) {
            aLoadModuleKeyToBeRemoved = (String) loadModuleKeys.nextElement();

            // The same number and revision still exist in another package, so the entry is dropped
            // completely: neither file nor MO is removed.
            if (FindLMDdataSAXdh.mysecLM_List.containsKey(aLoadModuleKeyToBeRemoved)) {
                FindLMDdataSAXdh.myOrgLM_List.remove(aLoadModuleKeyToBeRemoved);
            }
            else{
                aLoadModuleDataForLM_ToBeRemoved = (UpLmDataRemove)FindLMDdataSAXdh.myOrgLM_List.get(aLoadModuleKeyToBeRemoved);

                // Load modules with several destination paths are never checked for sharing and
                // stay in the table for full removal.
                if (hasMultiDestPath(aLoadModuleDataForLM_ToBeRemoved)){
                  continue;
                }

                // Get the destionation path for the removed load module -> which is how it literally is in the UCF and not the real destination path.
                String destPathToBeRemoved = getDestionationPathForLoadModule(aLoadModuleKeyToBeRemoved, aLoadModuleDataForLM_ToBeRemoved);
                // Used for no path, more than one path, or a single null or empty path, e.g.
                // number "CXC 12/3", revision "R1A" gives "loadmodules/CXC 12%3_R1A".
                if (destPathToBeRemoved == null) {
                    // No destination path defined in the UCF, use the default one.
                    destPathToBeRemoved = generateDestPath(aLoadModuleDataForLM_ToBeRemoved);
                }

                // Check whether the exact load module destination path is used or not
                if ( isLoadModuleDestinationPathUsedByOtherUPs(destPathToBeRemoved, FindLMDdataSAXdh.mysecLM_List.values()) ) {
                    // Load module file is used by other Upgrade Packages.
                    FindLMDdataSAXdh.myOrgLM_List.remove(aLoadModuleKeyToBeRemoved);
                    // The file is still needed by another package, so only its MO is deleted.
                    this.myLM_MOs_OnlyToBeDeleted.addElement(aLoadModuleDataForLM_ToBeRemoved);
                }
            }
        }

    }

   /**
    * This method returns the destination path which is defined for the given Load Module.
    *
    * @param aLoadModuleKeyToBeRemoved The key of the Load Module to be removed.
    * @param aLoadModuleDataForLM_ToBeRemoved The Load Module data of the UP to be removed.
    *
    * @return the destination path of Load Module file which shall be removed, or null if none is defined.
    */
     private String getDestionationPathForLoadModule(String aLoadModuleKeyToBeRemoved,
                                                    UpLmDataRemove aLoadModuleDataForLM_ToBeRemoved
                                                    ) {
        if (Trace.valid(FindLMDdataSAXdh.class, 20)) {
         Trace.debug(FindLMDdataSAXdh.class,20, "getDestionationPathForLoadModule(String aLoadModuleKeyToBeRemoved, UpLmDataRemove aLoadModuleDataForLM_ToBeRemoved, Collection aLoadModulesDataForOtherUpgradepackages)",
                     "aLoadModuleKeyToBeRemoved: " + aLoadModuleKeyToBeRemoved + "\n\t" +
                     "aLoadModuleDataForLM_ToBeRemoved: " + aLoadModuleDataForLM_ToBeRemoved);
        }
        String destPathToBeRemoved = null;

        try {
            // Only a single, non-empty path counts as defined. Any other shape, or any exception,
            // yields null, and the caller then uses the default path.
            if ((aLoadModuleDataForLM_ToBeRemoved.destinationPaths == null) || (aLoadModuleDataForLM_ToBeRemoved.destinationPaths.size() != 1)) {
                // Check if destination path is defined in the UCF.
                return null;
            }

            destPathToBeRemoved = (String)aLoadModuleDataForLM_ToBeRemoved.destinationPaths.elementAt(0);

            if ((destPathToBeRemoved == null) || (destPathToBeRemoved.equals(""))) {
                return null;
            }
            else {
                // The Load Module file define a destination path in the controlfile.
               if (Trace.valid(FindLMDdataSAXdh.class, 20)) {
                  Trace.debug(FindLMDdataSAXdh.class,20, "getDestionationPathForLoadModule(String aLoadModuleKeyToBeRemoved, UpLmDataRemove aLoadModuleDataForLM_ToBeRemoved, Collection aLoadModulesDataForOtherUpgradepackages)",
                               "The load module file do have a destination path defined in the UCF.\n\t" +
                               "Destination path of the LM is: " + destPathToBeRemoved);
               }
            }
        }
        catch (Exception anException) {
            Trace.error(FindLMDdataSAXdh.class,
                        "getDestionationPathForLoadModule(String aLoadModuleKeyToBeRemoved, UpLmDataRemove aLoadModuleDataForLM_ToBeRemoved, Collection aLoadModulesDataForOtherUpgradepackages)" ,
                        "aLoadModuleKeyToBeRemoved: " + aLoadModuleKeyToBeRemoved + "\n\t" +
                        "aLoadModuleDataForLM_ToBeRemoved: " + aLoadModuleDataForLM_ToBeRemoved + "\n\t" +
                        "Exception caught: " + anException.toString(),
                        anException);
            return null;
        }

        return destPathToBeRemoved;
     }

   /**
    * This method checks if one of the other Upgrade Packages has the same defined destination path.
    *
    * @param aDestinationPathOfLM to be checked.
    * @param aLoadModulesDataForOtherUpgradePackages
    *
    * @return true if one of the defined destination path of the Upgrade Packages is identical, otherwise false.
    */
   private boolean isLoadModuleDestinationPathUsedByOtherUPs(String aDestinationPathOfLM,
                                                             Collection aLoadModulesDataForOtherUpgradePackages) {

      if (Trace.valid(FindLMDdataSAXdh.class, 20)) {
         Trace.debug(FindLMDdataSAXdh.class,20, "isLoadModuleDestinationPathUsedByOtherUPs(Collection aLoadModulesDataForOtherUpgradePackages)",
                     "\n\taDestinationPathOfLM: " + aDestinationPathOfLM +
                     "\n\taLoadModulesDataForOtherUpgradePackages: " + aLoadModulesDataForOtherUpgradePackages);
      }

        try {
            UpLmDataRemove otherUPLoadModuleData = null;
            Iterator otherUPLoadModuleDatas = aLoadModulesDataForOtherUpgradePackages.iterator();
            String theDestinationFileName = null;

            // Run through the UP Load Module of other UPs to search after same load module destination paths.
            while (otherUPLoadModuleDatas.hasNext()) {
                otherUPLoadModuleData = (UpLmDataRemove)otherUPLoadModuleDatas.next();

                // Secondary modules with several paths are ignored, so they never block removal.
                if (hasMultiDestPath(otherUPLoadModuleData)){
                  continue;
                }

                // One path is taken as written; any other count uses the default path, the same
                // rule applied on the original side.
                if ((otherUPLoadModuleData.destinationPaths != null) && (otherUPLoadModuleData.destinationPaths.size() == 1)) {
                    theDestinationFileName = (String)otherUPLoadModuleData.destinationPaths.elementAt(0);
                    if (Trace.valid(FindLMDdataSAXdh.class, 20)) {
                       Trace.debug(FindLMDdataSAXdh.class,20, "isLoadModuleDestinationPathUsedByOtherUPs(Collection aLoadModulesDataForOtherUpgradepackages)",
                                   "theDestinationFileName: " + theDestinationFileName);
                   }
                }
                else {
                    // Set the default destination path.
                    theDestinationFileName = generateDestPath(otherUPLoadModuleData);
                }

                if (aDestinationPathOfLM.equals(theDestinationFileName)) {
                   if (Trace.valid(FindLMDdataSAXdh.class, 20)) {
                      Trace.debug(FindLMDdataSAXdh.class,20, "isLoadModuleDestinationPathUsedByOtherUPs(Collection aLoadModulesDataForOtherUpgradepackages)",
                                  "The load module file of UP to be removed is used by other Upgrade Packages.\n\t" +
                                  "aDestinationPathOfLM: " + aDestinationPathOfLM);
                   }
                   return true;
                }
            }
        }
        catch (Exception anException) {
            // On an exception the path counts as unused, so the load module stays in the table for
            // full removal.
            Trace.error(FindLMDdataSAXdh.class,
                        "isLoadModuleDestinationPathUsedByOtherUPs(Collection aLoadModulesDataForOtherUpgradepackages)" ,
                        "aLoadModulesDataForOtherUpgradePackages: " + aLoadModulesDataForOtherUpgradePackages + "\n\t" +
                        "Exception caught: " + anException.toString(),
                        anException);
        }

        return false;
     }
   private String generateDestPath(UpLmDataRemove aLoadModuleDataToBeRemoved){
      // A null number or revision appears as the text null. Slashes and backslashes become '%' so
      // the name stays a single path element under loadmodules/.
      String productNumberRevision = aLoadModuleDataToBeRemoved.productNumber + "_" + aLoadModuleDataToBeRemoved.productRevision;
      productNumberRevision = productNumberRevision.replace('/', '%');
      productNumberRevision = productNumberRevision.replace('\\', '%');
      return "loadmodules/" + productNumberRevision;
   }

   private boolean hasMultiDestPath(UpLmDataRemove anLoadModuleData){
      // A null list or a list with at most one path gives false.
      return ((anLoadModuleData.destinationPaths != null) && (anLoadModuleData.destinationPaths.size() > 1));
   }
}
