package io.norretra.gearbox.algorithms.binarytree;

/**
 * There is a single abstract method, so a lambda can implement it.
 */
@FunctionalInterface
public interface Visitable<T> {
    /** Entry point for the visitor pattern over a tree node. */
    void accept(Visitor<T> visitor);
}
