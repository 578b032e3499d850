package accrue.analysis.pointer;

import accrue.analysis.pointer.PointsToEngine.StmtAndContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import polyglot.main.Report;
import polyglot.types.CodeInstance;
import polyglot.types.ProcedureInstance;
import polyglot.types.Type;
import polyglot.util.Position;

/**
 * The points-to sets of the graph's nodes, the call edges, and the contexts each code body is
 * reached in. A statement-in-context that reads a node is run again when the node grows.
 */
public class PointsToGraph {

    /** A call from a caller in its context, at origin, to a callee in the callee's context. */
    public static class CallEdge {
        public final CodeInstance caller;
        public final CContext callerContext;
        public final Position origin;
        public final ProcedureInstance callee;
        public final CContext calleeContext;

        CallEdge(CodeInstance caller, CContext callerContext, Position origin,
                ProcedureInstance callee, CContext calleeContext) {
            this.caller = caller;
            this.callerContext = callerContext;
            this.origin = origin;
            this.callee = callee;
            this.calleeContext = calleeContext;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CallEdge)) return false;
            CallEdge e = (CallEdge) o;
            // Caller, origin and callee are compared by identity, contexts by equals.
            return e.caller == caller && e.callerContext.equals(callerContext)
                    && e.origin == origin && e.callee == callee
                    && e.calleeContext.equals(calleeContext);
        }

        @Override
        public int hashCode() {
            // Hashes every field with hashCode; equals compares some by identity, which stays
            // consistent because identical objects hash alike.
            return Objects.hash(caller, callerContext, origin, callee, calleeContext);
        }

        @Override
        public String toString() {
            return caller + " " + callerContext + " at " + origin + " -> " + callee + " "
                    + calleeContext;
        }
    }

    /**
     * Insertion-ordered, so nodes() lists nodes in the order edges were first added to them.
     */
    private final Map<PointsToGraphNode, Set<HContext>> pointsTo =
            new LinkedHashMap<PointsToGraphNode, Set<HContext>>();
    /**
     * Reader entries are never removed, so a reader reruns on every later growth of the node.
     */
    private final Map<PointsToGraphNode, Set<StmtAndContext>> readers =
            new HashMap<PointsToGraphNode, Set<StmtAndContext>>();
    private final Set<CallEdge> callEdges = new LinkedHashSet<CallEdge>();
    private final Map<CodeInstance, Set<CContext>> contexts =
            new LinkedHashMap<CodeInstance, Set<CContext>>();

    /** Readers of nodes that grew, for the engine to run again. */
    final Set<StmtAndContext> toRerun = new LinkedHashSet<StmtAndContext>();
    /** Call edges that reached a callee context for the first time, for the engine. */
    final List<CallEdge> newlyReached = new ArrayList<CallEdge>();

    /** The objects node points to now; sac, if not null, is run again when they grow. */
    public Set<HContext> pointsTo(StmtAndContext sac, PointsToGraphNode node) {
        // Registered even while the node is empty, so the first edge added reruns the reader.
        if (sac != null) {
            Set<StmtAndContext> r = readers.get(node);
            if (r == null) {
                r = new LinkedHashSet<StmtAndContext>();
                readers.put(node, r);
            }
            r.add(sac);
        }
        Set<HContext> s = pointsTo.get(node);
        // A copy: the caller may change it and later growth does not show through; empty for an
        // unknown node.
        return s == null ? new LinkedHashSet<HContext>() : new LinkedHashSet<HContext>(s);
    }

    /** The objects node points to whose type is a subtype of type and of none of notTypes. */
    public Set<HContext> pointsToFiltered(StmtAndContext sac, PointsToGraphNode node, Type type,
            Set<Type> notTypes) {
        Set<HContext> s = new LinkedHashSet<HContext>();
        // Reads through pointsTo, so sac becomes a reader even when every object is filtered out.
        objects: for (HContext o : pointsTo(sac, node)) {
            if (!o.type().isSubtype(type)) continue;
            for (Type not : notTypes) {
                if (o.type().isSubtype(not)) continue objects;
            }
            s.add(o);
        }
        return s;
    }

    public boolean addEdge(StmtAndContext sac, PointsToGraphNode node, HContext o, Position origin) {
        return addEdges(sac, node, Collections.singleton(o), origin);
    }

    /** Returns true if node now points to more objects. */
    public boolean addEdges(StmtAndContext sac, PointsToGraphNode node, Set<HContext> objects,
            Position origin) {
        Set<HContext> s = pointsTo.get(node);
        if (s == null) {
            s = new LinkedHashSet<HContext>();
            // The node is entered even when objects is empty, so nodes() lists it.
            pointsTo.put(node, s);
        }
        // Nothing new: no report and no reruns.
        if (!s.addAll(objects)) return false;
        if (Report.should_report("pointsto", 4))
            Report.report(4, "   " + node + " -> " + s + " at " + origin);
        Set<StmtAndContext> r = readers.get(node);
        // Readers are only collected here for the engine; sac itself is among them if it reads the
        // node.
        if (r != null) toRerun.addAll(r);
        return true;
    }

    /** Records the call edge; returns true if it is new. */
    public boolean addCall(StmtAndContext sac, CodeInstance caller, CContext callerContext,
            ProcedureInstance callee, CContext calleeContext, Position origin) {
        CallEdge e = new CallEdge(caller, callerContext, origin, callee, calleeContext);
        // A repeated edge changes nothing.
        if (!callEdges.add(e)) return false;
        // Only the first edge into a callee context hands it to the engine; later edges there add
        // just the edge.
        if (reach(callee, calleeContext)) newlyReached.add(e);
        return true;
    }

    /** Records that code is reached in context; returns true the first time. */
    boolean reach(CodeInstance code, CContext context) {
        Set<CContext> s = contexts.get(code);
        if (s == null) {
            s = new LinkedHashSet<CContext>();
            contexts.put(code, s);
        }
        // Set.add returns false when the context was already there.
        return s.add(context);
    }

    public Set<PointsToGraphNode> nodes() {
        // A live view of the keys, not a copy.
        return pointsTo.keySet();
    }

    public Set<CallEdge> callEdges() {
        // The live set, not a copy.
        return callEdges;
    }

    /** The contexts code is reached in. */
    public Set<CContext> contexts(CodeInstance code) {
        Set<CContext> s = contexts.get(code);
        // An empty, unmodifiable set for code never reached; otherwise the live set.
        return s == null ? Collections.<CContext>emptySet() : s;
    }
}
