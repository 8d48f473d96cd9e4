package hk.teldato.swedawatch.database.model;

import android.database.Cursor;

/**
 * ModelStore sets the id after this returns, so implementations map only the other columns.
 */
interface CursorMapper {
    /**
     * This mapper is designed for mapping cursor to model.
     */
    Record fromCursor(Cursor cursor);
}
