package accrue.analysis.interprocvarcontext;

/**
 * A value of an analysis's lattice.
 */
public interface AbstractValue<T extends AbstractValue<T>>
{
  boolean isBottom();

  /**
   * The work queue uses this to tell whether a widened input grew.
   */
  boolean leq(T o);

  T upperBound(T o);

  /**
   * The work queue merges each new input into a unit's stored input with this.
   */
  T widen(T o);
}
