/*
 * Maps the name of an XML file's root element to a new root-element object that parses that file.
 * createXML_Root compares the name against six known root names in turn and builds the matching
 * element from the SAX attribute list and locator. Unknown attribute names are reported as
 * UnexpectedXML_FileContentSAX_Exception. Every other failure, including an unrecognised root
 * name, is traced and rethrown as ConfigurationVersionSAX_Exception. No state is kept between
 * calls, so one instance can serve any number of files.
 */
package se.elnolia.cello.configurationversion.file.parser;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.configurationversion.file.autoconfiguration.parser.AutoConfigElement;
import se.elnolia.cello.configurationversion.file.autoconfiguration.parser.AutoConfigRootElementName;
import se.elnolia.cello.configurationversion.file.base.ConfigurationVersionSAX_Exception;
import se.elnolia.cello.configurationversion.file.base.UnexpectedXML_FileContentSAX_Exception;
import se.elnolia.cello.configurationversion.file.dependency.parser.UP_ListElement;
import se.elnolia.cello.configurationversion.file.dependency.parser.UP_ListRootElementName;
import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_NetworkConfigElement;
import se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_NetworkConfigRootElementName;
import se.elnolia.cello.configurationversion.file.nodeinformation.parser.NodeInformationElement;
import se.elnolia.cello.configurationversion.file.nodeinformation.parser.NodeInformationRootElementName;
import se.elnolia.cello.configurationversion.file.subrackinformation.parser.SubrackInformationElement;
import se.elnolia.cello.configurationversion.file.subrackinformation.parser.SubrackInformationRootElementName;
import se.elnolia.cello.su.convert.file.parser.UnConvertRootElementName;
import se.elnolia.cello.su.convert.file.parser.UnConvertStepsElement;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.XML_RootElement;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 * Factory class for creating instances of XML_RootElement. The instance is
 * created according to aXML_RootElementName.<br>
 * Which particular XML_RootElement instance that will be created is selected with
 * the method createXML_Root(String aXML_RootElementName, AttributeList
 * anAttributeList, Locator aLocator).
 *
 * @see se.elnolia.cello.configurationversion.file.autoconfiguration.parser.AutoConfigElement
 * @see se.elnolia.cello.configurationversion.file.dependency.parser.UP_ListElement
 * @see se.elnolia.cello.configurationversion.file.nodeinformation.parser.NodeInformationElement
 * @see se.elnolia.cello.configurationversion.file.ipnetworkdata.parser.IP_NetworkConfigElement
 * @see se.elnolia.cello.configurationversion.file.subrackinformation.parser.SubrackInformationElement
 *
 */
public class XML_FileSelectorFactory {

	/**
	 * The constructor holds no state and only emits a level-20 debug trace.
	 */
	public XML_FileSelectorFactory( ) {
		// Checking Trace.valid first avoids building the trace message when level-20 tracing is
		// off.
		if ( Trace.valid( getClass( ), 20 ) ) {
			Trace.debug( getClass( ), 20, "XML_FileSelectorFactory()" );
		}
	}

	/**
	 * The root element name and its attributes come from the SAX parser, and the locator is handed
	 * to the created element so it can report positions in the file.
	 */
	public XML_RootElement createXML_Root( final String aXML_RootElementName, final AttributeList anAttributeList, final Locator aLocator ) throws ConfigurationVersionSAX_Exception {
		if ( Trace.valid( getClass( ), 20 ) ) Trace.debug( getClass( ), 20, "createXML_Root(String aXML_RootElementName, AttributeList anAttributeList, Locator aLocator)", "aXML_RootElementName: " + aXML_RootElementName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + SuLib.toString( aLocator ) );
		try {
			// The comparisons use equals, so a match must be exact and case-sensitive, and the
			// first match wins. A null name throws NullPointerException here, which the Throwable
			// catch wraps.
			if ( aXML_RootElementName.equals( AutoConfigRootElementName.AutoConfig.getValue( ) ) ) return new AutoConfigElement( anAttributeList, aLocator );
			if ( aXML_RootElementName.equals( IP_NetworkConfigRootElementName.IP_NetworkConfig.getValue( ) ) ) return new IP_NetworkConfigElement( anAttributeList, aLocator );
			if ( aXML_RootElementName.equals( NodeInformationRootElementName.NodeInformation.getValue( ) ) ) return new NodeInformationElement( anAttributeList, aLocator );
			if ( aXML_RootElementName.equals( UP_ListRootElementName.UP_List.getValue( ) ) ) return new UP_ListElement( anAttributeList, aLocator );
			if ( aXML_RootElementName.equals( SubrackInformationRootElementName.SubrackInformation.getValue( ) ) ) return new SubrackInformationElement( anAttributeList, aLocator );
			// The UnConvertSteps root belongs to another package but is selected the same way as
			// the configuration-version files.
			if ( aXML_RootElementName.equals( UnConvertRootElementName.UnConvertSteps.getValue( ) ) ) return new UnConvertStepsElement( anAttributeList, aLocator );
			// This throw is inside the try, so the Throwable catch below intercepts it. That catch
			// logs it as an error and rethrows a new ConfigurationVersionSAX_Exception whose
			// message embeds this one's text.
			throw new ConfigurationVersionSAX_Exception( "Detected an unexpected type of XML file to be parsed.\n\taXML_RootElementName: " + aXML_RootElementName );
		} catch ( final UnknownXML_AttributeException e ) {
			// Only the original's toString text is carried over, not the exception object itself.
			// This catch must stay before the Throwable catch, since the reverse order would not
			// compile.
			throw new UnexpectedXML_FileContentSAX_Exception( e.toString( ) );
		} catch ( final Throwable aThrowable ) {
			// The inputs and the caught throwable are logged before wrapping, because the rethrown
			// exception keeps only the throwable's text.
			Trace.error( getClass( ), "createXML_Root(String aXML_RootElementName, AttributeList anAttributeList, Locator aLocator)", "\n\taXML_RootElementName: " + aXML_RootElementName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + SuLib.toString( aLocator ) + "Throwable caught.", aThrowable );
			// The message concatenates the class name, method signature and inputs. For example,
			// an unknown root "Foo" ends up described twice: once in the inner text and once in
			// the outer name field.
			throw new ConfigurationVersionSAX_Exception( "Class name: " + getClass( ).getName( ) + "\n\tcreateXML_Root(String aXML_RootElementName, AttributeList anAttributeList, Locator aLocator)" + "\n\taXML_RootElementName: " + aXML_RootElementName + "\n\tanAttributeList: " + anAttributeList + "\n\taLocator: " + SuLib.toString( aLocator ) + "Throwable caught." + "Throwable data: " + aThrowable.toString( ) );
		}
	}
}
