/*
 * Stand-in for Google Play Games' Snapshot: one opened saved game, named, with its contents.
 */
package com.google.android.gms.games.snapshot;

public class Snapshot {
    final String name;
    private final SnapshotContents contents;

    Snapshot(String name, byte[] bytes) {
        this.name = name;
        this.contents = new SnapshotContents(bytes);
    }

    /** The contents. */
    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
