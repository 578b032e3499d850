// Stands in for the host framework's polyglot.frontend.ExtensionInfo: what the host loads of an
// extension, its type system, node factory and the passes it runs over each job.
package polyglot.frontend;

import java.util.List;

import polyglot.ast.NodeFactory;
import polyglot.types.TypeSystem;

public abstract class ExtensionInfo {
    private TypeSystem ts;
    private NodeFactory nf;
    private final Scheduler scheduler = new Scheduler(this);

    protected abstract TypeSystem createTypeSystem();

    protected abstract NodeFactory createNodeFactory();

    /** The passes to run over the job, in order. */
    public abstract List<Pass> passes(Job job);

    public TypeSystem typeSystem() {
        if (ts == null) ts = createTypeSystem();
        return ts;
    }

    public NodeFactory nodeFactory() {
        if (nf == null) nf = createNodeFactory();
        return nf;
    }

    public Scheduler scheduler() {
        return scheduler;
    }
}
