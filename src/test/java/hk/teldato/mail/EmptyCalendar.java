package hk.teldato.mail;

import android.content.*;
import android.database.*;
import android.net.Uri;

/** The phone's calendar with no events: the service's reminder check reads it each whole minute. */
public class EmptyCalendar extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri u, String[] columns, String s, String[] a, String o) { return new MatrixCursor(columns); }
    @Override public String getType(Uri u) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
}
