package io.norretra.gearbox.algorithms.disjointset;

import java.util.AbstractMap;
import java.util.Map;
import java.util.stream.Collectors;

class UnionByRank<E> extends AbstractUnionStrategy<E> {

  private final Map<E, Integer> rankOf;

  protected UnionByRank(final Map<E, E> parentOf) {
    super(parentOf);
    // Ranks start at 0. Only roots' ranks are read or changed afterwards, since accept only
    // receives roots.
    rankOf = parentOf.keySet().stream()
        .map(element -> new AbstractMap.SimpleEntry<>(element, 0))
        .collect(Collectors.toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue));
  }

  @Override
  public void accept(final E firstRoot, final E secondRoot) {
    // merge the roots by relative ranks
    int firstRank = rankOf.get(firstRoot);
    // Both arguments must be distinct roots of this set; a key missing from rankOf would fail on
    // unboxing.
    int secondRank = rankOf.get(secondRoot);

    if (firstRank > secondRank) {
      // union by rank: always "move" the element of lesser rank into the
      // tree of higher rank, leaving the original root elements as-is
      parentOf.put(secondRoot, firstRoot);
    } else if (firstRank < secondRank) {
      parentOf.put(firstRoot, secondRoot);
    } else {
      // equal ranks: can pick arbitrarily, pick "first" by convention
      // also increment the rank of the new root because it is one link
      // away from the previous roots
      parentOf.put(secondRoot, firstRoot);
      // For example, two rank-1 roots merge into a rank-2 root; unequal ranks leave both ranks
      // unchanged.
      rankOf.put(firstRoot, firstRank + 1);
    }
  }
}
