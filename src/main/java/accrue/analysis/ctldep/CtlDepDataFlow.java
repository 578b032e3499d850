package accrue.analysis.ctldep;

import accrue.analysis.ext.AccrueExt;
import accrue.analysis.ext.AccrueExt_c;
import accrue.analysis.interprocanalysis.AnalysisContext;
import accrue.analysis.interprocanalysis.EdgeIdentifier;
import accrue.analysis.interprocanalysis.EdgeIdentifier_c;
import accrue.analysis.interprocanalysis.NodeIdentifier;
import accrue.analysis.interprocanalysis.NodeIdentifier_c;

import java.util.LinkedHashSet;
import java.util.Set;

import polyglot.ast.Call;
import polyglot.ast.Catch;
import polyglot.ast.CodeDecl;
import polyglot.ast.CodeNode;
import polyglot.ast.ConstructorCall;
import polyglot.ast.If;
import polyglot.ast.New;
import polyglot.ast.Node;
import polyglot.ast.NodeFactory;
import polyglot.ast.Return;
import polyglot.ast.Term;
import polyglot.ast.Throw;
import polyglot.ast.Try;
import polyglot.ast.While;
import polyglot.frontend.Job;
import polyglot.types.SemanticException;
import polyglot.types.TypeSystem;
import polyglot.util.InternalCompilerError;
import polyglot.visit.DataFlow;
import polyglot.visit.NodeVisitor;

/**
 * Flows CDAbsVal forward through a code body in Java's control flow, with back edges dropped
 * (CtlDepAnalysisUtil.dropBackEdges). Each edge out of a branch starts a value whose parent is the
 * value before the branch; where both edges of one branch meet again, the join pops back to that
 * parent. A return or throw ends its path. Each term records the branch edges it directly depends
 * on, and each branch the terms that depend on its edges.
 */
public class CtlDepDataFlow extends DataFlow
{
  protected final CtlDepAnalysisUtil autil;

  public CtlDepDataFlow(CtlDepAnalysisUtil autil, Job job, TypeSystem ts, NodeFactory nf) {
    super(job, ts, nf);
    this.autil = autil;
  }

  /** Flows from item through the body of n. */
  public void dataflow(CodeNode n, CDAbsVal item) {
    // The start value is its own parent, so that every parent chain ends.
    CDAbsVal start = new CDAbsVal(null, item.controlDeps());
    start.setParent(start);
    flow(((CodeDecl) n).body(), start);
  }

  /** The value after n, from the value before it; null when n ends every path. */
  protected CDAbsVal flow(Node n, CDAbsVal in) {
    // Recorded before the node runs, so a term's dependences are those of the value reaching it.
    if (n instanceof Term) record((Term) n, in);
    if (n instanceof If) {
      If i = (If) n;
      CDAbsVal c = flow(i.cond(), in);
      CDAbsVal t = flow(i.consequent(), branch(c, EdgeIdentifier.EDGE_TRUE, i));
      // The false edge is taken even with no else, so code after an if without an else can depend
      // on it.
      CDAbsVal f = branch(c, EdgeIdentifier.EDGE_FALSE, i);
      if (i.alternative() != null) f = flow(i.alternative(), f);
      CDAbsVal j = join(t, f);
      // Both edges reach the join, so what follows no longer depends on this if. In if (c) x = 1;
      // y = 2; y depends on neither edge. Had the true path returned, j would hold only the false
      // edge and y would depend on it.
      if (j != null && j.controlDeps().contains(edge(EdgeIdentifier.EDGE_TRUE, i))
          && j.controlDeps().contains(edge(EdgeIdentifier.EDGE_FALSE, i))) {
        return j.popControlDeps();
      }
      return j;
    }
    if (n instanceof While) {
      While w = (While) n;
      CDAbsVal c = flow(w.cond(), in);
      // The body's result is discarded, which drops the back edge. Code after the loop depends on
      // the false edge only.
      flow(w.body(), branch(c, EdgeIdentifier.EDGE_TRUE, w));
      return branch(c, EdgeIdentifier.EDGE_FALSE, w);
    }
    if (n instanceof Try) {
      Try t = (Try) n;
      CDAbsVal out = flow(t.tryBlock(), in);
      // Each catch starts from the value before the try, not from a point inside the try block.
      for (Catch c : t.catchBlocks()) {
        out = join(out, flow(c, in));
      }
      if (t.finallyBlock() == null) return out;
      // The finally block is still flowed when no path leaves the try or its catches, but then the
      // whole try ends every path.
      CDAbsVal f = flow(t.finallyBlock(), out == null ? in : out);
      return out == null ? null : f;
    }
    // Any other node runs its children in order.
    final CDAbsVal[] value = {in};
    n.visitChildren(new NodeVisitor() {
      @Override
      public Node override(Node child) {
        // Once a child ends every path, later children are neither flowed nor recorded.
        if (value[0] != null) value[0] = flow(child, value[0]);
        return child;
      }
    });
    if (n instanceof Call) autil.call((Call) n);
    if (n instanceof New) autil.call((New) n);
    if (n instanceof ConstructorCall) {
      autil.call((ConstructorCall) n);
      if (((ConstructorCall) n).kind() == ConstructorCall.SUPER) {
        try {
          // super(...) also runs the class's initializers; they start from BOTTOM, not from the
          // current value.
          autil.analyzeInitializers(CDAbsVal.BOTTOM);
        } catch (SemanticException e) {
          throw new InternalCompilerError("Unexpected semantic exception", e);
        }
      }
    }
    // A return or throw yields null: no path continues past it.
    return n instanceof Return || n instanceof Throw ? null : value[0];
  }

  private EdgeIdentifier edge(EdgeIdentifier.EdgeType type, Node branch) {
    return new EdgeIdentifier_c(type, new NodeIdentifier_c(autil.currentContext(), branch));
  }

  private CDAbsVal branch(CDAbsVal before, EdgeIdentifier.EdgeType type, Node branch) {
    return new CDAbsVal(before, edge(type, branch));
  }

  /** The join of two paths; null stands for no path. */
  private static CDAbsVal join(CDAbsVal a, CDAbsVal b) {
    // null means no path, so it leaves the other side unchanged.
    if (a == null) return b;
    return b == null ? a : a.upperBound(b);
  }

  private void record(Term n, CDAbsVal v) {
    AnalysisContext context = autil.currentContext();
    AccrueExt_c.ext(n).recordAnalysisResult(CtlDepAnalysisFactory.BRANCH_SOURCES, context,
        v.controlDeps());
    // Dependents are named in the current context, while each branch's set is keyed by that
    // branch's own context.
    NodeIdentifier nid = new NodeIdentifier_c(context, n);
    for (EdgeIdentifier e : v.controlDeps()) {
      AccrueExt branchExt = AccrueExt_c.ext(e.getTarget().getNode());
      // Created empty and recorded on first use; each dependent term then adds itself.
      @SuppressWarnings("unchecked")
      Set<NodeIdentifier> targets = (Set<NodeIdentifier>) branchExt.getAnalysisResult(
          CtlDepAnalysisFactory.BRANCH_TARGETS, e.getTarget().getContext());
      if (targets == null) {
        targets = new LinkedHashSet<NodeIdentifier>();
        branchExt.recordAnalysisResult(CtlDepAnalysisFactory.BRANCH_TARGETS,
            e.getTarget().getContext(), targets);
      }
      targets.add(nid);
    }
  }
}
