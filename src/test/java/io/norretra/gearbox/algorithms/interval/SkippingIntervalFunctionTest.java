/*
 * Checks a function that takes the first interval in the list not starting before the query, and
 * returns it only if the predicate accepts that pair.
 */
package io.norretra.gearbox.algorithms.interval;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class SkippingIntervalFunctionTest {

  /**
   * The intervals are sorted and have gaps at 2 and 5.
   */
  private final List<Interval<Integer>> intervals =
      List.of(new Interval<>(0, 2), new Interval<>(3, 5), new Interval<>(6, 8));

  @Test
  void givesTheFirstIntervalNotStartingBeforeIfThePredicateAcceptsIt() {
    SkippingIntervalFunction<Integer> overlapping = new SkippingIntervalFunction<>(intervals, Interval::overlaps);
    // For [2, 4), the first candidate is [3, 5). It overlaps at 3, so it is returned.
    assertEquals(Optional.of(new Interval<>(3, 5)), overlapping.apply(new Interval<>(2, 4)));
    // For [1, 3), the candidate [3, 5) only abuts, so the result is empty. For [7, 9), no interval
    // starts at 7 or later, so the result is empty.
    assertTrue(overlapping.apply(new Interval<>(1, 3)).isEmpty());
    assertTrue(overlapping.apply(new Interval<>(7, 9)).isEmpty());
  }
}
