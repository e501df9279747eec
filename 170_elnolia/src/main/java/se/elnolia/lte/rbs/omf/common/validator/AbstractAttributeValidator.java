/*
 * Base validator that decides, at construction, in which of three transaction phases (create,
 * prepare, delete) a single attribute check runs, and routes every enabled phase into one abstract
 * validate hook. Each phase method traces entry, checks its flag, calls validate, and turns a
 * MoAccessException into a PrepareFailedException naming the concrete validator, so callers only
 * ever see PrepareFailedException. Subclasses report rule violations through
 * logAndThrowPrepareFailedException, which logs at info before throwing.
 */
package se.elnolia.lte.rbs.omf.common.validator;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.PrepareFailedException;
import se.elnolia.crbs.logging.AbstractLogger;
import se.elnolia.crbs.logging.LoggingService;

/**
 * Attribute validator that avoids every concrete validator class to implement all
 * methods in the interface.
 *
 */
public abstract class AbstractAttributeValidator implements AttributeValidator {

    /**
     * Used both as the logger name and as the class named in traces and wrapped exception
     * messages, so these always show the abstract base; subClassName is what tells concrete
     * validators apart.
     */
    private static final Class THIS_CLASS = AbstractAttributeValidator.class;
    private static final AbstractLogger LOG = LoggingService.getLogger(THIS_CLASS.getName());
    /**
     * Protected and non-final, so subclasses can read or reassign it; the parameter of the same
     * name in handlePostSet shadows it.
     */
    protected String attributeName;
    private final String subClassName;
    /**
     * Each flag is fixed for the validator's lifetime; when false, the matching phase method only
     * traces and never calls validate.
     */
    private final boolean shouldValidateAtCreate;
    private final boolean shouldValidateAtPrepare;
    private final boolean shouldValidateAtDelete;

    /**
     * @param subClassName
     *            Name of the concrete validator, used in error messages.
     * @param attributeName
     *            Name of the attribute that will be validated.
     * @param validateAtCreate
     *            Whether or not to perform validation at create.
     * @param validateAtPrepare
     *            Whether or not to perform validation at prepare.
     * @param validateAtDelete
     *            Whether or not to perform validation at delete.
     */
    public AbstractAttributeValidator(final String subClassName, final String attributeName, final boolean validateAtCreate,
            final boolean validateAtPrepare, final boolean validateAtDelete) {
        // Example: attribute "x" with flags true, false, false traces "constructor(attribute[x],
        // validateAtCreate[true], validateAtPrepare[false], validateAtDelete[false])".
        final StringBuffer sb = new StringBuffer();
        sb.append("constructor(");
        sb.append("attribute[").append(attributeName).append("], ");
        sb.append("validateAtCreate[").append(validateAtCreate).append("], ");
        sb.append("validateAtPrepare[").append(validateAtPrepare).append("], ");
        sb.append("validateAtDelete[").append(validateAtDelete).append("])");
        LOG.traceEnter(THIS_CLASS, sb.toString());

        this.subClassName = subClassName;
        this.attributeName = attributeName;
        shouldValidateAtCreate = validateAtCreate;
        shouldValidateAtPrepare = validateAtPrepare;
        shouldValidateAtDelete = validateAtDelete;

        LOG.traceReturn(THIS_CLASS, "constructor()");
    }

    /**
     * Override this method to hook in the actual validation logic.
     *
     * @param ref
     *            Managed Object
     * @param trans
     *            transaction
     * @throws PrepareFailedException
     *             If the validation fail
     * @throws MoAccessException
     *             If there is a problem when reading the Managed Object
     */
    protected abstract void validate(final ManagedObject ref, final Coordinator trans) throws PrepareFailedException, MoAccessException;

    /**
     * Always throws; the same text goes to the info log and into the exception, so the logged
     * reason matches the reported failure.
     */
    protected void logAndThrowPrepareFailedException(final String message) throws PrepareFailedException {
        logMessage(message);
        throw new PrepareFailedException(message);
    }

    protected void logMessage(final String message) {
        LOG.info(THIS_CLASS, message);
    }

    /**
     * Post-set handling does nothing beyond tracing and never throws, although MoAccessException
     * is declared.
     */
    @Override
    public void handlePostSet(final ManagedObject ref, final String attributeName, final Object attributeVal) throws MoAccessException {
        LOG.traceEnter(THIS_CLASS, new StringBuffer().append("handlePostSet(ManagedObject ").append(ref).append(", ")
                .append("attribute ").append(attributeName).append(", value ").append(attributeVal).append(")").toString());
        LOG.traceReturn(THIS_CLASS, new StringBuffer().append("handlePostSet(ManagedObject ").append(ref).append(")").toString());
    }

    /**
     * validate receives only ref and trans, so the proposed attributeVal and attrList given here
     * never reach the subclass.
     */
    @Override
    public void validateAtCreate(final ManagedObject ref, final Object attributeVal, final AttrList attrList, final Coordinator trans)
            throws PrepareFailedException {
        LOG.traceEnter(THIS_CLASS, new StringBuffer().append("validateAtCreate(ManagedObject ").append(ref).append(" ,...)").toString());
        if (shouldValidateAtCreate) {
            try {
                // A PrepareFailedException thrown by validate passes straight through, and the
                // return trace below is then not logged.
                validate(ref, trans);
            } catch (final MoAccessException e) {
                // Example: for subClassName "MyValidator" the message reads "Got exception at
                // validateAtCreate for validator MyValidator [<base class name>], exception: "
                // followed by e; the original exception survives only as text, not as a cause.
                throw new PrepareFailedException(new StringBuffer().append("Got exception at validateAtCreate for validator ").
                        append(subClassName).append(" ").
                        append("[").append(THIS_CLASS.getName()).append("], exception: ").append(e).toString());
            }
        }
        LOG.traceReturn(THIS_CLASS, "validateAtCreate()");
    }

    @Override
    public void validateAtPrepare(final ManagedObject ref, final Coordinator trans) throws PrepareFailedException {
        LOG.traceEnter(THIS_CLASS, new StringBuffer().append("validateAtPrepare(ManagedObject ").append(ref).
                append(", ").
                append("shouldValidateAtPrepare ").append(shouldValidateAtPrepare).append(")").toString());
        // Same pattern as create: when the flag is false, prepare succeeds without checking
        // anything.
        if (shouldValidateAtPrepare) {
            try {
                validate(ref, trans);
            } catch (final MoAccessException e) {
                // Message differs from the create case only in the phase name, which is how the
                // failing phase can be told apart.
                throw new PrepareFailedException(new StringBuffer().append("Got exception at validateAtPrepare for validator ").
                        append(subClassName).
                        append(" ").
                        append("[").append(THIS_CLASS.getName()).append("], exception: ").append(e).toString());
            }
        }
        LOG.traceReturn(THIS_CLASS, new StringBuffer().append("validateAtPrepare(ManagedObject ").append(ref).append(")").toString());
    }

    @Override
    public void validateAtDelete(final ManagedObject ref, final Coordinator trans) throws PrepareFailedException {
        LOG.traceEnter(THIS_CLASS, new StringBuffer().append("validateAtDelete(ManagedObject ").append(ref).append(", ").
                append("shouldValidateAtDelete ").append(shouldValidateAtDelete).append(")").toString());
        // Delete runs the same validate as create and prepare, so a subclass that enables delete
        // must accept the object's state at removal time.
        if (shouldValidateAtDelete) {
            try {
                validate(ref, trans);
            } catch (final MoAccessException e) {
                // Wrapped like the other phases, with "validateAtDelete" as the phase name in the
                // message.
                throw new PrepareFailedException(new StringBuffer().append("Got exception at validateAtDelete for validator ").
                        append(subClassName).
                        append(" ").
                        append("[").append(THIS_CLASS.getName()).append("], exception: ").append(e).toString());
            }
        }
        LOG.traceReturn(THIS_CLASS, new StringBuffer().append("validateAtDelete(ManagedObject ").append(ref).append(")").toString());
    }
}
