package se.elnolia.cello.swe.model.momodel;

import java.util.List;

/**
 * The ConfigurationVersion MO as the CV view shows and changes it: its stored CVs as table rows
 * and the CV actions.
 */
public interface CvMoModel {

	String getLDN();

	/** Reads the MO's CV attributes again. */
	void refreshModels() throws Exception;

	String[] getTableHeader();

	List<List<String>> getTableData();

	/** The column of the rollback list position. */
	int getRbHeaderPosition();

	void removeFromRollbackList(String aCvName);

	void setFirstRollbackList(String aCvName);

	void setStartable(String aCvName) throws Exception;

	boolean canDelete(String aCvName);

	void deleteCV(String aCvName);

	boolean isRestorable(String selectedCvName);
}
