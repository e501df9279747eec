/*
 * Holds the product number and revision of one LM together with two destination file paths, all
 * set at once by the constructor and kept in public fields that any caller can reassign. toString
 * renders them as labelled lines, each starting with a newline and a tab.
 */
package se.elnolia.cello.upgradepackage.install.verify.event;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

/**
 * <pre>
 * This is to hold the data relating to configuration missmatch in one LM.
 */
public class ConfigurationMissmatchForLM {

	public ProductNumberAndRevision productNumberAndRevision = null;
	public String configurationDestinationFilePath = null;	
	public String ucfDestinationFilePath = null;
	
	/**
	 * Constructor
	 * 
	 */
	public ConfigurationMissmatchForLM(	ProductNumberAndRevision productNumberAndRevision, 
										String configurationDestinationFilePath, 
										String ucfDestinationFilePath ){

		this.productNumberAndRevision = productNumberAndRevision;
		this.configurationDestinationFilePath = configurationDestinationFilePath;
		this.ucfDestinationFilePath = ucfDestinationFilePath;
	}
	
	/**
	 * The text begins with a newline, so it reads as a block when appended after a heading. A null
	 * field prints as the word null, because StringBuffer.append writes null that way.
	 */
	public String toString(){
		return new StringBuffer()
		.append( "\n\tproductNumberAndRevision: " ).append( this.productNumberAndRevision )
		.append( "\n\tconfigurationDestinationFilePath: " ).append( this.configurationDestinationFilePath )
		.append( "\n\tucfDestinationFilePath: " ).append( this.ucfDestinationFilePath )
		.toString();
	}
}
