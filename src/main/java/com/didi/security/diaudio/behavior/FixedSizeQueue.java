package com.didi.security.diaudio.behavior;

import java.util.ArrayDeque;
import java.util.Deque;

/** The last N items added: adding past the size drops the oldest. */
public class FixedSizeQueue<T> {
    private final int maxSize;
    private final ArrayDeque<T> deque = new ArrayDeque<>();

    public FixedSizeQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized void add(T item) {
        deque.addLast(item);
        while (deque.size() > maxSize) {
            deque.removeFirst();
        }
    }

    public synchronized void clear() {
        deque.clear();
    }

    /** A copy of the items, oldest first. */
    public synchronized Deque<T> getDeque() {
        return new ArrayDeque<>(deque);
    }
}
