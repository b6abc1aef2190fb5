/*
 * Checks half-open integer intervals: merging a list, and the relations between two intervals.
 */
package io.norretra.gearbox.algorithms.interval;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class IntervalTest {

  /**
   * Shorthand for building the interval [start, end).
   */
  private static Interval<Integer> of(final int start, final int end) {
    return new Interval<>(start, end);
  }

  @Test
  void mergeJoinsOverlappingAndAbuttingIntervalsAndDropsEmptyOnes() {
    // [8, 8) is empty and is dropped. [1, 3) and [2, 5) overlap into [1, 5), which abuts [5, 7) to
    // give [1, 7). [9, 10) stays separate.
    List<Interval<Integer>> intervals = List.of(of(9, 10), of(5, 7), of(8, 8), of(1, 3), of(2, 5));
    assertEquals(List.of(of(1, 7), of(9, 10)), Interval.merge(intervals));
    // Union gives the same result as merge for this input.
    assertEquals(Interval.merge(intervals), Interval.union(intervals));
  }

  @Test
  void startIsInclusiveAndEndExclusive() {
    Interval<Integer> zeroToTen = of(0, 10);
    // The shared end 10 still counts as contained, because the ends are exclusive.
    assertTrue(zeroToTen.contains(of(5, 10)));
    assertTrue(zeroToTen.contains(of(0, 10)));
    assertFalse(zeroToTen.contains(of(5, 12)));

    // [0, 10) and [9, 12) share 9 and so overlap. [10, 12) only touches at 10, so it abuts without
    // overlapping.
    assertTrue(zeroToTen.overlaps(of(9, 12)));
    assertFalse(zeroToTen.overlaps(of(10, 12)));
    assertTrue(zeroToTen.abuts(of(10, 12)));
    assertFalse(zeroToTen.abuts(of(9, 12)));
    // Ordering is judged by start: 0 comes before 1, but not before another interval that also
    // starts at 0.
    assertTrue(zeroToTen.isBefore(of(1, 2)));
    assertFalse(zeroToTen.isBefore(of(0, 2)));
  }
}
