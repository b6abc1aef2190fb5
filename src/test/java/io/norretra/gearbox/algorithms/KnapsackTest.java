/*
 * Checks two knapsack routines: one that picks the most valuable items within a weight limit, and
 * a deprecated one that reports the largest total size that fits.
 */
package io.norretra.gearbox.algorithms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class KnapsackTest {

  @Test
  void knapsackPacksTheMostValuableItems() {
    // Capacity 50 fits items 1 and 2 exactly (20 + 30 = 50), worth 100 + 120 = 220, which beats
    // any pair that includes item 0.
    assertEquals(new Knapsack.KnapsackResult(220, List.of(1, 2), 50),
        Knapsack.knapsack(List.of(60, 100, 120), List.of(10, 20, 30), 50));
  }

  @Test
  @SuppressWarnings("deprecation")
  void backPack1FillsAsMuchAsFits() {
    // No subset of {2, 3, 5, 7} sums to 11, so the best fill is 10 (2 + 3 + 5 or 3 + 7). With no
    // items, the result is an empty OptionalInt rather than zero.
    assertEquals(10, Knapsack.backPack1(11, new int[] {2, 3, 5, 7}).getAsInt());
    assertTrue(Knapsack.backPack1(11, new int[0]).isEmpty());
  }
}
