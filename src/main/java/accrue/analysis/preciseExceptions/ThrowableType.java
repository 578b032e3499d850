package accrue.analysis.preciseExceptions;

import polyglot.types.Type;

/**
 * A type that may be thrown, and whether it is the exact class of the thrown object rather than an
 * upper bound of it.
 */
public class ThrowableType
{
  private final Type type;
  private final boolean exact;

  public ThrowableType(Type type, boolean exact) {
    this.type = type;
    this.exact = exact;
  }

  public Type type() {
    return type;
  }

  public boolean isExact() {
    return exact;
  }

  @Override
  public boolean equals(Object o) {
    // An exact and an inexact entry for one type differ, so a set can hold both.
    return o instanceof ThrowableType && ((ThrowableType) o).type.equals(type)
        && ((ThrowableType) o).exact == exact;
  }

  @Override
  public int hashCode() {
    // Consistent with equals: the exact flag sets the low bit of a doubled type hash.
    return type.hashCode() * 2 + (exact ? 1 : 0);
  }

  @Override
  public String toString() {
    return (exact ? "exactly " : "") + type;
  }
}
