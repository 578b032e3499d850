// Stands in for the host framework's polyglot.visit.DataFlow: the base of a data-flow analysis
// over a job's code, and the values (items) that flow.
package polyglot.visit;

import polyglot.ast.NodeFactory;
import polyglot.frontend.Job;
import polyglot.types.TypeSystem;

public abstract class DataFlow {
    /** A value of the flow. */
    public abstract static class Item {
        @Override
        public abstract boolean equals(Object o);

        @Override
        public abstract int hashCode();
    }

    protected final Job job;
    protected final TypeSystem ts;
    protected final NodeFactory nf;

    protected DataFlow(Job job, TypeSystem ts, NodeFactory nf) {
        this.job = job;
        this.ts = ts;
        this.nf = nf;
    }
}
