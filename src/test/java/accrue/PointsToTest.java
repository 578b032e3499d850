/*
 * These tests check the pointer analysis. Each builds a program through TestProgram, runs the
 * passes, and queries points-to sets with t.pointsTo or the graph with t.ext.pointsToGraph(). An
 * abstract object is an HContext made from an allocation site and a class, and a method context is
 * a CContext made from a receiver HContext. The tests cover flow through locals, virtual, super
 * and static calls, routing of exceptions to handlers or to the method's exception outlet, native
 * callees, and a checked exception that is neither caught nor declared.
 */
package accrue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import accrue.analysis.pointer.CContext;
import accrue.analysis.pointer.HContext;
import accrue.analysis.pointer.PointsToGraph.CallEdge;
import accrue.analysis.pointer.ReferenceVariableReplica;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import polyglot.ast.Call;
import polyglot.ast.Local;
import polyglot.ast.New;
import polyglot.ast.Stmt;
import polyglot.types.ClassType;
import polyglot.types.ConstructorInstance;
import polyglot.types.Flags;
import polyglot.types.LocalInstance;
import polyglot.types.MethodInstance;
import polyglot.types.Type;
import polyglot.util.InternalCompilerError;

public class PointsToTest {
    private final TestProgram t = new TestProgram();
    private final ClassType object = t.ts.Object();
    private final ClassType mainClass = t.cls("Main", object);
    private final MethodInstance main = t.method(mainClass, Flags.STATIC, t.ts.Void(), "main");

    /**
     * Expected sets are built as HashSets, so argument order and duplicates do not affect the
     * comparisons.
     */
    private static Set<HContext> set(HContext... objects) {
        return new HashSet<HContext>(Arrays.asList(objects));
    }

    /**
     * This builds a local declaration with an initialiser, which is how values flow into locals in
     * these programs.
     */
    private Stmt let(LocalInstance li, polyglot.ast.Expr init) {
        return t.nf.LocalDecl(t.pos(), li, init);
    }

    @Test
    public void theExtensionsPassSolvesAProgram() {
        ClassType a = t.cls("A", object);
        ConstructorInstance aInit = t.ctor(a);
        LocalInstance x = t.local(a, "x");
        New alloc = t.nf.New(t.pos(), aInit);
        Local use = t.nf.Local(t.pos(), x);
        // The program is x = new A(); Object y = x; so the read of x in y's initialiser is the
        // node queried.
        t.run(t.classDecl(a, t.constructor(aInit, t.ctor(object))),
                t.classDecl(mainClass, t.decl(main, let(x, alloc), let(t.local(object, "y"), use))));

        HContext o = new HContext(alloc, a);
        // x holds only the object from alloc, so reading it gives exactly that one HContext.
        assertEquals(set(o), t.pointsTo(use, t.initial()));
        // The constructor is analysed in the context of the object it initialises, not in the
        // initial context.
        assertTrue(t.ext.pointsToGraph().contexts(aInit).contains(new CContext(o)));
    }

    /** A { m() returns new Object } B extends A { m() returns S.id(this); n() returns super.m() } */
    private class Dispatch {
        /**
         * All members of Dispatch are fields, so every test that creates a Dispatch rebuilds and
         * reruns the whole program through the constructor.
         */
        final ClassType a = t.cls("A", object);
        final ClassType b = t.cls("B", a);
        final ClassType s = t.cls("S", object);
        final ConstructorInstance aInit = t.ctor(a);
        final ConstructorInstance bInit = t.ctor(b);
        final MethodInstance am = t.method(a, Flags.NONE, object, "m");
        final MethodInstance bm = t.method(b, Flags.NONE, object, "m");
        final MethodInstance bn = t.method(b, Flags.NONE, object, "n");
        final MethodInstance id = t.method(s, Flags.STATIC, object, "id",
                Arrays.<Type>asList(object));
        final LocalInstance o = t.local(object, "o");
        final LocalInstance x = t.local(a, "x");
        final LocalInstance y = t.local(b, "y");
        /**
         * This is the new Object() that A.m returns. It is the object expected wherever A.m's body
         * is what runs.
         */
        final New objectSite = t.nf.New(t.pos(), t.ctor(object));
        final New aSite = t.nf.New(t.pos(), aInit);
        final New bSite = t.nf.New(t.pos(), bInit);
        final Call xm = t.nf.Call(t.pos(), t.nf.Local(t.pos(), x), am);
        /**
         * ym is typed with A's m, but y holds a B object, so the call must dispatch to B's
         * override.
         */
        final Call ym = t.nf.Call(t.pos(), t.nf.Local(t.pos(), y), am);
        final Call yn = t.nf.Call(t.pos(), t.nf.Local(t.pos(), y), bn);

        /**
         * A's constructor calls Object's and B's calls A's. B.m passes this to S.id, which returns
         * its argument. B.n returns super.m().
         */
        Dispatch() {
            ConstructorInstance objectInit = t.ctor(object);
            t.run(t.classDecl(a, t.constructor(aInit, objectInit),
                            t.decl(am, t.nf.Return(t.pos(), objectSite))),
                    t.classDecl(b, t.constructor(bInit, aInit),
                            t.decl(bm, t.nf.Return(t.pos(), t.nf.Call(t.pos(),
                                    t.nf.CanonicalTypeNode(t.pos(), s), id,
                                    t.nf.Special(t.pos(), polyglot.ast.Special.THIS, b)))),
                            t.decl(bn, t.nf.Return(t.pos(), t.nf.Call(t.pos(),
                                    t.nf.Special(t.pos(), polyglot.ast.Special.SUPER, a), am)))),
                    t.classDecl(s, t.decl(id, Arrays.asList(t.nf.Formal(t.pos(), o)),
                            t.nf.Return(t.pos(), t.nf.Local(t.pos(), o)))),
                    t.classDecl(mainClass, t.decl(main, let(x, aSite), let(y, bSite),
                            t.eval(xm), t.eval(ym), t.eval(yn))));
        }
    }

    @Test
    public void callsResolveByKind() {
        Dispatch d = new Dispatch();
        HContext aObject = new HContext(d.aSite, d.a);
        HContext bObject = new HContext(d.bSite, d.b);
        // This local shadows the field of the same name, so this.object is needed to reach the
        // ClassType.
        HContext object = new HContext(d.objectSite, this.object);
        // virtual: each receiver class's override
        assertEquals(set(object), t.pointsTo(d.xm, t.initial()));
        // Worked trace for ym: B.m runs on the B object, S.id(this) returns that object, and ym
        // therefore points to bObject.
        assertEquals(set(bObject), t.pointsTo(d.ym, t.initial()));
        // special: super.m() runs A.m on the B object
        assertEquals(set(object), t.pointsTo(d.yn, t.initial()));
        // A.m is analysed under both receivers: aObject through x.m(), and bObject through
        // super.m() inside B.n.
        assertEquals(new HashSet<CContext>(Arrays.asList(new CContext(aObject),
                new CContext(bObject))), t.ext.pointsToGraph().contexts(d.am));
        // static: the caller's context
        assertEquals(Collections.singleton(new CContext(bObject)),
                t.ext.pointsToGraph().contexts(d.id));
    }

    @Test
    public void exceptionsGoToTheFirstMatchingHandlerElseTheOutlet() {
        // E1 extends RuntimeException, so thrower and main need no throws clauses. E2, the class
        // actually thrown, is a subclass of E1.
        ClassType e1 = t.cls("E1", t.ts.RuntimeException());
        ClassType e2 = t.cls("E2", e1);
        MethodInstance thrower = t.method(mainClass, Flags.STATIC, t.ts.Void(), "thrower");
        New site = t.nf.New(t.pos(), t.ctor(e2));
        LocalInstance first = t.local(e2, "first");
        LocalInstance later = t.local(e1, "later");
        LocalInstance err = t.local(t.ts.Error(), "err");
        Local firstUse = t.nf.Local(t.pos(), first);
        Local laterUse = t.nf.Local(t.pos(), later);
        // Both catches of the first try match E2, so it tests the first handler winning. The
        // second try catches only Error, so the thrown E2 passes through it.
        t.run(t.classDecl(mainClass, t.decl(thrower, t.nf.Throw(t.pos(), site)),
                t.decl(main,
                        t.nf.Try(t.pos(), t.block(t.eval(call(thrower))), Arrays.asList(
                                t.nf.Catch(t.pos(), t.nf.Formal(t.pos(), first),
                                        t.block(t.eval(firstUse))),
                                t.nf.Catch(t.pos(), t.nf.Formal(t.pos(), later),
                                        t.block(t.eval(laterUse)))), null),
                        t.nf.Try(t.pos(), t.block(t.eval(call(thrower))), Arrays.asList(
                                t.nf.Catch(t.pos(), t.nf.Formal(t.pos(), err), t.block())),
                                null))));

        HContext thrown = new HContext(site, e2);
        assertEquals(set(thrown), t.pointsTo(firstUse, t.initial()));
        // The later E1 handler sees nothing, because the earlier E2 handler takes the whole
        // object.
        assertEquals(set(), t.pointsTo(laterUse, t.initial()));
        // This is the replica, in the initial context, of main's exception-return variable for
        // RuntimeException, where the uncaught E2 must end up.
        ReferenceVariableReplica outlet = ReferenceVariableReplica.create(t.initial(),
                t.ext.registrar().getCodeInfo(main).exceptionRets.get(t.ts.RuntimeException()),
                t.ext.heapAbstraction());
        assertEquals(set(thrown), t.ext.pointsToGraph().pointsTo(null, outlet));
    }

    /**
     * Calls to static Main methods use a type node as their target instead of an expression.
     */
    private Call call(MethodInstance staticMethod) {
        return t.nf.Call(t.pos(), t.nf.CanonicalTypeNode(t.pos(), mainClass), staticMethod);
    }

    @Test
    public void aNativeCalleeGivesOneObjectAtTheCallSite() {
        MethodInstance clock = t.method(mainClass, Flags.STATIC.set(Flags.NATIVE), object, "clock");
        Call c = call(clock);
        // clock is declared with a null body, as a native method.
        t.run(t.classDecl(mainClass, t.nf.MethodDecl(t.pos(), clock,
                Collections.<polyglot.ast.Formal>emptyList(), null), t.decl(main, t.eval(c))));

        // With no body to analyse, the call's result is one object whose allocation site is the
        // call node itself.
        assertEquals(set(new HContext(c, object)), t.pointsTo(c, t.initial()));
        // Every call edge recorded must have clock as its callee.
        for (CallEdge e : t.ext.pointsToGraph().callEdges()) {
            assertEquals(clock, e.callee);
        }
    }

    @Test
    public void anExceptionNeitherCaughtNorDeclaredIsAnError() {
        // Checked extends Exception rather than RuntimeException, so it is a checked exception and
        // risky declares it in its throws clause.
        ClassType checked = t.cls("Checked", t.ts.Exception());
        MethodInstance risky = t.method(mainClass, Flags.STATIC, t.ts.Void(), "risky", checked);
        try {
            // main calls risky but neither catches nor declares Checked, so run must throw. fail()
            // throws AssertionError, which the catch below does not intercept, so the test fails
            // if run returns normally.
            t.run(t.classDecl(mainClass, t.decl(risky), t.decl(main, t.eval(call(risky)))));
            fail();
        } catch (InternalCompilerError e) {
            assertTrue(e.getMessage().startsWith("May not be tracking the exception Checked"));
        }
    }
}
