package io.norretra.gearbox.algorithms.interval;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

public class Window {

  /**
   * Returns the shortest contiguous sublist of source holding every target element with its
   * multiplicity, or empty if none exists. The result is a view backed by source.
   */
  public static <E> List<E> minWindow(final List<E> source, final List<E> target) {
    Objects.requireNonNull(source);
    Objects.requireNonNull(target);

    // A shorter source cannot cover the target, and an empty target yields an empty list.
    if (target.isEmpty() || source.size() < target.size()) {
      return Collections.emptyList();
    }

    Map<E, Long> targetFrequencyMap =
        target.stream().collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));

    int min = Integer.MAX_VALUE;
    List<E> minWindow = new ArrayList<>();
    Map<E, Long> sourceFrequencyMap = new HashMap<>();
    // initialize the right and left pointers
    int right = 0;
    // right never moves back, so each element is counted once and uncounted once.
    for (int left = 0; left < source.size(); left++) {
      // extend the window to the right until it covers the target
      while (right < source.size() && !isCovered(sourceFrequencyMap, targetFrequencyMap)) {
        // add the element at the right pointer to the source frequency map
        sourceFrequencyMap.compute(source.get(right), (key, value) -> value == null ? 1L : value + 1L);

        right++;
      }

      if (isCovered(sourceFrequencyMap, targetFrequencyMap)) {
        // check if the current window is smaller than the current min window
        if (right - left < min) {
          min = right - left;
          minWindow = source.subList(left, right);
        }
      }

      // remove element at the left pointer from the source frequency map
      sourceFrequencyMap.compute(source.get(left), (key, value) -> value - 1L);
    }

    return minWindow;
  }

  private static <K> boolean isCovered(final Map<K, Long> sourceFrequencyMap, final Map<K, Long> targetFrequencyMap) {
    return targetFrequencyMap.entrySet().stream()
        .allMatch(
          entry -> sourceFrequencyMap.containsKey(entry.getKey()) &&
              entry.getValue() <= sourceFrequencyMap.get(entry.getKey()));
  }
}
