/*
 * Immutable two-value holder used for block ranges in DownloadEntry; equals compares both fields
 * null-safely.
 */
package com.lg.ndownload;

import java.util.Objects;

class Pair<F, S> {

    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<>(first, second);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Pair)) {
            return false;
        } else {
            Pair<?, ?> pair = (Pair<?, ?>) other;
            return Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second);
        }
    }

    @Override
    public int hashCode() {
        int secondHash = 0;
        int firstHash = this.first == null ? 0 : this.first.hashCode();
        if (this.second != null) {
            secondHash = this.second.hashCode();
        }
        // XOR of the two hashes, so Pair.of(1, 2) and Pair.of(2, 1) share the hash 3 and two equal
        // values hash to 0, while equals still tells them apart.
        return firstHash ^ secondHash;
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
