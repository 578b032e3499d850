package accrue.analysis.interprocanalysis;

import java.util.Collection;
import java.util.List;

/**
 * The values at the exits of an analysed code body.
 */
public class ExitMap<T>
{
  private final List<T> items;

  public ExitMap(List<T> items) {
    // The list is stored as given; equality and hash follow its order and contents.
    this.items = items;
  }

  public Collection<T> allItems() {
    return items;
  }

  @Override
  public boolean equals(Object o) {
    // The work queue compares old and new results with this to decide whether readers run again.
    return o instanceof ExitMap && ((ExitMap<?>) o).items.equals(items);
  }

  @Override
  public int hashCode() {
    return items.hashCode();
  }
}
