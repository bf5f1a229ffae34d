/*
 * Stand-in for Google Play Games' SnapshotContents: the bytes of an opened saved game.
 */
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
    byte[] bytes;

    SnapshotContents(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Replaces the contents; they reach the server on commitAndClose. */
    public boolean writeBytes(byte[] content) {
        bytes = content.clone();
        return true;
    }

    /** Reads the whole contents. */
    public byte[] readFully() throws IOException {
        return bytes.clone();
    }
}
