package hk.teldato.swedawatch.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import hk.teldato.swedawatch.database.SWDatabaseHelper;
import hk.teldato.swedawatch.model.SWPreferences;

/** The model data store to connect with SQLite. */
public final class ModelStore {

    /**
     * query the number of the rows of a given table.
     *
     * @return the number of rows.
     */
    static int count(String table) {

        // Every row is fetched only to be counted. An empty table gives 0.
        String selectQuery = "SELECT * FROM " + table;

        // Each call opens its own helper and closes the database before returning.
        SWDatabaseHelper databaseHelper = new SWDatabaseHelper(SWPreferences.appContext);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int count = cursor.getCount();

        cursor.close();
        db.close();

        return count;
    }

    /** query all the items in the given table then convert to the model object list */
    static <T extends Record> List<T> query(String table, CursorMapper cursorMapper, String orderBy){

        List list = new ArrayList();

        SWDatabaseHelper databaseHelper = new SWDatabaseHelper(SWPreferences.appContext);
        SQLiteDatabase db = databaseHelper.getReadableDatabase();

        Cursor cursor = db.query(table, null, null, null, null, null, orderBy);
        // moveToFirst is false for an empty table, so an empty list is returned.
        if (cursor.moveToFirst()) {

            do {

                Record model = cursorMapper.fromCursor(cursor);

                // The id is set here after mapping, so a mapper does not need to read the id
                // column.
                int itemID = cursor.getInt(cursor.getColumnIndex("id"));
                model.setId(itemID);

                list.add(model);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return list;
    }

    /** delete an item in the given table. */
    public static void delete(String table, Record model) {

        SWDatabaseHelper databaseHelper = new SWDatabaseHelper(SWPreferences.appContext);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        // Only the row whose id equals the model's id is removed. If no row matches, nothing
        // changes.
        db.delete(table, "id = ?",
                new String[]{Integer.toString(model.getId())});
        db.close();
    }

    /** save (insert or update) the model data to the given table. */
    static void save(String table, Record model, ContentValuesProvider contentValuesProvider){

        SWDatabaseHelper databaseHelper = new SWDatabaseHelper(SWPreferences.appContext);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        ContentValues values = contentValuesProvider.toContentValues();

        // insert when no row with this id was updated
        int count = db.update(table, values, "id = ?",
                new String[]{Integer.toString(model.getId())});
        // Zero rows updated means no row has this id yet, so the same values are inserted as a new
        // row.
        if (count == 0) {

            int id = (int) db.insert(table, null, values);
            // insert returns -1 on failure, and the model then keeps its previous id.
            if(id > 0) {
                model.setId(id);
            }
        }

        db.close();
    }

    /** Delete (not drop) all the data in the given table. */
   static void deleteAll(String table) {

        SWDatabaseHelper databaseHelper = new SWDatabaseHelper(SWPreferences.appContext);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();

        db.delete(table, null, null);
        db.close();
    }
}
