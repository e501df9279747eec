package se.elnolia.cello.moframework;

import BasicConfig.NotAccepted;
import BasicConfig.NotDefined;

import com.metamata.parse.ParseException;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.csfilter.FilterParser;
import se.elnolia.cello.csfilter.FilterPredicate;
import se.elnolia.cello.csnotification.NotificationReporter;
import se.elnolia.cello.support.debug.Assert;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.Resource;

/**
 * This class is primarily a collection of registered <code>ManagedObject</code>
 * :s where lookup ans registration can be made. In addition to simple look up
 * <code>MoIterator</code> selection features can be used for more advances
 * queries as well. Transaction have the same semantics as for the related
 * <code>ManagedObject</code>.
 */
public class MoRepository {
    /**
     * Key is the LDN, value the registered MO. A MO deleted inside a transaction stays here,
     * marked removed, until that transaction commits.
     */
    private Map myAllNodes;

    /**
     * Set to false by resolveAllNodes when any MO cannot be attached to a registered parent.
     */
    private boolean myIsResolved;

    private MoReferenceHandler myRefHandler;

    private MoTypeHandler myTypeHandler;

    /**
     * Key is the LDN of a MO created in a transaction. The value is the MO its registration
     * displaced, or an empty int array meaning nothing was displaced. The entry is dropped on
     * commit or rollback.
     */
    private Map rollbackList = new HashMap();

    private static MoRepository theOneAndOnly;

    /**
     * Key is the LDN of a locked MO, value the Coordinator holding the lock. Entries are added
     * only by lockParent, for transactional deletes.
     */
    private Map lockedMOs = new HashMap();

    /**
     * While true, creates and deletes made outside a transaction push no notification.
     * Transactional commits still notify.
     */
    private boolean recovery;

    /**
     * Get the one and only instance of the repository.
     * 
     * @return the one and only instance of the repository.
     */
    public static synchronized MoRepository instance() {
        // The class lock makes the lazy creation happen only once, even with concurrent first
        // calls.
        if (theOneAndOnly == null) {
            theOneAndOnly = new MoRepository();
        }

        return theOneAndOnly;
    }

    /**
     * Creates a new MoRepository object.
     */
    private MoRepository() {
        recovery = false;
        myAllNodes = new HashMap(89);
        myIsResolved = true;
        myRefHandler = new MoReferenceHandler();
        myTypeHandler = new MoTypeHandler();
    }

    /**
     * @param recovery
     *            the recovery to set
     */
    public synchronized void setRecoveryPhase(boolean recovery) {
        this.recovery = recovery;
    }

    /**
     * Registers a MO to the repository. A MO with the same LDN is expected to
     * only be registered once until it has been just as many times deregistered
     * which is however not enforced by the repository.
     * 
     * @param mo
     * @param coordinator
     */
    synchronized void registerMo(ManagedObject mo, Coordinator coordinator)
            throws MoNameAlreadyTakenException {
        ManagedObject previousObject = null;
        /* Make sure no other mo is already registered for this name */
        String nameOfNewMO = mo.getLocalDistinguishedName();

        // lookup hides MOs marked removed. A name whose MO is being deleted in a pending
        // transaction can therefore be taken again, but only by that same transaction.
        if (lookup(nameOfNewMO) != null) {
            throw new MoNameAlreadyTakenException(nameOfNewMO);
        }
        ManagedObject pendingMo = (ManagedObject) myAllNodes.get(nameOfNewMO);
        if (pendingMo != null) {
            Coordinator lockHolder = (Coordinator) lockedMOs.get(calculateParentDistinguishedName(pendingMo));
            if (lockHolder == null) {
                lockHolder = (Coordinator) lockedMOs.get(nameOfNewMO);
            }
            if ((lockHolder != null) && ((coordinator == null) || !coordinator.isSameTransaction(lockHolder))) {
                throw new MoNameAlreadyTakenException(nameOfNewMO);
            }
        }

        // previousObject is non-null only when the displaced entry was marked removed. TxResource
        // keeps it so rollback can put it back.
        previousObject = (ManagedObject) myAllNodes.put(nameOfNewMO, mo);
        myRefHandler.register(mo);
        myTypeHandler.register(mo);
        ManagedObject parentMo = mo.getParent();

        if (parentMo != null) {
            parentMo.addChild(mo);
        }
        // TxResource registers itself with the coordinator in its constructor, so no reference
        // needs to be kept here. setCreated and the notification happen on commit.
        if (coordinator != null) {
            /*
             * If there is a coordinator, the creation is completed on commit
             * or undone on rollback of the transaction.
             */
            new TxResource(coordinator, mo, true, previousObject);

        } else {
            /*
             * If there is no active transaction we consider the MO as created
             * right away.
             */
            mo.setCreated(true);
            // The prefix stays empty when no Mib is loaded.
            String mibPrefix = "";
            Mib itsMib = MibMgr.instance().getMib();

            if (itsMib != null) {
                mibPrefix = itsMib.getMibPrefix();
            }

            if (!recovery) {
                NotificationReporter.pushMoCreated(mo
                        .getLocalDistinguishedName(), mibPrefix, mo.getType(),
                        mo.getId(), null);
            }
        }
    }

    /**
     * Unregister a MO to the repository
     * 
     * @param mo
     * @param transaction
     */
    synchronized void deregisterMo(ManagedObject mo, Coordinator transaction)
            throws MoHasChildrenException, ParentAlreadyLockedException {

        /* Make sure no children exist before we deregister the MO. */
        MoIterator children = mo.getChildren();

        // Children already marked removed, for example by a pending delete, do not block this
        // delete.
        while (children.hasMoreElements()) {
            if (!children.nextMo().isRemoved()) {
                throw new MoHasChildrenException(mo);
            }
        }
        // The lock is taken before TxResource marks the MO removed. If
        // ParentAlreadyLockedException is thrown, the MO is left untouched.
        if (transaction != null) {
            /* lock the parent so that no one can insert any new MO:s at it */
            lockParent(mo, transaction);
            /*
             * If there is a transaction, the delete is completed on commit or
             * undone on rollback of the transaction.
             */
            new TxResource(transaction, mo, false, null);

        } else {
            /*
             * If there is no active transaction the MO is just deregistered
             * with out any fuss.
             */
            removeElement(mo);
            if (!recovery) {

                // Unlike registerMo, the prefix here comes from the MO itself, not from the Mib.
                NotificationReporter
                        .pushMoDeleted(mo.getLocalDistinguishedName(), mo
                                .getNamePrefix(), mo.getType(), mo.getId(),
                                null);
            }
        }
    }

    /**
     * Remove a possible parent reference to this MO.
     * 
     * @param mo
     */
    private synchronized void removeElement(ManagedObject mo) {
        // The map entry is removed only if it still maps to this MO. A newer MO registered under
        // the same LDN after this one was marked removed stays registered.
        if (mo == myAllNodes.get(mo.getLocalDistinguishedName())) {
            myAllNodes.remove(mo.getLocalDistinguishedName());
        }
        myRefHandler.deregister(mo);
        myTypeHandler.deregister(mo);
        ManagedObject parentMo = mo.getParent();

        if (parentMo != null) {
            parentMo.removeChild(mo);
        }
        // Marking the MO removed makes holders of a direct reference, such as ReferenceAttribute,
        // see it as removed.
        mo.setRemoved(true);
        mo.setParent(null);
    }

    /**
     * Attempts to get a MO based on its LDN.
     * 
     * @param ldn
     * 
     * @return the MO, or null if there was no MO for this LDN or it has been
     *         removed.
     */
    public synchronized ManagedObject lookup(String ldn) {
        ManagedObject element;
        element = (ManagedObject) myAllNodes.get(ldn);

        if ((element != null) && (element.isRemoved())) {
            element = null;
        }

        return element;
    }

    /**
     * Attempts to get a MO based on its LDN.
     * 
     * @param ldn
     * @param beforeCreated
     *            if true, a MO marked as removed will also be returned.
     * 
     * @return the MO, or null if there was no MO for this LDN.
     */
    public synchronized ManagedObject lookup(String ldn, boolean beforeCreated) {
        ManagedObject retVal;
        retVal = (ManagedObject) myAllNodes.get(ldn);

        // With beforeCreated true, a MO marked removed is still returned.
        if ((retVal != null) && (retVal.isRemoved()) && (beforeCreated == false)) {
            retVal = null;
        }

        return retVal;
    }

    /**
     * Will return the MO registered for the given reference id.
     * 
     * @param id
     *            The reference id to resolve.
     * 
     * @return The MO, or null if no MO matching the id exists.
     */
    public synchronized ManagedObject lookup(int id) {
        ManagedObject atributeReference;

        atributeReference = myRefHandler.lookup(id);

        if ((atributeReference != null) && (atributeReference.isRemoved())) {
            atributeReference = null;
        }

        return atributeReference;
    }

    /**
     * Iterates the complete MO tree for MO:s matching the criteria.
     * 
     * @param type
     *            the type to match, case insensitive.
     * 
     * @return an iterator over the matching MO:s, or null if none is
     *         registered for the type.
     */
    public synchronized MoIterator lookupType(String type) {
        // Returns null for an unknown type. Otherwise it returns a snapshot without MOs marked
        // removed.
        return myTypeHandler.lookup(type);
    }

    /**
     * Attaches an unresolved MO to its parent if the parent is registered.
     * 
     * @param mo
     *            the unresolved MO.
     * 
     * @return true if the parent was found.
     */
    private boolean tryResolve(ManagedObject mo) {
        // Precondition: the MO has no parent attached yet.
        Assert.cppAssert(!mo.isResolved());
        // lookup hides removed MOs, so the child of a removed parent stays unresolved.
        ManagedObject parentMo = lookup(calculateParentDistinguishedName(mo));

        if (parentMo != null) {
            parentMo.addChild(mo);
            // Both directions are linked here. In registerMo the parent is already known, so only
            // addChild is needed there.
            mo.setParent(parentMo);
            return true;
        }
        return false;
    }

    /**
     * Tries to resolve the parent of every unresolved registered MO.
     * 
     * @return true if all MO:s could be resolved.
     */
    public synchronized boolean resolveAllNodes() {
        // Reset on every call, so the result reflects this pass only.
        myIsResolved = true;

        // tryResolve only changes child lists, never myAllNodes, so iterating its values here is
        // not disturbed.
        for (ManagedObject mo : (Collection<ManagedObject>) myAllNodes.values()) {
            if (!mo.isResolved() && !tryResolve(mo)) {
                MessageLog.traceError(MoRepository.class,
                        "Failed to resolve " + mo.getLocalDistinguishedName());
                myIsResolved = false;
            }
        }
        return myIsResolved;
    }

    /**
     * Select all sub trees below the passed where mo fulfills the filter if not
     * null, all all sub trees below the passed mo if filter is null.
     * 
     * @param startMo
     *            the root of the sub tree to search.
     * @param traversalType
     *            -1 is all children in tree, 0 only the passed root mo, n choose
     *            a depth.
     * @param filter
     *            the filter for selection if null then the filter always match
     *            any value.
     * 
     * @return all mo nodes mathing the filter conditions given, can be empty.
     */
    public MoIterator select(ManagedObject startMo, int traversalType,
            MoFilter filter) {
        LinkedList matchList = new LinkedList();

        // -1 becomes a depth limit of 100000, which acts as unlimited. Any tree deeper than that
        // would be cut off.
        if (traversalType == -1) {
            traversalType = 100000;
        }

        // startMo is level 0 and is tested too. With traversalType 0 only startMo itself can
        // match.
        selectRecursive(startMo, traversalType, 0, filter, matchList);

        return new MoIteratorImpl(matchList);
    }

    /**
     * Select all sub trees below the passed where mo fulfills the filter if not
     * null, all sub trees below the passed mo if filter is null.
     * 
     * @param startMo
     *            the root of the sub tree to search.
     * @param traversalType
     *            -1 is all children in tree, 0 only the passed root mo, n choose
     *            a depth.
     * @param coordinator
     *            the active transaction if available, otherwise null.
     * @param type
     *            the name or wild carded type.
     * @param strFilter
     *            the filter for selection if null then no other filter than
     *            type will apply.
     * 
     * @return all mo nodes mathing the filter conditions given, can be empty.
     */
    public MoIterator select(ManagedObject startMo, int traversalType,
            Coordinator coordinator, String type, String strFilter)
            throws FilterSyntaxException {
        MessageLog.trace(5, getClass(),
                "Filter constraint:" + strFilter);

        List matchList = new LinkedList();

        // A null type means no type constraint.
        if (type == null) {
            type = "";
        }

        if (traversalType == -1) {
            traversalType = 100000;
        }

        // With a type and no filter, the type index is scanned and each hit is checked against the
        // subtree by LDN. This path, unlike the recursive walk, skips MOs marked removed.
        if ((type.equals("") == false)
                && ((strFilter == null) || (strFilter.trim().equals("")))) {
            // Type filtering only, use speed optimized lookup based on
            // type:
            MoIterator resultSet = this.lookupType(type);

            // lookupType returns null when no MO of the type is registered. The result is then
            // empty.
            if (resultSet != null) {

                while (resultSet.hasMoreElements()) {
                    ManagedObject moToTest = resultSet.nextMo();

                    if (this.isMoInSubtree(moToTest, startMo, traversalType)) {
                        matchList.add(moToTest);
                    }
                }
            }
        } else if ((strFilter != null) && (strFilter.trim().equals("") == false)) {
            // A filter is given, parse it into a predicate:
            FilterPredicate predFilter;

            try {
                // The filter is parsed on every call. Parse errors surface as
                // FilterSyntaxException.
                predFilter = new FilterParser(new BufferedReader(
                        new StringReader(strFilter))).transformToPredicate();
                // With a filter, the type is handed to the predicate and is not tested separately
                // here.
                this.selectRecursive(startMo, traversalType, 0, coordinator,
                        type, predFilter, matchList);
            } catch (ParseException ex) {
                throw new FilterSyntaxException(
                        "Filter Syntax exception: " + ex);
            }
        } else {
            // Ok, no filtering at all, use brute force:
            this.selectRecursive(startMo, traversalType, 0, coordinator, type,
                    null, matchList);
        }

        return new MoIteratorImpl(matchList);
    }

    /**
     * Gets the number of registered MO:s.
     * 
     * @return The total number of registered MO:s.
     */
    public int getNumberOfRegisteredInstances() {
        // Not synchronized. The count includes MOs marked removed whose deleting transaction has
        // not committed.
        return this.myAllNodes.keySet().size();
    }

    /**
     * select all sub trees below the passed. where mo fulfills the filter if
     * not null, all sub trees below the passed mo if filter is null.
     * 
     * @param parent
     *            the root of the sub tree to search.
     * @param traversalType
     *            -1 is all children in tree, 0 only the passed root mo, n choose
     *            a depth.
     * @param currentLevel
     *            corresponding to the level the search is currently in.
     * @param coordinator
     *            the active transaction if available.
     * @param type
     *            the name or wild carded type.
     * @param filter
     *            the filter for selection if null then no other filter then type
     *            will apply.
     * @param matchList
     *            all mo nodes matching the filter conditions given, can be
     *            empty.
     */
    private void selectRecursive(ManagedObject parent, int traversalType,
            int currentLevel, Coordinator coordinator, String type,
            FilterPredicate filter, List matchList)
            throws FilterSyntaxException {
        if (filter == null) {

            // A blank type matches every MO. Otherwise the trimmed type must equal the MO type,
            // ignoring case.
            if (type.trim().equals("") || type.trim().equalsIgnoreCase(parent.getType())) {
                matchList.add(parent);
            }
        } else {
            try {

                // When the predicate throws NotAccepted or NotDefined, the MO is not added. Its
                // children are still visited.
                if (filter.match(type, parent, coordinator)) {
                    matchList.add(parent);
                }
            } catch (NotAccepted e) {
                Assert.cppAssert(false, "NotAccepted: " + e.toString());
            } catch (NotDefined e) {
                Assert.cppAssert(false, "NotDefined: " + e.toString());
            }
        }

        // The walk descends while currentLevel < traversalType. With 1, startMo (level 0) and its
        // children (level 1) are tested, but not grandchildren.
        if (traversalType > currentLevel) {
            MoIterator children = parent.getChildren();
            // Incremented once, before the loop, so every child is visited at the same level.
            currentLevel++;

            while (children.hasMoreElements()) {
                selectRecursive(children.nextMo(), traversalType, currentLevel,
                        coordinator, type, filter, matchList);
            }
        }
    }

    /**
     * Select all sub trees below the passed where mo fulfills the filter if not
     * null, all sub trees below the passed mo if filter is null.
     * 
     * @param parent
     *            the root of the sub tree to search.
     * @param traversalType
     *            -1 is all children in tree, 0 only the passed root mo, n choose
     *            a depth.
     * @param currentLevel
     *            corresponding to the level the search is currently in.
     * @param filter
     *            the filter for selection if null then the filter always match
     *            any value.
     * @param matchList
     *            all the accepting mo:s, can be empty.
     */
    private void selectRecursive(ManagedObject parent, int traversalType,
            int currentLevel, MoFilter filter, List matchList) {
        if ((filter == null) || (filter.accept(parent))) {
            matchList.add(parent);
        }

        if (traversalType > currentLevel) {
            MoIterator children = parent.getChildren();
            currentLevel++;

            while (children.hasMoreElements()) {
                selectRecursive(children.nextMo(), traversalType,
                        currentLevel, filter, matchList);
            }
        }
    }

    /**
     * Locks the parent to avoid other instances to make incompatible changes
     * while a MO is in the danger zone, i.e. inserted or removed.
     * 
     * @param mo
     * @param transaction
     * 
     * @exception ParentAlreadyLockedException
     *                if the parent already is marked with another transaction.
     */
    private void lockParent(ManagedObject mo, Coordinator transaction)
            throws ParentAlreadyLockedException {
        ManagedObject parent = mo.getParent();

        // A MO without a parent is the root, and the root cannot be deleted in a transaction.
        Assert.cppAssert(parent,
                "The MO root can not be removed " + mo);

        String parentName = parent.getLocalDistinguishedName();
        String nameOfMO = mo.getLocalDistinguishedName();
        // Both the parent and the MO itself are checked. A MO locked by another transaction,
        // because one of its children is being deleted, cannot be deleted either.
        Coordinator parentTransaction = (Coordinator) lockedMOs.get(parentName);
        Coordinator nodeTransaction = (Coordinator) lockedMOs.get(nameOfMO);

        // The same transaction passes repeatedly. A new lock on the parent is taken only when
        // neither entry is locked.
        if (parentTransaction != null) {

            if (!transaction.isSameTransaction(parentTransaction)
                    || ((nodeTransaction != null) && !transaction.isSameTransaction(nodeTransaction))) {
                throw new ParentAlreadyLockedException(mo);
            }
        } else if (nodeTransaction != null) {

            if (!transaction.isSameTransaction(nodeTransaction)) {
                throw new ParentAlreadyLockedException(mo);
            }
        } else {
            lockedMOs.put(parentName, transaction);
        }
    }

    /**
     * Unlocks the parent when the parent MO is final.
     * 
     * @param me
     *            the ManagedObject that has a parent to be unlocked.
     */
    private void unlockParent(ManagedObject me) {
        String parentName;

        // The parent is still attached when commit calls this, because commit unlocks before
        // removeElement. Otherwise the parent LDN is derived from this MO's own LDN.
        if (me.getParent() != null) {
            parentName = me.getParent().getLocalDistinguishedName();
        } else {
            parentName = calculateParentDistinguishedName(me);
        }
        // The entry is removed whichever transaction holds it.
        lockedMOs.remove(parentName);
    }

    /**
     * Returns true if subMo is in the tree (or the very mo itself) made up by
     * startMo, starting from startMo and down (recursively) and not deeper than
     * maxDepth is (startMo considered on level 0).
     * 
     * @param subMo
     *            The ManagedObject we are looking for
     * @param startMo
     *            The ManagedObject whose tree we are looking for subMo in
     * @param maxDepth
     *            How far down in the tree below startMo we will search.
     * 
     * @return true if subMo is in the tree defined by startMo and maxDepth.
     */
    private boolean isMoInSubtree(ManagedObject subMo, ManagedObject startMo,
            int maxDepth) {
        boolean retVal = false;

        // The trailing comma keeps "A=1,B=1" from matching "A=1,B=10,C=3".
        if (subMo.getLocalDistinguishedName().startsWith(
                startMo.getLocalDistinguishedName() + ",")) {
            // Ok, is in a sub-tree, now check we're not too deep in it:
            boolean isSearching = true;
            int depth = 0;
            // The search starts just after the start LDN, and each further comma is one level.
            // With start "A=1" and sub "A=1,B=2,C=3", commas at 3 and 7 give depth 2, so maxDepth
            // 1 returns false.
            int lastFoundIndex = startMo.getLocalDistinguishedName().length();

            while (isSearching == true) {
                lastFoundIndex = subMo.getLocalDistinguishedName().indexOf(
                        ",", lastFoundIndex);

                if (lastFoundIndex != -1) {
                    depth++;
                    // Step past the found comma so the next indexOf finds the following one.
                    lastFoundIndex++;
                } else {
                    // We have either counted the depth or not, in any case we
                    // must stop searching!
                    isSearching = false;

                    if (maxDepth >= depth) {
                        retVal = true;
                    }
                }
            }
        } else {

            // Depth 0: the MO is the start MO itself.
            if (subMo.getLocalDistinguishedName().equals(startMo.getLocalDistinguishedName())) {
                // ManagedObjects are the same:
                retVal = true;
            }
        }

        return retVal;
    }

    /**
     * Implementer of the resource interface involved in a life time of
     * transaction.
     */
    private class TxResource implements Resource {

        /**
         * One instance per transactional registration or deregistration. The instance applies the
         * change on commit and undoes it on rollback.
         */
        private ManagedObject myNode;

        /**
         * true for registration, false for deregistration.
         */
        private boolean myIsNodeAdded;

        private Coordinator myTransaction;

        /**
         * Holder of the newly created resource.
         * 
         * @param transaction
         *            to register the this resource instance in.
         * 
         */
        public TxResource(Coordinator transaction, ManagedObject node,
                boolean isNodeAdded, ManagedObject previousValue) {
            Assert.cppAssert(transaction);
            myTransaction = transaction;
            myNode = node;
            myIsNodeAdded = isNodeAdded;

            // A delete marks the MO removed at once, so lookup hides it both inside and outside
            // the transaction until it commits or rolls back.
            if (!myIsNodeAdded) {
                node.setRemoved(true);
            } else {
                prepareRollback(myNode.getLocalDistinguishedName(),
                        previousValue);
            }

            // If the transaction is no longer active, the change is undone at once. The caller of
            // registerMo or deregisterMo gets no exception.
            try {
                transaction.registerResource(this);

            } catch (InactiveTransactionException ex) {
                rollback();
            }
        }

        private void prepareRollback(String i, ManagedObject me) {
            // Only the first value recorded for an LDN is kept. Rollback then restores the state
            // before the first registration in the transaction.
            if (!rollbackList.containsKey(i)) {

                if (me != null) {
                    rollbackList.put(i, me);
                } else {
                    // The empty int array marks "nothing displaced". rollback restores only values
                    // that are a ManagedObject.
                    rollbackList.put(i, new int[0]);
                }
            }

        }

        /**
         * Make the necessary commit of the attribute information as depicted by
         * the transaction archives.
         */
        public void commit() {
            if (myIsNodeAdded) {
                NotificationReporter.pushMoCreated(myNode
                        .getLocalDistinguishedName(), myNode.getNamePrefix(),
                        myNode.getType(), myNode.getId(), myTransaction);
                rollbackList.remove(myNode.getLocalDistinguishedName());
                myNode.setCreated(true);
            } else {
                NotificationReporter.pushMoDeleted(myNode
                        .getLocalDistinguishedName(), myNode.getNamePrefix(),
                        myNode.getType(), myNode.getId(), myTransaction);
                // The unlock must come before removeElement. removeElement clears the parent that
                // unlockParent reads.
                unlockParent(myNode);
                removeElement(myNode);
                myNode.setRemoved(true);
            }
        }

        /**
         * Prepare the resource for the commit phase.
         * 
         * @return true always as no resources are involved.
         */
        public boolean prepare() {
            return true;
        }

        /**
         * Perform the needed rollback of information.
         */
        public void rollback() {
            if (myIsNodeAdded) {
                // removeElement drops the map entry only if it still holds this node.
                removeElement(myNode);
                myNode.setRemoved(true);
                if (rollbackList
                        .containsKey(myNode.getLocalDistinguishedName())) {
                    Object displacedMo = rollbackList.get(myNode
                            .getLocalDistinguishedName());

                    // The MO displaced at registration is put back under its LDN.
                    if (displacedMo instanceof ManagedObject) {
                        myAllNodes.put(myNode.getLocalDistinguishedName(),
                                (ManagedObject) displacedMo);
                    }
                    rollbackList.remove(myNode.getLocalDistinguishedName());
                }

            } else {
                // Only deletes lock the parent, so only this branch unlocks.
                unlockParent(myNode);
                myNode.setRemoved(false);
            }
        }
    }

    /**
     * Get the canonical format of a parent given a child MO ldn.
     * 
     * @param me
     *            the child whose parent reference is called for.
     */

    private static String calculateParentDistinguishedName(ManagedObject me) {
        // Precondition: me is not the root.
        Assert.cppAssert(!me.isRoot());

        if (me.getParent() != null) {
            return me.getParent().getLocalDistinguishedName();
        } else {
            String ldn = me.getLocalDistinguishedName();
            // The last RDN is stripped: "A=1,B=2" gives "A=1".
            int pos = ldn.lastIndexOf(",");

            // An LDN with no comma, or only a leading one, asserts and returns null.
            if (pos > 0) {
                return ldn.substring(0, pos);
            } else {
                Assert.cppAssert(false, "DN :"
                        + me.getLocalDistinguishedName());
            }
        }

        return null;
    }

}
