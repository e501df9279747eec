package se.elnolia.cello.atm.terminations.fropxy;

/**
 * The kind of termination a path connection (Pc) FRO joins to its VC link termination point; only
 * the AAL0 one is named by the program, its code (0) is in no file and chosen here.
 */
public final class AnsPcType {
	public static final int aal0Type = 0;

	private AnsPcType() {
	}
}
