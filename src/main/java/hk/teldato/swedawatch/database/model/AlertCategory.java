package hk.teldato.swedawatch.database.model;

/**
 * The category of {@link AlertType}
 * <p>
 * Remember to add a new alert type class if a new category created.
 */
public enum AlertCategory {

    /** The feed update of social network */
    Post(PostAlertType.class),
    /** Incoming call or missed call */
    Call(CallAlertType.class),
    /** The mail or task reminder or other ways which can deliver a big message */
    Message(MessageAlertType.class),
    /** The instant message sent by others */
    Chat(ChatAlertType.class),
    /** others */
    Others(OthersAlertType.class);

    /**
     * values() returns a new copy on every call. This one array is shared by every caller of
     * getValues, so it must not be modified.
     */
    private static final AlertCategory[] cachedValues = values();

    /**
     * Get all the value of this enum.
     * <p>
     * Note: The value will be cache as the field {@link #cachedValues cachedValues}
     */
    public static AlertCategory[] getValues() {
        return cachedValues;
    }

    /**
     * The enum class that lists the alert types of this category, e.g. CallAlertType for Call.
     */
    Class modelClass;

    AlertCategory(Class modelClass) {
        this.modelClass = modelClass;
    }

}
