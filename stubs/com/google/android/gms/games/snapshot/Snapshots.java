/*
 * Stand-in for Google Play Games' Snapshots (saved games). What is committed is kept in saved (a
 * stand-in for the server), so a later open reads it back. Nothing opens without a connection.
 */
package com.google.android.gms.games.snapshot;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Snapshots {
    private static final int STATUS_OK = 0;
    private static final int STATUS_NOT_CONNECTED = 1;
    private static final int STATUS_NOT_FOUND = 2;

    /** The committed contents, by snapshot name. */
    public final Map<String, byte[]> saved = new ConcurrentHashMap<String, byte[]>();

    /** A snapshot that does not exist is created empty when createIfNotFound is true. */
    public PendingResult<OpenSnapshotResult> open(GoogleApiClient apiClient, String name,
                                                  boolean createIfNotFound) {
        if (!apiClient.isConnected()) {
            return new PendingResult<OpenSnapshotResult>(
                    new OpenSnapshotResult(new Status(STATUS_NOT_CONNECTED), null));
        }
        if (!saved.containsKey(name)) {
            if (!createIfNotFound) {
                return new PendingResult<OpenSnapshotResult>(
                        new OpenSnapshotResult(new Status(STATUS_NOT_FOUND), null));
            }
            saved.put(name, new byte[0]);
        }
        return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult(new Status(STATUS_OK),
                new Snapshot(name, saved.get(name).clone())));
    }

    /** The metadata change is accepted; only the contents are kept. */
    public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient apiClient,
                                                              Snapshot snapshot,
                                                              SnapshotMetadataChange change) {
        if (!apiClient.isConnected()) {
            return new PendingResult<CommitSnapshotResult>(
                    new CommitSnapshotResult(new Status(STATUS_NOT_CONNECTED)));
        }
        saved.put(snapshot.name, snapshot.getSnapshotContents().bytes.clone());
        return new PendingResult<CommitSnapshotResult>(
                new CommitSnapshotResult(new Status(STATUS_OK)));
    }

    /** Closes a snapshot that was opened and only read; nothing is kept open here. */
    public void discardAndClose(GoogleApiClient apiClient, Snapshot snapshot) {
    }

    public Intent getSelectSnapshotIntent(GoogleApiClient apiClient, String title,
                                          boolean allowAddButton, boolean allowDelete,
                                          int maxSnapshots) {
        return new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT");
    }

    public static class OpenSnapshotResult {
        private final Status status;
        private final Snapshot snapshot;

        OpenSnapshotResult(Status status, Snapshot snapshot) {
            this.status = status;
            this.snapshot = snapshot;
        }

        /** The status. */
        public Status getStatus() {
            return status;
        }

        /** The opened snapshot, or null when the open failed. */
        public Snapshot getSnapshot() {
            return snapshot;
        }
    }

    public static class CommitSnapshotResult {
        private final Status status;

        CommitSnapshotResult(Status status) {
            this.status = status;
        }

        /** The status. */
        public Status getStatus() {
            return status;
        }
    }
}
