/*
 * Turns the code bodies of a source file into points-to statements in two passes. The first pass
 * records a CodeInfo for each method and constructor, collects each class's instance initializer
 * blocks and notes static main methods. The second pass walks each body with a StmtVisitor. The
 * visitor works bottom-up in leave: it maps each expression node to the ReferenceVariable holding
 * its value and appends copy, allocation, call and throw statements to that body's CodeInfo.
 * Locals, temporaries and constructor "this" variables are kept in registrar-wide maps, and other
 * code reads them back through the getters.
 */
package accrue.analysis.pointer;

import accrue.analysis.ast.Suppress;
import accrue.analysis.pointer.PointsToEngine.StmtAndContext;
import accrue.analysis.pointer.StmtProcedureCall.ExceptionHandlerPointsToGraphNode;
import accrue.analysis.pointer.analyses.HeapAbstractionFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import polyglot.ast.Assign;
import polyglot.ast.Call;
import polyglot.ast.Cast;
import polyglot.ast.Catch;
import polyglot.ast.ClassDecl;
import polyglot.ast.CodeDecl;
import polyglot.ast.ConstructorCall;
import polyglot.ast.ConstructorDecl;
import polyglot.ast.Expr;
import polyglot.ast.Formal;
import polyglot.ast.Initializer;
import polyglot.ast.Local;
import polyglot.ast.LocalDecl;
import polyglot.ast.MethodDecl;
import polyglot.ast.New;
import polyglot.ast.Node;
import polyglot.ast.ProcedureDecl;
import polyglot.ast.Return;
import polyglot.ast.SourceFile;
import polyglot.ast.Special;
import polyglot.ast.Throw;
import polyglot.ast.Try;
import polyglot.types.ClassType;
import polyglot.types.CodeInstance;
import polyglot.types.LocalInstance;
import polyglot.types.MethodInstance;
import polyglot.types.ProcedureInstance;
import polyglot.types.Type;
import polyglot.types.TypeSystem;
import polyglot.util.Position;
import polyglot.visit.NodeVisitor;

/**
 * Walks a job's AST and makes the points-to statements of each code body, with the variables of
 * its expressions.
 */
public class StmtRegistrar {

    /** The variables and statements of one method or constructor. */
    public static class CodeInfo {
        /**
         * The key under which this info is stored in codeInfos and looked up by getCodeInfo.
         */
        public final CodeInstance codeInstance;
        /** null for static code. */
        public final ReferenceVariable thisNode;
        public final List<ReferenceVariable> formals = new ArrayList<ReferenceVariable>();
        /** null for void methods and constructors. */
        public final ReferenceVariable retValue;
        /** The exception outlets: declared throws, RuntimeException and Error. */
        public final Map<Type, ReferenceVariable> exceptionRets =
                new LinkedHashMap<Type, ReferenceVariable>();
        /**
         * Filled by the StmtVisitor in source order. A constructor's list also holds the
         * statements of its class's initializer blocks.
         */
        public final List<PointsToStmt> statements = new ArrayList<PointsToStmt>();

        CodeInfo(CodeInstance codeInstance, ReferenceVariable thisNode,
                ReferenceVariable retValue) {
            this.codeInstance = codeInstance;
            this.thisNode = thisNode;
            this.retValue = retValue;
        }

        @Override
        public String toString() {
            return codeInstance.toString();
        }
    }

    /** A catch clause: the type it catches and its catch variable. */
    public static class ExceptionHandlerReferenceVariable {
        public final Type exType;
        public final ReferenceVariable ln;

        public ExceptionHandlerReferenceVariable(Type exType, ReferenceVariable ln) {
            this.exType = exType;
            this.ln = ln;
        }
    }

    private final TypeSystem ts;
    /**
     * Insertion-ordered, so the second pass of register walks bodies in declaration order.
     */
    private final Map<CodeInstance, ProcedureDecl> code =
            new LinkedHashMap<CodeInstance, ProcedureDecl>();
    private final Map<CodeInstance, CodeInfo> codeInfos = new HashMap<CodeInstance, CodeInfo>();
    /**
     * Maps an expression node (or a constructor declaration) to its variable. Entries are shared
     * across all bodies and are overwritten only with the same or a reused variable.
     */
    private final Map<Node, ReferenceVariable> variables = new HashMap<Node, ReferenceVariable>();
    private final Map<LocalInstance, ReferenceVariable> locals =
            new HashMap<LocalInstance, ReferenceVariable>();
    private final Map<ClassType, List<Initializer>> initializers =
            new HashMap<ClassType, List<Initializer>>();
    /**
     * One "this" variable per class for its initializer blocks, shared by every constructor that
     * runs them.
     */
    private final Map<ClassType, ReferenceVariable> initializerThis =
            new HashMap<ClassType, ReferenceVariable>();
    private final List<MethodDecl> entryPoints = new ArrayList<MethodDecl>();

    public StmtRegistrar(TypeSystem ts) {
        this.ts = ts;
    }

    /** Registers each method and constructor of the job's source file. */
    public void register(SourceFile ast) {
        // First pass: every declaration and every initializer list must be complete before any
        // body is walked. Otherwise a constructor could be walked before an initializer declared
        // after it was collected, and runInitializers would miss it.
        for (ClassDecl cd : ast.decls()) {
            for (CodeDecl m : cd.members()) {
                if (m instanceof ProcedureDecl) {
                    ProcedureDecl pd = (ProcedureDecl) m;
                    code.put(pd.procedureInstance(), pd);
                    codeInfos.put(pd.procedureInstance(), createCodeInfo(pd));
                    // The name and the static flag are the only things checked; parameters and
                    // return type are not.
                    if (m instanceof MethodDecl && ((MethodDecl) m).name().equals("main")
                            && m.codeInstance().flags().isStatic()) {
                        entryPoints.add((MethodDecl) m);
                    }
                }
                else if (!m.codeInstance().flags().isStatic()) {
                    // Static initializers are skipped. Every other non-procedure member is taken
                    // to be an instance initializer.
                    getInitializers(cd.type()).add((Initializer) m);
                }
            }
        }
        for (ProcedureDecl pd : code.values()) {
            CodeInfo info = codeInfos.get(pd.procedureInstance());
            // Abstract and native methods have no body. They keep a CodeInfo whose statement list
            // is empty.
            if (pd.body() != null) {
                // Each top-level body starts with no enclosing catch clauses, and its "this" is
                // the one made in createCodeInfo.
                pd.body().visit(new StmtVisitor(info, info.thisNode,
                        new LinkedList<ExceptionHandlerReferenceVariable>()));
            }
        }
    }

    private CodeInfo createCodeInfo(ProcedureDecl pd) {
        ProcedureInstance pi = pd.procedureInstance();
        // The "this" variable is typed by the declaring class.
        ReferenceVariable thisNode = pi.flags().isStatic() ? null
                : new ReferenceVariable(pi + " this", pi.container());
        ReferenceVariable retValue = null;
        // Constructors are not MethodInstances, so they never get a return variable.
        if (pi instanceof MethodInstance && ((MethodInstance) pi).returnType() != ts.Void()) {
            retValue = new ReferenceVariable(pi + " return", ((MethodInstance) pi).returnType());
        }
        CodeInfo info = new CodeInfo(pi, thisNode, retValue);
        for (Formal f : pd.formals()) {
            // Formals go through local(), so each formal is the same variable that Local uses of
            // the parameter inside the body map to.
            info.formals.add(local(f.localInstance()));
        }
        // mayThrow can list a type twice, and the first entry wins. For example, throws
        // IOException, RuntimeException gives [IOException, RuntimeException, RuntimeException,
        // Error], which makes three outlets in that order.
        for (Type t : mayThrow(pi)) {
            if (!info.exceptionRets.containsKey(t)) {
                info.exceptionRets.put(t, new ReferenceVariable(pi + " throws " + t, t));
            }
        }
        // Only constructors have a non-null thisNode here, since a constructor is never static.
        if (pd instanceof ConstructorDecl) {
            // The node that ExtConstructorDecl.getThisNode gives for the constructor's "this".
            variables.put(pd, thisNode);
        }
        return info;
    }

    /** What a procedure may throw: its declared throw types, RuntimeException and Error. */
    public static List<Type> mayThrow(ProcedureInstance pi) {
        // Copies the declared list first, so the two additions do not touch the procedure's own
        // throw types.
        List<Type> l = new ArrayList<Type>(pi.throwTypes());
        l.add(pi.typeSystem().RuntimeException());
        l.add(pi.typeSystem().Error());
        return l;
    }

    private ReferenceVariable local(LocalInstance li) {
        // One variable per LocalInstance across the whole registrar. This lets the identity-based
        // equality of ReferenceVariable tell locals apart.
        ReferenceVariable v = locals.get(li);
        if (v == null) {
            v = new ReferenceVariable(li.name(), li.type());
            locals.put(li, v);
        }
        return v;
    }

    /** The variable of n, made once: an initializer's nodes are walked once per constructor. */
    private ReferenceVariable temp(Node n, Type type) {
        ReferenceVariable v = variables.get(n);
        if (v == null) {
            // The name only carries the node's position. Two nodes at one position still get
            // distinct variables, because the map is keyed by node.
            v = new ReferenceVariable("tmp@" + n.position(), type);
            variables.put(n, v);
        }
        return v;
    }

    /** Walks one code body, with the "this" and the handlers in force. */
    private class StmtVisitor extends NodeVisitor {
        final CodeInfo info;
        final ReferenceVariable thisVar;
        /** The catch clauses around, innermost first. */
        final List<ExceptionHandlerReferenceVariable> handlers;

        StmtVisitor(CodeInfo info, ReferenceVariable thisVar,
                List<ExceptionHandlerReferenceVariable> handlers) {
            this.info = info;
            this.thisVar = thisVar;
            this.handlers = handlers;
        }

        void add(PointsToStmt s) {
            // Statements of initializer bodies are walked inside a constructor and so land in that
            // constructor's info.
            info.statements.add(s);
        }

        void copy(ReferenceVariable left, Expr right, boolean filter, Position pos) {
            ReferenceVariable r = variables.get(right);
            // No statement is made when either side lacks a variable, for example a literal on the
            // right, which leave never maps, or an assignment target that has none.
            if (left != null && r != null) {
                add(new StmtLocalCopy(left, r, filter, pos, info.codeInstance));
            }
        }

        List<ReferenceVariable> args(List<Expr> args) {
            List<ReferenceVariable> l = new ArrayList<ReferenceVariable>();
            for (Expr e : args) {
                // An argument with no variable still gets a temporary, so the list keeps one entry
                // per argument in order. For example, f(x, 1) gives [x, tmp@position-of-1].
                l.add(variables.containsKey(e) ? variables.get(e) : temp(e, e.type()));
            }
            return l;
        }

        @Override
        public Node override(Node n) {
            // Returning null lets NodeVisitor walk every non-Try node normally. Returning n below
            // means the Try has been walked here and must not be descended again.
            if (!(n instanceof Try)) return null;
            Try t = (Try) n;
            List<ExceptionHandlerReferenceVariable> inner =
                    new LinkedList<ExceptionHandlerReferenceVariable>();
            for (Catch c : t.catchBlocks()) {
                // This try's own catch clauses go first, in source order, and the outer ones
                // follow. For example, try { try {...} catch (E2 a) {} } catch (E1 b) {} gives the
                // inner block [E2 a, E1 b].
                inner.add(new ExceptionHandlerReferenceVariable(c.catchType(),
                        local(c.formal().localInstance())));
            }
            inner.addAll(handlers);
            // Only the try block runs under these clauses. Catch bodies and the finally block use
            // this visitor, with the outer handlers, because a try does not catch what its own
            // catch or finally code throws.
            t.tryBlock().visit(new StmtVisitor(info, thisVar, inner));
            for (Catch c : t.catchBlocks()) {
                c.body().visit(this);
            }
            if (t.finallyBlock() != null) t.finallyBlock().visit(this);
            return n;
        }

        @Override
        public Node leave(Node old, Node n, NodeVisitor v) {
            // leave runs after a node's children, so every subexpression already has its variable
            // when its parent is handled.
            Position pos = n.position();
            CodeInstance ci = info.codeInstance;
            if (n instanceof Local) {
                variables.put(n, local(((Local) n).localInstance()));
            }
            else if (n instanceof Special) {
                // Special covers this and super. Inside an initializer body, thisVar is the
                // class's shared initializer "this".
                variables.put(n, thisVar);
            }
            else if (n instanceof Suppress) {
                ReferenceVariable r = variables.get(((Suppress) n).expr());
                // A suppressed expression takes the value of its inner expression unchanged.
                if (r != null) variables.put(n, r);
            }
            else if (n instanceof Assign) {
                Assign a = (Assign) n;
                ReferenceVariable l = variables.get(a.left());
                copy(l, a.right(), false, pos);
                // The assignment expression takes the left variable, so a chained a = b = new T()
                // copies the object on to a.
                if (l != null) variables.put(n, l);
            }
            else if (n instanceof Cast) {
                if (variables.get(((Cast) n).expr()) != null) {
                    // The cast gets a temporary only when its operand has a variable, and the copy
                    // filters by the cast type.
                    copy(temp(n, ((Cast) n).type()), ((Cast) n).expr(), true, pos);
                }
            }
            else if (n instanceof LocalDecl) {
                LocalDecl ld = (LocalDecl) n;
                if (ld.init() != null) copy(local(ld.localInstance()), ld.init(), false, pos);
            }
            else if (n instanceof Return) {
                Expr e = ((Return) n).expr();
                // For a constructor's return, retValue is null, so copy adds nothing.
                if (e != null) copy(info.retValue, e, false, pos);
            }
            else if (n instanceof Throw) {
                Expr e = ((Throw) n).expr();
                // The handler list in force at this point is passed, so the throw sees exactly the
                // catch clauses around it.
                add(new StmtThrow(variables.get(e), e.type().toClass(), handlers,
                        info.exceptionRets, pos, ci));
            }
            else if (n instanceof New) {
                New nw = (New) n;
                ReferenceVariable t = temp(n, nw.type());
                // The allocation statement is added before the constructor call, and the call uses
                // the same temporary as its receiver.
                add(new StmtAlloc(t, n, pos, ci));
                add(new StmtConstructorCall(t, new CallSiteNode(n), nw.constructorInstance(),
                        args(nw.arguments()), handlers, info.exceptionRets, pos, ci));
            }
            else if (n instanceof ConstructorCall) {
                ConstructorCall cc = (ConstructorCall) n;
                add(new StmtConstructorCall(thisVar, new CallSiteNode(n), cc.constructorInstance(),
                        args(cc.arguments()), handlers, info.exceptionRets, pos, ci));
                // Instance initializers run after super(...), as in Java. A this(...) call does
                // not run them, because the constructor it calls will.
                if (cc.kind() == ConstructorCall.SUPER) runInitializers(pos);
            }
            else if (n instanceof Call) {
                call((Call) n);
            }
            return n;
        }

        /** The instance initializer blocks of the class run here, on this constructor's "this". */
        void runInitializers(Position pos) {
            ClassType ct = info.codeInstance.container();
            // A class with no initializer blocks gets no shared "this" and no copy.
            if (getInitializers(ct).isEmpty()) return;
            ReferenceVariable initThis = initializerThis.get(ct);
            if (initThis == null) {
                initThis = new ReferenceVariable(ct + " initializer this", ct);
                initializerThis.put(ct, initThis);
            }
            // Each constructor feeds its own "this" into the shared variable, so the initializer
            // code sees the objects of every constructor that runs it.
            add(new StmtLocalCopy(initThis, thisVar, false, pos, info.codeInstance));
            for (Initializer i : getInitializers(ct)) {
                // The initializer bodies are walked again for every constructor. temp() and
                // local() reuse their variables, but the statements are added to each
                // constructor's info. No catch clause applies to them, since they do not sit
                // inside the constructor's try blocks.
                i.body().visit(new StmtVisitor(info, initThis,
                        Collections.<ExceptionHandlerReferenceVariable>emptyList()));
            }
        }

        void call(Call c) {
            MethodInstance mi = c.methodInstance();
            // A void call has no result variable, so its statement writes nothing.
            ReferenceVariable result = mi.returnType() == ts.Void() ? null
                    : temp(c, mi.returnType());
            CallSiteNode cs = new CallSiteNode(c);
            List<ReferenceVariable> args = args(c.arguments());
            // A static call has no receiver, so the target expression's variable is never looked
            // up.
            if (mi.flags().isStatic()) {
                add(new StmtStaticMethodCall(result, cs, mi, args, handlers, info.exceptionRets,
                        c.position(), info.codeInstance));
                return;
            }
            ReferenceVariable receiver = variables.get(c.target());
            // Private methods and super.m() calls are bound to this one method; every other
            // instance call is dispatched on the receiver's objects.
            boolean special = mi.flags().isPrivate() || (c.target() instanceof Special
                    && ((Special) c.target()).kind() == Special.SUPER);
            add(special
                    ? new StmtSpecialMethodCall(result, receiver, cs, mi, args, handlers,
                            info.exceptionRets, c.position(), info.codeInstance)
                    : new StmtVirtualMethodCall(result, receiver, cs, mi, args, handlers,
                            info.exceptionRets, c.position(), info.codeInstance));
        }
    }

    /**
     * A callee with no code (native, or not in the job): the call edge, and for a result of
     * reference type one object of the return type, allocated at the call site.
     */
    public boolean processMissingCode(CodeInstance caller, CContext callerContext,
            CallSiteNode callSiteNode, ProcedureInstance pi, List<ReferenceVariableReplica> args,
            HContext receiver, ReferenceVariableReplica l,
            List<ExceptionHandlerPointsToGraphNode> handlers,
            Map<Type, ReferenceVariableReplica> procThrows, PointsToGraph g, Position origin,
            HeapAbstractionFactory af, StmtAndContext sac) {
        // The callee's context comes from af.merge on the call site, the receiver and the caller's
        // context, as for a call with code.
        boolean changed = g.addCall(sac, caller, callerContext, pi,
                af.merge(callSiteNode, receiver, callerContext), origin);
        if (l != null) {
            // The constructor path passes l as null, so it never reaches this cast to
            // MethodInstance.
            Type rt = ((MethodInstance) pi).returnType();
            // toClass() is null for primitive return types, so only a reference result gets an
            // object.
            if (rt.toClass() != null) {
                changed |= g.addEdge(sac, l, af.record(callSiteNode.call(), rt, callerContext),
                        origin);
            }
        }
        return changed;
    }

    public CodeInfo getCodeInfo(CodeInstance pi) {
        return codeInfos.get(pi);
    }

    /** The declaration of a procedure, or null if the job has none. */
    public ProcedureDecl getCode(CodeInstance pi) {
        return code.get(pi);
    }

    /** The variable of an expression (or of a constructor's "this"), or null if it has none. */
    public ReferenceVariable getReferenceVariable(Node n) {
        return variables.get(n);
    }

    /** The instance initializer blocks of a class. */
    public List<Initializer> getInitializers(ClassType ct) {
        // The first lookup stores a new empty list. Later calls return that same live list, which
        // register appends to.
        List<Initializer> l = initializers.get(ct);
        if (l == null) {
            l = new ArrayList<Initializer>();
            initializers.put(ct, l);
        }
        return l;
    }

    /** The static methods named main. */
    public List<MethodDecl> entryPoints() {
        // The live list filled by register.
        return entryPoints;
    }
}
