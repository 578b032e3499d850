/*
 * Models a copy between two variables in one context. The objects the right-hand replica points to
 * are added to the left-hand replica; for a cast, only those that fit the left variable's type are
 * added. The statement only adds edges and reports whether any of them were new.
 */
package accrue.analysis.pointer;

import accrue.analysis.pointer.PointsToEngine.StmtAndContext;
import accrue.analysis.pointer.analyses.HeapAbstractionFactory;

import java.util.Collections;
import java.util.Set;

import polyglot.types.CodeInstance;
import polyglot.types.Type;
import polyglot.util.Position;

/**
 * left = right: a local declaration, assignment, return or cast. A cast keeps only the objects of
 * its type.
 */
public class StmtLocalCopy extends PointsToStmt {
    public StmtLocalCopy(ReferenceVariable left, ReferenceVariable right, boolean filter,
            Position origin, CodeInstance code) {
        super(origin, code, left, right, filter);
    }

    @Override
    public boolean process(CContext context, PointsToGraph g, StmtRegistrar registrar,
            HeapAbstractionFactory af, StmtAndContext sac) {
        ReferenceVariableReplica r = ReferenceVariableReplica.create(context, right, af);
        // For a cast, left is the cast's temporary, which the registrar types with the cast type,
        // so left.type() is the type the objects are narrowed to.
        Set<HContext> objects = filter
                ? g.pointsToFiltered(sac, r, left.type(), Collections.<Type>emptySet())
                : g.pointsTo(sac, r);
        return g.addEdges(sac, ReferenceVariableReplica.create(context, left, af), objects, origin);
    }

    @Override
    public String toString() {
        return left + " = " + (filter ? "(" + left.type() + ") " : "") + right;
    }
}
