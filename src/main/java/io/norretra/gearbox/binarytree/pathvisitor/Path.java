package io.norretra.gearbox.binarytree.pathvisitor;

import io.norretra.gearbox.binarytree.TreeNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * An object that represents a path from the root of a tree to a leaf node.
 * <p>
 * This class may internally require additional tracking of the path elements for achieving constant
 * {@link #isEmpty()} and {@link #length()} bounds. When adding or removing from the path, access to
 * those elements should be in constant time. Modifications to this object should work in
 * <i>don't-pay-for-what-you-don't-use</i> manner in that all tracking structures should be in a
 * synchronized "path-like" state <i>before, during</i> and <i>after</i> any modification operation.
 *
 * @param <T> The type of tree node stored.
 * @implNote In-order to have perfect lookups at constant time of the last element along with the
 *           {@link #length()} of the path, this implementation keeps an index of the
 *           nodes in addition to the internal linked list structure.
 */
public class Path<T> {

    /**
     * idx is fixed when the node is appended and equals its 1-based position on the path.
     */
    private static class ListNode<T> {
        private final TreeNode<T> element;
        private ListNode<T> prev;
        private ListNode<T> next;

        private final int idx;

        private ListNode(final TreeNode<T> element, final ListNode<T> prev, final ListNode<T> next,
                final int idx) {
            this.element = element;
            this.prev = prev;
            this.next = next;
            this.idx = idx;
        }
    }

    /**
     * Maps each tree node on the path to its list node, so trim finds its cut point without a
     * scan. It must hold exactly the nodes currently on the path.
     */
    private final Map<TreeNode<T>, ListNode<T>> index = new HashMap<>();

    /**
     * Sentinel with index 0 and no element. It is never removed, so appending and removing never
     * special-case an empty path.
     */
    private final ListNode<T> headPrev = new ListNode<>(null, null, null,
            0);

    private Path.ListNode<T> tail = headPrev;

    /**
     * Creates and returns a new empty path.
     * 
     * @return A new empty path.
     */
    public static <T> Path<T> emptyPath() {
        return new Path<>();
    }

    /**
     * Creates and returns a deep copy of the input path.
     * <p>
     * This utility method enables duplicating a path already visited within a tree, which is
     * particularly useful when visit operations would otherwise mutate the path object.
     * 
     * @param other The other path whose deep copy is to be returned.
     * @return A deep copy of the input path.
     */
    public static <T> Path<T> deepCopyOf(final Path<T> other) {
        Objects.requireNonNull(other, "other");
        final Path<T> copy = new Path<>();

        // The copy gets fresh list nodes but shares the same tree node references.
        for (ListNode<T> current = other.getHead(); current != null; current = current.next) {
            copy.addLast(current.element);
        }

        return copy;
    }

    /**
     * Creates and returns an unmodifiable view of this path.
     *
     * @return An unmodifiable view of this path.
     */
    public List<TreeNode<T>> view() {
        // A snapshot: later changes to this path are not reflected in the returned list.
        final List<TreeNode<T>> view = new LinkedList<>();

        for (ListNode<T> current = getHead(); current != null; current = current.next) {
            view.add(current.element);
        }

        return Collections.unmodifiableList(view);
    }

    /**
     * Cuts this path after {@code expectedTail}, if it is part of this path.
     *
     * @param expectedTail The path element that should become the last one.
     */
    public void trim(final TreeNode<T> expectedTail) {
        Objects.requireNonNull(expectedTail, "expectedTail");

        // A node that is not on the path leaves the path unchanged.
        if (index.containsKey(expectedTail)) {
            final Path.ListNode<T> newTail = index.get(expectedTail);

            if (newTail == tail) {
                // Nothing to do
                return;
            }

            // Index entries are dropped before unlinking, because this loop follows the next links
            // that are cleared below.
            for (ListNode<T> cut = newTail.next; cut != null; cut = cut.next) {
                index.remove(cut.element);
            }
            newTail.next.prev = null;
            newTail.next = null;
            tail = newTail;
        }
    }

    /**
     * Appends the given {@code pathElement} to the end of the underlying path.
     * 
     * @param pathElement The path element to be added to the end.
     */
    public void addLast(final TreeNode<T> pathElement) {
        Objects.requireNonNull(pathElement, "pathElement");
        // Positions continue from the current tail. For path A, B, C trimmed to A, appending D
        // gives D index 2 and length 2.
        final Path.ListNode<T> newNode = new ListNode<>(pathElement, tail, null, tail.idx + 1);
        index.put(pathElement, newNode);
        tail.next = newNode;
        tail = tail.next;
    }

    /**
     * Returns the last element in this path without modifying the path itself.
     * 
     * @return The last element in this path.
     */
    public TreeNode<T> getLast() {
        if (isEmpty()) {
            throw new NoSuchElementException("Path is empty");
        }

        return tail.element;
    }

    /**
     * Checks whether this path is empty.
     * 
     * @return {@code true} if this path is empty, and {@code false} otherwise.
     */
    public boolean isEmpty() {
        return headPrev == tail;
    }

    /**
     * Removes the last element of the underlying path, if it is not empty, and returns it.
     * 
     * @return The last element removed from the underlying path, if the path was not empty.
     * @throws NoSuchElementException If the underlying path is already empty.
     */
    public TreeNode<T> removeLast() {
        if (isEmpty()) {
            throw new NoSuchElementException("Cannot remove from empty path");
        }

        final Path.ListNode<T> tailPrev = tail.prev;
        final TreeNode<T> retVal = tail.element;
        tail.prev = null;
        // When only one element remains, tailPrev is the sentinel and the path becomes empty.
        tailPrev.next = null;
        tail = tailPrev;
        index.remove(retVal);
        return retVal;
    }

    /**
     * Returns the current length, in number of path elements, of this path.
     * 
     * @return The current length of the path.
     */
    public int length() {
        // The sentinel before the head has index zero, so the tail index equals the length
        return tail.idx;
    }

    /**
     * A string representation of this path.
     * 
     * @return A string representation of this path.
     */
    @Override
    public String toString() {
        final StringBuilder string = new StringBuilder();

        for (ListNode<T> current = getHead(); current != null; current = current.next) {
            // No arrow follows the last element; an empty path yields an empty string.
            if (current == tail) {
                string.append(String.format("%s", current.element));
            } else {
                string.append(String.format("%s -> ", current.element));
            }
        }

        return string.toString();
    }

    private ListNode<T> getHead() {
        return headPrev.next;
    }
}
