// Stand-in for the host's media provider (MediaStore, the `media` authority), which Robolectric
// answers with an empty fake that can never list the app's videos. Registered by the start command
// and the tests with Robolectric.setupContentProvider(MediaStoreProvider.class, "media"); never
// declared in the app's manifest. It indexes the video files under the device's external storage
// at each query, as the media scanner would, and serves the members the app calls: query of the
// external video collection and delete of one of its items.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    private final Map<String, Long> ids = new HashMap<>();
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT,"
                + " title TEXT, _size INTEGER, date_modified INTEGER, datetaken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            throw new IllegalArgumentException("Unsupported uri " + uri);
        }
        db.delete("video", null, null);
        index(Environment.getExternalStorageDirectory());
        // Only the seven created columns exist, so a projection naming any other column fails,
        // unlike the real provider's wider schema.
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** Adds a row for each video file under dir; a file keeps its _id while the provider lives. */
    private void index(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (file.isDirectory()) {
                index(file);
            } else if (type != null && type.startsWith("video/")) {
                String name = file.getName();
                ContentValues row = new ContentValues();
                // Ids count from 1 in the order paths are first seen, and a deleted file's path
                // stays mapped, so its id is never given out again.
                row.put("_id", ids.computeIfAbsent(file.getAbsolutePath(), path -> (long) ids.size() + 1));
                row.put("_data", file.getAbsolutePath());
                row.put("bucket_display_name", dir.getName());
                row.put("title", name.substring(0, name.lastIndexOf('.')));
                row.put("_size", file.length());
                row.put("date_modified", file.lastModified() / 1000);
                row.put("datetaken", file.lastModified());
                db.insert("video", null, row);
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The selection is ignored, and only the file is deleted; its row goes when the next query
        // rebuilds the table.
        long id = ContentUris.parseId(uri);
        for (Map.Entry<String, Long> entry : ids.entrySet()) {
            if (entry.getValue() == id && new File(entry.getKey()).delete()) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
