/*
 * Builds by hand the typed AST of the sample program in the class comment, using the extension's
 * type system and node factory. It hands that AST to the extension's scheduler, which runs the
 * points-to, precise call graph and control dependence passes. It then prints the points-to
 * graph's nodes and call edges. Finally it walks every code member of every class and, for each
 * context the graph reached it in, prints the values the passes recorded on that body and its
 * nodes. All reads come after the scheduler has finished, because the results live on the nodes'
 * extension objects and in fields the passes fill in.
 */
import accrue.AccrueExtensionInfo;
import accrue.analysis.ast.AccrueNodeFactory;
import accrue.analysis.callgraph.PreciseCallGraphAnalysisFactory;
import accrue.analysis.ctldep.CtlDepAnalysisFactory;
import accrue.analysis.ext.AccrueExt_c;
import accrue.analysis.pointer.CContext;
import accrue.analysis.pointer.PointsToGraph;
import accrue.analysis.pointer.PointsToGraphNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import polyglot.ast.Assign;
import polyglot.ast.ClassDecl;
import polyglot.ast.CodeDecl;
import polyglot.ast.ConstructorCall;
import polyglot.ast.ConstructorDecl;
import polyglot.ast.Formal;
import polyglot.ast.Node;
import polyglot.ast.NodeFactory;
import polyglot.ast.SourceFile;
import polyglot.ast.Special;
import polyglot.ast.Stmt;
import polyglot.types.ClassType;
import polyglot.types.ConstructorInstance;
import polyglot.types.Flags;
import polyglot.types.LocalInstance;
import polyglot.types.MethodInstance;
import polyglot.types.Type;
import polyglot.types.TypeSystem;
import polyglot.util.Position;
import polyglot.visit.NodeVisitor;

/**
 * Runs the extension on this program, as the host would after parsing and type checking it:
 *
 * <pre>
 *  1 class Animal {
 *  2     Animal() { super(); }
 *  3     Object sound() { return new Object(); }
 *  4 }
 *  5 class Dog extends Animal {
 *  6     Dog() { super(); }
 *  7     Object sound() { return this; }
 *  8     Object parentSound() { return super.sound(); }
 *  9 }
 * 10 class Cat extends Animal {
 * 11     Cat() { super(); }
 * 12     Object sound() { throw new RuntimeException(); }
 * 13 }
 * 14 class Main {
 * 15     static native boolean chance();
 * 16     static native Object clock();
 * 17     static Object pick(Object o) { return o; }
 * 18     static void main() {
 * 19         Animal a = new Dog();
 * 20         if (Main.chance()) a = new Cat();
 * 21         try {
 * 22             Object s = a.sound();
 * 23             Object p = Main.pick(s);
 * 24             Dog d = (Dog) a;
 * 25             Object q = d.parentSound();
 * 26         } catch (RuntimeException e) {
 * 27             Object t = Main.clock();
 * 28         }
 * 29         Object r = suppress RuntimeException (a.sound());
 * 30     }
 * 31 }
 * </pre>
 */
public class Example {
    /**
     * Shared empty lists for the parameter types and throws clauses of the sample's procedures;
     * only pick takes a parameter, and none declares an exception.
     */
    static final List<Type> NONE = Collections.emptyList();
    static final List<ClassType> NO_THROWS = Collections.emptyList();

    /**
     * Every node's position names Example.java and carries the sample's own line, so printed nodes
     * can be matched to the listing in the class comment.
     */
    static Position p(int line) {
        return new Position("Example.java", line);
    }

    public static void main(String[] args) {
        AccrueExtensionInfo ext = new AccrueExtensionInfo();
        TypeSystem ts = ext.typeSystem();
        AccrueNodeFactory nf = (AccrueNodeFactory) ext.nodeFactory();

        // Dog and Cat have Animal as their superclass. That is what lets findImplementingMethod
        // resolve a call made through animalSound to the sound override of whichever class the
        // receiver object has.
        ClassType animal = ts.createClassType("Animal", ts.Object());
        ClassType dog = ts.createClassType("Dog", animal);
        ClassType cat = ts.createClassType("Cat", animal);
        ClassType main = ts.createClassType("Main", ts.Object());
        // The two library constructors used: Object's no-arg constructor backs Animal's super()
        // and the new Object() in Animal.sound, and rteInit backs the exception Cat.sound throws.
        ConstructorInstance objectInit = ts.constructorInstance(ts.Object(), Flags.NONE, NONE, NO_THROWS);
        ConstructorInstance rteInit =
                ts.constructorInstance(ts.RuntimeException(), Flags.NONE, NONE, NO_THROWS);
        ConstructorInstance animalInit = ts.constructorInstance(animal, Flags.NONE, NONE, NO_THROWS);
        ConstructorInstance dogInit = ts.constructorInstance(dog, Flags.NONE, NONE, NO_THROWS);
        ConstructorInstance catInit = ts.constructorInstance(cat, Flags.NONE, NONE, NO_THROWS);
        // One sound instance per class. The call sites in main name animalSound and leave the
        // analysis to pick the override per receiver object, while the super.sound() in
        // parentSound keeps animalSound because a SUPER receiver skips that lookup.
        MethodInstance animalSound = ts.methodInstance(animal, Flags.NONE, ts.Object(), "sound", NONE, NO_THROWS);
        MethodInstance dogSound = ts.methodInstance(dog, Flags.NONE, ts.Object(), "sound", NONE, NO_THROWS);
        MethodInstance parentSound =
                ts.methodInstance(dog, Flags.NONE, ts.Object(), "parentSound", NONE, NO_THROWS);
        MethodInstance catSound = ts.methodInstance(cat, Flags.NONE, ts.Object(), "sound", NONE, NO_THROWS);
        // chance and clock are static and native, and their MethodDecls below have null bodies, so
        // the call graph models them without analysing any code.
        Flags staticNative = Flags.STATIC.set(Flags.NATIVE);
        MethodInstance chance = ts.methodInstance(main, staticNative, ts.Boolean(), "chance", NONE, NO_THROWS);
        MethodInstance clock = ts.methodInstance(main, staticNative, ts.Object(), "clock", NONE, NO_THROWS);
        // pick's single Object parameter matches the Formal o given to its MethodDecl; since its
        // body returns o, the value reaching p is the one in s.
        MethodInstance pick = ts.methodInstance(main, Flags.STATIC, ts.Object(), "pick",
                Arrays.<Type>asList(ts.Object()), NO_THROWS);
        MethodInstance mainMi = ts.methodInstance(main, Flags.STATIC, ts.Void(), "main", NONE, NO_THROWS);

        // Each variable's LocalInstance is reused for its declaration and for every Local that
        // reads or writes it.
        LocalInstance o = ts.localInstance(ts.Object(), "o");
        LocalInstance a = ts.localInstance(animal, "a");
        LocalInstance s = ts.localInstance(ts.Object(), "s");
        LocalInstance pl = ts.localInstance(ts.Object(), "p");
        LocalInstance d = ts.localInstance(dog, "d");
        LocalInstance q = ts.localInstance(ts.Object(), "q");
        LocalInstance e = ts.localInstance(ts.RuntimeException(), "e");
        LocalInstance t = ts.localInstance(ts.Object(), "t");
        LocalInstance r = ts.localInstance(ts.Object(), "r");

        // Main's statements in source order. The If has no else, so its false edge flows straight
        // to the join. The Try has one catch and no finally block. The last statement wraps
        // a.sound() in Suppress, so RuntimeException is dropped from what that call may throw.
        Stmt[] mainBody = {
            nf.LocalDecl(p(19), a, nf.New(p(19), dogInit)),
            nf.If(p(20), nf.Call(p(20), nf.CanonicalTypeNode(p(20), main), chance),
                    nf.Eval(p(20), nf.Assign(p(20), nf.Local(p(20), a), Assign.ASSIGN,
                            nf.New(p(20), catInit))), null),
            nf.Try(p(21), nf.Block(p(21),
                    nf.LocalDecl(p(22), s, nf.Call(p(22), nf.Local(p(22), a), animalSound)),
                    nf.LocalDecl(p(23), pl, nf.Call(p(23), nf.CanonicalTypeNode(p(23), main), pick,
                            nf.Local(p(23), s))),
                    nf.LocalDecl(p(24), d, nf.Cast(p(24), nf.CanonicalTypeNode(p(24), dog),
                            nf.Local(p(24), a))),
                    nf.LocalDecl(p(25), q, nf.Call(p(25), nf.Local(p(25), d), parentSound))),
                Arrays.asList(nf.Catch(p(26), nf.Formal(p(26), e), nf.Block(p(26),
                    nf.LocalDecl(p(27), t, nf.Call(p(27), nf.CanonicalTypeNode(p(27), main), clock))))),
                null),
            nf.LocalDecl(p(29), r, nf.Suppress(p(29),
                    Arrays.asList(nf.CanonicalTypeNode(p(29), ts.RuntimeException())),
                    nf.Call(p(29), nf.Local(p(29), a), animalSound)))
        };
        // Shared by every MethodDecl that takes no parameters.
        List<Formal> noFormals = Collections.emptyList();
        // Four class declarations in listing order. The null bodies of chance and clock are
        // skipped by printResults and handled as code with no AST by the call graph.
        SourceFile ast = nf.SourceFile(p(1),
            nf.ClassDecl(p(1), animal,
                constructor(nf, 2, animalInit, objectInit),
                nf.MethodDecl(p(3), animalSound, noFormals,
                        nf.Block(p(3), nf.Return(p(3), nf.New(p(3), objectInit))))),
            nf.ClassDecl(p(5), dog,
                constructor(nf, 6, dogInit, animalInit),
                nf.MethodDecl(p(7), dogSound, noFormals, nf.Block(p(7),
                        nf.Return(p(7), nf.Special(p(7), Special.THIS, dog)))),
                nf.MethodDecl(p(8), parentSound, noFormals, nf.Block(p(8), nf.Return(p(8),
                        nf.Call(p(8), nf.Special(p(8), Special.SUPER, animal), animalSound))))),
            nf.ClassDecl(p(10), cat,
                constructor(nf, 11, catInit, animalInit),
                nf.MethodDecl(p(12), catSound, noFormals,
                        nf.Block(p(12), nf.Throw(p(12), nf.New(p(12), rteInit))))),
            nf.ClassDecl(p(14), main,
                nf.MethodDecl(p(15), chance, noFormals, null),
                nf.MethodDecl(p(16), clock, noFormals, null),
                nf.MethodDecl(p(17), pick, Arrays.asList(nf.Formal(p(17), o)),
                        nf.Block(p(17), nf.Return(p(17), nf.Local(p(17), o)))),
                nf.MethodDecl(p(18), mainMi, noFormals, nf.Block(p(18), mainBody))));

        // runToCompletion runs the extension's passes for the job; pointsToGraph() stays null
        // until the first pass has run, so every read below depends on this call.
        ext.scheduler().addJob(ast);
        ext.scheduler().runToCompletion();

        PointsToGraph g = ext.pointsToGraph();
        System.out.println("Points-to sets (variable in context -> objects):");
        // One line per graph node, showing the objects it may point to.
        for (PointsToGraphNode n : g.nodes()) {
            System.out.println("  " + n + " -> " + g.pointsTo(null, n));
        }
        System.out.println("Calls (caller context at call site -> callee context):");
        for (PointsToGraph.CallEdge c : g.callEdges()) {
            System.out.println("  " + c);
        }
        System.out.println("Per reached code body and context:");
        // A body is printed once for each context the points-to graph gives its code instance.
        for (ClassDecl cd : ast.decls()) {
            for (CodeDecl m : cd.members()) {
                for (CContext ctx : g.contexts(m.codeInstance())) {
                    printResults(m, ctx);
                }
            }
        }
    }

    /**
     * Result keys read off each node; the printed label is the part after the last dot, for
     * example "CATCH_SOURCES" for the second key.
     */
    static final String[] KEYS = {"accrue.analysis.callgraph.RETURN_SOURCES",
        "accrue.analysis.callgraph.CATCH_SOURCES", CtlDepAnalysisFactory.BRANCH_SOURCES};

    /** A body's precise call graph value, and the results recorded on its nodes. */
    static void printResults(CodeDecl m, final CContext ctx) {
        // A native method has no body, so nothing is recorded for it and nothing is printed.
        if (m.body() == null) return;
        // Prints the body's PCGAbsVal for this context through its toString, e.g. "throws [...],
        // can end normally".
        System.out.println("  " + m + " in " + ctx + ": " + AccrueExt_c.ext(m)
                .getAnalysisResult(PreciseCallGraphAnalysisFactory.ANALYSIS_NAME, ctx));
        // leave runs after a node's children have been visited, so a node's results print after
        // those of the nodes inside it.
        m.body().visit(new NodeVisitor() {
            @Override
            public Node leave(Node old, Node n, NodeVisitor v) {
                for (String key : KEYS) {
                    // each statement's control dependences; expressions have them too
                    if (key == CtlDepAnalysisFactory.BRANCH_SOURCES && !(n instanceof Stmt)) continue;
                    // A key with nothing recorded for this node in ctx gives null and is skipped
                    // below.
                    Object result = AccrueExt_c.ext(n).getAnalysisResult(key, ctx);
                    if (result != null) {
                        // If the key has no dot, lastIndexOf returns -1 and the whole key is
                        // printed.
                        System.out.println("    " + n + " " + key.substring(key.lastIndexOf('.') + 1)
                                + ": " + result);
                    }
                }
                // Returning the node unchanged leaves the AST as it was.
                return n;
            }
        });
    }

    /**
     * Builds a no-arg constructor whose whole body is super() to superInit: Dog and Cat chain to
     * Animal, and Animal chains to Object.
     */
    static ConstructorDecl constructor(NodeFactory nf, int line, ConstructorInstance ci,
            ConstructorInstance superInit) {
        return nf.ConstructorDecl(p(line), ci, Collections.<Formal>emptyList(),
                nf.Block(p(line), nf.ConstructorCall(p(line), ConstructorCall.SUPER, superInit)));
    }
}
