package se.elnolia.cello.swmanagement.sutest;

/**
 * The Repertoire MO as software upgrade's verification specimens reach it; they call none of its
 * members here.
 */
public interface RepertoireMoVerSpecAccess {
}
