/*
 * Models an allocation. In each context the statement is processed in, the replica of the target
 * variable gains an edge to the abstract object that the heap abstraction records for the site,
 * the type and the context.
 */
package accrue.analysis.pointer;

import accrue.analysis.pointer.PointsToEngine.StmtAndContext;
import accrue.analysis.pointer.analyses.HeapAbstractionFactory;

import polyglot.ast.Node;
import polyglot.types.CodeInstance;
import polyglot.util.Position;

/**
 * left = new T: left points to the abstract object of the allocation site.
 */
public class StmtAlloc extends PointsToStmt {
    private final Node site;

    public StmtAlloc(ReferenceVariable left, Node site, Position origin, CodeInstance code) {
        super(origin, code, left, null, false);
        this.site = site;
    }

    @Override
    public boolean process(CContext context, PointsToGraph g, StmtRegistrar registrar,
            HeapAbstractionFactory af, StmtAndContext sac) {
        // The object's type is left's static type, which the registrar sets to the new
        // expression's type. The result is whatever addEdge reports as a change.
        return g.addEdge(sac, ReferenceVariableReplica.create(context, left, af),
                af.record(site, left.type(), context), origin);
    }

    @Override
    public String toString() {
        return left + " = new " + left.type();
    }
}
