package se.elnolia.cello.em.fm.common.config.ifc;

/**
 * The printing of an FM tool's tables (the tool service hands it out; no caller uses a member of
 * it yet).
 */
public interface PrintingService {
}
