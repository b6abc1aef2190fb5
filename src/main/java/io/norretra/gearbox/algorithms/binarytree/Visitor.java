/*
 * Declares one visit overload per concrete node class, picked when a node's accept passes itself.
 */
package io.norretra.gearbox.algorithms.binarytree;

public interface Visitor<T> {
    void visit(ImmutableTreeNode<T> node);

    void visit(MutableTreeNode<T> node);
}
