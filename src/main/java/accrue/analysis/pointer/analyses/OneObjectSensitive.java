package accrue.analysis.pointer.analyses;

import accrue.analysis.pointer.CContext;
import accrue.analysis.pointer.CallSiteNode;
import accrue.analysis.pointer.HContext;

import polyglot.ast.Node;
import polyglot.types.Type;

/**
 * 1-object-sensitive: a callee's context is its receiver object, a static call keeps the caller's
 * context, and an object is its allocation site.
 */
public class OneObjectSensitive extends HeapAbstractionFactory {
    /**
     * The entry points' shared context, with no receiver object.
     */
    private static final CContext INITIAL = new CContext(null);

    @Override
    public CContext merge(CallSiteNode callSite, HContext receiver, CContext callerContext) {
        // A static call keeps the caller's context; an instance call's context is its receiver
        // object alone.
        return receiver == null ? callerContext : new CContext(receiver);
    }

    @Override
    public CContext initialContext() {
        return INITIAL;
    }

    @Override
    public HContext record(Node site, Type type, CContext context) {
        // context is ignored: one object per site and type.
        return new HContext(site, type);
    }
}
