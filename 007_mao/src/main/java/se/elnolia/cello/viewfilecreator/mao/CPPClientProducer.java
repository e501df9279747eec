package se.elnolia.cello.viewfilecreator.mao;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.swmanagement.LoadModuleMo;
import se.elnolia.cello.viewfilecreator.log.Logger;

/**
 * Creates the new version of CPPClientConfig file. It replaces the product
 * version of the LMs that are included in the CPPClientConfig file.
 * 
 */
public class CPPClientProducer {

	/**
	 * Marker keys searched for in each line. The first quoted value after each marker is the
	 * product number or the current revision.
	 */
	private static final String FILE_PROD_NO = "FILE_PROD_NO";

    private static final String FILE_REV = "FILE_REV";
	
    private static final String TMP = ".tmp";
	
	/** The product number of the CPPClientConfig LM */
	private static final String CPPCLIENTPRODUCTNUMBER = "CXC1724447"; 

	private ProductVersionSearcher productVersionSearcher = null;

	/**
	 * Sole constructor.
	 */
	public CPPClientProducer() {
		productVersionSearcher = new ProductVersionSearcher();
	}
	
	/**
	 * Recreates the CPPClientConfig file with new product versions
	 * from LMs that are included in the CPPClientConfig file.
	 *  
	 * @param loadModules all LMs that should be included in the new CPPClientConfig file
	 * @throws CPPClientException
	 */
	public void createCPPClient(ManagedObject[] loadModules)
			throws CPPClientException {
		try {
			Logger.trace(getClass(), "Creating CPPClientConfig");
			// The version table must be filled before generating, because each product line is
			// looked up in it.
			productVersionSearcher.createHashtable(loadModules);
			// If no LM matches, the path is null and new File(null) throws NullPointerException.
			// That is wrapped as CPPClientException below.
			generateCPPClient(getCPPClientConfigPath(loadModules));
			Logger.info(getClass(), "CPPClientConfig successfully created");
		} catch (Exception e) {
			// Every failure, I/O or MO access alike, reaches the caller as CPPClientException.
			throw new CPPClientException(e);
		}
	}	

	/**
	 * Recreates the CPPClientConfig file.
	 * Uses the original CPPClientConfig file as base.
	 * If the filePath is MyCpp.cpp, then first a tmp file called 
	 * MyCpp.cpp.tmp will be created and finally MyCpp.cpp.tmp will be renamed to MyCpp.cpp.
	 * 
	 * @param filePath path where the input CPPClientConfig is deployed in the system
	 * @throws Exception if a problem occurred when recreating the CPPClientConfig file
	 */
	private void generateCPPClient(String filePath) throws Exception {
		BufferedReader in = null;
		String line;
		PrintWriter out = null;
		File inputFile = new File(filePath);
		in = new BufferedReader(new FileReader(inputFile));
		try {
		String newProductNumber;
		// The copy goes to filePath + ".tmp". The original is replaced only after the whole copy
		// is written and closed.
		String tmpFilePath = filePath + TMP;
		out = new PrintWriter(new FileWriter(tmpFilePath));
		String newProductRevision;
		Logger.trace(getClass(), "Writing to temp file "+tmpFilePath);
		while ((line = in.readLine()) != null) {
			newProductNumber = getProductNumber(line);
			newProductRevision = null;
			// Lines without FILE_PROD_NO are copied unchanged.
			if (newProductNumber != null) {
				newProductRevision = getNewProductversion(line, newProductNumber);				
			}
			if (newProductRevision != null) {
				out.println(newProductRevision);
			} else {
				out.println(line);
			}
		}
		} catch (Exception e) {
			if (out != null) {
				out.close();
			}
			new File(filePath + TMP).delete();
			throw e;
		} finally {
		in.close();
		if (out != null) {
			out.close();
		}		
		}
		Logger.trace(getClass(), "Temporary CPP Client file successfully created.");
		Logger.trace(getClass(), "Replacing original file");
		new File(filePath + TMP).renameTo(inputFile);
	}	
	
	/**
	 * Get product number
	 * 
	 * @param line  the line that contains the productNumber
	 * @return newProductNumber in the given line
	 */
	String getProductNumber(String line) {
		String newProductNumber = null;
		int indexOfProdNo = line.indexOf(FILE_PROD_NO);
		// The check is > 0, so a marker at the very start of a line is not recognised.
		if (indexOfProdNo > 0) {
			String newLine = line.substring(indexOfProdNo + FILE_PROD_NO.length());
			int indexOfFirstDelim = newLine.indexOf("\"");
			// Spaces are stripped, e.g. FILE_PROD_NO "AB 12" yields "AB12". If fewer than two
			// quotes follow the marker, substring throws StringIndexOutOfBoundsException.
			newProductNumber = removeSpace(newLine.substring(indexOfFirstDelim+1, newLine.indexOf("\"", indexOfFirstDelim+1)));						
		} 
		return newProductNumber;
	}	
	
	/**
	 * Get new product version for the given line and product number. 
	 *   
	 * @param line  the line that contains the productNumber
	 * @param newProductNumber for the new product number
	 * @return newProductRevision
	 */
	String getNewProductversion(String line, String newProductNumber) {
		String newProductRevision = null;
		newProductRevision = productVersionSearcher.getProductVersion(newProductNumber);
		// Find the current revision quoted after FILE_REV
		String currentProductRevision = null;
		int indexOfFileRef = line.indexOf(FILE_REV);
		if (indexOfFileRef>0) {
			String newLine = line.substring(indexOfFileRef + FILE_REV.length());
			int indexOfFirstDelim = newLine.indexOf("\"");
			// E.g. FILE_REV "R1A" gives "R1A". It is then replaced at its first occurrence
			// anywhere in the line.
			currentProductRevision = newLine.substring(indexOfFirstDelim+1, newLine.indexOf("\"", indexOfFirstDelim+1));
		}
		return currentProductRevision == null ? line : replaceFirst(line, currentProductRevision, newProductRevision);
	}
	
	private String getCPPClientConfigPath(ManagedObject[] loadmodules) throws MoAccessException {
		Logger.trace(getClass(), "Resolving path to CPPClientConfig");
		FilePathCreator filePathCreator;
		String originalCPPClientConfigPath = null;
		for (int i = 0; i < loadmodules.length; i++) {
			LoadModuleMo lm = (LoadModuleMo)loadmodules[i];			  				
			Struct productData = lm.getProductData(null);
            String newProductNumber = (String) productData.getValue("productNumber");
            // Matches by prefix, so numbers with a suffix after the base number also count. The
            // first match wins.
            if (newProductNumber.startsWith(CPPCLIENTPRODUCTNUMBER)) {
				String loadModuleFilePath = lm.getLoadModuleFilePath(null);
				filePathCreator = new FilePathCreator(FilePathCreator.FILTER_CPPCLIENTCONFIG);
				originalCPPClientConfigPath = filePathCreator.getFilePath(loadModuleFilePath);
				break;
			}
		}
		Logger.trace(getClass(), "Path to CPPClientConfig is " + originalCPPClientConfigPath);
	    return originalCPPClientConfigPath;
	}	
	
	/**
	 * Removes only the space character ' '. Tabs and other whitespace are kept.
	 */
	String removeSpace(String value) {
	    char[] data = value.toCharArray();
	    StringBuffer sb = new StringBuffer();
	    for (int i = 0; i<data.length; i++) {
	        if (data[i] != ' ') {
	            sb.append(data[i]);
	        }
	    }
	    return sb.toString();
	}
	
	/**
	 * Literal match, not a regex. E.g. ("x R1A y", "R1A", "R2B") gives "x R2B y".
	 */
	String replaceFirst(String src, String searchString,
			String replacementString) {
		StringBuffer res = new StringBuffer();
		int index1 = src.indexOf(searchString);
		int index2 = index1 + searchString.length();
		String start = src.substring(0, index1);
		String end = src.substring(index2, src.length());
		res.append(start).append(replacementString).append(end);
		return res.toString();
	}

}
