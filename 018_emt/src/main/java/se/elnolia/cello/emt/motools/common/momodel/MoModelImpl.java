/*
 * Looks up the MO of an LDN on the node and its MOM class, then sorts the class's attributes, or
 * only the selected ones, into lists by group, with the ordinary attributes under the null key.
 * Each call for attribute models reads the current values from the node in one getAttributes call
 * and adds the new models to myReadModels. pushUpdatedAttributeModelValuesToNode later collects
 * the updated values among all models read so far and sets them in one transaction. clearModels
 * empties that list, and action models are built anew on each request.
 */
package se.elnolia.cello.emt.motools.common.momodel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.mimparser.MimModel;
import se.elnolia.cello.mimparser.MomAction;
import se.elnolia.cello.mimparser.MomAttribute;
import se.elnolia.cello.mimparser.MomClass;
import se.elnolia.cello.neal.Node;
import se.elnolia.cello.neal.cm.Mo;
import se.elnolia.cello.neal.cm.NameValue;
import se.elnolia.cello.neal.cm.Transaction;

/**
 * The MO of an LDN on the node with its MOM class. Only the selected attributes are shown when
 * some are selected. The attribute models read from the node are kept, so the values changed in
 * them can be pushed to the node.
 */
public class MoModelImpl implements MoModel {

    /**
     * Thirty minutes in milliseconds, 30 * 60 * 1000 = 1,800,000, used as the timeout of the set
     * transaction.
     */
    private static final int TRANSACTION_TIMEOUT = 30 * 60 * 1000;

    private final Node myNode;
    private final Mo myMo;
    private final MomClass myMomClass;
    /** The shown attributes by group; the ordinary ones under null. */
    private final Map<String, List<MomAttribute>> myAttributesByGroup = new LinkedHashMap<String, List<MomAttribute>>();
    /**
     * Every model handed out since the last clearModels; all access is synchronized on the list
     * itself.
     */
    private final List<AttributeModel> myReadModels = new ArrayList<AttributeModel>();

    public MoModelImpl(String aLdn, Node aNode, MimModel aMimModel, List<String> aSelectedAttrNames) {
        myNode = aNode;
        myMo = aNode.getCmService().getMo(aLdn);
        // A missing MO or MOM class fails at construction, so the other methods use myMo and
        // myMomClass without null checks.
        if (!myMo.exists()) {
            throw new RuntimeException("MoModelImpl: there is no MO " + aLdn + " on the node");
        }
        myMomClass = aMimModel.getClass(myMo.getType());
        if (myMomClass == null) {
            throw new RuntimeException("MoModelImpl: the class of " + aLdn + " is not in the MOM");
        }
        // The null entry is made first so the ordinary list exists even when no ordinary attribute
        // is selected; the groups follow in the order in which their first attribute appears.
        myAttributesByGroup.put(null, new ArrayList<MomAttribute>());
        for (Iterator<MomAttribute> it = myMomClass.getAttributes(); it.hasNext();) {
            MomAttribute attribute = it.next();
            // An empty selection means all attributes; selected names that match no attribute are
            // ignored.
            if (aSelectedAttrNames.isEmpty() || aSelectedAttrNames.contains(attribute.getName())) {
                List<MomAttribute> group = myAttributesByGroup.get(attribute.getGroup());
                if (group == null) {
                    group = new ArrayList<MomAttribute>();
                    myAttributesByGroup.put(attribute.getGroup(), group);
                }
                group.add(attribute);
            }
        }
    }

    public MomClass getMomClass() {
        return myMomClass;
    }

    public List<String> getAttributeGroupNames() {
        List<String> names = new ArrayList<String>();
        for (String group : myAttributesByGroup.keySet()) {
            // The null key of the ordinary attributes is not a group name.
            if (group != null) {
                names.add(group);
            }
        }
        return names;
    }

    public int getNumberOfOrdinaryAttributes() {
        return myAttributesByGroup.get(null).size();
    }

    public int getNumberOfAttributesForGroup(String attributeGroupName) {
        List<MomAttribute> group = myAttributesByGroup.get(attributeGroupName);
        // An unknown group counts as 0 rather than throwing.
        return group == null ? 0 : group.size();
    }

    public List<AttributeModel> getOrdinaryAttributeModels() {
        return readAttributeModels(myAttributesByGroup.get(null));
    }

    public List<AttributeModel> getGroupedAttributeModels(String attributeGroupName) {
        List<MomAttribute> group = myAttributesByGroup.get(attributeGroupName);
        return readAttributeModels(group == null ? new ArrayList<MomAttribute>() : group);
    }

    private List<AttributeModel> readAttributeModels(List<MomAttribute> attributes) {
        String[] names = new String[attributes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = attributes.get(i).getName();
        }
        // An empty attribute list skips the node call.
        NameValue[] values = names.length == 0 ? new NameValue[0] : myMo.getAttributes(names, null);
        List<AttributeModel> models = new ArrayList<AttributeModel>(names.length);
        for (int i = 0; i < names.length; i++) {
            // If the node returns fewer values than names, the remaining attributes get a null
            // value and show as undefined.
            models.add(new AttributeModel(attributes.get(i), i < values.length ? values[i] : null, myNode.getCmService()));
        }
        // Models accumulate: reading the same group twice adds two sets of models, and both are
        // checked on push.
        synchronized (myReadModels) {
            myReadModels.addAll(models);
        }
        return models;
    }

    public void pushUpdatedAttributeModelValuesToNode() {
        List<NameValue> updated = new ArrayList<NameValue>();
        // Only the collection of updated values happens under the lock; the node call runs outside
        // it.
        synchronized (myReadModels) {
            for (AttributeModel model : myReadModels) {
                if (model.getTypeValue().isUpdated()) {
                    updated.add(model.getTypeValue().getNameValue());
                }
            }
        }
        // When nothing was updated, no transaction is opened.
        if (updated.isEmpty()) {
            return;
        }
        Transaction tx = myNode.getCmService().createTransaction(TRANSACTION_TIMEOUT);
        try {
            myMo.setAttributes(updated.toArray(new NameValue[updated.size()]), tx);
            tx.commit();
        } catch (RuntimeException e) {
            // The transaction is rolled back before the exception is passed on to the caller.
            tx.rollback();
            throw e;
        }
    }

    public void clearModels() {
        synchronized (myReadModels) {
            // The node is not touched; updated values in the dropped models are no longer pushed.
            myReadModels.clear();
        }
    }

    public List<ActionModel> getActionModels() {
        // Each call builds new ActionModels, each with new parameter models.
        List<ActionModel> actions = new ArrayList<ActionModel>();
        for (Iterator<MomAction> it = myMomClass.getActions(); it.hasNext();) {
            actions.add(new ActionModel(myMo, it.next(), myNode.getCmService()));
        }
        return actions;
    }
}
