package se.elnolia.cello.viewfilecreator.mao;

import java.io.File;
import java.util.ArrayList;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.swmanagement.LoadModuleMo;
import se.elnolia.cello.viewfilecreator.log.Logger;

/**
 * Class that creates the viewlist.txt and viewlist.xml files
 * 
 */
public class ViewFileProducer {

    // The directory where the view list file is installed
    private String viewListFileDir = System.getProperty("cello.web.root") + WEB_PATH;

    // The path below the HTTP root where the view list files are written
    private static final String WEB_PATH =  "/cello/emas/";

    // Name of the file where the view files are listed
    private static final String VIEW_LIST_FILE_NAME = "viewlist.txt";
    /**
     * Both list files are written into viewListFileDir.
     */
    private static final String VIEW_LIST_XML_FILE_NAME = "viewlist.xml";

    // Name of the loader for view files
    private static final String VIEW_FILE_LOADER_NAME = "ViewFile";

    /** Loader type value for OTHER **/
    public static final int LoadModuleMoOTHER = 99;    

    /**
     * Writes the view libraries to viewlist.txt and viewlist.xml below the
     * HTTP root. This method iterates through all load modules, and selects
     * the ones that have the loader type OTHER with the loader name
     * "ViewFile". Of these load modules it extracts the file path and
     * product data.
     * 
     * @param loadmodules
     *            The load modules in the current Upgrade Package
     * @throws Exception
     *             If it is not possible to get information from Load Module
     *             MOs or to write the files.
     */
    public void createViewFileList(ManagedObject[] loadmodules) throws Exception {
        Logger.trace(getClass(), "Starting to create viewlist files");
        try {
            // Create ViewList.txt file
            ArrayList viewLoadmodules = extractViewLoadModulePaths(loadmodules);
            Logger.trace(getClass(), "Creating directory structure for " + viewListFileDir);
            // mkdirs returns false when the directory already exists, so its result does not
            // signal a failure.
            new File(viewListFileDir).mkdirs(); // Make sure directory exists

            // The text file is written first; if that throws, the xml file is not written.
            new ViewFileListWriter(new File(viewListFileDir + VIEW_LIST_FILE_NAME)).writeToFile(viewLoadmodules);
            Logger.info(getClass(), "Viewlist file successfully created.");
            // Create ViewList.xml file
            ArrayList<LoadModuleData> viewLoadmoduleData = extractViewLoadModuleData(loadmodules);
            // Exceptions other than MoAccessException propagate as they are, without the trace
            // below.
            new ViewFileListWriter(new File(viewListFileDir + VIEW_LIST_XML_FILE_NAME)).writeToXmlFile(viewLoadmoduleData);
            Logger.info(getClass(), "Viewlist xml file successfully created.");
        } catch (MoAccessException e) {
            Logger.traceError(getClass(), "Unable to create viewlist files", e);
            throw new Exception(e);
        }
    }

    /**
     * Extracts the view file paths of the load modules.
     * 
     * @param loadmodules
     *            the load modules to be processed
     * @return An ArrayList of view file paths to the load modules
     * @throws MoAccessException
     *             When unable to retrieve load module information from the MOs
     */
    private ArrayList extractViewLoadModulePaths(ManagedObject[] loadmodules) throws MoAccessException {
        // Selects LMs whose loader type is 99 (OTHER) and whose other-loader name equals
        // "ViewFile" exactly, case-sensitive. Input order is kept.
        Logger.trace(getClass(), "Extract file paths for view LMs");
        ArrayList result = new ArrayList();
        FilePathCreator filePathCreator = new FilePathCreator();
        for (int i = 0; i < loadmodules.length; i++) {
            LoadModuleMo lm = (LoadModuleMo)loadmodules[i];
                      
            // Because of the short-circuit, the loader name is read only for OTHER loaders.
            if (lm.getLoaderType(null) == LoadModuleMoOTHER && 
                    lm.getOtherLoaderName(null).equals(VIEW_FILE_LOADER_NAME)) {
                String loadModuleFilePath = lm.getLoadModuleFilePath(null);
                Logger.trace(getClass(), "Adding file path: " + loadModuleFilePath);                
                // Stores the result of FilePathCreator.getPath, not the raw LM file path.
                result.add(filePathCreator.getPath(loadModuleFilePath));
            }
        }
        return result;
    }
    
    /**
     * Extracts the data to be written to the viewlist xml file
     * 
     * @param loadmodules the load modules to be processed
     * @return List of LoadModuleData objects
     * @throws MoAccessException in case of MO access problems
     */
    private ArrayList extractViewLoadModuleData(ManagedObject[] loadmodules) throws MoAccessException {
        // Uses the same selection as extractViewLoadModulePaths. The two must stay in step so the
        // txt and xml files list the same LMs.
        Logger.trace(getClass(), "Extract file paths for view LMs");
        ArrayList result = new ArrayList();
        FilePathCreator filePathCreator = new FilePathCreator();
        for (int i = 0; i < loadmodules.length; i++) {
            LoadModuleMo lm = (LoadModuleMo)loadmodules[i];
                      
            if (lm.getLoaderType(null) == LoadModuleMoOTHER && 
                    lm.getOtherLoaderName(null).equals(VIEW_FILE_LOADER_NAME)) {
                String loadModuleFilePath = lm.getLoadModuleFilePath(null);
                
                Struct productData = lm.getProductData(null);
                // Each product field is cast to String; any other value type throws
                // ClassCastException.
                String productNumber = (String) productData.getValue("productNumber");
                String productName = (String) productData.getValue("productName");
                String productRevision = (String) productData.getValue("productRevision");
                
                LoadModuleData loadModuleData = new LoadModuleData(filePathCreator.getPath(loadModuleFilePath), productName, productNumber, productRevision);
                Logger.trace(getClass(), "Adding file path: " + loadModuleFilePath);                
                result.add(loadModuleData);
            }
        }
        return result;
    }
}
