package hk.teldato.swedawatch;

/**
 * Menu ids: three consecutive values in name order, 2131492864 to 2131492866.
 */
public final class MenuResources {
    public static final int device_picker = 2131492864;
    public static final int mail_account = 2131492865;
    public static final int sweda_watch = 2131492866;
}
