/*
 * Declares the queries callers use to ask about a group of upgrade sequences: gathered AddJavaLM
 * and RemoveJavaLM entries, case values, and repertoire names in find and program operations. It
 * also covers looking up one sequence's proxy by case ID or by label.
 */
package se.elnolia.cello.upgradepackage.proxy.upgradesequence;

import java.util.Collection;
import java.util.Vector;

import se.elnolia.cello.upgradepackage.proxy.SequenceInformation;
import se.elnolia.cello.upgradepackage.util.datacontainer.ProductNumbersAndRevisions;

public interface UpgradeSequencesProxyInterface
{
	public Vector getAddJavaLMs( );
	
	public ProductNumbersAndRevisions getAddJavaLMsProductNumbersAndRevisions( );
	
	public ProductNumbersAndRevisions getAddJavaLMsProductNumberAndRevision( Collection anUpgradeSequencesLabel );
	
	public Vector getAllCaseValues();
	
	public Vector getRemoveJavaLMs( );
	
	public Vector getRepertoireNamesInFindPius();
	
	public Vector getRepertoireNamesInFindPiuToTolerates();
	
	public Collection getRepertoireNamesInRemovePrograms( );
	
	public Collection getRepertoireNamesInRemovePrograms( Collection aSequencesLabels );
	
	public Collection getRepertoireNamesInRunPrograms( );
	
	public Collection getRepertoireNamesInRunPrograms( Collection aSequencesLabels );
	
	public SequenceInformation getUpgradeSequenceInformation( String aCaseID );
	
	/**
	 * Gives null when no sequence has the case. In UpgradeSequencesProxy, the first matching
	 * sequence in held order wins.
	 */
	public UpgradeSequenceProxyInterface getUpgradeSequenceProxyInterfaceUsingCase( String aCaseID );
	
	public UpgradeSequenceProxyInterface getUpgradeSequenceProxyInterface( String anUpgradeSequenceLabel );
	
	public Vector getUpgradeSequences();
	
	public void setUpgradeSequences(Vector anUpgradeSequences);
	
	public boolean upgradeSequenceExists();
}
