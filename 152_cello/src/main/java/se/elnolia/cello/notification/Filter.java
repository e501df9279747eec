/*
 * Filter wraps a CORBA CelloNotificationIRPExtension.Filter as a Serializable object that decides
 * whether an alarm should reach a subscriber. The constructor validates the incoming filter first
 * (not empty, severity 0 to 5, at most FILTER_LIMIT entries per list) and then copies it. While
 * copying, each specific-problem/MO pair gets its MO name shortened by getLDN. match then accepts
 * an alarm if any one of three tests passes: the severity threshold, a listed specific problem, or
 * a listed problem together with its MO LDN.
 */
package se.elnolia.cello.notification;

import CelloNotificationIRPExtension.SpecificProblemMOPair;

import java.io.Serializable;

import se.elnolia.cello.moframework.MibMgr;

/**
 * Purpose   : 
 * Implementation of class filter.
 * This contains the filter for the severity level and for the specifc problem.
 * <br> <br>
 * Visibility: public
 * <br> <br>
 * External API: none
 * <br> <br>
 * See Also  : Notification IRP
 *
 */

public class Filter implements Serializable {
    private short severity;
    private String[] specProblemList;
    private SpecProblemMOPair[] specProblemMOPairList;

    static final long serialVersionUID = 1;

    private static final int FILTER_LIMIT = 10;

    /**
     * The three checks read .length on both arrays, so neither array may be null. Each failure
     * exception is given this Filter while it is still unfilled.
     */
    public Filter(CelloNotificationIRPExtension.Filter aFilter) throws EmptyFilterException,
            FilterSizeException, FilterSeverityException {
        checkIfEmpty(aFilter.severity, aFilter.spec_problem_list, aFilter.spec_problem_mo_pair_list);
        checkSeverity(aFilter.severity);
        checkSize(aFilter.spec_problem_list, aFilter.spec_problem_mo_pair_list);

        severity = aFilter.severity;
        // The caller's array is stored as it is, and getSpecficProblem hands that same array back.
        specProblemList = aFilter.spec_problem_list;
        specProblemMOPairList = new SpecProblemMOPair[aFilter.spec_problem_mo_pair_list.length];
        for (int i = 0; i < specProblemMOPairList.length; i++) {
            specProblemMOPairList[i] = new SpecProblemMOPair(
                    aFilter.spec_problem_mo_pair_list[i].specific_problem, getLDN(aFilter.spec_problem_mo_pair_list[i].mo_name));
        }
    }

    public short getSeverity() {
        return severity;
    }

    public String[] getSpecficProblem() {
        return specProblemList;
    }

    /**
     * Each call builds fresh CORBA pair objects from the inner pairs, so callers never get the
     * internal SpecProblemMOPair instances.
     */
    public SpecificProblemMOPair[] getSpecificProblemMOPair() {
        SpecificProblemMOPair[] spmopArray;
        spmopArray = new SpecificProblemMOPair[specProblemMOPairList.length];
        for (int i = 0; i < specProblemMOPairList.length; i++) {
            spmopArray[i] = new SpecificProblemMOPair(specProblemMOPairList[i].getSpecProblem(),
                    specProblemMOPairList[i].getMoLdn());
        }
        return spmopArray;
    }

    /**
     * A severity of 0 turns the threshold test off; otherwise any alarm whose severity is at least
     * the stored value passes. For example, with severity 3, an alarm of severity 4 matches at
     * once. With severity 0, only the two list scans can match. A pair matches only when both the
     * problem and the MO LDN are equal.
     */
    public boolean match(short aSeverity, String aSpecProblem, String aMoName) {

        if (severity != 0 && severity <= aSeverity) {
            return true;
        }
        for (int i = 0; i < specProblemList.length; i++) {
            if (aSpecProblem.equals(specProblemList[i])) {
                return true;
            }
        }
        for (int i = 0; i < specProblemMOPairList.length; i++) {
            if (aSpecProblem.equals(specProblemMOPairList[i].getSpecProblem())
                    && aMoName.equals(specProblemMOPairList[i].getMoLdn())) {
                return true;

            }

        }
        return false;
    }

    private void checkIfEmpty(short aSeverity, String[] aSpecProblemList,
            SpecificProblemMOPair[] aSpecProblemMOPairList) throws EmptyFilterException {
        // Severity 0 with both lists empty would match nothing, so it is rejected.
        if (aSeverity == 0 && aSpecProblemList.length == 0 && aSpecProblemMOPairList.length == 0)
            throw new EmptyFilterException(this);
    }

    private void checkSize(String[] aSpecProblemList, SpecificProblemMOPair[] aSpecProblemMOPairList)
            throws FilterSizeException {
        if (aSpecProblemList.length > FILTER_LIMIT || aSpecProblemMOPairList.length > FILTER_LIMIT)
            throw new FilterSizeException(this);
    }

    private void checkSeverity(short aSeverity) throws FilterSeverityException {
        // Accepts only 0 to 5; 0 means no severity threshold in match.
        if (aSeverity < 0 || aSeverity > 5)
            throw new FilterSeverityException(this);
    }

    /**
     * This method will make sure the ldn handled within CelloNotificationIRP only 
     * contains the part under the root MO.  
     * @param moName
     * @return the local distinguished name of the MO
     */
    private String getLDN(String moName) {   
	// Cuts moName so it starts at the first place the root MO's LDN occurs. For example, with root
	// "B=2", the name "A=1,B=2,C=3" becomes "B=2,C=3". A name without the root LDN is kept
	// unchanged.
	String rootLdn = MibMgr.instance().getMib().getRootMo().getLocalDistinguishedName();
	String result = moName;
	int position = moName.indexOf(rootLdn); 
	if (position != -1) { 
	    result = moName.substring(position);
	}	
        return result;
    }
    
    /**
     * This is a non-static inner class, so each pair also holds a reference to its enclosing
     * Filter.
     */
    private final class SpecProblemMOPair implements Serializable {
    
        
        static final long serialVersionUID = 1;
        
        private SpecProblemMOPair(String specProblem, String moName) {
            this.specProblem = specProblem;
            this.moLDN = moName;
        }

        String getSpecProblem() {
            return specProblem;
        }

        String getMoLdn() {
            return moLDN;
        }

        private String specProblem;

        private String moLDN;
    }
    
    /**
     * Exception to be thrown when all the fields in the filter are empty.
     */
    public static class EmptyFilterException extends Exception {
        private final Filter owner;

        EmptyFilterException(Filter aFilter) {
            owner = aFilter;
        }
    }
    
    /**
     * Exception to be thrown when the filter size is exceeded.
     */
    public static class FilterSizeException extends Exception {
        private final Filter owner;

        FilterSizeException(Filter aFilter) {
            owner = aFilter;
        }
    }

    /**
     * Exception to be thrown when the severity is out of range.
     */
    public static class FilterSeverityException extends Exception {
        private final Filter owner;

        FilterSeverityException(Filter aFilter) {
            owner = aFilter;
        }
    }
}//end filter
