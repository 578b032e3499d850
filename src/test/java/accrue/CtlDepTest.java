/*
 * These tests check the control-dependence analysis. Each one builds a small typed program through
 * TestProgram, runs the extension's passes, and reads what the analysis stored on AST nodes
 * through AccrueExt_c.ext(n).getAnalysisResult, using the BRANCH_SOURCES and BRANCH_TARGETS keys.
 * The native static boolean chance is the condition of every branch, so the analysis sees a call
 * it has no body for. JUnit 4 makes a new instance for each test method, so every test gets a
 * fresh TestProgram. One test drives CDAbsVal's join and pop directly, without running any passes.
 */
package accrue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import accrue.analysis.ctldep.CDAbsVal;
import accrue.analysis.ctldep.CtlDepAnalysisFactory;
import accrue.analysis.ext.AccrueExt_c;
import accrue.analysis.interprocanalysis.AnalysisContext;
import accrue.analysis.interprocanalysis.EdgeIdentifier;
import accrue.analysis.interprocanalysis.EdgeIdentifier_c;
import accrue.analysis.interprocanalysis.NodeIdentifier_c;
import accrue.analysis.pointer.CContext;
import accrue.analysis.pointer.HContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import polyglot.ast.Call;
import polyglot.ast.If;
import polyglot.ast.MethodDecl;
import polyglot.ast.New;
import polyglot.ast.Node;
import polyglot.ast.Stmt;
import polyglot.ast.While;
import polyglot.types.ClassType;
import polyglot.types.ConstructorInstance;
import polyglot.types.Flags;
import polyglot.types.MethodInstance;

public class CtlDepTest {
    /**
     * Fields initialise in declaration order, so t must come first; every later field reads t.ts.
     */
    private final TestProgram t = new TestProgram();
    private final ClassType object = t.ts.Object();
    private final ClassType mainClass = t.cls("Main", object);
    private final MethodInstance main = t.method(mainClass, Flags.STATIC, t.ts.Void(), "main");
    /**
     * Because it is native, run declares chance with a null body, and the branches built on it
     * have nothing to evaluate.
     */
    private final MethodInstance chance =
            t.method(mainClass, Flags.STATIC.set(Flags.NATIVE), t.ts.Boolean(), "chance");

    /** A statement with no control flow of its own. */
    private Stmt s() {
        // Each call builds new Eval and Call nodes with fresh positions, so two calls give two
        // separate statements to assert on.
        return t.eval(cond());
    }

    private Call cond() {
        return t.nf.Call(t.pos(), t.nf.CanonicalTypeNode(t.pos(), mainClass), chance);
    }

    private void run(Stmt... mainBody) {
        // Main gets the bodyless chance declaration and main with the given statements as its
        // body, and then all passes run once over that one class.
        t.run(t.classDecl(mainClass, t.nf.MethodDecl(t.pos(), chance,
                Collections.<polyglot.ast.Formal>emptyList(), null), t.decl(main, mainBody)));
    }

    private Object sources(Node n, AnalysisContext context) {
        // The result is typed Object because the key decides its shape. Tests compare it with
        // sets, or with null when nothing was recorded for that context (see
        // aCalleesBodyIsAnalysedInTheCalleesContext).
        return AccrueExt_c.ext(n).getAnalysisResult(CtlDepAnalysisFactory.BRANCH_SOURCES, context);
    }

    private Set<EdgeIdentifier> on(EdgeIdentifier.EdgeType type, Node branch) {
        // This builds the expected BRANCH_SOURCES value: one edge of the given type leaving
        // branch, identified in the initial context.
        return Collections.<EdgeIdentifier>singleton(
                new EdgeIdentifier_c(type, new NodeIdentifier_c(t.initial(), branch)));
    }

    @Test
    public void theJobRecordsBranchSourcesAndTargets() {
        Stmt then = s();
        Stmt after = s();
        If branch = t.nf.If(t.pos(), cond(), then, null);
        run(branch, after);

        // The then-statement runs only when the if's condition is true, so its only source is that
        // true edge.
        assertEquals(on(EdgeIdentifier.EDGE_TRUE, branch), sources(then, t.initial()));
        // Both paths through the if reach after, so it depends on no branch.
        assertEquals(Collections.emptySet(), sources(after, t.initial()));
        // The same dependence is recorded in the other direction: the if lists then among its
        // targets.
        assertTrue(((Set<?>) AccrueExt_c.ext(branch).getAnalysisResult(
                CtlDepAnalysisFactory.BRANCH_TARGETS, t.initial()))
                .contains(new NodeIdentifier_c(t.initial(), then)));
    }

    @Test
    public void joinKeepsTheCommonParentAndPopReturnsToIt() {
        // Root is its own parent, which marks the bottom of a chain, so popping past it stays at
        // root.
        CDAbsVal root = new CDAbsVal(null, Collections.<EdgeIdentifier>emptySet());
        root.setParent(root);
        // a, b and c are edges from three different fresh statements, so all three are distinct. a
        // and c are both true edges, but on different nodes.
        EdgeIdentifier a = on(EdgeIdentifier.EDGE_TRUE, s()).iterator().next();
        EdgeIdentifier b = on(EdgeIdentifier.EDGE_FALSE, s()).iterator().next();
        EdgeIdentifier c = on(EdgeIdentifier.EDGE_TRUE, s()).iterator().next();
        CDAbsVal left = new CDAbsVal(root, a);
        CDAbsVal right = new CDAbsVal(root, b);
        CDAbsVal deeper = new CDAbsVal(left, c);

        // Worked case: left {a} and right {b} share the parent root, so the join unions the deps
        // to {a, b} and keeps root as its parent.
        CDAbsVal same = left.upperBound(right);
        assertEquals(new HashSet<EdgeIdentifier>(Arrays.asList(a, b)), same.controlDeps());
        assertEquals(root, same.popControlDeps());
        // a deeper chain on either side joins at the shallower parent
        assertEquals(root, deeper.upperBound(right).popControlDeps());
        assertEquals(root, right.upperBound(deeper).popControlDeps());
        // Here both sides have the parent left, so the join pops back to left rather than root.
        assertEquals(left, deeper.upperBound(new CDAbsVal(left, b)).popControlDeps());
        // a null parent, as STARTPROC has, ends a chain as a self-parented value does
        assertEquals(left, CDAbsVal.STARTPROC.upperBound(deeper).popControlDeps());
        CDAbsVal detached = new CDAbsVal(null, c);
        assertEquals(detached, left.upperBound(new CDAbsVal(detached, b)).popControlDeps());
    }

    @Test
    public void aMainThatCallsItselfJoinsItsStartValue() {
        // main calls itself, so the analysis reaches main's start again through this call site.
        Stmt recursive = t.eval(t.nf.Call(t.pos(), t.nf.CanonicalTypeNode(t.pos(), mainClass), main));
        run(recursive);

        // The recursive call sits at the top level of main, so joining in the re-entered start
        // value adds no dependency.
        assertEquals(Collections.emptySet(), sources(recursive, t.initial()));
    }

    @Test
    public void branchesAndPathEndsShapeWhatFollowsDependsOn() {
        // Each after-statement follows one construct in main, so its sources show what that
        // construct leaves behind.
        Stmt afterIfElse = s();
        Stmt afterIf = s();
        Stmt body = s();
        Stmt afterWhile = s();
        Stmt afterReturn = s();
        While loop = t.nf.While(t.pos(), cond(), t.block(body));
        // The true branch returns, so only the false edge reaches afterReturn.
        If returns = t.nf.If(t.pos(), cond(), t.nf.Return(t.pos(), null), null);
        run(t.nf.If(t.pos(), cond(), s(), s()), afterIfElse,
                t.nf.If(t.pos(), cond(), s(), null), afterIf,
                loop, afterWhile, returns, afterReturn);

        // Both arms of an if/else fall through, and an if without else joins its true path with
        // the fall-through false path, so neither afterIfElse nor afterIf depends on anything.
        assertEquals(Collections.emptySet(), sources(afterIfElse, t.initial()));
        assertEquals(Collections.emptySet(), sources(afterIf, t.initial()));
        // The loop body runs on the condition's true edge. The code after it is reached only on
        // the false, exit edge.
        assertEquals(on(EdgeIdentifier.EDGE_TRUE, loop), sources(body, t.initial()));
        assertEquals(on(EdgeIdentifier.EDGE_FALSE, loop), sources(afterWhile, t.initial()));
        assertEquals(on(EdgeIdentifier.EDGE_FALSE, returns), sources(afterReturn, t.initial()));
    }

    @Test
    public void aCalleesBodyIsAnalysedInTheCalleesContext() {
        ClassType a = t.cls("A", object);
        ConstructorInstance aInit = t.ctor(a);
        MethodInstance m = t.method(a, Flags.NONE, t.ts.Void(), "m");
        Stmt inM = s();
        New site = t.nf.New(t.pos(), aInit);
        MethodDecl mDecl = t.decl(m, inM);
        // A's constructor calls Object's. main runs new A().m(), so m is analysed for the object
        // made at site.
        t.run(t.classDecl(a, t.constructor(aInit, t.ctor(object)), mDecl),
                t.classDecl(mainClass, t.nf.MethodDecl(t.pos(), chance,
                        Collections.<polyglot.ast.Formal>emptyList(), null),
                        t.decl(main, t.eval(t.nf.Call(t.pos(), site, m)))));

        // In the context of the A object made at site, m's statement depends on no branch.
        assertEquals(Collections.emptySet(), sources(inM, new CContext(new HContext(site, a))));
        // No result is stored for inM in the initial context, which shows m's body was analysed
        // only in the receiver's context.
        assertNull(sources(inM, t.initial()));
    }
}
