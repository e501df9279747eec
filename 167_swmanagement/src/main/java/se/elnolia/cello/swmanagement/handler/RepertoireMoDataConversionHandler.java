package se.elnolia.cello.swmanagement.handler;

import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.swmanagement.suaccess.BaseRefInfo;
import se.elnolia.cello.swmanagement.suaccess.ExtendedLoadModuleRefInfo;

/**
 * Brings the stored load module references of a recovered Repertoire MO to the form that
 * PiuTypeLoadListHandler reads. Data of the latest MO data revision (9000) is in that form and
 * is kept as it is, once each reference is found to hold its load list and its fields; the forms
 * of earlier revisions are in no file, so they are not converted.
 */
public class RepertoireMoDataConversionHandler {

    public static final RepertoireMoDataConversionHandler INSTANCE = new RepertoireMoDataConversionHandler();

    private static final int MO_DATA_REVISION_LATEST = 9000;

    private RepertoireMoDataConversionHandler() {
    }

    public SequenceAttribute convertLoadModuleRefs(SequenceAttribute aLoadModuleRefs, MoData aData)
            throws RepertoireMoDataConversionHandlerException {
        if (aData.getRevision() != MO_DATA_REVISION_LATEST) {
            throw new RepertoireMoDataConversionHandlerException("No conversion of the loadModuleRefs of MO data revision "
                    + aData.getRevision() + " in " + aData.getLocalDistinguishedName());
        }
        Attribute[] theRefs = aLoadModuleRefs.getValue(null);
        for (int i = 0; i < theRefs.length; i++) {
            String theRef = ((StringAttribute) theRefs[i]).getValue(null);
            int theDelim = theRef.indexOf(BaseRefInfo.LOAD_LIST_DELIM);
            if (theDelim < 1 || !theRef.substring(0, theDelim).matches("[0-9]+")
                    || ExtendedLoadModuleRefInfo.fromPersistentString(theRef.substring(theDelim + 1)) == null) {
                throw new RepertoireMoDataConversionHandlerException("Stored loadModuleRef '" + theRef + "' of "
                        + aData.getLocalDistinguishedName() + " is not a load list's load module reference");
            }
        }
        return aLoadModuleRefs;
    }
}
