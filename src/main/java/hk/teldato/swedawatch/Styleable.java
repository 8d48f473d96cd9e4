package hk.teldato.swedawatch;

/* Attribute sets of the custom views, from res/values/attrs_alarms.xml. */
public final class Styleable {
    /** Index 0 title (string), 1 showCheckBox (boolean). */
    public static final int[] AlarmSettingCell = R.styleable.AlarmSettingCell;
}
