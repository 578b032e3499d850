package accrue.analysis.pointer.analyses;

import accrue.analysis.pointer.CContext;
import accrue.analysis.pointer.CallSiteNode;
import accrue.analysis.pointer.HContext;

import polyglot.ast.Node;
import polyglot.types.Type;

/**
 * Chooses the calling contexts and the abstract objects of the points-to analysis.
 */
public abstract class HeapAbstractionFactory {
    /**
     * The context of a callee reached at callSite from callerContext, on receiver (null for a
     * static call).
     */
    public abstract CContext merge(CallSiteNode callSite, HContext receiver, CContext callerContext);

    /** The context the entry points are analysed in. */
    public abstract CContext initialContext();

    /** The abstract object for an allocation of type at site, in context. */
    public abstract HContext record(Node site, Type type, CContext context);
}
