package se.elnolia.cello.emt.motools.common.momodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import se.elnolia.cello.mimparser.MomAttribute;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.neal.cm.CmService;

/**
 * A template of a MOM class; its attribute models are made once and keep the values set on them.
 */
public class MoTemplateImpl implements MoTemplate {

    private final MomClass myMomClass;
    private final CmService myCmService;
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
        if (myDefaultAttributeModels == null) {
            myDefaultAttributeModels = new ArrayList<AttributeModel>();
            for (Iterator<MomAttribute> it = myMomClass.getAttributes(); it.hasNext();) {
                myDefaultAttributeModels.add(new AttributeModel(it.next(), null, myCmService));
            }
        }
        return myDefaultAttributeModels;
    }
}
