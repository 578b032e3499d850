/*
 * Tests the precise call-graph analysis on small programs built with TestProgram. Each test
 * declares classes and methods, runs the job, and reads results stored on AST nodes for an
 * analysis context. The results checked are whether a body can end normally, the types and sites
 * it throws, what each catch clause receives and which return edges reach a call site. One test
 * runs PreciseCallGraphVisitor on a single declaration without running the job.
 */
package accrue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import accrue.analysis.ast.AccrueNodeFactory;
import accrue.analysis.callgraph.PCGAbsVal;
import accrue.analysis.callgraph.PreciseCallGraphAnalysisFactory;
import accrue.analysis.callgraph.PreciseCallGraphVisitor;
import accrue.analysis.ext.AccrueExt_c;
import accrue.analysis.interprocanalysis.AnalysisContext;
import accrue.analysis.interprocanalysis.EdgeIdentifier;
import accrue.analysis.interprocanalysis.EdgeIdentifier_c;
import accrue.analysis.interprocanalysis.NodeIdentifier_c;
import accrue.analysis.preciseExceptions.ThrowableType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import polyglot.ast.Call;
import polyglot.ast.Catch;
import polyglot.ast.CodeDecl;
import polyglot.ast.MethodDecl;
import polyglot.ast.Node;
import polyglot.ast.Stmt;
import polyglot.ast.Throw;
import polyglot.types.ClassType;
import polyglot.types.ConstructorInstance;
import polyglot.types.Flags;
import polyglot.types.MethodInstance;

public class CallGraphTest {
    private final TestProgram t = new TestProgram();
    private final ClassType object = t.ts.Object();
    private final ClassType mainClass = t.cls("Main", object);
    /**
     * E2 extends E1, which extends RuntimeException, so a catch of E1 also takes E2.
     */
    private final ClassType e1 = t.cls("E1", t.ts.RuntimeException());
    private final ClassType e2 = t.cls("E2", e1);
    private final MethodInstance main = t.method(mainClass, Flags.STATIC, t.ts.Void(), "main");
    /**
     * chance is a static native boolean method. A declaration of it has no body, which makes it an
     * opaque condition.
     */
    private final MethodInstance chance =
            t.method(mainClass, Flags.STATIC.set(Flags.NATIVE), t.ts.Boolean(), "chance");

    private Throw throwNew(ClassType c) {
        // The New inside a throw is a site of its own: the catch tests expect its constructor's
        // RuntimeException and Error.
        return t.nf.Throw(t.pos(), t.nf.New(t.pos(), t.ctor(c)));
    }

    private Call call(MethodInstance staticMethod) {
        return t.nf.Call(t.pos(), t.nf.CanonicalTypeNode(t.pos(), mainClass), staticMethod);
    }

    private MethodInstance staticMethod(String name) {
        return t.method(mainClass, Flags.STATIC, t.ts.Void(), name);
    }

    private MethodDecl chanceDecl() {
        return t.nf.MethodDecl(t.pos(), chance, Collections.<polyglot.ast.Formal>emptyList(), null);
    }

    private Object result(Node n, String key, AnalysisContext context) {
        return AccrueExt_c.ext(n).getAnalysisResult(key, context);
    }

    private PCGAbsVal value(CodeDecl d) {
        return (PCGAbsVal) result(d, PreciseCallGraphAnalysisFactory.ANALYSIS_NAME, t.initial());
    }

    private EdgeIdentifier site(ClassType type, Node n) {
        // An exception edge of the given type from node n, in the initial context.
        return new EdgeIdentifier_c(new EdgeIdentifier.ExceptionEdge(type),
                new NodeIdentifier_c(t.initial(), n));
    }

    private Set<EdgeIdentifier> sites(ClassType type, Node... ns) {
        Set<EdgeIdentifier> s = new HashSet<EdgeIdentifier>();
        for (Node n : ns) {
            s.add(site(type, n));
        }
        return s;
    }

    /**
     * Result keys read from catch clauses and call sites.
     */
    private static final String CATCH_SOURCES = "accrue.analysis.callgraph.CATCH_SOURCES";
    private static final String RETURN_SOURCES = "accrue.analysis.callgraph.RETURN_SOURCES";

    /**
     * f throws E1 on every path, so it cannot end normally, and main, which calls it, throws
     * exactly E1.
     */
    @Test
    public void theJobRecordsEachBodysThrowsAndEnding() {
        MethodInstance f = staticMethod("f");
        MethodDecl fDecl = t.decl(f, throwNew(e1));
        MethodDecl mainDecl = t.decl(main, t.eval(call(f)));
        t.run(t.classDecl(mainClass, fDecl, mainDecl));

        assertFalse(value(fDecl).canTerminateNormally());
        assertTrue(value(mainDecl).throwTypes().contains(new ThrowableType(e1, true)));
    }

    /**
     * The inner try has catches for E1 then RuntimeException, and the outer try catches Error.
     * Each E2 site goes to the first clause only, and the later clause gets only what is left
     * over.
     */
    @Test
    public void catchesTakeTheThrowSitesOfTheirTypesFirstMatchWins() {
        MethodInstance f = staticMethod("f");
        Call viaCall = call(f);
        Throw inner = throwNew(e2);
        Throw outer = throwNew(t.ts.Error());
        Catch first = t.nf.Catch(t.pos(), t.nf.Formal(t.pos(), t.local(e1, "a")), t.block());
        Catch later = t.nf.Catch(t.pos(),
                t.nf.Formal(t.pos(), t.local(t.ts.RuntimeException(), "b")), t.block());
        Catch error = t.nf.Catch(t.pos(), t.nf.Formal(t.pos(), t.local(t.ts.Error(), "c")),
                t.block());
        Stmt nested = t.nf.Try(t.pos(), t.block(t.eval(viaCall), inner, outer),
                Arrays.asList(first, later), null);
        t.run(t.classDecl(mainClass, t.decl(f, throwNew(e2)), t.decl(main,
                t.nf.Try(t.pos(), t.block(nested), Arrays.asList(error), null))));

        // a callee's exceptions are taken at the call; library constructors may throw
        // RuntimeException and Error
        assertEquals(sites(e2, viaCall, inner), result(first, CATCH_SOURCES, t.initial()));
        // The E2 sites are gone, taken by the E1 clause. The RuntimeException left comes from the
        // call and from the two new expressions.
        assertEquals(sites(t.ts.RuntimeException(), viaCall, inner.expr(), outer.expr()),
                result(later, CATCH_SOURCES, t.initial()));
        // what the inner try does not catch reaches the outer one
        assertEquals(sites(t.ts.Error(), viaCall, inner.expr(), outer, outer.expr()),
                result(error, CATCH_SOURCES, t.initial()));
    }

    /**
     * g suppresses E1 around a call to f, so f's E2 is dropped, while RuntimeException (not exact)
     * and Error remain as throws at that call. h's finally always throws Error, so the E1 thrown
     * in its try never leaves h.
     */
    @Test
    public void exceptionsAreDroppedByAFinallyThatCannotEndAndBySuppress() {
        MethodInstance f = staticMethod("f");
        MethodInstance g = staticMethod("g");
        MethodInstance h = staticMethod("h");
        Call suppressed = call(f);
        MethodDecl gDecl = t.decl(g, t.eval(((AccrueNodeFactory) t.nf).Suppress(t.pos(),
                Arrays.asList(t.nf.CanonicalTypeNode(t.pos(), e1)), suppressed)));
        MethodDecl hDecl = t.decl(h, t.nf.Try(t.pos(), t.block(throwNew(e1)),
                Collections.<Catch>emptyList(), t.block(throwNew(t.ts.Error()))));
        t.run(t.classDecl(mainClass, t.decl(f, throwNew(e2)), gDecl, hDecl,
                t.decl(main, t.eval(call(g)), t.eval(call(h)))));

        Set<ThrowableType> gThrows = value(gDecl).throwTypes();
        assertFalse(gThrows.contains(new ThrowableType(e2, true)));
        assertTrue(gThrows.contains(new ThrowableType(t.ts.RuntimeException(), false)));
        Set<EdgeIdentifier> gSites = sites(t.ts.RuntimeException(), suppressed);
        gSites.addAll(sites(t.ts.Error(), suppressed));
        assertEquals(gSites, value(gDecl).throwSites());
        Set<ThrowableType> hThrows = value(hDecl).throwTypes();
        assertFalse(hThrows.contains(new ThrowableType(e1, true)));
        assertTrue(hThrows.contains(new ThrowableType(t.ts.Error(), true)));
    }

    /**
     * A return inside a try with an empty finally is one of f's return edges, seen at main's call
     * to f.
     */
    @Test
    public void aReturnInsideATryIsOneOfTheBodysReturnEdges() {
        MethodInstance f = staticMethod("f");
        polyglot.ast.Return inTry = t.nf.Return(t.pos(), null);
        Call viaCall = call(f);
        t.run(t.classDecl(mainClass, t.decl(f, t.nf.Try(t.pos(), t.block(inTry),
                Collections.<Catch>emptyList(), t.block())), t.decl(main, t.eval(viaCall))));

        EdgeIdentifier fromTry = new EdgeIdentifier_c(EdgeIdentifier.EDGE_RETURN,
                new NodeIdentifier_c(t.initial(), inTry));
        assertTrue(((Set<?>) result(viaCall, RETURN_SOURCES, t.initial())).contains(fromTry));
    }

    /**
     * Without the job, the catch still takes the E2 it surrounds and Suppress still drops E1
     * around chance. Only the final throw's Error remains, recorded as not exact.
     */
    @Test
    public void withoutAnAnalysisUtilOnlyTheLanguageRulesCount() {
        Catch c = t.nf.Catch(t.pos(), t.nf.Formal(t.pos(), t.local(e1, "a")), t.block());
        MethodDecl fDecl = t.decl(staticMethod("f"),
                t.nf.Try(t.pos(), t.block(throwNew(e2)), Arrays.asList(c), t.block()),
                t.eval(((AccrueNodeFactory) t.nf).Suppress(t.pos(),
                        Arrays.asList(t.nf.CanonicalTypeNode(t.pos(), e1)), call(chance))),
                throwNew(t.ts.Error()));
        PreciseCallGraphVisitor v = new PreciseCallGraphVisitor(t.ts);
        fDecl.visit(v);

        assertEquals(Collections.singleton(new ThrowableType(t.ts.Error(), false)), v.throwTypes());
    }

    /**
     * A call on a local adds a NullPointerException site, but a call on a new expression does not.
     * k, analysed in the context of the object allocated at site, has no throw sites for its call
     * on this.
     */
    @Test
    public void onlyATargetThatMayBeNullAddsANullPointerSite() {
        ClassType a = t.cls("A", object);
        ConstructorInstance aInit = t.ctor(a);
        MethodInstance m = t.method(a, Flags.NONE, t.ts.Void(), "m");
        MethodInstance k = t.method(a, Flags.NONE, t.ts.Void(), "k");
        polyglot.types.LocalInstance x = t.local(a, "x");
        polyglot.ast.New site = t.nf.New(t.pos(), aInit);
        Call onThis = t.nf.Call(t.pos(), t.nf.Special(t.pos(), polyglot.ast.Special.THIS, a), m);
        Call onLocal = t.nf.Call(t.pos(), t.nf.Local(t.pos(), x), k);
        Call onNew = t.nf.Call(t.pos(), t.nf.New(t.pos(), aInit), m);
        MethodDecl kDecl = t.decl(k, t.eval(onThis));
        MethodDecl mainDecl = t.decl(main, t.nf.LocalDecl(t.pos(), x, site), t.eval(onLocal),
                t.eval(onNew));
        t.run(t.classDecl(a, t.constructor(aInit, t.ctor(object)), t.decl(m), kDecl),
                t.classDecl(mainClass, mainDecl));

        ClassType npe = t.ts.NullPointerException();
        assertTrue(value(mainDecl).throwSites().contains(site(npe, onLocal)));
        assertFalse(value(mainDecl).throwSites().contains(site(npe, onNew)));
        PCGAbsVal kValue = (PCGAbsVal) result(kDecl, PreciseCallGraphAnalysisFactory.ANALYSIS_NAME,
                new accrue.analysis.pointer.CContext(new accrue.analysis.pointer.HContext(site, a)));
        assertEquals(Collections.emptySet(), kValue.throwSites());
    }

    /**
     * A's initializer throws E1, and A's constructor runs it after super(...), so the
     * constructor's throws contain exactly E1.
     */
    @Test
    public void superRunsTheInitializersAndAddsTheirThrows() {
        ClassType a = t.cls("A", object);
        ConstructorInstance aInit = t.ctor(a);
        polyglot.ast.ConstructorDecl aDecl = t.constructor(aInit, t.ctor(object));
        t.run(t.classDecl(a, t.nf.Initializer(t.pos(), t.ts.initializerInstance(a, Flags.NONE),
                t.block(throwNew(e1))), aDecl),
                t.classDecl(mainClass, t.decl(main, t.eval(t.nf.New(t.pos(), aInit)))));

        PCGAbsVal v = null;
        // Keeps the value of the last context the points-to graph gives for the constructor.
        for (AnalysisContext c : t.ext.pointsToGraph().contexts(aInit)) {
            v = (PCGAbsVal) result(aDecl, PreciseCallGraphAnalysisFactory.ANALYSIS_NAME, c);
        }
        assertTrue(v.throwTypes().contains(new ThrowableType(e1, true)));
    }

    /**
     * relay's return evaluates a call to boom, which always throws, so neither method can end
     * normally.
     */
    @Test
    public void aReturnThatCallsOnlyAMethodThatAlwaysThrowsCannotEndNormally() {
        MethodInstance boom = t.method(mainClass, Flags.STATIC, object, "boom");
        MethodInstance relay = t.method(mainClass, Flags.STATIC, object, "relay");
        MethodDecl boomDecl = t.decl(boom, throwNew(e1));
        MethodDecl relayDecl = t.decl(relay, t.nf.Return(t.pos(), call(boom)));
        t.run(t.classDecl(mainClass, boomDecl, relayDecl, t.decl(main, t.eval(call(relay)))));

        assertFalse(value(boomDecl).canTerminateNormally());
        assertFalse(value(relayDecl).canTerminateNormally());
    }

    /**
     * r calls itself under an opaque condition. The recursive call's return sources include r's
     * own end, which is only found once r is analysed again with its own result.
     */
    @Test
    public void aRecursiveMethodIsAnalysedAgainUntilItsResultStopsGrowing() {
        MethodInstance r = staticMethod("r");
        Call recursive = call(r);
        MethodDecl rDecl = t.decl(r, t.nf.If(t.pos(), call(chance), t.eval(recursive), null));
        t.run(t.classDecl(mainClass, chanceDecl(), rDecl, t.decl(main, t.eval(call(r)))));

        Set<?> sources = (Set<?>) result(recursive, RETURN_SOURCES, t.initial());
        assertTrue(sources.contains(new EdgeIdentifier_c(EdgeIdentifier.EDGE_RETURN,
                new NodeIdentifier_c(t.initial(), (Node) rDecl))));
    }
}
