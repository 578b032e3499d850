/*
 * Pairs one reference variable with one calling context to form a node of the points-to graph, so
 * one variable analysed in two contexts gives two separate nodes. Replicas are compared by value,
 * so two replicas built separately for the same variable and context land on the same graph entry.
 */
package accrue.analysis.pointer;

import accrue.analysis.pointer.analyses.HeapAbstractionFactory;

/**
 * A reference variable in one calling context.
 */
public class ReferenceVariableReplica implements PointsToGraphNode {
    private final CContext context;
    private final ReferenceVariable var;

    private ReferenceVariableReplica(CContext context, ReferenceVariable var) {
        this.context = context;
        this.var = var;
    }

    /**
     * The replica of var in context. The heap abstraction's contexts are used as they are.
     */
    public static ReferenceVariableReplica create(CContext context, ReferenceVariable var,
            HeapAbstractionFactory af) {
        return new ReferenceVariableReplica(context, var);
    }

    public CContext context() {
        return context;
    }

    public ReferenceVariable var() {
        return var;
    }

    @Override
    public boolean equals(Object o) {
        // The variable is compared by identity, which is its equality since each ReferenceVariable
        // is made once; the context is compared with equals.
        return o instanceof ReferenceVariableReplica && ((ReferenceVariableReplica) o).var == var
                && ((ReferenceVariableReplica) o).context.equals(context);
    }

    @Override
    public int hashCode() {
        // Built from the same two parts equals compares, so equal replicas always hash alike.
        return System.identityHashCode(var) * 31 + context.hashCode();
    }

    @Override
    public String toString() {
        return var + " in " + context;
    }
}
