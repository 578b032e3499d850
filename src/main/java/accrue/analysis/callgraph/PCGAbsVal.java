/*
 * Holds the immutable lattice value of a code body for the precise call graph. leq is subset on
 * each of the three sets plus the implication "can end normally here implies can end normally
 * there". upperBound unions the sets and ors the flag, and widen simply joins. equals means leq in
 * both directions, and isBottom compares against EMPTY.
 */
package accrue.analysis.callgraph;

import accrue.analysis.interprocanalysis.EdgeIdentifier;
import accrue.analysis.interprocvarcontext.AbstractValue;
import accrue.analysis.preciseExceptions.ThrowableType;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The precise call graph's value of a code body: the exception types it may throw, its throw
 * sites, its return edges, and whether it can end normally.
 */
public class PCGAbsVal implements AbstractValue<PCGAbsVal>
{
  /**
   * Bottom: no exception types, no sites, and cannot end normally. Callers start their joins from
   * it.
   */
  public static final PCGAbsVal EMPTY = new PCGAbsVal(Collections.<ThrowableType>emptySet(),
      Collections.<EdgeIdentifier>emptySet(), Collections.<EdgeIdentifier>emptySet(), false);

  protected final Set<ThrowableType> throwTypes;
  protected final Set<EdgeIdentifier> throwSites;
  protected final Set<EdgeIdentifier> returnSites;
  protected final boolean canTerminateNormally;

  public PCGAbsVal(Set<ThrowableType> throwTypes, Set<EdgeIdentifier> throwSites,
      Set<EdgeIdentifier> returnSites, boolean canTerminateNormally) {
    // Each set is copied into an insertion-ordered unmodifiable set, so later changes to the
    // caller's sets do not reach this value.
    this.throwTypes = Collections.unmodifiableSet(new LinkedHashSet<ThrowableType>(throwTypes));
    this.throwSites = Collections.unmodifiableSet(new LinkedHashSet<EdgeIdentifier>(throwSites));
    this.returnSites =
        Collections.unmodifiableSet(new LinkedHashSet<EdgeIdentifier>(returnSites));
    this.canTerminateNormally = canTerminateNormally;
  }

  public Set<ThrowableType> throwTypes() {
    return throwTypes;
  }

  public Set<EdgeIdentifier> throwSites() {
    return throwSites;
  }

  public Set<EdgeIdentifier> returnSites() {
    return returnSites;
  }

  public boolean canTerminateNormally() {
    return canTerminateNormally;
  }

  @Override
  public boolean isBottom() {
    return equals(EMPTY);
  }

  @Override
  public boolean leq(PCGAbsVal o) {
    // Example: a value that can end normally is not leq one that cannot, even when all three sets
    // are equal.
    return o.throwTypes.containsAll(throwTypes) && o.throwSites.containsAll(throwSites)
        && o.returnSites.containsAll(returnSites)
        && (!canTerminateNormally || o.canTerminateNormally);
  }

  @Override
  public PCGAbsVal upperBound(PCGAbsVal o) {
    Set<ThrowableType> tt = new LinkedHashSet<ThrowableType>(throwTypes);
    tt.addAll(o.throwTypes);
    Set<EdgeIdentifier> ts = new LinkedHashSet<EdgeIdentifier>(throwSites);
    ts.addAll(o.throwSites);
    Set<EdgeIdentifier> rs = new LinkedHashSet<EdgeIdentifier>(returnSites);
    rs.addAll(o.returnSites);
    return new PCGAbsVal(tt, ts, rs, canTerminateNormally || o.canTerminateNormally);
  }

  @Override
  public PCGAbsVal widen(PCGAbsVal o) {
    return upperBound(o);
  }

  @Override
  public boolean equals(Object o) {
    // Mutual leq holds only when all three sets are equal and both flags agree.
    return o instanceof PCGAbsVal && leq((PCGAbsVal) o) && ((PCGAbsVal) o).leq(this);
  }

  @Override
  public int hashCode() {
    // The flag is left out, so values differing only in it share a hash; equal values still have
    // equal hashes.
    return throwTypes.hashCode() + throwSites.hashCode() + returnSites.hashCode();
  }

  @Override
  public String toString() {
    // The sites are not shown, only the exception types and the flag.
    return "throws " + throwTypes + (canTerminateNormally ? ", can" : ", can't")
        + " end normally";
  }
}
