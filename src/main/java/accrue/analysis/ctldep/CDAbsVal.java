/*
 * Abstract value for control-dependence analysis: a set of control-dependence edges plus a mutable
 * link to a parent value, which popControlDeps returns. Ordering, equality and hashing look only
 * at the edge set. A join takes the union of the sets and picks a parent by searching the other
 * value's parent chain.
 */
package accrue.analysis.ctldep;

import accrue.analysis.interprocanalysis.EdgeIdentifier;
import accrue.analysis.interprocvarcontext.AbstractValue;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import polyglot.visit.DataFlow;

public class CDAbsVal extends DataFlow.Item implements AbstractValue<CDAbsVal>
{
  /**
   * Empty edge set and no parent, but not bottom. Because equality is by edge set, it equals
   * BOTTOM under equals.
   */
  public static final CDAbsVal STARTPROC = new CDAbsVal(null,
      Collections.EMPTY_SET);

  public static final CDAbsVal BOTTOM = new CDAbsVal(null,
      Collections.EMPTY_SET) {
    @Override
    public boolean isBottom() {
      return true;
    }
  };

  protected final Set<EdgeIdentifier> controlDeps;

  /**
   * Not final and ignored by equals and hashCode, so two values with different parents compare
   * equal.
   */
  protected CDAbsVal parent;
  
  public void setParent(CDAbsVal parent){
	  this.parent=parent;
  }
  public CDAbsVal(CDAbsVal parent,Set<EdgeIdentifier> controlDeps) {
    // Wraps the caller's set in an unmodifiable view, so later changes to that set show through.
    this.controlDeps = Collections.unmodifiableSet(controlDeps);
    this.parent = parent;
  }

  public CDAbsVal(CDAbsVal parent,EdgeIdentifier ctlDep) {
    controlDeps = Collections.singleton(ctlDep);
    this.parent = parent;
  }


  @Override
  public boolean isBottom() {
    return false;
  }

  @Override
  public boolean leq(CDAbsVal o) {
	// Subset test: this is below o when every edge here is also in o.
	return o.controlDeps().containsAll(controlDeps);
  }

  @Override
  public CDAbsVal upperBound(CDAbsVal o) {
    if (this == o || o == null) {
      // Same instance or null returns this unchanged, parent included.
      return this;
    }

    Set<EdgeIdentifier> controlDeps;
    // Equal sets are shared rather than copied; otherwise the union keeps this value's edges
    // first.
    if (!this.controlDeps.equals(o.controlDeps)) {
      controlDeps = new LinkedHashSet(this.controlDeps);
      controlDeps.addAll(o.controlDeps);
    }
    else {
      controlDeps = this.controlDeps;
    }

    // find common prefix
    CDAbsVal parent = this.parent;
    if (this == BOTTOM) {
      parent = o.parent;
    }
    else if (parent == null || !parent.equals(o.parent)) {
      CDAbsVal next = o.parent;
      // This loop ends when the chain hits an equal node, a self-parented node or a null parent.
      while (next == null || !next.equals(parent)) {
        if (next == null || next == next.parent) {
          parent = o.parent;
          break;
        }
        next = next.parent;
      }
    }

    return new CDAbsVal(parent,controlDeps);
  }

  @Override
  public CDAbsVal widen(CDAbsVal o) {
    return upperBound(o);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof CDAbsVal) {
      CDAbsVal that = (CDAbsVal) o;
      return that.controlDeps.equals(this.controlDeps);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return controlDeps.hashCode();
  }

  /**
   * Joins from BOTTOM, so an empty list yields BOTTOM.
   */
  public static CDAbsVal upperBound(List<CDAbsVal> vals) {
    CDAbsVal join = BOTTOM;
    for (CDAbsVal n : vals) {
      join = join.upperBound(n);
    }

    return join;
  }

  public Set<EdgeIdentifier> controlDeps() {
    return controlDeps;
  }

  /**
   * Returns the parent value, which is null for STARTPROC, BOTTOM and any value built without one.
   */
  public CDAbsVal popControlDeps() {
    return parent;
  }


}
