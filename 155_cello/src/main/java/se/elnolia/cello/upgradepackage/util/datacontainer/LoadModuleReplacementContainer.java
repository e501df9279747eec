package se.elnolia.cello.upgradepackage.util.datacontainer;

import java.util.Vector;

import se.elnolia.cello.upgradepackage.trace.Trace;

/**
 * The purpose of this class is to
 * relate a new LM-name and/or -revision to any number of old LM-names and revisions
 */
public class LoadModuleReplacementContainer{

	/**
	 * The Vector passed to the constructor is stored as is, not copied. Changes made through
	 * addOldLM or by the caller are seen on both sides.
	 */
	private Vector myOldLMs = null;
	private ProductNumberAndRevision myNewLM = null;
	
	/**
	 * The purpose of this class is to
	 * relate a new LM-name and/or -revision to any number of old LM-names and revisions
	 * @param anOldLMs holds a Vector of the old LM-names and/or revisions
	 * @param aNewLM holds the new LM-name and/or revision
	 */
	public LoadModuleReplacementContainer(final Vector anOldLMs, final ProductNumberAndRevision aNewLM){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "LoadModuleReplacementContainer(Vector anOldLMs, ProductNumberAndRevision aNewLM)",
					new StringBuffer().append("anOldLMs: ").append(anOldLMs).append("\n\taNewLM: ").append(aNewLM).toString());
		}
		// A null anOldLMs is accepted here, but addOldLM then throws NullPointerException.
		myOldLMs = anOldLMs;
		myNewLM = aNewLM;
	}
	
	/**
	 * Add Load Module to list of old Load Modules
	 * @param aProductNumberAndRevision holds the old LM-name and/or revision
	 */
	public void addOldLM(final ProductNumberAndRevision aProductNumberAndRevision){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "addOldLM(ProductNumberAndRevision aProductNumberAndRevision)",
					new StringBuffer().append("aProductNumberAndRevision: ").append(aProductNumberAndRevision).toString());
		}
		// This appends to the caller's Vector; duplicates are not filtered out.
		myOldLMs.addElement(aProductNumberAndRevision);
	}

	/**
	 * Get the old Load Modules
	 * @return a Vector containing the names and revisions of all old LMs
	 */
	public Vector getOldLMs(){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "getOldLMs ()");
		}
		// Returns the stored Vector itself, so callers can change the old LM list directly.
		return myOldLMs;
	}

	/**
	 * Get the new Load Module
	 * @return the name and/or revision of the new LM.
	 */
	public ProductNumberAndRevision getNewLM(){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "getNewLM ()");
		}
		return myNewLM;
	}
	
	/**
	 * Set the new name and/or revision of a Load Module
	 * @param aProductNumberAndRevision holds the name and/or revision of the new LM.
	 */
	public void setNewLM(final ProductNumberAndRevision aProductNumberAndRevision){
		if(Trace.valid(this.getClass(), 20)){
			Trace.debug(this.getClass(), 20, "setNewLM(ProductNumberAndRevision aProductNumberAndRevision)",
					new StringBuffer().append("aProductNumberAndRevision: ").append(aProductNumberAndRevision).toString());
		}
		myNewLM = aProductNumberAndRevision;
	}

	public String toString(){
		StringBuffer buff = new StringBuffer();
		buff.append("\n\tmyOldLMs: ");
		buff.append(myOldLMs);
		buff.append("\n\tmyNewLM: ");
		buff.append(myNewLM);
		return buff.toString();
	}
}
