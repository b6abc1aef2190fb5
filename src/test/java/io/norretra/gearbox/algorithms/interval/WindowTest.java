/*
 * Checks the shortest window of a sequence that covers every element of a target.
 */
package io.norretra.gearbox.algorithms.interval;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class WindowTest {

  /**
   * Splits a string into a list of characters so the window works on plain lists.
   */
  private static List<Character> letters(final String string) {
    return string.chars().mapToObj(c -> (char) c).toList();
  }

  @Test
  void minWindowIsTheShortestRunCoveringTheTarget() {
    // "BANC" is the shortest run containing A, B and C.
    assertEquals(letters("BANC"), Window.minWindow(letters("ADOBECODEBANC"), letters("ABC")));
    // When the target cannot be covered, or is empty, the result is an empty list.
    assertTrue(Window.minWindow(letters("AB"), letters("ABC")).isEmpty());
    assertTrue(Window.minWindow(letters("AB"), letters("")).isEmpty());
  }
}
