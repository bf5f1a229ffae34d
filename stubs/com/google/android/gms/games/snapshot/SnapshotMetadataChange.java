/*
 * Stand-in for Google Play Games' SnapshotMetadataChange. The description is accepted and not
 * kept: nothing reads it back.
 */
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    private SnapshotMetadataChange() {
    }

    public static class Builder {
        public Builder setDescription(String description) {
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange();
        }
    }
}
