/*
 * Checks that the two union strategies pick different roots when one tree is larger but the other
 * is taller. It also checks that elements outside the set are refused.
 */
package io.norretra.gearbox.algorithms.disjointset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

class DisjointSetTest {

  /**
   * Joins a, b, c, d, e (size 5, rank 1) and f, g, h, i (size 4, rank 2), then unions f with a:
   * returns the root of the whole.
   */
  private static String rootAfterJoiningUnequalTrees(final DisjointSet.UnionAlgorithm algorithm) {
    // The set is built with a fixed group of elements.
    DisjointSet<String> set = new DisjointSet<>(Set.of("a", "b", "c", "d", "e", "f", "g", "h", "i"), algorithm);
    set.union("a", "b");
    set.union("a", "c");
    set.union("a", "d");
    set.union("a", "e");
    set.union("f", "g");
    set.union("h", "i");
    set.union("f", "h");
    // Before the final union the two groups have different roots.
    assertNotEquals(set.find("a"), set.find("f"));
    // This joins the size-5, rank-1 tree with the size-4, rank-2 tree, so the strategy decides
    // which root survives.
    set.union("f", "a");
    assertEquals(set.find("a"), set.find("i"));
    // Any member leads to the same root, so "i" is used to read it.
    return set.find("i").orElseThrow();
  }

  @Test
  void unionBySizeKeepsTheLargerTreesRoot() {
    // By size, a's five elements outweigh f's four, so "a" stays the root.
    assertEquals("a", rootAfterJoiningUnequalTrees(DisjointSet.UnionAlgorithm.UNION_BY_SIZE));
  }

  @Test
  void unionByRankKeepsTheHigherTreesRoot() {
    // By rank, f's tree is taller (rank 2 against rank 1), so "f" stays the root.
    assertEquals("f", rootAfterJoiningUnequalTrees(DisjointSet.UnionAlgorithm.UNION_BY_RANK));
  }

  @Test
  void anElementOutsideTheSetIsNotFoundAndCannotBeJoined() {
    DisjointSet<String> set = new DisjointSet<>(Set.of("a"), DisjointSet.UnionAlgorithm.UNION_BY_SIZE);
    // An unknown element gives an empty result from find, but union with it throws.
    assertTrue(set.find("z").isEmpty());
    assertThrows(IllegalArgumentException.class, () -> set.union("a", "z"));
  }
}
