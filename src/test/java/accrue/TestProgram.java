/*
 * Builds typed Polyglot AST pieces for the tests and runs the extension's passes over them. One
 * AccrueExtensionInfo supplies the type system, node factory, scheduler and analysis results, so
 * everything built or queried through an instance shares that state. Builder methods that create
 * nodes each take a new position, numbered in order. run adds a source-file job and runs the
 * scheduler to completion. initial and pointsTo read the extension's results, so tests call them
 * only after run.
 */
package accrue;

import accrue.analysis.pointer.CContext;
import accrue.analysis.pointer.HContext;
import accrue.analysis.pointer.ReferenceVariableReplica;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import polyglot.ast.Block;
import polyglot.ast.ClassDecl;
import polyglot.ast.CodeDecl;
import polyglot.ast.ConstructorCall;
import polyglot.ast.ConstructorDecl;
import polyglot.ast.Expr;
import polyglot.ast.Formal;
import polyglot.ast.MethodDecl;
import polyglot.ast.Node;
import polyglot.ast.NodeFactory;
import polyglot.ast.Stmt;
import polyglot.types.ClassType;
import polyglot.types.ConstructorInstance;
import polyglot.types.Flags;
import polyglot.types.LocalInstance;
import polyglot.types.MethodInstance;
import polyglot.types.Type;
import polyglot.types.TypeSystem;
import polyglot.util.Position;

/** Builds a typed program, as the host's front end would, and runs the extension on it. */
class TestProgram {
    final AccrueExtensionInfo ext = new AccrueExtensionInfo();
    final TypeSystem ts = ext.typeSystem();
    final NodeFactory nf = ext.nodeFactory();
    /**
     * Starts at 1 and rises with every pos() call, which gives each node a distinct line in
     * Test.java.
     */
    private int line = 1;

    Position pos() {
        return new Position("Test.java", line++);
    }

    ClassType cls(String name, ClassType superType) {
        return ts.createClassType(name, superType);
    }

    ConstructorInstance ctor(ClassType c) {
        return ts.constructorInstance(c, Flags.NONE, Collections.<Type>emptyList(),
                Collections.<ClassType>emptyList());
    }

    /**
     * With no throwTypes the method has no throws clause. A call with four arguments resolves to
     * this varargs overload.
     */
    MethodInstance method(ClassType c, Flags flags, Type ret, String name, ClassType... throwTypes) {
        return ts.methodInstance(c, flags, ret, name, Collections.<Type>emptyList(),
                Arrays.asList(throwTypes));
    }

    /**
     * This overload is for methods with parameters, such as S.id, and it never declares
     * exceptions.
     */
    MethodInstance method(ClassType c, Flags flags, Type ret, String name, List<Type> formals) {
        return ts.methodInstance(c, flags, ret, name, formals, Collections.<ClassType>emptyList());
    }

    LocalInstance local(Type t, String name) {
        return ts.localInstance(t, name);
    }

    Block block(Stmt... stmts) {
        return nf.Block(pos(), stmts);
    }

    MethodDecl decl(MethodInstance mi, Stmt... body) {
        return nf.MethodDecl(pos(), mi, Collections.<Formal>emptyList(), block(body));
    }

    MethodDecl decl(MethodInstance mi, List<Formal> formals, Stmt... body) {
        return nf.MethodDecl(pos(), mi, formals, block(body));
    }

    /** ci's constructor: super(...) to superCi, then the statements. */
    ConstructorDecl constructor(ConstructorInstance ci, ConstructorInstance superCi, Stmt... rest) {
        List<Stmt> body = new ArrayList<Stmt>();
        // The super call goes first, since a Java constructor call must be the first statement of
        // the body.
        body.add(nf.ConstructorCall(pos(), ConstructorCall.SUPER, superCi));
        body.addAll(Arrays.asList(rest));
        return nf.ConstructorDecl(pos(), ci, Collections.<Formal>emptyList(),
                block(body.toArray(new Stmt[0])));
    }

    ClassDecl classDecl(ClassType c, CodeDecl... members) {
        return nf.ClassDecl(pos(), c, members);
    }

    Stmt eval(Expr e) {
        return nf.Eval(pos(), e);
    }

    /** Adds the job and runs the extension's passes over it. */
    void run(ClassDecl... decls) {
        // All the given classes go into one source file job, and the call returns only after the
        // scheduler has run every pass.
        ext.scheduler().addJob(nf.SourceFile(pos(), decls));
        ext.scheduler().runToCompletion();
    }

    CContext initial() {
        return ext.heapAbstraction().initialContext();
    }

    /** The objects the expression n points to in ctx. */
    Set<HContext> pointsTo(Node n, CContext ctx) {
        // The registrar must already hold n's reference variable from run. The replica pairs that
        // variable with ctx under the extension's heap abstraction before the graph is asked.
        return ext.pointsToGraph().pointsTo(null, ReferenceVariableReplica.create(ctx,
                ext.registrar().getReferenceVariable(n), ext.heapAbstraction()));
    }
}
