/*
 * Builds and holds the root UP_List element during parsing. A constructor reads the Version
 * attribute, or takes a version string when the element is built in code. It clamps that value to
 * UP_ListVersionValue.HighestKnownVersion and stores it in the shared BackupRestoreDataHandler
 * singleton, not in this object. The parser then calls createChild for each nested element, which
 * keeps at most one ExecutingUP plus either a BasedOnUP_List (version "1") or a BasedOnUP_ListInfo
 * (version "2"). Afterwards validate checks the version and the three child slots before recursing
 * into each child, and print writes the tree back as XML-like text. createChild, print and
 * validate all read the version from the handler, so a constructor must run first and the handler
 * must still hold this document's version when they are called.
 */
package se.elnolia.cello.configurationversion.file.dependency.parser;

import java.io.PrintStream;

import org.xml.sax.AttributeList;
import org.xml.sax.Locator;

import se.elnolia.cello.su.xmlparser.backuprestore.BackupRestoreDataHandler;
import se.elnolia.cello.su.xmlparser.base.BackupRestoreXML_RootElement;
import se.elnolia.cello.su.xmlparser.base.UnknownXML_AttributeException;
import se.elnolia.cello.su.xmlparser.base.ValidateException;
import se.elnolia.cello.su.xmlparser.base.XML_ElementInterface;
import se.elnolia.cello.su.xmlparser.base.XML_Exception;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.library.SuLib;

/**
 *  Parser element class for the UP_List root element.
 */
public class UP_ListElement
     extends BackupRestoreXML_RootElement {
   /**
    * Child slots, each null until the matching element is parsed by createChild or set through a
    * setter; the create methods treat a non-null slot as proof that the element was already seen.
    */
   private ExecutingUP      myExecutingUP      = null;
   private BasedOnUP_List   myBasedOnUP_List   = null;
   private BasedOnUP_ListInfo  myBasedOnUP_ListInfo   = null;

   /**
    * Creates the element in code from a version string instead of parsed attributes, so no Locator
    * is passed to the base class.
    */
   public UP_ListElement( String aVersionValue ) {
      // The first string is the DOCTYPE line and the second is a SYSTEM DOCTYPE wrapped in an XML
      // comment; both go to the root-element base class.
      super( "<!DOCTYPE UP_List>", 
             "<!--DOCTYPE UP_List SYSTEM \"file:///..\\uplist.dtd\"-->" );
      if( Trace.valid( getClass( ), 20 ) )
         Trace.debug( getClass( ), 
                      20,
                      "UP_List( int aVersionValue )",
                      "aVersionValue: "+
                      aVersionValue );
                     
      // The traced message treats this branch as a version above what the system handles;
      // processing continues with HighestKnownVersion instead of failing.
      if( BackupRestoreDataHandler.greaterThanVersion( UP_ListVersionValue.HighestKnownVersion, aVersionValue ) ) {
         Trace.error( getClass( ), 
                      "UP_ListElement(String aVersion)",
                      "Version used when creating UP_ListElement is larger than handled by the system.\n\t"+
                      "aVersion: "+aVersionValue+"\n\t"+
                      "Highest supported version "+UP_ListVersionValue.HighestKnownVersion+" will be used." );
         aVersionValue = UP_ListVersionValue.HighestKnownVersion;
      }
      // Publishes the possibly replaced version to the handler singleton; this constructor uses
      // setCurrentUpListInfo, while the attribute-based constructor uses setCurrentVersion.
      BackupRestoreDataHandler.instance( ).setCurrentUpListInfo( aVersionValue );
   }

   /**
    * Creates the element from the parsed UP_List start tag, taking the version from its Version
    * attribute and passing the Locator to the base class for later error reports.
    */
   public UP_ListElement( AttributeList anAttributeList, 
                             Locator aLocator ) throws UnknownXML_AttributeException {
      super( "<!DOCTYPE UP_List>", 
             "<!--DOCTYPE UP_List SYSTEM \"file:///..\\uplist.dtd\"-->", aLocator );
      if( Trace.valid( getClass( ), 20 ) )
         Trace.debug( getClass( ), 
                      20,
                      "UP_List(AttributeList anAttributeList, Locator aLocator)",
                      "anAttributeList: "+
                      anAttributeList+"\n\t"+
                      "aLocator: "+
                      SuLib.toString( aLocator ) );
      // SAX AttributeList.getValue returns null when the attribute is absent, so versionString may
      // be null at this point.
      String versionString = anAttributeList.getValue( UP_ListAttributeName.Version.getValue( ) );
      // Records whether the file's version had to be replaced; it is handed to setCurrentVersion
      // together with the version itself.
      boolean unknownValue = false;
      if( BackupRestoreDataHandler.greaterThanVersion( UP_ListVersionValue.HighestKnownVersion,
                                                       versionString ) ) {
         // The warning names the current file, the Version attribute, the UP_List element and the
         // rejected value before parsing continues with the highest known version.
         String warningMessage = "XML file " + BackupRestoreDataHandler.instance( ).getCurrentFileName( ) + "."
                                 + "\n\tThe attribute '" + UP_ListAttributeName.Version.getValue()+"'"
                                 + " in element '" + UP_ListRootElementName.UP_List + "'"
                                 + " has a value that is not supported: '"+ versionString +"'."
                                 + "\n\tHighest supported version '" + UP_ListVersionValue.HighestKnownVersion + "' will be used."
                                 + "\n\tUnknown XML elements and attributes will be ignored.";
         Trace.warning( 
                       getClass( ), 
                       "UP_ListElement(AttributeList anAttributeList, Locator aLocator)",
                       warningMessage );
         versionString = UP_ListVersionValue.HighestKnownVersion;
         unknownValue = true;
      }
      // The version must be stored before any child is created, because createChild decides which
      // children are allowed from that stored value.
      BackupRestoreDataHandler.instance( ).setCurrentVersion( versionString, unknownValue );

      // verifyNames checks the tag's attribute names against UP_ListAttributeName; a null or
      // non-empty result is passed to reportUnknownAttribute with the file name, element name and
      // locator.
      String attributeNames[] = UP_ListAttributeName.verifyNames( anAttributeList );
      if( (attributeNames == null) || (attributeNames.length > 0) )
         reportUnknownAttribute( 
                                getClass( ), 
                                "UP_List(AttributeList anAttributeList, Locator aLocator)",
                                BackupRestoreDataHandler.instance( ).getCurrentFileName( ), 
                                UP_ListRootElementName.UP_List.getValue( ), 
                                attributeNames, 
                                aLocator );

   }

   /**
    * Called for each element nested directly in UP_List; it returns the new child element or the
    * result of the error report.
    */
   public XML_ElementInterface createChild( String anElementName, 
                                                 AttributeList anAttributeList, 
                                                 Locator aLocator ) throws XML_Exception {
      if( Trace.valid( getClass( ), 20 ) )
         Trace.debug( getClass( ), 
                      20,
                      "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
                      "anElementName: "+
                      anElementName+"\n\t"+
                      "anAttributeList: "+
                      anAttributeList+"\n\t"+
                      "aLocator: "+
                      SuLib.toString( aLocator ) );
      // ExecutingUP is accepted under any version; the other two children depend on the version
      // held by the handler.
      if( anElementName.equals( UP_ListSubElementName.ExecutingUP.getValue( ) ) )
         return createExecutingUP( anAttributeList, aLocator );
      else {
         // Version "1" allows only BasedOnUP_List and version "2" only BasedOnUP_ListInfo; for
         // example, BasedOnUP_ListInfo in a version "1" file matches no inner test and falls
         // through to the unknown-element report.
         if( BackupRestoreDataHandler.instance( ).currentVersionEqualTo( "1" ) ) {
            if( anElementName.equals( UP_ListSubElementName.BasedOnUP_List.getValue( ) ) )
               return createBasedOnUP_List( anAttributeList, aLocator );
         } else if( BackupRestoreDataHandler.instance( ).currentVersionEqualTo( "2" ) )   {
            if(anElementName.equals(UP_ListSubElementName.BasedOnUP_ListInfo.getValue()))
               return createBasedOnUP_ListInfo(anAttributeList, aLocator);
         }     
     } 	
      // Reached for any name not accepted above, including a known child used under the wrong
      // version.
      return reportUnknownElement( 
                                  getClass( ), 
                                  "createChild(String anElementName, AttributeList anAttributeList, Locator aLocator)",
                                  BackupRestoreDataHandler.instance( ).getCurrentFileName( ), 
                                  UP_ListRootElementName.UP_List.getValue( ), 
                                  anElementName, 
                                  aLocator );
   }

   /**
    * Returns the BasedOnUP_List child or null; in a version "2" file it stays null unless set
    * through setBasedOnUP_List.
    */
   public BasedOnUP_List getBasedOnUP_List( ) {
      if( Trace.valid( getClass( ), 20 ) )
         Trace.debug( getClass( ), 20, "getBasedOnUP_List( )" );
      return myBasedOnUP_List;
   }

   /**
    * Returns the BasedOnUP_ListInfo child or null; createChild fills it only in a version "2"
    * file.
    */
   public BasedOnUP_ListInfo getBasedOnUP_ListInfo( ) {
      if( Trace.valid( getClass( ), 20 ) )
         Trace.debug( getClass( ), 20, "getBasedOnUP_ListInfo( )" );
      return myBasedOnUP_ListInfo;
   }

   /**
    * Returns the ExecutingUP child, or null if the document had none and none was set.
    */
   public ExecutingUP getExecutingUP( ) {
      if( Trace.valid( getClass( ), 20 ) )
         Trace.debug( getClass( ), 20, "getExecutingUP( )" );
      return myExecutingUP;
   }

   /**
    * Prints from the left margin by delegating with an empty indentation.
    */
   public void print( PrintStream aPrintStream ) {
      if( Trace.valid( getClass( ), 20 ) )
         Trace.debug( getClass( ), 
                      20,
                      "print(PrintStream aPrintStream)",
                      "aPrintStream: "+
                      aPrintStream );
      print( aPrintStream, "" );
   }

   /**
    * Writes the base-class output, then the opening tag with the Version from the handler, each
    * present child indented two more spaces after a blank line, and finally a blank line and the
    * closing tag.
    */
   public void print( PrintStream aPrintStream, String anIndentation ) {
      if( Trace.valid( getClass( ), 20 ) )
         Trace.debug( getClass( ), 
                      20,
                      "print(PrintStream aPrintStream, String anIndentation)",
                      "aPrintStream: "+
                      aPrintStream+"\n\t"+
                      "anIndentation: "+
                      anIndentation );
      // The base output is printed without the indentation, ahead of the element itself.
      super.print( aPrintStream );
      aPrintStream.println( anIndentation + "<" + UP_ListRootElementName.UP_List.getValue( ) );
      // The printed version is whatever the handler holds at print time, not a value kept in this
      // element.
      aPrintStream.println( "  " + anIndentation + UP_ListAttributeName.Version.getValue( ) + " = \"" + BackupRestoreDataHandler.instance( ).getCurrentVersion( ) + "\"" );
      aPrintStream.println( "  " + anIndentation + ">" );
      if( myExecutingUP != null ) {
         aPrintStream.println( );
         myExecutingUP.print( aPrintStream, 
                               "  " + anIndentation );
      }
      // Version "1" prints BasedOnUP_List and any other version prints BasedOnUP_ListInfo, so at
      // most one of the two slots appears in the output; with empty indentation the child is
      // printed at two spaces.
      if( BackupRestoreDataHandler.instance( ).getCurrentVersion( ).equals( "1" ) ) {
         if( myBasedOnUP_List != null ) {
            aPrintStream.println( );
            myBasedOnUP_List.print( aPrintStream, 
                                     "  " + anIndentation );
         }
      } else {
         if( myBasedOnUP_ListInfo != null ){
            aPrintStream.println( );
            myBasedOnUP_ListInfo.print( aPrintStream,
                                         "  " + anIndentation );
         }
      }
      aPrintStream.println( );
      aPrintStream.println( anIndentation + "</" + UP_ListRootElementName.UP_List.getValue( ) + ">" );
   }

   /**
    * Replaces the slot unconditionally, without the one-occurrence check that createBasedOnUP_List
    * applies.
    */
   public void setBasedOnUP_List( BasedOnUP_List aBasedOnUP_List ) {
      if( Trace.valid( getClass( ), 20 ) )
         Trace.debug( getClass( ), 
                      20,
                      "setBasedOnUP_List(BasedOnUP_List aBasedOnUP_List)",
                      "aBasedOnUP_List: "+
                      aBasedOnUP_List );
      myBasedOnUP_List = aBasedOnUP_List;
   }

   /**
    * Replaces the slot unconditionally; a value set here is printed only when the handler version
    * is not "1".
    */
   public void setBasedOnUP_ListInfo( BasedOnUP_ListInfo aBasedOnUP_ListInfo ) {
      if( Trace.valid( getClass( ), 20 ) )
         Trace.debug( getClass( ), 
                      20,
                      "setBasedOnUP_ListInfo(BasedOnUP_ListInfo aBasedOnUP_ListInfo)",
                      "aBasedOnUP_ListInfo: "+
                      aBasedOnUP_ListInfo );
      myBasedOnUP_ListInfo = aBasedOnUP_ListInfo;
   }


   /**
    * Replaces the slot unconditionally, without the one-occurrence check that createExecutingUP
    * applies.
    */
   public void setExecutingUP( ExecutingUP anExecutingUP ) {
      if( Trace.valid( getClass( ), 20 ) )
         Trace.debug( getClass( ), 
                      20,
                      "setExecutingUP(ExecutingUP anExecutingUP)",
                      "anExecutingUP: "+
                      anExecutingUP );
      myExecutingUP = anExecutingUP;
   }

   /**
    * Validates this level first, then each present child. The handler's version goes through the
    * Version attribute check, and each child slot, null or not, goes to the validate of its
    * sub-element name with this element's locator.
    */
   public void validate( ) throws ValidateException {
      if( Trace.valid( getClass( ), 20 ) )
         Trace.debug( getClass( ), 20, "validate( )" );
      UP_ListAttributeName.Version.validate( BackupRestoreDataHandler.instance( ).getCurrentVersion( ), 
                                         super.getLocator( ) );
      UP_ListSubElementName.ExecutingUP.validate( myExecutingUP, 
                                                 super.getLocator( ) );
      UP_ListSubElementName.BasedOnUP_List.validate( myBasedOnUP_List, 
                                                 super.getLocator( ) ); 
      UP_ListSubElementName.BasedOnUP_ListInfo.validate( myBasedOnUP_ListInfo,
                                                 super.getLocator() ); 
                                                 
      // Empty slots skip child validation, so a null child is judged only by the sub-element-name
      // checks above.
      if( myExecutingUP != null )
         myExecutingUP.validate( );
      if( myBasedOnUP_List != null )
         myBasedOnUP_List.validate( );
      if( myBasedOnUP_ListInfo != null )
         myBasedOnUP_ListInfo.validate( );

   }

   /**
    * Accepts the first BasedOnUP_List and stores it; a second one in the same UP_List goes to
    * errorMoreElementsThanExpected and does not replace the first.
    */
   private XML_ElementInterface createBasedOnUP_List( AttributeList anAttributeList, 
                                               Locator aLocator ) throws XML_Exception {
      if( Trace.valid( getClass( ), 20 ) )
         Trace.debug( getClass( ), 
                      20,
                      "createBasedOnUP_List(AttributeList anAttributeList, Locator aLocator)",
                      "anAttributeList: "+
                      anAttributeList+"\n\t"+
                      "aLocator: "+
                      SuLib.toString( aLocator ) );
      if( myBasedOnUP_List == null ) {
         myBasedOnUP_List = new BasedOnUP_List( anAttributeList, 
                                             aLocator );
         return myBasedOnUP_List;
      } else {
         return errorMoreElementsThanExpected( 
                                              getClass( ), 
                                              "createBasedOnUP_List(AttributeList anAttributeList, Locator aLocator)",
                                              BackupRestoreDataHandler.instance( ).getCurrentFileName( ), 
                                              UP_ListRootElementName.UP_List.getValue( ), 
                                              UP_ListSubElementName.BasedOnUP_List.getValue( ), 
                                              aLocator );
      }
   }

   /**
    * Same one-occurrence rule for BasedOnUP_ListInfo, reached only when the handler version is
    * "2".
    */
   private XML_ElementInterface createBasedOnUP_ListInfo( AttributeList anAttributeList,
                                               Locator aLocator ) throws XML_Exception {
      if( Trace.valid( getClass( ), 20 ) )
         Trace.debug( getClass( ), 
                      20,
                      "createBasedOnUP_ListInfo(AttributeList anAttributeList, Locator aLocator)",
                      "anAttributeList: "+
                      anAttributeList+"\n\t"+
                      "aLocator: "+
                      SuLib.toString( aLocator ) );
      if( myBasedOnUP_ListInfo == null ) {
         myBasedOnUP_ListInfo = new BasedOnUP_ListInfo( anAttributeList,
                                             aLocator );
         return myBasedOnUP_ListInfo;
      } else {
         return errorMoreElementsThanExpected(
                                              getClass(),
                                              "createBasedOnUP_List(AttributeList anAttributeList, Locator aLocator)",
                                              BackupRestoreDataHandler.instance().getCurrentFileName(),
                                              UP_ListRootElementName.UP_List.getValue(),
                                              UP_ListSubElementName.BasedOnUP_ListInfo.getValue(),
                                              aLocator );
      }
   }

   /**
    * Same one-occurrence rule for ExecutingUP; the new element is kept for getExecutingUP and also
    * returned to the caller of createChild.
    */
   private XML_ElementInterface createExecutingUP( AttributeList anAttributeList, 
                                                   Locator aLocator ) throws XML_Exception {
      if( Trace.valid( getClass( ), 20 ) )
         Trace.debug( getClass( ), 
                      20,
                      "createExecutingUP(AttributeList anAttributeList, Locator aLocator)",
                      "anAttributeList: "+
                      anAttributeList+"\n\t"+
                      "aLocator: "+
                      SuLib.toString( aLocator ) );
      if( myExecutingUP == null ) {
         myExecutingUP = new ExecutingUP( anAttributeList, 
                                         aLocator );
         return myExecutingUP;
      } else {
         return errorMoreElementsThanExpected( 
                                              getClass( ), 
                                              "createExecutingUP(AttributeList anAttributeList, Locator aLocator)",
                                              BackupRestoreDataHandler.instance( ).getCurrentFileName( ), 
                                              UP_ListRootElementName.UP_List.getValue( ), 
                                              UP_ListSubElementName.ExecutingUP.getValue( ), 
                                              aLocator );
      }
   }
}
