package hk.teldato.swedawatch.database.model;

/** A stored model row identified by its integer id. */
public interface Record {

    /**
     * ModelStore assigns this after a query and after a successful insert.
     */
    void setId(int id);
    int getId();
}
