/*
 * Keeps a local save in step with a single Google Play Games snapshot. pushSave writes the
 * serialized save, or a given string, on a background task and caches the committed text in
 * cloudData. load reads the same snapshot asynchronously and caches its text. Reconciliation runs
 * once both the cached text and a SaveManager from attach are present, whichever arrives last. It
 * parses both sides as JSON, compares their Time values, and either loads the local copy directly
 * or asks the player through a dialog posted to the host's UI thread.
 */
package au.com.torromex.chibbleGame.Chibble.ads2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import au.com.torromex.chibbleGame.framework.impl.GameActivity;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudSave extends Activity
{
    /**
     * pushSave, attach, loadSnapshot and signIn each check isConnected before using this client
     * and bail out when it is not connected.
     */
    private GoogleApiClient apiClient;
    private GameActivity hostActivity;
    /**
     * Set by attach and null until then; the reconciliation methods load the chosen JSON into it,
     * and a finished load only reconciles once it is set.
     */
    private SaveManager saveData;
    /**
     * The cloud copy as last loaded or committed. It stays empty until then, so attach only
     * reconciles after one.
     */
    private String cloudData = "";


    public CloudSave(GoogleApiClient apiClient, GameActivity gameActivity) {
        this.apiClient= apiClient;
        this.hostActivity = gameActivity;
    }


    /**
     * Can be called from any thread, including the AsyncTask worker, because the toast itself is
     * posted to the host's UI thread. A failed toast is only logged, and a failure to start the
     * thread is reported only when Fabric is initialized.
     */
    public void showToast(final String toast) {
        try {
                        new Thread() {
                            @Override
                            public void run() {
                                final String message = toast;
                                hostActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Toast.makeText(hostActivity.getApplicationContext(),
                                                    message, Toast.LENGTH_LONG).show();
                                        } catch (Exception ex) {
                                            Log.d("Info", " Toast not being displayed");
                                        }

                                    }
                                });
                            }
                        }
                                .start();
                    } catch (Exception ex) {
                        if (Fabric.isInitialized())
                            Crashlytics.logException(ex);
                    }
    }

    /**
     * An empty string tells resolveJson to serialize localSave instead of writing given text.
     */
    public void pushSave(SaveManager localSave) {
        pushSave(localSave,"");
    }

    /**
     * Does nothing when the client is disconnected. The bytes are built on the calling thread
     * before the task starts, so the snapshot receives the save as it was at call time, not when
     * the task runs.
     */
    public void pushSave(final SaveManager localSave, final String s) {

        try {
        if (!apiClient.isConnected()) {
            return;
        }
        // The same name load reads, "Snapshot-0", so pushes and loads always target one snapshot.
        final String snapshotName = snapshotName(0);
        final byte[] bytes = resolveJson(localSave, s).getBytes();

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                    return saveSnapshot((Void[]) objects);
            }

            protected Boolean saveSnapshot(Void ... args) {
                try {
                    // createIfNotFound is true, so the first push creates the snapshot; await
                    // blocks, which is why this runs inside doInBackground.
                    Snapshots.OpenSnapshotResult snapshotResult =
                            Games.Snapshots.open(apiClient, snapshotName, true)
                                    .await();

                    if (!snapshotResult.getStatus().isSuccess()) {
                        return false;
                    }
                    SnapshotMetadataChange snapshotMetadata =  new SnapshotMetadataChange.Builder()
                            .setDescription("ChibbleSave0")
                            .build();

                    Snapshot snapshot = snapshotResult.getSnapshot();
                    // Replaces the whole contents, then commitAndClose both writes the metadata
                    // and releases the snapshot.
                    snapshot.getSnapshotContents().writeBytes(bytes);

                    Snapshots.CommitSnapshotResult metadataResult = Games.Snapshots.commitAndClose(apiClient, snapshot, snapshotMetadata).await();


                    if (!metadataResult.getStatus().isSuccess()) {
                        showToast("Failed to commit Snapshot.");
                        return false;
                    }
                    // Updated only after a successful commit, so a later attach reconciles against
                    // what the cloud actually holds.
                    cloudData = new String(bytes);
                } catch (Exception ex) {
                    // Any exception in open, write or commit ends the task with false after
                    // showing its text to the player.
                    showToast("error :"+ex.toString());
                    return false;
                }

                return true;
            }
        }.execute(new Void[0]);
        } catch (NullPointerException npe) {
            ;
        }
    }

    /**
     * A non-empty s is returned unchanged; otherwise the save is serialized. For example,
     * pushSave(save) writes save.serialize(), while pushSave(save, "{}") writes "{}".
     */
    private String resolveJson(SaveManager localFile, String s) {
        String result = s;
        if (s.length() == 0)
            result = localFile.serialize();
        return result;
    }

    private String snapshotName(int count) {
        return "Snapshot"+"-"+String.valueOf(count);
    }

    /**
     * Returns at once; the snapshot arrives later in loadSnapshot's callback.
     */
    public void load() {
        loadSnapshot(snapshotName(0));
    }

    /**
     * The save is stored before the connection check, so even a false return lets a later load
     * apply its result. When connected and a cloud copy is already cached, reconciliation happens
     * now.
     */
    public boolean attach(SaveManager localSave) {
        saveData = localSave;
        if (!apiClient.isConnected()) {
            return false;
        } else {
            if (cloudData.length()>0) {
                applyCloudData();
            }
            return true;
        }
    }

    /**
     * Opens with createIfNotFound false, so reading never creates a snapshot. The true result
     * means only that the request was issued, not that data was read.
     */
    private boolean loadSnapshot(String snapshotName) {
        if (!apiClient.isConnected()) {
            return false;
        }
        Games.Snapshots.open(apiClient,snapshotName, false).setResultCallback(new ResultCallback<Snapshots.OpenSnapshotResult>() {
            @Override
            public void onResult(Snapshots.OpenSnapshotResult snapshotResult) {
                if (snapshotResult.getStatus().isSuccess()) {
                    try {
                        Snapshot currentSave = snapshotResult.getSnapshot();
                        byte[] bytes = currentSave.getSnapshotContents().readFully();
                        // The snapshot was only read, so it is discarded instead of committed,
                        // releasing it.
                        Games.Snapshots.discardAndClose(apiClient, currentSave);
                        cloudData = new String(bytes);
                        // Without an attached save the text stays cached in cloudData for attach
                        // to apply.
                        if (cloudData.length()>0 && saveData != null) {
                        applyCloudData();
                        }
                    } catch (IOException io) {
                        Log.d("Info","Error Loading snapshot "+io.toString());
                    }
                }
            }
        });
        return true;
    }

    private void applyCloudData() {
        // The local side comes from saveData.toJson(true); the cloud side is the last cached
        // snapshot text.
        resolveConflict(saveData.toJson(true), cloudData);
    }

    /**
     * Null on either side does nothing, and unparseable local JSON loads nothing. Unparseable
     * cloud JSON loads the local copy. A newer cloud copy prompts the player, and otherwise the
     * local copy is loaded.
     */
    public void resolveConflict(String localContent, String conflictContent) {

        if (localContent == null) {
            return;
        }
        if (conflictContent == null) {
            return;
        }

        JSONObject local;
        try {
            local = new JSONObject(localContent);
        } catch (JSONException e2) {
            return;
        }
        JSONObject cloud;
        try {
            cloud = new JSONObject(conflictContent);
        } catch (JSONException e1) {
            saveData.load(local);
            return;
        }
        if (isCloudNewer(local,cloud)) {
            promptConflict(local, cloud, saveData);
        } else {
            saveData.load(local);
        }
    }

    /**
     * A missing or unreadable Time counts as 0. For example, local without Time and cloud at 1000
     * gives true, while both missing gives 0 > 0, false.
     */
    public boolean isCloudNewer(JSONObject local, JSONObject cloud) {
        long localTime = 0;
        try {
            localTime = SaveManager.timeOf(local).getLong("Time");
        } catch (JSONException e) {
        }

        long cloudTime = 0;
        try {
            cloudTime = SaveManager.timeOf(cloud).getLong("Time");
        } catch (JSONException e) {
        }

        // This returns true only when the cloud Time is strictly greater, so equal times keep
        // local.
        return cloudTime>localTime;
    }

    /**
     * Fills summary as cloud date, score and level in slots 0 to 2, then local date, score and
     * level in slots 3 to 5. The cloud fields are required: if any is unreadable, this logs and
     * returns without a dialog or any load. Missing local fields fall back to newGameText, "0" and
     * "1".
     */
    public void promptConflict(final JSONObject local, final JSONObject cloud, final SaveManager localSave) {
        final String[] summary = new String[6];
            try {
                summary[0] = GameConfig.formatDate(SaveManager.timeOf(cloud).getLong("Time"));
                summary[1] = String.valueOf(localSave.infoOf(cloud).getInt("Score"));
                summary[2] = String.valueOf(localSave.infoOf(cloud).getInt("Level"));
            } catch (JSONException e) {
                Log.d("Info","json error on cloud");
                return;
            }
            try {
                summary [3] = GameConfig.formatDate(SaveManager.timeOf(local).getLong("Time"));
            } catch (JSONException e) {
                summary [3] = AssetLoader.newGameText;
            }
            try {
                summary [4] = String.valueOf(localSave.infoOf(local).getInt("Score"));
                summary [5] = String.valueOf(localSave.infoOf(local).getInt("Level"));
            } catch (JSONException e) {
                summary [4] = "0";
                summary [5] = "1";
            }

        // The dialog needs the UI thread, so creating it is posted there through the host
        // activity.
        new Thread()
        {
            public void run() {
                hostActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                // The dialog is only shown while the host activity is not finishing.
                                if (!hostActivity.isFinishing()) {
                                        showDialog(localSave, cloud, local, summary);
                                }
                            }
                                      }
                        );
                    }
                });
            }
        }.start();

    }

    /**
     * Not cancelable, so the player must choose; the negative button loads the cloud copy and the
     * positive button loads the local one.
     */
    private void showDialog(final SaveManager localSaveFileData, final JSONObject cloudCandidate, final JSONObject localCandidate, String[] summary) {
        AlertDialog.Builder simpleDialog = new AlertDialog.Builder(
                hostActivity.getActivityContext());
        simpleDialog.setTitle(AssetLoader.newSaveText);

        simpleDialog.setMessage(formatSummary(summary));
        simpleDialog.setCancelable(false);

        simpleDialog.setNegativeButton(AssetLoader.restoreFromCloudText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        localSaveFileData.load(cloudCandidate);
                    }
                });

        simpleDialog.setPositiveButton(AssetLoader.useLocalText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        localSaveFileData.load(localCandidate);
                    }

                });

        simpleDialog.show();

    }

    /**
     * The message lists date, level, then score for each side, so it reads indexes 0, 2, 1 and 3,
     * 5, 4, because summary stores score before level.
     */
    private String formatSummary(String[] summary) {
        String rval = "\n"+ AssetLoader.cloudSaveText +"\n"+
                AssetLoader.dateText +":  "+ summary[0] +"\n"+
                AssetLoader.levelText +":  "+ summary[2] +"\n"+
                AssetLoader.scoresText +":  "+ summary[1] +"\n\n"+
                AssetLoader.localSaveText +"\n"+
                AssetLoader.dateText +":  "+ summary[3] +"\n"
                +AssetLoader.levelText+":  "+ summary[5]+"\n"
                +AssetLoader.scoresText+":  "+ summary[4]+"\n\n";
        return rval;
    }

    /**
     * When disconnected, this only shows a sign-in toast. Otherwise it opens the Play Games
     * saved-games picker with add and delete allowed and -1 for no display limit. The choice comes
     * back to the host activity under request code 9010.
     */
    public boolean signIn() {
        if (!apiClient.isConnected()) {
            showToast(AssetLoader.loginToGoogleText);
            return false;
        } else {
            int pendingResultCode = 9010;
            Intent intent = Games.Snapshots
                    .getSelectSnapshotIntent(apiClient, AssetLoader.savedGamesText,
                            true, true, -1);
            hostActivity.startActivityForResult(intent, pendingResultCode);

        }
        return true;
    }



}
