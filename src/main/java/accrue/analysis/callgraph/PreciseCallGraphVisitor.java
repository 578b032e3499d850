/*
 * Walks one method, constructor or initializer body and collects the exception types it can throw,
 * the sites where those exceptions leave a node (edges keyed by the thrown class), and its return
 * sites. It hands them back with a normal-termination flag as a PCGAbsVal. With an analysis util
 * it asks that util for callee results at calls, `new` expressions and constructor calls, and
 * records return and catch links on AST extensions. Without a util it only uses the language's
 * throw rules and null-receiver checks. Try and Suppress nodes are walked by a child visitor with
 * empty sets, so caught or suppressed types are removed before they are merged. The sets only
 * grow, so reusing a visitor mixes the results of different bodies.
 */
package accrue.analysis.callgraph;

import accrue.analysis.ast.Suppress;
import accrue.analysis.ext.AccrueExt;
import accrue.analysis.ext.AccrueExt_c;
import accrue.analysis.ext.ExtCall;
import accrue.analysis.ext.ExtTerm;
import accrue.analysis.interprocanalysis.EdgeIdentifier;
import accrue.analysis.interprocanalysis.EdgeIdentifier_c;
import accrue.analysis.interprocanalysis.NodeIdentifier;
import accrue.analysis.interprocanalysis.NodeIdentifier_c;
import accrue.analysis.preciseExceptions.ThrowableType;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import polyglot.ast.Block;
import polyglot.ast.Call;
import polyglot.ast.Catch;
import polyglot.ast.CodeDecl;
import polyglot.ast.CodeNode;
import polyglot.ast.ConstructorCall;
import polyglot.ast.Initializer;
import polyglot.ast.New;
import polyglot.ast.Node;
import polyglot.ast.Return;
import polyglot.ast.Term;
import polyglot.ast.Try;
import polyglot.types.ClassType;
import polyglot.types.MethodInstance;
import polyglot.types.SemanticException;
import polyglot.types.Type;
import polyglot.types.TypeSystem;
import polyglot.util.InternalCompilerError;
import polyglot.visit.NodeVisitor;

public class PreciseCallGraphVisitor extends NodeVisitor
{
  protected final PreciseCallGraphAnalysisUtil autil;
  protected final TypeSystem ts;
  /**
   * Accumulated throwable types for everything visited so far; throwTypes() hands out this live
   * set.
   */
  protected final Set<ThrowableType> throwTypes = new HashSet();
  /**
   * Exception edges from a node in the current context; the try and suppress filters cast every
   * key to ExceptionEdge, so only edges built by addThrowSite belong here.
   */
  protected final Set<EdgeIdentifier> throwSites = new HashSet();
  /**
   * Return edges for explicit Return nodes, for a reachable code-body block that can finish
   * normally, and for the code declaration itself in performVisit.
   */
  protected final Set<EdgeIdentifier> returnSites = new HashSet();

  /**
   * Full mode: both the util and its type system must be non-null, or an InternalCompilerError is
   * thrown.
   */
  public PreciseCallGraphVisitor(PreciseCallGraphAnalysisUtil autil) {
    this.autil = autil;
    if (autil == null) {
      throw new InternalCompilerError("null autil");
    }
    this.ts = autil.typeSystem();
    if (ts == null) {
      throw new InternalCompilerError("null ts");
    }
  }

  /**
   * Type-system-only mode: autil stays null, so leave skips New, ConstructorCall and Term
   * handling. performVisit and addThrowSite use autil, so they need the other constructor.
   */
  public PreciseCallGraphVisitor(TypeSystem ts) {
    if (ts == null) {
      throw new InternalCompilerError("null ts");
    }
    this.autil = null;
    this.ts = ts;
  }

  /**
   * Copy constructor for a try's blocks and a suppressed expression: it shares autil and ts but
   * starts with empty sets, so their throws can be filtered before they are merged into this
   * visitor.
   */
  private PreciseCallGraphVisitor(PreciseCallGraphVisitor v) {
    this.autil = v.autil;
    this.ts = v.ts;
  }

  /**
   * The flag is true if the util says n finishes normally or if any Return inside n can finish
   * normally. A code declaration with a reachable body also gets a return edge at the declaration
   * node.
   */
  public PCGAbsVal performVisit(CodeNode n) {
    n.visit(this);
    boolean canTerminateNormally =
        autil.canTerminateNormally(n) || canReturnNormally(n);

    if (n instanceof CodeDecl && ((CodeDecl) n).body().reachable()) {
      returnSites.add(new EdgeIdentifier_c(EdgeIdentifier.EDGE_RETURN,
          new NodeIdentifier_c(autil.currentContext(), n)));
    }
    return new PCGAbsVal(throwTypes, throwSites, returnSites,
        canTerminateNormally);
  }

  /**
   * Uses a separate anonymous visitor over the whole subtree and keeps each Return the util says
   * can terminate normally; one such Return is enough for true.
   */
  private boolean canReturnNormally(CodeNode n) {
    final Set /* Node */ result = new HashSet();
    n.visit(new NodeVisitor() {
      @Override
      public Node leave(Node old, Node n, NodeVisitor v) {
        if (n instanceof Return) {

          if (autil.canTerminateNormally(n)) result.add(n);
        }
        return n;
      }
    });

    return !result.isEmpty();
  }

  /**
   * Returning a non-null node stops the default descent into children, so Try and Suppress
   * subtrees are walked only by their process methods. That is why leave treats a Try as
   * impossible.
   */
  @Override
  public Node override(Node n) {
    if (n instanceof Try) {
      process((Try) n);
      return n;
    }
    if (n instanceof Suppress) {
      process((Suppress) n);
      return n;
    }
    return super.override(n);
  }

  @Override
  public Node leave(Node parent, Node old, Node n, NodeVisitor v) {
    // Calls are handled in both modes; the other node kinds below need a util.
    if (n instanceof Call) {
      process((Call) n);
    }

    else if (n instanceof New && autil != null) {
      process((New) n);
    }

    else if (n instanceof ConstructorCall && autil != null) {
      process((ConstructorCall) n);
    }

    else if (n instanceof Try) {
      throw new InternalCompilerError("Should be impossible");
    }

    else if (n instanceof Term && autil != null) {
      // Return and Block nodes still fall through to the throw-type loop below after their return
      // edge is recorded.
      if (n instanceof Return) {
        returnSites.add(new EdgeIdentifier_c(EdgeIdentifier.EDGE_RETURN,
            new NodeIdentifier_c(autil.currentContext(), n)));

      }
      // Record implicit returns at the end of a code body.
      else if (n instanceof Block && parent instanceof CodeDecl) {
        Block b = (Block) n;
        if (b.reachable() && autil.canTerminateNormally(b)) {
          // Initializer bodies end with an EDGE_INIT edge; method and constructor bodies end with
          // EDGE_RETURN.
          EdgeIdentifier.EdgeType et = parent instanceof Initializer ? EdgeIdentifier.EDGE_INIT
              : EdgeIdentifier.EDGE_RETURN;
          returnSites.add(new EdgeIdentifier_c(et,
              new NodeIdentifier_c(autil.currentContext(), b)));
        }
      }
      // Each type the term's extension reports in the current context also gets a throw site at
      // this term, so an enclosing catch can link to it.
      for (ThrowableType tt : ((ExtTerm) AccrueExt_c.ext(n)).throwTypes(ts,
          autil.currentContext())) {
        throwTypes.add(tt);
        addThrowSite(tt, n);

      }
    }

    else {
      // Non-term nodes, and every node when there is no analysis util, only contribute types from
      // the language rules; no throw site is recorded for them.
      for (Type t : lang().throwTypes(n, ts)) {

        throwTypes.add(new ThrowableType(t, false));
      }

    }
    return n;
  }

  /**
   * Casts the throwable's type to ClassType to key the ExceptionEdge, and tags the source node
   * with the current context.
   */
  private void addThrowSite(ThrowableType tt, Node n) {
    EdgeIdentifier.EdgeType excEdge =
        new EdgeIdentifier.ExceptionEdge((ClassType) tt.type());
    throwSites.add(new EdgeIdentifier_c(excEdge,
        new NodeIdentifier_c(autil.currentContext(), n)));

  }

  /**
   * The try block is visited into child v first. Each catch, in source order, then strips from v
   * the types and sites that are subtypes of its catch type. For example, if the try yields
   * IOException and NullPointerException, a catch of IOException removes IOException and records
   * its site as that catch's source, while NullPointerException stays.
   */
  private void process(Try n) {

    PreciseCallGraphVisitor v = new PreciseCallGraphVisitor(this);

    // try block
    n.tryBlock().visit(v);
    // find catchSites
    for (Catch c : n.catchBlocks()) {
      Set<EdgeIdentifier> catchSites = new HashSet();
      // remove throwable types that are caught by this catch block
      Type catchType = c.catchType();
      for (Iterator<ThrowableType> iter = v.throwTypes.iterator(); iter
          .hasNext();) {
        ThrowableType k = iter.next();
        // A type taken by an earlier catch is gone before later catches look, so each site is
        // linked to the first matching catch only.
        if (k.type().isSubtype(catchType)) {
          iter.remove();

        }
      }
      for (Iterator<EdgeIdentifier> iter = v.throwSites.iterator(); iter
          .hasNext();) {
        EdgeIdentifier edge = iter.next();
        EdgeIdentifier.ExceptionEdge ex = (EdgeIdentifier.ExceptionEdge) edge.getKey();
        if (ex.type().isSubtype(catchType)) {
          catchSites.add(edge);
          iter.remove();
          
        }
      }

      // Catch links are written to the AST only when a util supplies the context.
      if (autil != null) recordCatchSites(c, catchSites);
    }
    // all Catch blocks
    for (Catch c : n.catchBlocks()) {
      // Handlers are visited after all filtering, so exceptions thrown inside a handler are not
      // caught by its own try.
      c.body().visit(v);
    }

    // With no util, the can-finish check is skipped and the try and catch throws always propagate.
    if (n.finallyBlock() != null) {
      // The finally block uses a fresh visitor of its own.
      PreciseCallGraphVisitor w = new PreciseCallGraphVisitor(this);
      n.finallyBlock().visit(w);

      // exceptions from the try and catch blocks propagate only if the
      // finally block can complete normally
      if (autil == null || autil.canTerminateNormally(n.finallyBlock())) {
        throwTypes.addAll(v.throwTypes);
        throwSites.addAll(v.throwSites);
      }
      // finally block's exceptions always propagate
      throwTypes.addAll(w.throwTypes);
      throwSites.addAll(w.throwSites);
      // Returns inside the finally block are merged here; returns from the try and catch blocks
      // are merged after this branch.
      returnSites.addAll(w.returnSites);
    }

    else {
      // no finally block
      throwTypes.addAll(v.throwTypes);
      throwSites.addAll(v.throwSites);
    }
    // Returns in the try and catch blocks are the enclosing code's, as are the throw sites above.
    returnSites.addAll(v.returnSites);
  }

  /**
   * Without a util, only a possible null target (checked with no context) and the language's
   * declared throws count, and no sites are recorded. With a util, the callee's PCGAbsVal supplies
   * its types. Each of them gets a throw site at this call, and the callee's return edges are
   * linked back to the call.
   */
  private void process(Call n) {
    ExtCall ext = (ExtCall) AccrueExt_c.ext(n);
    if (autil == null) {
      if (ext.targetMayBeNull(null)) {
        throwTypes.add(new ThrowableType(ts.NullPointerException(), true));
      }

      for (Type t : lang().throwTypes(n, ts))
        throwTypes.add(new ThrowableType(t, false));
    } else {
      MethodInstance mi = n.methodInstance();

      PCGAbsVal dfi = autil.call(mi, n);
      throwTypes.addAll(dfi.throwTypes());
      // The callee's exceptions leave this code at the call, so its catches can take them.
      for (ThrowableType tt : dfi.throwTypes()) {
        addThrowSite(tt, n);
      }
      if (ext.targetMayBeNull(autil.currentContext())) {

        ThrowableType npe =
            new ThrowableType(ts.NullPointerException(), true);
        throwTypes.add(npe);
        addThrowSite(npe, n);
      }

      recordReturnSources(n, dfi.returnSites());
    }
  }

  /**
   * Adds the invoked constructor's throw types but records no throw sites for them. For a
   * super(...) call it also joins the results of the field and instance initializers.
   */
  private void process(ConstructorCall n) {

    PCGAbsVal s = autil.constructorCall(n.constructorInstance(), n);
     throwTypes.addAll(s.throwTypes());

    // check if n is invoking super
    // get output of field/class initializers upper bounded together
    Set<ThrowableType> throwTypes = s.throwTypes();
    if (n.kind().equals(ConstructorCall.SUPER)) {
      PCGAbsVal t = null;

      try {
        for (Iterator<PCGAbsVal> i = autil
            .analyzeInitializers(n, PCGAbsVal.EMPTY).allItems().iterator(); i
            .hasNext();) {
          PCGAbsVal v = i.next();
          // Folds the exit-map items pairwise with upperBound, starting from the first item.
          t = (t == null) ? v : t.upperBound(v);
        }
      } catch (SemanticException e) {
        // A SemanticException from initializer analysis is rethrown as an InternalCompilerError.
        throw new InternalCompilerError(e);
        
      }

      // `this.` is needed here because the local throwTypes declared above shadows the field.
      this.throwTypes.addAll(t.throwTypes());
if (!t.throwTypes().isEmpty()) {
        // There are field initializers/initialization blocks that could
        // throw exceptions.
        // Add their exceptions as thrown by constructor call
        throwTypes = new LinkedHashSet();
        throwTypes.addAll(s.throwTypes());
        throwTypes.addAll(t.throwTypes());
      }
    }

    recordReturnSources(n, s.returnSites());
  }

  /**
   * Treated like a call to the constructor: its throw types get sites at the `new` node, and its
   * return edges are linked back to it.
   */
  private void process(New n) {

    PCGAbsVal s = autil.call(n.constructorInstance(), n);
    throwTypes.addAll(s.throwTypes());
    for (ThrowableType tt : s.throwTypes()) {
      addThrowSite(tt, n);
    }

    recordReturnSources(n, s.returnSites());
  }

  /**
   * The suppressed expression is analysed separately so that listed exception types and their
   * subtypes, and their throw sites, are removed before the result is merged.
   */
  private void process(Suppress n) {
    // Every listed suppressed type removes its subtypes from both the types and the sites; the
    // surviving results and all returns are then merged into this visitor.
    PreciseCallGraphVisitor v = new PreciseCallGraphVisitor(this);
    n.expr().visit(v);
    for (ClassType ct : n.suppressExceptionTypes()) {
      for (Iterator<ThrowableType> iter = v.throwTypes().iterator(); iter
          .hasNext();) {
        ThrowableType k = iter.next();
        if (k.type().isSubtype(ct)) {
          iter.remove();
        }
      }
      for (Iterator<EdgeIdentifier> iter = v.throwSites.iterator(); iter.hasNext();) {
        EdgeIdentifier.ExceptionEdge ex = (EdgeIdentifier.ExceptionEdge) iter.next().getKey();
        if (ex.type().isSubtype(ct)) {
          iter.remove();
        }
      }
    }
    throwTypes.addAll(v.throwTypes());
    throwSites.addAll(v.throwSites);
    returnSites.addAll(v.returnSites);
  }

  /**
   * @return Returns the throwTypes.
   */
  public Set<ThrowableType> throwTypes() {
    return throwTypes;
  }

  /**
   * Stores the callee's return edges on n under RETURN_SOURCES for the current context. For each
   * non-native target it adds an EDGE_RETURN edge pointing back to n into that target's
   * RETURN_TARGETS set, keyed by the edge's own context.
   */
  protected void recordReturnSources(Term n, Set<EdgeIdentifier> returnSites) {
    AccrueExt_c.ext(n).recordAnalysisResult("accrue.analysis.callgraph.RETURN_SOURCES",
        autil.currentContext(), returnSites);
    for (Iterator i = returnSites.iterator(); i.hasNext();) {
      EdgeIdentifier e = (EdgeIdentifier) i.next();
      NodeIdentifier enid = e.getTarget();
      if (enid.isNative()) continue;

      Node target = enid.getNode();
      AccrueExt returnExt = AccrueExt_c.ext(target);
      Set targets =
          (Set) returnExt.getAnalysisResult(
              "accrue.analysis.callgraph.RETURN_TARGETS", enid.getContext());

      if (targets == null) {

        // The set is created and recorded only on first use; later calls get the same set back
        // from getAnalysisResult and add to it.
        targets = new LinkedHashSet();
        returnExt.recordAnalysisResult("accrue.analysis.callgraph.RETURN_TARGETS",
            enid.getContext(), targets);
      }

      NodeIdentifier nid =
          new NodeIdentifier_c(autil.currentContext(), n);
      targets.add(new EdgeIdentifier_c(EdgeIdentifier.EDGE_RETURN, nid));
    }

  }

  /**
   * Mirrors recordReturnSources for handlers. The catch gets its captured throw edges under
   * CATCH_SOURCES, and each throwing node gets an edge to the catch under CATCH_TARGETS, keyed by
   * the same ExceptionEdge.
   */
  protected void recordCatchSites(Term n, Set<EdgeIdentifier> catchSites) {
   
    AccrueExt_c.ext(n).recordAnalysisResult("accrue.analysis.callgraph.CATCH_SOURCES",
        autil.currentContext(), catchSites);
    for (Iterator i = catchSites.iterator(); i.hasNext();) {
      EdgeIdentifier e = (EdgeIdentifier) i.next();

      NodeIdentifier enid = e.getTarget();
      if (enid.isNative()) continue;

      Node target = enid.getNode();
      AccrueExt returnExt = AccrueExt_c.ext(target);
      Set targets =
          (Set) returnExt.getAnalysisResult(
              "accrue.analysis.callgraph.CATCH_TARGETS", enid.getContext());
      if (targets == null) {
        targets = new LinkedHashSet();
       
        returnExt.recordAnalysisResult("accrue.analysis.callgraph.CATCH_TARGETS",
            enid.getContext(), targets);
      }

      EdgeIdentifier.ExceptionEdge exEdge = (EdgeIdentifier.ExceptionEdge) e.getKey();
      NodeIdentifier nid =
          new NodeIdentifier_c(autil.currentContext(), n);
      targets.add(new EdgeIdentifier_c(exEdge, nid));
    
    }
  }
}
