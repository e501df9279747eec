/*
 * Defines the GetFile upgrade package exception, which carries a message and can also carry the
 * product number and revision of the load module involved.
 */
package se.elnolia.cello.upgradepackage.main.exception;

import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumberAndRevision;

public class GetFileException extends UpgradePackageException {

	/**
	 * Stays null when the message-only constructor is used, so code reading it must check for null
	 * first.
	 */
	public ProductNumberAndRevision productNumberAndRevisionOfLoadModule = null;
	
	public GetFileException(String msg, ProductNumberAndRevision productNumberAndRevisionOfLoadModule)
	{
		// The product data is stored both as a named variable and in the public field.
		super("GetFile");
		addVariableValue("msg", msg);
		addVariableValue("productData", productNumberAndRevisionOfLoadModule);
		this.productNumberAndRevisionOfLoadModule = productNumberAndRevisionOfLoadModule;
	}
	
	public GetFileException(String msg)
	{
		super("GetFile");
		addVariableValue("msg", msg);		
	}
	
}
