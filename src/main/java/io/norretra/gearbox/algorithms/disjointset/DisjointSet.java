/*
 * Keeps a union-find forest over a fixed element set, where each element maps to its parent and
 * each root maps to itself. find walks up to the root, then re-points every element on that path
 * straight at it. union finds both roots and passes distinct roots to a size- or rank-based
 * strategy that writes into this same parent map.
 */
package io.norretra.gearbox.algorithms.disjointset;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class DisjointSet<E> {

  public enum UnionAlgorithm {
    UNION_BY_SIZE,
    UNION_BY_RANK
  }

  private final Map<E, E> parentOf;
  private final AbstractUnionStrategy<E> unionStrategy;

  public DisjointSet(final Set<E> set, final UnionAlgorithm unionAlgorithm) {
    parentOf =
        set.stream()
            .map(element -> new AbstractMap.SimpleEntry<>(element, element))
            .collect(Collectors.toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue));
    // Any value other than UNION_BY_SIZE, null included, selects union by rank; both strategies
    // receive this map instance, so their links are what find reads.
    unionStrategy =
        unionAlgorithm == UnionAlgorithm.UNION_BY_SIZE
            ? new UnionBySize<E>(parentOf)
            : new UnionByRank<E>(parentOf);
  }

  public synchronized Optional<E> find(E element) {
    if (!parentOf.containsKey(element)) {
      return Optional.empty();
    }

    if (isRoot(element)) {
      return Optional.of(element);
    }

    // Find root
    E root = element;
    while (!isRoot(root)) {
      root = parentOf.get(root);
    }

    // Path compression
    while (!root.equals(parentOf.get(element))) {
      E oldParent = parentOf.get(element);
      parentOf.put(element, root);
      element = oldParent;
    }

    return Optional.of(root);
  }

  public synchronized void union(final E first, final E second) {
    // the `find` call has side effects, parents are re-assigned
    E firstRoot = find(first).orElseThrow(() -> new IllegalArgumentException(String.format("%s is not in disjoint set", first)));
    E secondRoot = find(second).orElseThrow(() -> new IllegalArgumentException(String.format("%s is not in disjoint set", second)));

    // Passing equal roots would make a root its own parent again and, by size, double its recorded
    // size.
    if (!firstRoot.equals(secondRoot)) {
      unionStrategy.accept(firstRoot, secondRoot);
    }
  }

  private boolean isRoot(final E element) {
    return element.equals(parentOf.get(element));
  }
}
