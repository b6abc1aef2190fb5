/*
 * Holds an ordered chain of tree nodes as a doubly linked list behind a sentinel, with a map from
 * each tree node to its list entry so trim can jump straight to a node. Elements enter and leave
 * only at the tail, which keeps each entry's position number valid and lets length read the tail's
 * number directly. The root-to-leaf visitors grow it with addLast, shrink it with removeLast and
 * trim, and copy it when a finished path must be kept.
 */
package io.norretra.gearbox.algorithms.binarytree.pathvisitor;

import io.norretra.gearbox.algorithms.binarytree.TreeNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

public class Path<T> {
    /**
     * Holds only entries still in the list, because removeLast and trim both remove the keys they
     * cut.
     */
    private final Map<TreeNode<T>, ListNode<T>> index;
    /**
     * Sentinel with position 0 before the first element; the path is empty exactly when the tail
     * is this node.
     */
    private final ListNode<T> headPrev;
    private ListNode<T> tail;

    private static class ListNode<T> {
        private final TreeNode<T> element;
        private final int idx;
        private ListNode<T> prev;
        private ListNode<T> next;

        private ListNode(final TreeNode<T> element, final ListNode<T> prev, final ListNode<T> next, final int idx) {
            this.element = element;
            this.prev = prev;
            this.next = next;
            this.idx = idx;
        }
    }

    public Path() {
        this.index = new HashMap<>();
        this.headPrev = new ListNode<>(null, null, null, 0);
        this.tail = headPrev;
    }

    public static <T> Path<T> emptyPath() {
        return new Path<>();
    }

    public static <T> Path<T> deepCopyOf(final Path<T> other) {
        Objects.requireNonNull(other, "other");

        Path<T> copy = new Path<>();
        ListNode<T> current = other.getHead();
        while (current != null) {
            copy.addLast(current.element);
            current = current.next;
        }
        return copy;
    }

    /** Returns an unmodifiable flattened view of the path elements from head to tail. */
    public List<TreeNode<T>> view() {
        final List<TreeNode<T>> view = new LinkedList<>();
        ListNode<T> current = getHead();
        while (current != null) {
            view.add(current.element);
            current = current.next;
        }
        return Collections.unmodifiableList(view);
    }

    /**
     * Trims the path so that the path's tail is {@code expectedTail}.
     * If the path does not contain expected tail, nothing is trimmed.
     */
    public void trim(final TreeNode<T> expectedTail) {
        Objects.requireNonNull(expectedTail, "expectedTail");
        if (index.containsKey(expectedTail)) {
            ListNode<T> newTail = index.get(expectedTail);
            // Returning here also matters because the tail has no next entry for the lines below
            // to unlink.
            if (newTail == this.tail) {
                return;
            }
            // For a path A, B, C, trim(A) drops B and C from the index and leaves length 1.
            for (ListNode<T> cut = newTail.next; cut != null; cut = cut.next) {
                index.remove(cut.element);
            }
            newTail.next.prev = null;
            newTail.next = null;
            this.tail = newTail;
        }
    }

    /** Adds a new element to the tail of the Path. */
    public void addLast(final TreeNode<T> pathElement) {
        Objects.requireNonNull(pathElement, "pathElement");

        // Each new entry is numbered one past the current tail, so the first element gets 1 and
        // each entry's number is the path length up to it.
        ListNode<T> newNode = new ListNode<>(pathElement, this.tail, null, tail.idx + 1);
        // Adding a tree node that is already in the path points its key at the newer entry.
        index.put(pathElement, newNode);
        this.tail.next = newNode;
        this.tail = tail.next;
    }

    public TreeNode<T> getLast() {
        if (this.isEmpty()) {
            throw new NoSuchElementException("Path is empty");
        }
        return this.tail.element;
    }

    /** Returns true if the path is empty. */
    public boolean isEmpty() {
        return this.headPrev == this.tail;
    }

    /** Removes the last added element and returns it. */
    public TreeNode<T> removeLast() {
        if (this.isEmpty()) {
            throw new NoSuchElementException("Cannot remove from empty path");
        }

        // The previous entry is never null here, since the sentinel precedes the first element.
        ListNode<T> tailPrev = this.tail.prev;
        TreeNode<T> retVal = this.tail.element;

        this.tail.prev = null;
        tailPrev.next = null;
        this.tail = tailPrev;

        index.remove(retVal);
        return retVal;
    }

    /** Returns the length of the path, i.e., the number of path elements/nodes. */
    public int length() {
        return this.tail.idx;
    }

    @Override
    public String toString() {
        final StringBuilder string = new StringBuilder();
        ListNode<T> current = getHead();
        while (current != null) {
            // The tail check keeps a trailing arrow off the output, giving A -> B -> C.
            if (current == tail) {
                string.append(String.format("%s", current.element));
            } else {
                string.append(String.format("%s -> ", current.element));
            }
            current = current.next;
        }
        return string.toString();
    }

    private ListNode<T> getHead() {
        return headPrev.next;
    }
}
