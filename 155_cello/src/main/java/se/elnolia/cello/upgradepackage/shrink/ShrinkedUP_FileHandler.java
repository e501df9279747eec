/*
 * Writes an XML report listing, per load module, the file paths that a shrink of an upgrade
 * package deleted. print gets a target file in the UCF's directory from getAvailableFilePath and
 * opens one PrintStream. It passes that stream through the header, root start, UpgradePackage,
 * LoadModules and root end writers in that fixed order, and the order gives the element nesting.
 * File names cycle through ten numbered slots. Failures are traced as warnings and returned as
 * null rather than thrown.
 */
package se.elnolia.cello.upgradepackage.shrink;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;

import se.elnolia.cello.upgradepackage.delete.UpgradePackageLoadModuleFileHolder;
import se.elnolia.cello.upgradepackage.proxy.loadmodule.LoadModuleInformation;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Keeps no instance state: every method works only on its arguments and the static constants, so
 * one instance can be reused for several reports.
 */
public class ShrinkedUP_FileHandler {

   /*
    * Define constants
    */

   private final static String FILE_NAME_NO_SUFFIX = "hsi_shrinked_up";
   private final static String XML_SUFFIX = ".xml";
   private final static String UNDERSCORE = "_";
   private final static String myDocumentType = "";
   private final static String myDocumentTypeAsItShouldBe = "";
   private final static String myVersionEncoding = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
   private static final String START = "<"; 
   private static final String END1 = ">"; 
   private static final String END2 = "/>"; 
   private static final String END3 = "</"; 
   private static final String EQUALS = "="; 
   private static final String APPOSTROF = "\""; 
   private static final String SPACE = " ";

   /**
    * These names define the report's structure: one UpgradePackage element, then a LoadModules
    * element holding a LoadModule per map key, each with its FilePath children.
    */
   private static final String HSI_SHRINKED_UP_ELEMENT = "HSI_ShrinkedUP";
   private static final String UPGRADE_PACKAGE_ELEMENT = "UpgradePackage";
   private static final String LOAD_MODULES_ELEMENT = "LoadModules";
   private static final String LOAD_MODULE_ELEMENT = "LoadModule";
   private static final String FILE_PATH_ELEMENT = "FilePath";

   private static final String NUMBER_ATTRIBUTE = "number";
   private static final String REVISION_ATTRIBUTE = "revision";
   private static final String PATH_ATTRIBUTE = "path";

   /**
    * prints the deleted LM_Files to the HSI shrink result file when a shrink has 
    * been executed (the file is placed in the directory of the UCF and named
    * hsi_shrinked_up_<NUMBER>.xml).
    * 
    * @param aProductNumberOfUP
    * @param aProductRevisionOfUP
    * @param anUCF_Path
    * @param anDeletedLoadModuleFiles - maps the LoadModuleInformation of each load module
    * 		touched by the shrink to the UpgradePackageLoadModuleFileHolder with its
    * 		deleted file paths.
    * 
    * @return the absolute path of the file written to, or null if unsuccessful
    */
   public String print(
         String aProductNumberOfUP, 
         String aProductRevisionOfUP,
         String anUCF_Path,
         HashMap anDeletedLoadModuleFiles){
      if(Trace.valid(getClass(), 20)){
         Trace.debug(getClass(), 20,
               "print(String aProductNumberOfUP, String aProductRevisionOfUP, HashMap anDeletedLoadModuleFiles)",
               "aProductNumberOfUP: " + aProductNumberOfUP +
               "\n\taProductRevisionOfUP: " + aProductRevisionOfUP + 
               "\n\tanDeletedLoadModuleFiles: " + anDeletedLoadModuleFiles);
      }
      
      // Declared outside the try so the finally block can close the stream, whichever branch or
      // exception ends the method.
      PrintStream theOutputStream = null;
      File theFilePath = null;
      
      try{
         // Null means the path could not be worked out, or all ten slots are taken and the first
         // could not be deleted; no file is opened in either case.
         theFilePath = getAvailableFilePath(anUCF_Path);
         if(theFilePath == null){
            Trace.warning(getClass(), 
                  "print(" +
                  "String aProductNumberOfUP, " +
                  "String aProductRevisionOfUP, " +
                  "String anUCF_Path, " +
                  "HashMap anDeletedLoadModuleFiles)",
                  "Couldn't find any available file to print the shrink result into (it exists 10 files and it was not possible to delete the first one)" +
                  "\n\taProductNumberOfUP: " + aProductNumberOfUP +
                  "\n\taProductRevisionOfUP: " + aProductRevisionOfUP + 
                  "\n\tanDeletedLoadModuleFiles: " + anDeletedLoadModuleFiles);
            return null;
         }else{
            Trace.log1(getClass(), 
                  "updateLM_FileStates(HashMap aDeletedLM_Files)", 
                  "Deleted LM files information are written to the file '" + theFilePath.getAbsolutePath() + "'");
            
            String theIndent = "   ";      
            // FileOutputStream creates the file here. PrintStream records write failures instead
            // of throwing them, which is why checkError is tested after writing.
            theOutputStream = new PrintStream(new FileOutputStream(theFilePath));
            
            // The call order fixes the nesting: prolog, opening root tag, UpgradePackage element,
            // LoadModules block, then closing root tag.
            printHeader(theOutputStream);
            printStartRootElement(theOutputStream);  
            printUpgradePackageElement(theOutputStream, theIndent, aProductNumberOfUP, aProductRevisionOfUP);        
            printLoadModuleElements(theOutputStream, theIndent, anDeletedLoadModuleFiles);
            printEndRootElement(theOutputStream);
            // checkError flushes the stream and reports whether any earlier write failed. Turning
            // that into an IOException routes it to the catch below, so the caller gets null
            // instead of the path of a partly written file.
            if(theOutputStream.checkError()){
               throw new IOException("Error while writing the file '" + theFilePath.getAbsolutePath() + "'");
            }
            
            return theFilePath.getAbsolutePath();
         }
      }catch (Throwable someProblems) {
         // Any Throwable ends here and is only traced as a warning. Examples are a
         // NullPointerException from a null map, or a ClassCastException from map entries of other
         // types.
         Trace.warning(getClass(), 
               "print(String aProductNumberOfUP, String aProductRevisionOfUP, HashMap anDeletedLoadModuleFiles)", 
               "Failed to write the shrinked load module information to the shirnk log file" +
               "\n\taProductNumberOfUP: " + aProductNumberOfUP +
               "\n\taProductRevisionOfUP: " + aProductRevisionOfUP + 
               "\n\tanDeletedLoadModuleFiles: " + anDeletedLoadModuleFiles + 
               "\n\tThrowable caught (ignored)." + someProblems); 
         return null;
      }finally {
         // Runs on every exit after the stream was opened, including the successful return, so the
         // file handle is released before the path is handed back.
         if(theOutputStream != null){
            try {
               theOutputStream.close();
            }catch (Throwable someProblems) {
               Trace.error(getClass(),
                     "print(String aProductNumberOfUP, String aProductRevisionOfUP, HashMap anDeletedLoadModuleFiles)", 
                     "aProductNumberOfUP: " + aProductNumberOfUP +
                     "\n\taProductRevisionOfUP: " + aProductRevisionOfUP +
                     "\n\tanDeletedLoadModuleFiles: " + anDeletedLoadModuleFiles + 
                     "\n\tThrowable caught when trying to close the handle to the hsi shrink file (ignored)." + 
                     "\n\ttheFilePath: " + SuLib.toString(theFilePath), 
                     someProblems);               
            }
         }         
      }
   }
   
   private void printHeader(PrintStream anOutputStream){
      if(Trace.valid(getClass(), 20)){
         Trace.debug(getClass(), 20,
               "printHeader(PrintStream anOutputStream)",
               "anOutputStream: " + anOutputStream);
      }      
      // The XML declaration must be the very first line of the file, so this writer has to stay
      // first in print's sequence.
      anOutputStream.println(myVersionEncoding);
      anOutputStream.println(myDocumentType);
      anOutputStream.println(myDocumentTypeAsItShouldBe);
   }
   
   private void printStartRootElement(PrintStream anOutputStream){
      if(Trace.valid(getClass(), 20)){
         Trace.debug(getClass(), 20,
               "printStartRootElement(PrintStream anOutputStream)",
               "anOutputStream: " + anOutputStream);
      }      
      // Opens the root element, which printEndRootElement closes; neither tag is indented.
      anOutputStream.println(START + HSI_SHRINKED_UP_ELEMENT + END1);        
      anOutputStream.println();
   }
   
   private void printUpgradePackageElement(
         PrintStream anOutputStream, 
         String anIndent,
         String aProductNumberOfUP, 
         String aProductRevisionOfUP){
      if(Trace.valid(getClass(), 20)){
         Trace.debug(getClass(), 20,
               "printUpgradePackageElement(" +
               "PrintStream anOutputStream, " +
               "String anIndent, " +
               "String aProductNumberOfUP, " +
               "String aProductRevisionOfUP)",
               "anOutputStream: " + anOutputStream + 
               "\n\tanIndent: " + anIndent + 
               "\n\taProductNumberOfUP: " + aProductNumberOfUP + 
               "\n\taProductRevisionOfUP: " + aProductRevisionOfUP);
      }      
      // Builds a self-closing element, with both values passed through SuLib.escapeAttribute
      // before quoting. For example, number ABC and revision R1 give `   <UpgradePackage number=
      // "ABC" revision= "R1" />`; XML allows the space after '='.
      anOutputStream.println(anIndent +  START + UPGRADE_PACKAGE_ELEMENT + SPACE +
            NUMBER_ATTRIBUTE + EQUALS + SPACE + APPOSTROF + SuLib.escapeAttribute(aProductNumberOfUP) + APPOSTROF + SPACE +
            REVISION_ATTRIBUTE + EQUALS + SPACE + APPOSTROF + SuLib.escapeAttribute(aProductRevisionOfUP) + APPOSTROF + SPACE+
            END2);  
      anOutputStream.println();
   }
   
   /**
    * Writes the LoadModules container and, for each map key, a LoadModule element whose FilePath
    * children come from the key's mapped holder. Keys follow HashMap iteration order, which is not
    * defined, so module order can differ between runs. An empty map gives an empty LoadModules
    * element.
    */
   private void printLoadModuleElements(
         PrintStream anOutputStream, 
         String anIndent,
         HashMap anDeletedLoadModuleFiles){
      if(Trace.valid(getClass(), 20)){
         Trace.debug(getClass(), 20,
               "printLoadModuleElements(PrintStream anOutputStream, String anIndent, HashMap aDeletedLoadModuleFiles)",
               "anOutputStream: " + anOutputStream + 
               "\n\tanIndent: " + anIndent + 
               "\n\taDeletedLoadModuleFiles: " + anDeletedLoadModuleFiles);
      }      
      anOutputStream.println(anIndent + START + LOAD_MODULES_ELEMENT + END1 );  
      anOutputStream.println();
      LoadModuleInformation theCurrentLM_Information = null; 
      
      for(Iterator i = anDeletedLoadModuleFiles.keySet().iterator(); i.hasNext(); ){
         theCurrentLM_Information = (LoadModuleInformation)i.next();

         // Indentation grows with depth: one indent for LoadModules, two for LoadModule and three
         // for its FilePath lines, i.e. 3, 6 and 9 spaces with the indent that print passes.
         anOutputStream.println(anIndent + anIndent + START + LOAD_MODULE_ELEMENT + SPACE +
               NUMBER_ATTRIBUTE + EQUALS + SPACE + APPOSTROF + SuLib.escapeAttribute(theCurrentLM_Information.getProductNumber()) + APPOSTROF + SPACE + 
               REVISION_ATTRIBUTE + EQUALS + SPACE + APPOSTROF + SuLib.escapeAttribute(theCurrentLM_Information.getProductRevision()) + APPOSTROF + SPACE + END1 );         

         // The value must be an UpgradePackageLoadModuleFileHolder. Another type throws
         // ClassCastException, and a null value fails when printFilePathElements calls its
         // getters; both end in print's catch.
         printFilePathElements(
               anOutputStream, 
               anIndent + anIndent + anIndent,  
               (UpgradePackageLoadModuleFileHolder)anDeletedLoadModuleFiles.get(theCurrentLM_Information));
         
         anOutputStream.println(anIndent + anIndent + END3 + LOAD_MODULE_ELEMENT + END1 );
         anOutputStream.println();
      }     
      
      anOutputStream.println(anIndent + END3 + LOAD_MODULES_ELEMENT + END1 );
      anOutputStream.println();
   }
   
   /**
    * Lists master paths first, then replicated ones, each as a self-closing FilePath element.
    * Master entries are File objects written as absolute paths. Replicated entries are Strings
    * written unchanged apart from attribute escaping.
    */
   private void printFilePathElements(
         PrintStream anOutputStream, 
         String anIndent,
         UpgradePackageLoadModuleFileHolder aFilePaths){
      if(Trace.valid(getClass(), 20)){
         Trace.debug(getClass(), 20,
               "printFilePathElements(PrintStream anOutputStream,String anIndent, UpgradePackageLoadModuleFileHolder aFilePaths)",
               "anOutputStream: " + anOutputStream + 
               "\n\tanIndent: " + anIndent + 
               "\n\taFilePaths: " + aFilePaths);
      }      
      File theCurrentMasterFile = null;
      String theCurrentReplicatedPath = null;

      for(Iterator i = aFilePaths.getMasterLoadModuleFilePaths().iterator(); i.hasNext(); ){
         theCurrentMasterFile = (File)i.next();          
         anOutputStream.println(anIndent + START + FILE_PATH_ELEMENT + SPACE +
               PATH_ATTRIBUTE + EQUALS + SPACE + APPOSTROF + SuLib.escapeAttribute(theCurrentMasterFile.getAbsolutePath()) + APPOSTROF + SPACE + 
               END2);
      }
      
      // Each element of this collection is cast to String, so another element type throws
      // ClassCastException.
      for(Iterator i = aFilePaths.getReplicatedLoadModuleFilePaths().iterator(); i.hasNext(); ){
         theCurrentReplicatedPath = (String)i.next();          
         anOutputStream.println(anIndent + START + FILE_PATH_ELEMENT + SPACE +
               PATH_ATTRIBUTE + EQUALS + SPACE + APPOSTROF + SuLib.escapeAttribute(theCurrentReplicatedPath) + APPOSTROF + SPACE + 
               END2);
      }
   }
   
   private void printEndRootElement(PrintStream anOutputStream){
      if(Trace.valid(getClass(), 20)){
         Trace.debug(getClass(), 20,
               "printEndRootElement(PrintStream anOutputStream)",
               "anOutputStream: " + anOutputStream );
      }      
      anOutputStream.println(END3 + HSI_SHRINKED_UP_ELEMENT + END1 );
      anOutputStream.println();
   }
   
   /**
    * returns an available path to write the shrink result to. We only want to keep 10 files so take the first one.
    * 
    * @param anUCF_Path
    * @return returns the path of the shrink result file. If not able to retrieve any version and/or not able to remove the
    * 		first version null is returned.
    */
   private File getAvailableFilePath(String anUCF_Path){
      if(Trace.valid(getClass(), 20)){
         Trace.debug(getClass(), 20,
               "getAvailableFilePath(String anUCF_Path)",
               "anUCF_Path: " + anUCF_Path);
      }  
      try{
         String theFileName = FILE_NAME_NO_SUFFIX;
         // Keeps everything up to and including the last '/', so "/a/b/up.xml" gives "/a/b/". With
         // no '/', lastIndexOf returns -1 and the prefix is empty, so the name resolves against
         // the working directory. A null path throws here, and the catch returns null.
         String theFilePath = anUCF_Path.substring(0, anUCF_Path.lastIndexOf('/') +1);
         File theLogFile = null;
         boolean fileFound = false;
         
         // Checks slots 1 to 10 and stops at the first name not on disk. For example, if slots 1
         // to 3 exist, hsi_shrinked_up_4.xml is returned.
         for(int i=1; i<11; i++){
            theLogFile = new File(
                  theFilePath + theFileName + UNDERSCORE + i + XML_SUFFIX);
            
            if(!theLogFile.exists()){
               fileFound = true;
               break;
            }
         }
         
         if(!fileFound){
            // all ten files exist, so the one with postfix '1' is removed and reused
            theLogFile = new File(
                  theFilePath + theFileName + UNDERSCORE + 1 + XML_SUFFIX);
            
            // delete returns false when the file cannot be removed, and the caller then gets null
            // and writes nothing. Once slot 1 is rewritten, all ten exist again, so each later
            // call reuses slot 1 while slots 2 to 10 keep their contents.
            if(theLogFile.delete()){
               return theLogFile;
            }else{
               return null;
            }
         }
         return theLogFile;
      }catch (Throwable someProblems) {
         Trace.warning(getClass(), 
               "getAvailableFilePath(String anUCF_Path)", 
               "anUCF_Path: " + anUCF_Path + 
               "\n\tThrowable caught (ignored): " + someProblems);
         
         return null;
      }
   }
   
}
