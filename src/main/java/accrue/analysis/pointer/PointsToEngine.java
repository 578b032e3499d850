/*
 * Solves the graph with a worklist of statement-in-context pairs, seeded with each entry point's
 * statements in the initial context. After each pair is processed, the graph hands back the
 * readers of nodes that grew and the call edges that reached a new callee context. The engine
 * queues those readers, plus every statement of each newly reached callee in the callee's context.
 * The loop stops when the worklist is empty.
 */
package accrue.analysis.pointer;

import accrue.analysis.pointer.PointsToGraph.CallEdge;
import accrue.analysis.pointer.StmtRegistrar.CodeInfo;
import accrue.analysis.pointer.analyses.HeapAbstractionFactory;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import polyglot.main.Report;
import polyglot.types.CodeInstance;

/**
 * Solves the points-to graph: statements in contexts are processed from a worklist until nothing
 * changes. A statement runs again when a node it read grows, and a code body reached in a new
 * context brings all its statements in that context.
 */
public class PointsToEngine {

    /** A statement in one context. */
    public static class StmtAndContext {
        public final PointsToStmt stmt;
        public final CContext context;

        public StmtAndContext(PointsToStmt stmt, CContext context) {
            this.stmt = stmt;
            this.context = context;
        }

        public boolean process(PointsToGraph g, StmtRegistrar registrar, HeapAbstractionFactory af) {
            // Passes this pair along; the graph records a pair given to its reads as a reader to
            // run again when the node grows.
            return stmt.process(context, g, registrar, af, this);
        }

        @Override
        public boolean equals(Object o) {
            // The statement is compared by identity and the context by equals, matching the hash
            // below.
            return o instanceof StmtAndContext && ((StmtAndContext) o).stmt == stmt
                    && ((StmtAndContext) o).context.equals(context);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(stmt) * 31 + context.hashCode();
        }

        @Override
        public String toString() {
            return stmt + " in " + context;
        }
    }

    private final StmtRegistrar registrar;
    private final HeapAbstractionFactory af;
    private final PointsToGraph g = new PointsToGraph();
    private final Deque<StmtAndContext> worklist = new ArrayDeque<StmtAndContext>();
    private final Set<StmtAndContext> queued = new HashSet<StmtAndContext>();

    public PointsToEngine(StmtRegistrar registrar, HeapAbstractionFactory af) {
        this.registrar = registrar;
        this.af = af;
    }

    /** Solves from the entry points, reached in the initial context. */
    public PointsToGraph solve(Collection<? extends CodeInstance> entryPoints) {
        for (CodeInstance entry : entryPoints) {
            // reach is true only the first time, so an entry point listed twice adds its
            // statements once.
            if (g.reach(entry, af.initialContext())) addStatements(entry, af.initialContext());
        }
        while (!worklist.isEmpty()) {
            StmtAndContext sac = worklist.poll();
            // Leaves queued before processing, so that a pair whose own processing grows a node it
            // reads is queued again.
            queued.remove(sac);
            if (Report.should_report("pointsto", 2))
                Report.report(2, "Processing " + sac);
            sac.process(g, registrar, af);
            // Both hand-off collections are cleared after use, so each step sees only the changes
            // made by the pair just processed.
            for (StmtAndContext r : g.toRerun) {
                enqueue(r);
            }
            g.toRerun.clear();
            for (CallEdge e : new ArrayList<CallEdge>(g.newlyReached)) {
                addStatements(e.callee, e.calleeContext);
            }
            g.newlyReached.clear();
        }
        return g;
    }

    private void addStatements(CodeInstance code, CContext context) {
        CodeInfo info = registrar.getCodeInfo(code);
        // Code the registrar has no info for adds no statements.
        if (info == null) return;
        for (PointsToStmt s : info.statements) {
            enqueue(new StmtAndContext(s, context));
        }
    }

    private void enqueue(StmtAndContext sac) {
        // A pair already waiting is not added twice; once polled, it can be added again.
        if (queued.add(sac)) worklist.add(sac);
    }
}
