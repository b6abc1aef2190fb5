package io.norretra.gearbox.algorithms.disjointset;

import java.util.AbstractMap;
import java.util.Map;
import java.util.stream.Collectors;

class UnionBySize<E> extends AbstractUnionStrategy<E> {

  private final Map<E, Integer> sizeOf;

  protected UnionBySize(final Map<E, E> parentOf) {
    super(parentOf);
    // Each element starts as a singleton of size 1; only a root's entry is kept accurate.
    sizeOf = parentOf.keySet().stream()
        .map(element -> new AbstractMap.SimpleEntry<>(element, 1))
        .collect(Collectors.toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue));
  }

  @Override
  public void accept(final E firstRoot, final E secondRoot) {
    // merge the roots by relative sizes
    int firstSize = sizeOf.get(firstRoot);
    // Both arguments must be distinct roots of this set; a key missing from sizeOf would fail on
    // unboxing.
    int secondSize = sizeOf.get(secondRoot);

    if (firstSize > secondSize) {
      // union by size: always "move" the element of lesser size into the
      // tree of greater size, leaving the original root elements as-is
      parentOf.put(secondRoot, firstRoot);
      // For example, sizes 3 and 2 make a root of size 5. The absorbed root's size goes stale but
      // is never read again.
      sizeOf.put(firstRoot, firstSize + secondSize);
    } else if (firstSize < secondSize) {
      parentOf.put(firstRoot, secondRoot);
      sizeOf.put(secondRoot, firstSize + secondSize);
    } else {
      // equal sizes: can pick arbitrarily, pick "first" by convention
      parentOf.put(secondRoot, firstRoot);
      sizeOf.put(firstRoot, firstSize + secondSize);
    }
  }
}
