/*
 * Builds an undirected adjacency map for a binary tree once, during construction, so every later
 * call only reads it. The walk starts at the root and uses a stack. For each parent-child link it
 * records each node as a neighbor of the other, and get and keySet hand out read-only views of
 * that map. A root with no children yields an empty map.
 */
package io.norretra.gearbox.algorithms.binarytree;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Constructs an undirected graph of the given tree. */
public final class TreeGraph<T> {
    /**
     * Keys are matched by the nodes' equals and hashCode. Each list holds the node's parent first,
     * when it has one, then its left and right children in that order.
     */
    private final Map<TreeNode<T>, List<TreeNode<T>>> graph = new HashMap<>();

    private TreeGraph(final TreeNode<T> root) {
        constructTreeGraph(Objects.requireNonNull(root));
    }

    public static <T> TreeGraph<T> of(final TreeNode<T> root) {
        return new TreeGraph<>(Objects.requireNonNull(root, "root"));
    }

    /** Returns the neighbors of the given key. */
    public List<TreeNode<T>> get(final TreeNode<T> key) {
        // A node that is not a key, such as an unlinked node or a lone root, gets an empty list
        // rather than null.
        if (getGraph().containsKey(Objects.requireNonNull(key, "key"))) {
            return Collections.unmodifiableList(getGraph().get(key));
        }
        return Collections.emptyList();
    }

    public Set<TreeNode<T>> keySet() {
        return Collections.unmodifiableSet(getGraph().keySet());
    }

    private void constructTreeGraph(final TreeNode<T> root) {
        Objects.requireNonNull(root, "root");

        // We use pre-order traversal to traverse each node and append
        // it's left and right nodes as neighbors.
        var stack = new ArrayDeque<>(Collections.singleton(root));
        while (!stack.isEmpty()) {
            var current = stack.pop();
            if (current.getLeft() != null) {
                addNeighbor(current, current.getLeft());
                addNeighbor(current.getLeft(), current);
                stack.push(current.getLeft());
            }
            if (current.getRight() != null) {
                addNeighbor(current, current.getRight());
                addNeighbor(current.getRight(), current);
                stack.push(current.getRight());
            }
        }
    }

    private void addNeighbor(final TreeNode<T> node, final TreeNode<T> neighbor) {
        getGraph().compute(node, (key, neighbors) -> {
            if (neighbors == null) {
                return new ArrayList<>(Collections.singletonList(neighbor));
            } else {
                neighbors.add(neighbor);
                return neighbors;
            }
        });
    }

    private Map<TreeNode<T>, List<TreeNode<T>>> getGraph() {
        return graph;
    }
}
