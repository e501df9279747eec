/*
 * Works out which repertoire names listed in an upgrade control file's upgrade sequence are also
 * among the names to be used, given the repertoires currently connected in the software
 * allocation. Both execute overloads first parse the control file through
 * getDocumentObjectProxyInterface and then call collect with the current case of one or two
 * sequence descriptions, returning a HashSet of names. Neither execute overload throws: on any
 * failure it returns the set it has built so far, which is empty when parsing fails. collect and
 * getDocumentObjectProxyInterface turn every failure into a VerifyRequestException that carries
 * the cause's toString text.
 */
package se.elnolia.cello.upgradepackage.verify;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import se.elnolia.cello.upgradepackage.parser.MainElementHolder;
import se.elnolia.cello.upgradepackage.parser.MainElementName;
import se.elnolia.cello.upgradepackage.parser.ParserFactoryException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileNotFoundException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserException;
import se.elnolia.cello.upgradepackage.parser.UpgradeControlFileParserFactory;
import se.elnolia.cello.upgradepackage.proxy.OptimizedDocumentObjectProxyInterface;
import se.elnolia.cello.upgradepackage.proxy.upgradesequence.UpgradeSequenceProxyInterface;
import se.elnolia.cello.upgradepackage.trace.Trace;
import se.elnolia.cello.upgradepackage.util.datacontainer.SupportedSequenceInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.TypeOfUpgrade;
import se.elnolia.cello.upgradepackage.util.datacontainer.ValidSequencesInformation;
import se.elnolia.cello.upgradepackage.util.servicefinder.ServiceFinder;

/**
 * Has no fields; every method works only on its arguments and on services reached through static
 * factories, so instances share no state between calls.
 */
public class C_AUE_Verifier {

  /**
   * Uses only the current case of the first sequence information. The result is empty when that
   * case has no upgrade sequence in the file. If the argument is null, the resulting exception
   * lands in the Throwable branch and an empty set is returned.
   */
  public Collection execute(   String anUP_ProductNumber,
      String anUP_ProductRevision,
      String anUP_Date,
      String anUCF_Path,
      SupportedSequenceInformation aSupportedSequenceInformation
  ) {
    
    if(Trace.valid(this.getClass(), 20)){
      Trace.debug(this.getClass(), 20, "execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date, String anUCF_Path, SupportedSequenceInformation aSupportedSequenceInformation)", new StringBuffer()
          .append("anUP_ProductNumber: ").append(anUP_ProductNumber)
          .append("\n\tanUP_ProductRevision: ").append(anUP_ProductRevision)
          .append("\n\tanUP_Date: ").append(anUP_Date)
          .append("\n\tanUCF_Path: ").append(anUCF_Path)
          .append("\n\taSupportedSequenceInformation: ").append(aSupportedSequenceInformation)
          .toString());
    }
    
    // Created before the try so that both catch branches have a set to return instead of null.
    Collection theConnectedC_AUE_Repertoires = new HashSet();
    
    try{

      OptimizedDocumentObjectProxyInterface docProxyInterface = getDocumentObjectProxyInterface(anUP_ProductNumber, anUP_ProductRevision, anUCF_Path );

      // Replaces the empty set with the set built by collect, so any later failure returns that
      // result.
      theConnectedC_AUE_Repertoires = collect(docProxyInterface, aSupportedSequenceInformation.getFirstSequenceInformation().currentCase);

      if(Trace.valid(this.getClass(), 20)){
        Trace.debug(this.getClass(), 20, "execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date, String anUCF_Path, SupportedSequenceInformation aSupportedSequenceInformation)", new StringBuffer()
            .append("RETURNS - : theConnectedC_AUE_Repertoires").append(theConnectedC_AUE_Repertoires)
            .toString());
      }

      return theConnectedC_AUE_Repertoires;

    }catch(VerifyRequestException aEx){
      // The exception is dropped without tracing here. Failures traced by collect or by the last
      // branch of getDocumentObjectProxyInterface are logged there, but file-not-found, parser and
      // factory errors are not traced anywhere on this path.
      return theConnectedC_AUE_Repertoires;
    }catch(Throwable anEx){

      // Any other Throwable is logged at log1 level with all inputs and then ignored, so callers
      // cannot tell a failure from an empty result.
      Trace.log1(this.getClass(), "execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date, String anUCF_Path, SupportedSequenceInformation aSupportedSequenceInformation)", new StringBuffer()
          .append("anUP_ProductNumber: ")
          .append(anUP_ProductNumber)
          .append("\n\tanUP_ProductRevision: ")
          .append(anUP_ProductRevision)
          .append("\n\tanUP_Date: ")
          .append(anUP_Date)
          .append("\n\tanUCF_Path: ")
          .append(anUCF_Path)
          .append("\n\taSupportedSequenceInformation: ")
          .append(aSupportedSequenceInformation)
          .append("\n\tThrowable caught (ignored)")
          .toString());

      return theConnectedC_AUE_Repertoires;
    }
  }
  /**
   * Returns the union of the names found for the RebootNodeUpgrade case and the Upgrade case. For
   * example, if reboot yields {A,B} and upgrade yields {B,C}, the result is {A,B,C}. A type that
   * is not supported contributes nothing, and if neither is supported an empty set is returned.
   */
  public Collection execute(   String anUP_ProductNumber,
      String anUP_ProductRevision,
      String anUP_Date,
      String anUCF_Path,
      ValidSequencesInformation aValidSequencesInformation
  ) {

    if(Trace.valid(this.getClass(), 20)){
      Trace.debug(this.getClass(), 20, "execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date, String anUCF_Path, ValidSequencesInformation aValidSequencesInformation)", new StringBuffer()
          .append("anUP_ProductNumber: ").append(anUP_ProductNumber)
          .append("\n\tanUP_ProductRevision: ").append(anUP_ProductRevision)
          .append("\n\tanUP_Date: ").append(anUP_Date)
          .append("\n\tanUCF_Path: ").append(anUCF_Path)
          .append("\n\taValidSequencesInformation: ").append(aValidSequencesInformation)
          .toString());
    }
    
    Collection theConnectedC_AUE_Repertoires = new HashSet();

    try{

      OptimizedDocumentObjectProxyInterface docProxyInterface = getDocumentObjectProxyInterface(anUP_ProductNumber, anUP_ProductRevision, anUCF_Path );

      if(aValidSequencesInformation.isSupported(TypeOfUpgrade.RebootNodeUpgrade)){

        // Assignment rather than addAll is enough because this is the first contribution. If the
        // later Upgrade collect throws, the catch returns this reboot-only set.
        theConnectedC_AUE_Repertoires = collect(
            docProxyInterface,
            aValidSequencesInformation
            .getSupportedSequenceInformation(TypeOfUpgrade.RebootNodeUpgrade)
            .getFirstSequenceInformation().currentCase);

      }
      
      if(aValidSequencesInformation.isSupported(TypeOfUpgrade.Upgrade)){
        
        // Adds into either the empty HashSet from the start or the set that collect returned, both
        // of them HashSets. Names that appear in both cases therefore appear only once.
        theConnectedC_AUE_Repertoires.addAll(collect(
            docProxyInterface,
            aValidSequencesInformation
            .getSupportedSequenceInformation(TypeOfUpgrade.Upgrade)
            .getFirstSequenceInformation().currentCase));
      }
      
      if(Trace.valid(this.getClass(), 20)){
        Trace.debug(this.getClass(), 20, "execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date, String anUCF_Path, ValidSequencesInformation aValidSequencesInformation)", new StringBuffer()
            .append("RETURNS - : theConnectedC_AUE_Repertoires").append(theConnectedC_AUE_Repertoires)
            .toString());
      }
      
      return theConnectedC_AUE_Repertoires;

    }catch(VerifyRequestException aEx){
      return theConnectedC_AUE_Repertoires;
    }catch(Throwable anEx){

      Trace.log1(this.getClass(), "execute(String anUP_ProductNumber, String anUP_ProductRevision, String anUP_Date, String anUCF_Path, SupportedSequenceInformation aSupportedSequenceInformation)", new StringBuffer()
          .append("anUP_ProductNumber: ")
          .append(anUP_ProductNumber)
          .append("\n\tanUP_ProductRevision: ")
          .append(anUP_ProductRevision)
          .append("\n\tanUP_Date: ")
          .append(anUP_Date)
          .append("\n\tanUCF_Path: ")
          .append(anUCF_Path)
          .append("\n\taValidSequencesInformation: ")
          .append(aValidSequencesInformation)
          .append("\n\tThrowable caught (ignored)")
          .toString());

      return theConnectedC_AUE_Repertoires;
    }
  }

  /**
   * Looks up the upgrade sequence for aCurrentCase and keeps only those of its repertoire names
   * that the document reports as to be used, given the connected names from the software
   * allocation. If there is no sequence for the case, it returns an empty set without querying the
   * software allocation.
   */
  public Collection collect(OptimizedDocumentObjectProxyInterface aOptimizedDocumentObjectProxyInterface, String aCurrentCase) throws VerifyRequestException{
    
    if(Trace.valid(this.getClass(), 20)){
      Trace.debug(this.getClass(), 20, "collect(OptimizedDocumentObjectProxyInterface aOptimizedDocumentObjectProxyInterface, String aCurrentCase)", new StringBuffer()
          .append("\n\taOptimizedDocumentObjectProxyInterface: ").append(aOptimizedDocumentObjectProxyInterface)
          .append("\n\taCurrentCase: ").append(aCurrentCase)
          .toString());
    }
    
    try{
      Collection theC_AUE_RepsThatAreConnected = new HashSet();

      UpgradeSequenceProxyInterface theSwSeqProxyInterface = aOptimizedDocumentObjectProxyInterface.getUpgradeSequencesProxyInterface().getUpgradeSequenceProxyInterfaceUsingCase(aCurrentCase);

      if (theSwSeqProxyInterface != null){
        // if the case exist (active)

        // Rep which exists in current case.
        Collection theC_AUE_Names = theSwSeqProxyInterface.getC_AUE_Repertoires();

        // get the c_aue repertoires name from the current software allocation.
        Collection theC_AUE_ConnRepNames = ServiceFinder.getSwAllocationMO_HandlerInterface().getConnectedRepertoireNames(null);

        // The document proxy derives the allowed names from the connected repertoire names and the
        // case. The loop below only tests membership in this collection, so its order does not
        // matter.
        Collection theRepertoireNamesToBeUsed = aOptimizedDocumentObjectProxyInterface.getRepertoireNamesToBeUsed(theC_AUE_ConnRepNames, aCurrentCase);

        String theRepName;
        Iterator repIterator = theC_AUE_Names.iterator();
        while( repIterator.hasNext() ) {

          // Keep repertoire if it is connected!
          theRepName = (String) repIterator.next();
          // Filters by intersection: with sequence names {X,Y} and names to be used {Y,Z}, only Y
          // is kept.
          if (theRepertoireNamesToBeUsed.contains(theRepName)) {
            theC_AUE_RepsThatAreConnected.add(theRepName);
          }// if
        }// while
      }
     
    if(Trace.valid(this.getClass(), 20)){
       Trace.debug(this.getClass(), 20, "collect(OptimizedDocumentObjectProxyInterface aOptimizedDocumentObjectProxyInterface, String aCurrentCase)", new StringBuffer()
            .append("RETURNS - theC_AUE_RepsThatAreConnected: ").append(theC_AUE_RepsThatAreConnected)
            .toString());
      }
      return theC_AUE_RepsThatAreConnected;

    }catch(Throwable anEx){
      
      Trace.error(this.getClass(), "collect(OptimizedDocumentObjectProxyInterface aOptimizedDocumentObjectProxyInterface, String aCurrentCase)", new StringBuffer()
          .append("\n\taOptimizedDocumentObjectProxyInterface: ").append(aOptimizedDocumentObjectProxyInterface)
          .append("\n\taCurrentCase: ").append(aCurrentCase)
          .toString(), anEx);
      
      // Any failure, including one raised by the software allocation handler, is traced with its
      // stack trace above. The new exception keeps only the cause's toString text.
      throw new VerifyRequestException(anEx.toString());
    }
  }

  /**
   * Parses the upgrade control file at anUCF_Path for the given product number and revision and
   * returns the optimized document view that collect queries.
   */
  private OptimizedDocumentObjectProxyInterface getDocumentObjectProxyInterface(
      String anUP_ProductNumber,
      String anUP_ProductRevision,
      String anUCF_Path ) throws VerifyRequestException {
    
    if(Trace.valid(this.getClass(), 20)){
      Trace.debug(this.getClass(), 20, "getDocumentObjectProxyInterface(VerifyRequestEvent aVerifyRequestEvent)", new StringBuffer()
          .append("anUP_ProductNumber: ").append(anUP_ProductNumber)
          .append("\n\tanUP_ProductRevision: ").append(anUP_ProductRevision)
          .append("\n\tanUCF_Path: ").append(anUCF_Path)
          .toString());
    }

    try {
      OptimizedDocumentObjectProxyInterface aOptimizedDocumentObjectProxyInterface = null;

      // Lists the four main element kinds that are passed to the parser factory together with the
      // path and product identity. collect reads repertoire names and upgrade sequences from the
      // resulting document.
      MainElementHolder theMainElementHolder = new MainElementHolder();
      theMainElementHolder.add(MainElementName.Repertoire);
      theMainElementHolder.add(MainElementName.ExplicitReplacement);
      theMainElementHolder.add(MainElementName.UpgradeSequence);
      theMainElementHolder.add(MainElementName.UpgradeWindow);

      aOptimizedDocumentObjectProxyInterface = UpgradeControlFileParserFactory
      .instance()
      .getOptimizedDocumentObjectProxyInterface(anUCF_Path,
          anUP_ProductNumber,
          anUP_ProductRevision,
          theMainElementHolder, false);

      return aOptimizedDocumentObjectProxyInterface;

    } catch (UpgradeControlFileNotFoundException anEx) {
      
      // Known parser failures are wrapped without tracing; only the generic Throwable branch below
      // writes an error trace.
      throw new VerifyRequestException(anEx.toString());

    } catch (UpgradeControlFileParserException anEx) {

     throw new VerifyRequestException(anEx.toString());

    } catch (ParserFactoryException anEx) {

      throw new VerifyRequestException(anEx.toString());
      
    } catch (Throwable anEx) {
      
      // Covers any unexpected failure, for example from the factory singleton. It is traced with
      // the product identity and path before being wrapped, so execute still receives a
      // VerifyRequestException.
      Trace.error(this.getClass(), "getDocumentObjectProxyInterface(VerifyRequestEvent aVerifyRequestEvent)", new StringBuffer()
          .append("Throwable caught.anUP_ProductNumber: ")
          .append(anUP_ProductNumber)
          .append("\n\tanUP_ProductRevision: ")
          .append(anUP_ProductRevision)
          .append("\n\tanUCF_Path: ")
          .append(anUCF_Path)
          .toString(), anEx);
      
      throw new VerifyRequestException(anEx.toString());
    }
  }


}
