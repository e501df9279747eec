/*
 * Holds the attribute models of a MOM class for an MO to be created. getDefaultAttributeModels
 * builds one valueless model per attribute on its first call and then returns that same list, so
 * values set on it stay. getAttributeModelsWithSrcLdnValue replaces the list with models carrying
 * a source MO's current values, and later default calls return that list.
 */
package se.elnolia.cello.emt.motools.common.momodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.elnolia.cello.mimparser.MomAttribute;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.neal.cm.CmService;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;

/**
 * A template of a MOM class; its attribute models are made once and keep the values set on them.
 */
public class MoTemplateImpl implements MoTemplate {

    private final MomClass myMomClass;
    private final CmService myCmService;
    /**
     * Null until one of the two getters builds it; access is not synchronized.
     */
    private List<AttributeModel> myDefaultAttributeModels = null;

    public MoTemplateImpl(MomClass aMomClass, CmService aCmService) {
        myMomClass = aMomClass;
        myCmService = aCmService;
    }

    public String getName() {
        return myMomClass.getName();
    }

    public MomClass getMomClass() {
        return myMomClass;
    }

    public List<AttributeModel> getDefaultAttributeModels() {
        // Built only once; later calls return the same list with whatever values were set on its
        // models.
        if (myDefaultAttributeModels == null) {
            myDefaultAttributeModels = new ArrayList<AttributeModel>();
            for (Iterator<MomAttribute> it = myMomClass.getAttributes(); it.hasNext();) {
                myDefaultAttributeModels.add(new AttributeModel(it.next(), null, myCmService));
            }
        }
        return myDefaultAttributeModels;
    }

    public List<AttributeModel> getAttributeModelsWithSrcLdnValue(Mo aSourceMo) {
        List<MomAttribute> attributes = new ArrayList<MomAttribute>();
        for (Iterator<MomAttribute> it = myMomClass.getAttributes(); it.hasNext();) {
            attributes.add(it.next());
        }
        String[] names = new String[attributes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = attributes.get(i).getName();
        }
        // One node read covers all attributes; a class with no attributes skips the node call.
        NameValue[] values = names.length == 0 ? new NameValue[0] : aSourceMo.getAttributes(names, null);
        // Replaces any earlier list, so values set on the old models are dropped.
        myDefaultAttributeModels = new ArrayList<AttributeModel>();
        for (int i = 0; i < names.length; i++) {
            // Attributes beyond the values the node returned get a null value.
            myDefaultAttributeModels.add(new AttributeModel(attributes.get(i), i < values.length ? values[i] : null,
                myCmService));
        }
        return myDefaultAttributeModels;
    }
}
