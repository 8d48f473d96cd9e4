package hk.teldato.swedawatch.database.model;

/**
 * Every implementation returns its ordinal, so an index identifies a type only together with its
 * category.
 */
public interface AlertType {

    /** Get the category of this type, such as call, mail, post update. */
    AlertCategory getCategory();

    /** Get the index of the enum constant. */
    int getIndex();
}
