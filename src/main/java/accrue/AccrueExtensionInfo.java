/*
 * Configures the extension: it supplies the type system and an AccrueNodeFactory bound to this
 * instance, and gives each job three passes in a fixed order. The first pass registers the job's
 * source file, gathers the method instances of the registrar's entry points, and solves points-to
 * with the one-object-sensitive heap abstraction. It keeps the registrar and the graph in fields
 * that callers read through the accessors. The second and third passes each drive a WorkQueue
 * whose factory is given this extension. Both fields are null until the first pass has run.
 */
package accrue;

import accrue.analysis.ast.AccrueNodeFactory;
import accrue.analysis.callgraph.PCGAbsVal;
import accrue.analysis.callgraph.PreciseCallGraphAnalysisFactory;
import accrue.analysis.ctldep.CDAbsVal;
import accrue.analysis.ctldep.CtlDepAnalysisFactory;
import accrue.analysis.interprocanalysis.WorkQueue;
import accrue.analysis.pointer.PointsToEngine;
import accrue.analysis.pointer.PointsToGraph;
import accrue.analysis.pointer.StmtRegistrar;
import accrue.analysis.pointer.analyses.HeapAbstractionFactory;
import accrue.analysis.pointer.analyses.OneObjectSensitive;

import java.util.ArrayList;
import java.util.List;

import polyglot.ast.MethodDecl;
import polyglot.ast.NodeFactory;
import polyglot.ast.SourceFile;
import polyglot.frontend.ExtensionInfo;
import polyglot.frontend.Job;
import polyglot.frontend.Pass;
import polyglot.types.CodeInstance;
import polyglot.types.SemanticException;
import polyglot.types.TypeSystem;

/**
 * The extension as the host loads it: its type system, node factory and passes. The points-to
 * results are kept here for the analyses that run after it.
 */
public class AccrueExtensionInfo extends ExtensionInfo {
    /**
     * Fixed when the extension is built; the same instance feeds the points-to solve and is
     * returned by heapAbstraction().
     */
    private final HeapAbstractionFactory heapAbstraction = new OneObjectSensitive();
    private StmtRegistrar registrar;
    private PointsToGraph pointsToGraph;

    @Override
    protected TypeSystem createTypeSystem() {
        return new TypeSystem();
    }

    @Override
    protected NodeFactory createNodeFactory() {
        return new AccrueNodeFactory(this);
    }

    /**
     * Points-to analysis from the static main methods, then the precise call graph, then control
     * dependence.
     */
    @Override
    public List<Pass> passes(final Job job) {
        // The order matters: the call graph and control dependence passes run after the pass that
        // sets registrar and pointsToGraph.
        List<Pass> passes = new ArrayList<Pass>();
        passes.add(new Pass() {
            public boolean run() {
                // A new registrar is made on each run; job.ast() is cast to SourceFile, so a job
                // whose AST is not a SourceFile fails with ClassCastException.
                registrar = new StmtRegistrar(typeSystem());
                registrar.register((SourceFile) job.ast());
                List<CodeInstance> entries = new ArrayList<CodeInstance>();
                for (MethodDecl md : registrar.entryPoints()) {
                    entries.add(md.methodInstance());
                }
                pointsToGraph = new PointsToEngine(registrar, heapAbstraction).solve(entries);
                return true;
            }
        });
        passes.add(new Pass() {
            public boolean run() {
                return runAnalysis(new WorkQueue<PCGAbsVal>(
                        new PreciseCallGraphAnalysisFactory(AccrueExtensionInfo.this)));
            }
        });
        passes.add(new Pass() {
            public boolean run() {
                return runAnalysis(new WorkQueue<CDAbsVal>(
                        new CtlDepAnalysisFactory(AccrueExtensionInfo.this)));
            }
        });
        return passes;
    }

    /**
     * A SemanticException is printed to standard error and turned into a false pass result; any
     * other exception propagates.
     */
    private boolean runAnalysis(WorkQueue<?> workQueue) {
        try {
            workQueue.run();
            return true;
        } catch (SemanticException e) {
            System.err.println(e.getMessage());
            return false;
        }
    }

    public StmtRegistrar registrar() {
        return registrar;
    }

    public PointsToGraph pointsToGraph() {
        return pointsToGraph;
    }

    public HeapAbstractionFactory heapAbstraction() {
        return heapAbstraction;
    }
}
