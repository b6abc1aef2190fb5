package io.norretra.gearbox.algorithms.interval;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Function;

public class SkippingIntervalFunction<E extends Comparable<E>> implements Function<Interval<E>, Optional<Interval<E>>> {

  private final List<Interval<E>> intervals;
  private final BiPredicate<Interval<E>, Interval<E>> predicate;

  public SkippingIntervalFunction(final List<Interval<E>> intervals, final BiPredicate<Interval<E>, Interval<E>> predicate) {
    // A defensive copy. The match is the first in list order, so results depend on the list being
    // sorted by start.
    this.intervals = new ArrayList<>(Objects.requireNonNull(intervals));
    this.predicate = Objects.requireNonNull(predicate);
  }

  /**
   * @return the first interval that does not start before skipAheadTo
   */
  private Optional<Interval<E>> skipAhead(final Interval<E> skipAheadTo) {
    return intervals.stream()
        .filter(interval -> !interval.isBefore(skipAheadTo))
        .findFirst();
  }

  @Override
  public Optional<Interval<E>> apply(final Interval<E> interval) {
    return skipAhead(interval)
        // no elements matched, entire set of intervals come before the Interval
        // otherwise, keep the match only if the predicate accepts it
        .map(match -> predicate.test(match, interval) ? match : null);
  }
}
