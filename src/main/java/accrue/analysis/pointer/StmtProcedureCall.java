/*
 * Turns a call statement into points-to edges between caller and callee. Subclasses convert their
 * variables to caller-context replicas with the convert helpers, pick a callee, and pass
 * everything to addEdgesForCall. addEdgesForCall builds the callee context, records the call, and
 * binds the receiver, the arguments and the return value. It then routes each exception the callee
 * may throw through checkThrown. checkThrown sends those exception objects first to the caller's
 * handlers, in order, then to the caller's throws nodes, and raises an internal error when neither
 * fully covers the thrown type. Every graph-writing step ORs its result into a flag, so the
 * returned boolean says whether the graph grew.
 */
package accrue.analysis.pointer;

import accrue.analysis.pointer.PointsToEngine.StmtAndContext;
import accrue.analysis.pointer.StmtRegistrar.CodeInfo;
import accrue.analysis.pointer.StmtRegistrar.ExceptionHandlerReferenceVariable;
import accrue.analysis.pointer.analyses.HeapAbstractionFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import polyglot.types.ClassType;
import polyglot.types.CodeInstance;
import polyglot.types.ProcedureInstance;
import polyglot.types.Type;
import polyglot.types.TypeSystem;
import polyglot.util.InternalCompilerError;
import polyglot.util.Position;

public abstract class StmtProcedureCall extends PointsToStmt {

    /**
     * Pairs the exception type a caller's handler catches with the variable replica, in the
     * caller's context, that receives the caught objects; checkThrown walks a list of these in
     * order.
     */
    public static class ExceptionHandlerPointsToGraphNode {
        public final ReferenceVariableReplica node;
        public final Type exType;

        public ExceptionHandlerPointsToGraphNode(Type exType,
                ReferenceVariableReplica o) {
            this.exType = exType;
            this.node = o;
        }
        
        @Override
        public String toString() {
            return exType.toString() + " -> " + node.toString();
        }
    }

    /**
     * Call site identity, merged with the receiver and the caller context in addEdgesForCall to
     * form the callee's context.
     */
    protected final CallSiteNode callSiteNode;

    public StmtProcedureCall(Position origin, CodeInstance code, CallSiteNode callSiteNode) {
        super(origin, code, null, null, false);
        this.callSiteNode = callSiteNode;
    }

    /**
     * Wires one resolved callee into the graph for one receiver object, or for none on static
     * calls, and returns true if any call or edge was added. args must line up by index with
     * calleeProcInfo.formals, and l is null when the call's value is unused.
     */
    protected static boolean addEdgesForCall(CodeInstance caller, CContext callerContext, CallSiteNode callSiteNode, 
            StmtRegistrar registrar, PointsToGraph g, 
            CodeInfo calleeProcInfo, HContext receiver, List<ReferenceVariableReplica> args,
            ReferenceVariableReplica l, //result of call
            List<ExceptionHandlerPointsToGraphNode> handlers, //exception handlers
            Map<Type, ReferenceVariableReplica> procThrows, //procedure throws
            Position origin, HeapAbstractionFactory af, StmtAndContext sac) {

        // The callee context depends on call site, receiver object and caller context, so the same
        // callee reached from different sites or receivers can get separate replicas of its
        // variables.
        CContext calleeContext = af.merge(callSiteNode, receiver, callerContext);
        boolean changed = false;
        ProcedureInstance pi = (ProcedureInstance) calleeProcInfo.codeInstance;
        TypeSystem ts = pi.typeSystem();

        // Add call to points-to graph
        changed |= g.addCall(sac, caller, callerContext, pi, calleeContext, origin);

        if (receiver != null) {
            // Only scc and static calls have a null receiver.  Static
            // calls don't set "this" for the callee
            changed |=
                    g.addEdge(sac,
                             ReferenceVariableReplica.create(calleeContext,
                                                             calleeProcInfo.thisNode,
                                                             af),
                             receiver, origin);
        }

        // Each actual's current points-to set is copied into the matching formal's replica in the
        // callee context; formals are read by argument position, so the callee needs at least as
        // many formals as there are arguments.
        for (int i = 0; i < args.size(); i++) {
            ReferenceVariableReplica ra = args.get(i);
            PointsToGraphNode pa =
                    ReferenceVariableReplica.create(calleeContext,
                                                    calleeProcInfo.formals.get(i),
                                                    af);
            changed |= g.addEdges(sac, pa, g.pointsTo(sac, ra), origin);
        }

        if (l != null && calleeProcInfo.retValue != null) {
            changed |=
                    g.addEdges(sac,
                               l,
                              g.pointsTo(sac,
                                         ReferenceVariableReplica.create(calleeContext,
                                                                         calleeProcInfo.retValue,
                                                                         af)),
                              origin);
        }
        // A caller expecting a value from a callee that has no return node is reported as an
        // internal error instead of the result being dropped.
        if (l != null && calleeProcInfo.retValue == null) {
            throw new InternalCompilerError("Mismatch in return types!" +
            		" l = " + l + " ; calleeProcInfo.retValue = " + calleeProcInfo.retValue +
            		"   ;  " + calleeProcInfo.codeInstance);
        }

        // Assume that all of the methods called on the receiver could have
        // thrown NPE, CCE, or any of the checked exceptions thrown by the code
        // we are calling
        List<ClassType> throwTypes = pi.throwTypes();
        // Each declared exception type is routed separately, so handlers and throws nodes get
        // objects filtered per type.
        for (ClassType thrown : throwTypes) {
            changed |=
                    checkThrown(thrown,
                                ts,
                                g,
                                calleeContext,
                                calleeProcInfo,
                                handlers,
                                procThrows,
                                origin, af, sac);
        }
        // Unchecked exceptions are routed even when undeclared; the contains checks stop a
        // declared RuntimeException or Error from being routed a second time.
        if (! throwTypes.contains(ts.RuntimeException())) {
            changed |=  checkThrown(ts.RuntimeException(),
                                ts,
                                g,
                                calleeContext,
                                calleeProcInfo,
                                handlers,
                                procThrows,
                                origin, af, sac);
        }
        if (! throwTypes.contains(ts.Error())) {
            changed |= checkThrown(ts.Error(),
                        ts,
                        g,
                        calleeContext,
                        calleeProcInfo,
                        handlers,
                        procThrows,
                        origin, af, sac);
        }		   

        return changed;
    }

    /**
     * Looks up the callee's exception-return node for the thrown type, replicates it in the callee
     * context and hands it to the general overload.
     */
    private static boolean checkThrown(ClassType thrown, TypeSystem ts,
            PointsToGraph g, CContext calleeContext,
            CodeInfo calleeProcInfo,
            List<ExceptionHandlerPointsToGraphNode> handlers,
            Map<Type, ReferenceVariableReplica> procThrows, 
            Position origin, HeapAbstractionFactory af, StmtAndContext sac) {
        ReferenceVariableReplica thrownNode = 
            ReferenceVariableReplica.create(calleeContext,
                                            calleeProcInfo.exceptionRets.get(thrown),
                                            af);
        return checkThrown(thrown, ts, g, thrownNode, calleeProcInfo, handlers, procThrows,
                origin, sac);
    }

    /**
     * Routes the objects of thrownNode, of the thrown type, as above; a throw statement routes its
     * objects here too. calleeProcInfo names what threw them, for the error.
     */
    static boolean checkThrown(ClassType thrown, TypeSystem ts, PointsToGraph g,
            ReferenceVariableReplica thrownNode, Object calleeProcInfo,
            List<ExceptionHandlerPointsToGraphNode> handlers,
            Map<Type, ReferenceVariableReplica> procThrows, Position origin, StmtAndContext sac) {
        // definitelyCaught turns true once a handler or throws type is a supertype of thrown,
        // meaning every object of that type has somewhere to go.
        boolean definitelyCaught = false;
        boolean maybeCaught = false;
        boolean changed = false;

        // Types of handlers already visited are gathered here and passed to each later
        // pointsToFiltered call, in handler order.
        Set<Type> alreadyCaught = new LinkedHashSet<Type>();
        for (ExceptionHandlerPointsToGraphNode ehln : handlers) {
            // A handler for thrown or a supertype takes all remaining objects, so the loop stops.
            // Example: thrown IOException, handlers FileNotFoundException then Exception; the
            // first falls to the next branch and adds FileNotFoundException to alreadyCaught, then
            // Exception matches here with that set passed along.
            if (ts.isSubtype(thrown, ehln.exType)) {
                changed |=
                        g.addEdges(sac, ehln.node, 
                                   g.pointsToFiltered(sac, thrownNode,
                                	ehln.exType, alreadyCaught),
                                origin) || changed;
                definitelyCaught = true;
                alreadyCaught.add(ehln.exType);
                maybeCaught = true;
                break;
            } 
            else if (ts.isSubtype(ehln.exType, thrown)) {
                changed |=
                        g.addEdges(sac, ehln.node,
                                   g.pointsToFiltered(sac, thrownNode, ehln.exType, 
                                		alreadyCaught), 
                                origin) || changed;
                alreadyCaught.add(ehln.exType);
                maybeCaught = true;
            }
        }
        // Objects not surely caught locally leave through the caller's throws nodes; a throws type
        // related either way receives filtered objects, but only a supertype of thrown settles it.
        // Example: thrown Error, no handlers, throws key Throwable: the Throwable node gets the
        // objects and definitelyCaught becomes true.
        if (!definitelyCaught) {
            for (Type throwType : procThrows.keySet()) {
                if (ts.isSubtype(throwType, thrown)
                           || ts.isSubtype(thrown, throwType)) {
                    changed |=
                            g.addEdges(sac, procThrows.get(throwType),
                                       g.pointsToFiltered(sac, thrownNode, 
                                    			throwType, alreadyCaught), 
                                    origin) || changed;
                    maybeCaught = true;
                }
                // Just use something for throws decl so we know it
                // wont bubble past this point
                if (ts.isSubtype(thrown, throwType)) {
                    definitelyCaught = true;
                }
            }
        }

        // Some objects of thrown would have no node to flow to; the message names the type and
        // calleeProcInfo.
        if (!definitelyCaught) {
            throw new InternalCompilerError("May not be tracking the exception "
                    + thrown
                    + " when calling "
                    + calleeProcInfo );
        }
        
        return changed;
    }

    /**
     * Replicates the actuals in the caller's context, keeping their order so indices still match
     * the callee's formals.
     */
    protected static List<ReferenceVariableReplica> convert(CContext callerContext,
            List<ReferenceVariable> l, HeapAbstractionFactory af) {
        List<ReferenceVariableReplica> args = new ArrayList<ReferenceVariableReplica>(l.size());
        for (ReferenceVariable ln : l) {
            args.add(ReferenceVariableReplica.create(callerContext, ln, af));
        }
        return args;
    }
    
    /**
     * Keeps each handler's type and the list order, which checkThrown relies on to try handlers in
     * turn.
     */
    protected static List<ExceptionHandlerPointsToGraphNode> convert2(CContext callerContext,
                List<ExceptionHandlerReferenceVariable> l, HeapAbstractionFactory af) {
        List<ExceptionHandlerPointsToGraphNode> handlers = new ArrayList<ExceptionHandlerPointsToGraphNode>(l.size());
        for (ExceptionHandlerReferenceVariable eh : l) {
            handlers.add(new ExceptionHandlerPointsToGraphNode(eh.exType,
                    ReferenceVariableReplica.create(callerContext, eh.ln, af)));
        }
        return handlers;
    }
    
    /**
     * The LinkedHashMap keeps the source map's iteration order for the replicated throws nodes.
     */
    protected static Map<Type, ReferenceVariableReplica> convert(CContext callerContext,
                Map<Type, ReferenceVariable> m, HeapAbstractionFactory af) {
        Map<Type, ReferenceVariableReplica> n = new LinkedHashMap<Type, ReferenceVariableReplica>();
        for (Type t : m.keySet()) {
            n.put(t, ReferenceVariableReplica.create(callerContext, m.get(t), af));
        }
        return n;
    }
}
