/*
 * Base for union strategies: each receives two roots and links them by writing into a parent map
 * it shares with its caller.
 */
package io.norretra.gearbox.algorithms.disjointset;

import java.util.Map;
import java.util.function.BiConsumer;

abstract class AbstractUnionStrategy<E> implements BiConsumer<E, E> {

  protected final Map<E, E> parentOf;

  protected AbstractUnionStrategy(final Map<E, E> parentOf) {
    this.parentOf = parentOf;
  }
}
