package se.elnolia.cello.upgradepackage.parser;

import java.io.File;
import java.util.Collection;

import org.xml.sax.Parser;

import se.elnolia.cello.upgradepackage.proxy.OptimizedDocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The purpose with this class is to provide a possibility to put related
 * parser information is provided in a context of intentions:
 * <ul>
 * <li>make it more easily to provide a convenient way of storing related information</li>
 * <li>avoid possibility to break related data collision.</li>
 * <li>avoid providing volatile parser data
 * <ul>
 * <li>e.g. on the method interface</li>
 * </ul>
 * </li>
 * </ul>
 */
public class ParserInformation

{
	private Parser						myParser						= null;

	private ControlFileDocumentHandler	myControlFileDocumentHandler	= null;

	private ControlFileErrorHandler		myControlFileErrorHandler		= null;

	/**
	 * Neither constructor sets this. Only setOptimizedDocumentObjectProxyInterface assigns it, so
	 * it is null until then.
	 */
	private OptimizedDocumentObjectProxyInterface 		myOptimizedDocumentObjectProxyInterface		= null;

	private File						myHandleToUCF					= null;

	/**
	 * Only the five-argument constructor sets this, and there is no setter. After the no-argument
	 * constructor it stays null, and filterNewMainElementsToBeParsed and addNewParsedMainElements
	 * then throw NullPointerException.
	 */
	private MainElementHolder			myParsedMainElements			= null;

	/**
	 * Creates a new ParserInformation object.
	 */
	public ParserInformation(	Parser aParser,
								ControlFileDocumentHandler aControlFileDocumentHandler,
								ControlFileErrorHandler aControlFileErrorHandler,
								File aHandleToUCF,
								MainElementHolder aParsedMainElements)
	{
		// The path is computed only for the trace text. A null file is allowed and traced as null.
		String handleToUcfPath = null;
		if (aHandleToUCF != null)
		{
			handleToUcfPath = aHandleToUCF.getAbsolutePath();
		}

		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(),
						20,
						"ParserInformation(Parser aParser, ControlFileDocumentHandler aControlFileDocumentHandler, "
								+ "ControlFileErrorHandler aControlFileErrorHandler, File aHandleToUCF, MainElementHolder aParsedMainElements)",
						"aParser: "
								+ aParser
								+ "\t"
								+ "aControlFileDocumentHandler: "
								+ aControlFileDocumentHandler
								+ "\t"
								+ "aControlFileErrorHandler: "
								+ aControlFileErrorHandler
								+ "\t"
								+ "aHandleToUCF (absolute path): "
								+ handleToUcfPath
								+ "\n\t"
								+ "aParsedMainElements: "
								+ aParsedMainElements);
		}

		myParser = aParser;
		myControlFileDocumentHandler = aControlFileDocumentHandler;
		myControlFileErrorHandler = aControlFileErrorHandler;
		myHandleToUCF = aHandleToUCF;
		// Stored by reference, so additions made through addNewParsedMainElements are also visible
		// to the caller's holder.
		myParsedMainElements = aParsedMainElements;
	}

	/**
	 * Creates a new ParserInformation object.
	 */
	public ParserInformation()
	{
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "ParserInformation()");
		}
	}

	/**
	 * Get Accessor for the ContolFile Document Handler.
	 *
	 * @return ControlFileDocumentHandler object.
	 */
	public ControlFileDocumentHandler getControlFileDocumentHandler()
	{
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getControlFileDocumentHandler()");
		}

		return myControlFileDocumentHandler;
	}

	/**
	 * Get Accessor for the ContolFile Error Handler.
	 *
	 * @return ControlFileErrorHandler object.
	 */
	public ControlFileErrorHandler getControlFileErrorHandler()
	{
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getControlFileErrorHandler() ");
		}

		return myControlFileErrorHandler;
	}

	/**
	 * Get Accessor for the a File object.
	 *
	 * @return File object.
	 */
	public File getHandleToUCF()
	{
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getHandleToUCF()");
		}

		return myHandleToUCF;
	}

	/**
	 * Get Accessor for the Parser object.
	 *
	 * @return Parser object.
	 */
	public Parser getParser()
	{
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "getParser()");
		}

		return myParser;
	}

	/**
	 * Set Accessor for the Parser object.
	 *
	 * @param aParser org.xml.sax.Parser.
	 */
	public void setParser(Parser aParser)
	{
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "setParser(Parser aParser)", "aParser: " + aParser);
		}

		myParser = aParser;
	}

	/**
	 * Set Accessor for the ContolFile Document Handler.
	 *
	 */
	public void setControlFileDocumentHandler(ControlFileDocumentHandler aControlFileHandler)
	{
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(),
						20,
						"setControlFileDocumentHandler(ControlFileDocumentHandler aControlFileDocumentHandler)",
						"\taControlFileDocumentHandler: " + aControlFileHandler);
		}

		myControlFileDocumentHandler = aControlFileHandler;
	}

	/**
	 * Set Accessor for the ContolFile Error Handler.
	 *
	 */
	public void setControlFileErrorHandler(ControlFileErrorHandler aControlFileErrorHandler)
	{
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(),
						20,
						"setControlFileErrorHandler(ControlFileErrorHandler aControlFileErrorHandler)",
						"aControlFileErrorHandler: " + aControlFileErrorHandler);
		}

		myControlFileErrorHandler = aControlFileErrorHandler;
	}

	/**
	 * Set Accessor for the a File object.
	 *
	 */
	public void setHandleToUCF(File aHandleToUCF)
	{
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(), 20, "setHandleToUCF(File aHandleToUCF)", "aHandleToUCF: " + aHandleToUCF);
		}

		myHandleToUCF = aHandleToUCF;
	}

	/**
	 * Get information in a String format
	 *
	 * @return String The information in the parsed information
	 *
	 */
	public String toString()
	{
		// Without a file the path label is printed empty. Neither branch includes the parsed main
		// elements.
		if (null != myHandleToUCF)
		{
			return "\n\t"
					+ "UCF Absolute path: "
					+ myHandleToUCF.getAbsolutePath()
					+ "\n\t"
					+ "myParser: "
					+ myParser
					+ "\n\t"
					+ "myControlFileDocumentHandler: "
					+ myControlFileDocumentHandler
					+ "\n\t"
					+ "myControlFileErrorHandler: "
					+ myControlFileErrorHandler
					+ "\n\t"
					+ "myOptimizedDocumentObjectProxyInterface: "
					+ myOptimizedDocumentObjectProxyInterface;

		}

		return "\n\t"
				+ "UCF Absolute path: "
				+ "\n\t"
				+ "myParser: "
				+ myParser
				+ "\n\t"
				+ "myControlFileDocumentHandler: "
				+ myControlFileDocumentHandler
				+ "\n\t"
				+ "myControlFileErrorHandler: "
				+ myControlFileErrorHandler
				+ "\n\t"
				+ "myOptimizedDocumentObjectProxyInterface: "
				+ myOptimizedDocumentObjectProxyInterface;
	}

	/**
	 * @return the myOptimizedDocumentObjectProxyInterface
	 */
	public OptimizedDocumentObjectProxyInterface getOptimizedDocumentObjectProxyInterface()
	{
		return myOptimizedDocumentObjectProxyInterface;
	}

	/**
	 * @param aOptimizedDocumentObjectProxyInterface the myOptimizedDocumentObjectProxyInterface to set
	 */
	public void setOptimizedDocumentObjectProxyInterface( OptimizedDocumentObjectProxyInterface aOptimizedDocumentObjectProxyInterface)
	{
		myOptimizedDocumentObjectProxyInterface = aOptimizedDocumentObjectProxyInterface;
	}

	/**
	 * Removes the already parsed main elements from the given holder.
	 *
	 * @param aNameOfMainElementsToBeParsed
	 * @return the given holder without the already parsed main elements
	 */
	public MainElementHolder filterNewMainElementsToBeParsed(MainElementHolder aNameOfMainElementsToBeParsed)
	{
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug( this.getClass(),
							20,
							"filterNewMainElementsToBeParsed ( MainElementHolder aNameOfMainElementsToBeParsed )",
							"aNameOfMainElementsToBeParsed: " + aNameOfMainElementsToBeParsed);
		}

		MainElementName nameOfMainElementName =  null;
		// Changes the argument in place and returns the same instance, removing by name text. For
		// example, to-parse [BasedOn, ProductData, LoadModule] with parsed [ProductData] leaves
		// [BasedOn, LoadModule].
		for (Object nameOfMainElement : myParsedMainElements.getMainElementNames())
		{
			nameOfMainElementName = (MainElementName)nameOfMainElement;

			/*
			 * Remove every already parsed element so it is not parsed again
			 */
			aNameOfMainElementsToBeParsed.remove(nameOfMainElementName);
		}

		if (Trace.valid(this.getClass(), 21))
		{
			Trace.debug(	this.getClass(),
							21,
							"filterNewMainElementsToBeParsed ( MainElementHolder aNameOfMainElementsToBeParsed )",
							"Returning - aNameOfMainElementsToBeParsed: "
									+ aNameOfMainElementsToBeParsed);
		}

		return aNameOfMainElementsToBeParsed;
	}

	/**
	 *
	 * Provide information about parsed main elements (in context of this UCF). <br>
	 * The given names are added to the holder of parsed main elements.
	 *
	 * @param aNameOfNewParsedMainElements
	 */
	public void addNewParsedMainElements(MainElementHolder aNameOfNewParsedMainElements)

	{
		if (Trace.valid(this.getClass(), 20))
		{
			Trace.debug(this.getClass(),
						20,
						"addParsedMainElements( MainElementHolder aNameOfNewParsedMainElements )",
						"aNameOfNewParsedMainElements: " + aNameOfNewParsedMainElements);
		}

		MainElementName nameOfMainElementName = null;
		// There is no duplicate check, so a name reported twice is stored twice. The argument must
		// not be the holder kept here, because adding to a Vector while iterating it with for-each
		// throws ConcurrentModificationException.
		for (Object nameOfMainElement : aNameOfNewParsedMainElements.getMainElementNames())
		{
			nameOfMainElementName = (MainElementName)nameOfMainElement;
			myParsedMainElements.add(nameOfMainElementName);
		}

	}

}
