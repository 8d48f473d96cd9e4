package hk.teldato.swedawatch.database.model;

import android.content.ContentValues;

/**
 * This provider is designed for updating record.
 * <p>
 * A contact/entity class should implement this interface or add a new class for it.
 */
interface ContentValuesProvider {

    /**
     * Get the content values which can be used in SQLite.
     */
    ContentValues toContentValues();
}
