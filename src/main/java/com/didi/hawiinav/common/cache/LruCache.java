/*
 * Least-recently-used cache in which a HashMap finds nodes by key and a doubly linked list orders
 * them from tail (oldest) through next links to head (newest). put and get move the touched node
 * to the head. Inserting a new key when the size has reached maxSize evicts the tail first. For
 * example, with maxSize 2, the sequence put A, put B, get A leaves B at the tail, so put C evicts
 * B.
 */
package com.didi.hawiinav.common.cache;

import java.util.HashMap;

/**
 * 基于HashMap和双向链表的LruCache
 * tail为最久未使用的节点, head为最近使用的节点
 */
public class LruCache<Key, Value> {

    private int maxSize;
    private HashMap<Key, Node> map;
    private Node head, tail;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
        map = new HashMap<>();
    }

    public void put(Key key, Value value) {
        // For an existing key, the node is located by walking from the tail and comparing keys
        // with equals. Only its value is replaced and it becomes newest, so the size is unchanged.
        if (map.containsKey(key)) {
            Node node = findNode(key);
            if (node != null) {
                node.value = value;
                moveToHead(node);
            }
            return;
        }
        // When the cache is full, the oldest entry is dropped before the new node is linked at the
        // head.
        if (map.size() >= maxSize)
            evictTail();
        Node node = new Node(key, value);
        if (head == null)
            head = tail = node;
        else {
            head.next = node;
            node.prev = head;
            head = node;
        }
        map.put(key, node);
    }

    private boolean evictTail() {
        if (tail == null)
            return false;
        Node prevTail = tail;
        // The old tail's next neighbour becomes the new oldest entry; if there is none, the list
        // is now empty.
        tail = tail.next;
        if (tail == null)
            head = null;
        else
            tail.prev = null;
        if (prevTail.key == null)
            return false;
        return map.remove(prevTail.key) != null;
    }

    public Value get(Key key) {
        Node node = map.get(key);
        if (node == null) return null;
        moveToHead(node);
        return node.value;
    }

    public boolean remove(Key key) {
        Node node = map.remove(key);
        if (node == null)
            return false;
        // Unlinking patches both neighbours: a node with no prev was the tail, and one with no
        // next was the head.
        if (node.prev != null)
            node.prev.next = node.next;
        else
            tail = node.next;
        if (node.next != null)
            node.next.prev = node.prev;
        else
            head = node.prev;
        node.prev = node.next = null;
        return true;
    }

    public boolean removeOldest() {
        return evictTail();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public int size() {
        return map.size();
    }

    public void clear() {
        map.clear();
        head = tail = null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // The first loop prints keys from oldest to newest through next links, and the second from
        // newest to oldest through prev links.
        Node node1 = tail;
        Node node2 = head;

        sb.append("header: \n");
        while (node1 != null) {
            sb.append(String.valueOf(node1.key) + "->");
            node1 = node1.next;
        }
        sb.append("\ntail: \n");
        while (node2 != null) {
            sb.append(String.valueOf(node2.key) + "<-");
            node2 = node2.prev;
        }
        sb.append("\n");
        return sb.toString();
    }

    private Node findNode(Key key) {
        Node node = tail;
        while (node != null) {
            if (node.key.equals(key))
                return node;
            node = node.next;
        }
        return null;
    }

    private void moveToHead(Node node) {
        if (node == null)
            return;
        if (head != node) {
            // A tail node is detached by advancing tail, and because head is not this node, the
            // new tail is non-null. A middle node has both neighbours to splice.
            if (tail == node) {
                tail = tail.next;
                tail.prev = null;

            } else {
                node.prev.next = node.next;
                node.next.prev = node.prev;
            }

            head.next = node;
            node.prev = head;
            head = node;
            node.next = null;
        }
    }

    private class Node {
        private Key key;
        private Value value;
        private Node prev;
        private Node next;

        private Node(Key key, Value value) {
            this.key = key;
            this.value = value;
        }
    }
}
