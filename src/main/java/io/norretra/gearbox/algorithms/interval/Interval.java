package io.norretra.gearbox.algorithms.interval;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collector;

/**
 * @param <E> interval value type
 */
public class Interval<E extends Comparable<E>> {

  private final E start;
  /**
   * An interval whose start equals its end is empty, and merge drops it.
   */
  private final E end;

  /**
   *
   * @param start inclusive start endpoint
   * @param end exclusive end endpoint
   */
  public Interval(final E start, final E end) {
    this.start = Objects.requireNonNull(start);
    this.end = Objects.requireNonNull(end);
  }

  /**
   * Returns a new list of disjoint, non-touching intervals sorted by start, with empty ones
   * removed. For example, [1,3],[3,5],[7,8] gives [1,5],[7,8].
   */
  public static <E extends Comparable<E>> List<Interval<E>> merge(final Collection<Interval<E>> intervals) {
    return Objects.requireNonNull(intervals).stream()
        .sorted(Comparator.comparing(Interval::getStart))
        .collect(getCollector());
  }

  public static <E extends Comparable<E>> List<Interval<E>> union(final Collection<Interval<E>> intervals) {
    return merge(intervals);
  }

  /**
   * The combiner concatenates two partial lists and re-merges them, so split parallel streams
   * still produce disjoint results.
   */
  private static <E extends Comparable<E>> Collector<Interval<E>, List<Interval<E>>, List<Interval<E>>> getCollector() {
    return Collector.of(
        LinkedList<Interval<E>>::new,
        Interval::appendWithMerge,
        Interval::merge,
        new Collector.Characteristics[0]
    );
  }

  /**
   * Keeps merged sorted by start and disjoint. An interval starting before the tail is inserted by
   * popping the later ones and replaying them.
   */
  private static <E extends Comparable<E>> void appendWithMerge(final List<Interval<E>> merged, final Interval<E> interval) {
    if (interval.getStart().equals(interval.getEnd())) {
      // this is an empty interval, skip it
      return;
    }

    if (merged.isEmpty()) {
      // if the list is empty, just add it
      merged.add(interval);
      return;
    }

    Interval<E> last = merged.get(merged.size() - 1);
    if (interval.getStart().compareTo(last.getStart()) < 0) {
      // An existing element starts after the Interval being added.
      // Remove every trailing interval that starts after the new one,
      // append the new one, then re-append the removed ones in order.
      LinkedList<Interval<E>> buffer = new LinkedList<>();
      while (last != null && interval.getStart().compareTo(last.getStart()) < 0) {
        buffer.addFirst(last);
        merged.remove(last);
        last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
      }

      // add self, then all dependencies
      appendWithMerge(merged, interval);
      buffer.forEach(it -> appendWithMerge(merged, it));
      return;
    }

    // Touching intervals merge as well: [1,3) and [3,5) become [1,5).
    if (!last.overlaps(interval) && !last.abuts(interval)) {
      // new element is a new interval
      merged.add(interval);
    } else {
      // The max end covers containment, so [1,10) absorbing [2,4) stays [1,10).
      merged.remove(last);
      merged.add(new Interval<>(
          Collections.min(Arrays.asList(
              last.getStart(),
              interval.getStart()
          )),
          Collections.max(Arrays.asList(
              last.getEnd(),
              interval.getEnd()
          ))));
    }
  }

  /**
   * Mutates first, then re-sorts the concatenation through the public merge, which returns a fresh
   * list.
   */
  private static <E extends Comparable<E>> List<Interval<E>> merge(final List<Interval<E>> first, final List<Interval<E>> second) {
    first.addAll(second);
    return merge(first);
  }

  /**
   * The beginning of the interval, inclusive
   */
  public E getStart() {
    return start;
  }

  /**
   * The end of the interval, exclusive
   */
  public E getEnd() {
    return end;
  }

  public boolean isBefore(final Interval<E> that) {
    Objects.requireNonNull(that);

    // Compares starts only; ends are ignored.
    return getStart().compareTo(that.getStart()) < 0;
  }

  public boolean contains(final Interval<E> that) {
    Objects.requireNonNull(that);

    // The start of that must lie within [start, end), so an empty interval sitting at end is not
    // contained.
    return getStart().compareTo(that.getStart()) <= 0
        && that.getStart().compareTo(getEnd()) < 0
        && that.getEnd().compareTo(getEnd()) <= 0;
  }

  public boolean overlaps(final Interval<E> that) {
    // Strict on both sides, so sharing only an endpoint is not overlap; abuts covers that case.
    return getStart().compareTo(that.getEnd()) < 0
        && getEnd().compareTo(that.getStart()) > 0;
  }

  public boolean abuts(final Interval<E> that) {
    return getStart().equals(that.getEnd()) || getEnd().equals(that.getStart());
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    if (other == null || getClass() != other.getClass()) return false;
    Interval<?> that = (Interval<?>) other;
    return Objects.equals(getStart(), that.getStart()) && Objects.equals(getEnd(), that.getEnd());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getStart(), getEnd());
  }

  @Override
  public String toString() {
    return String.format("[%s, %s]", getStart(), getEnd());
  }
}
