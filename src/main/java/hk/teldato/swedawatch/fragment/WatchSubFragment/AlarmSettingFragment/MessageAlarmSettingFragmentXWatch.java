/*
 * Variant of the alarm editor that changes only the title bar background.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment.AlarmSettingFragment;

import android.os.Bundle;

import hk.teldato.swedawatch.database.model.Alarm;

import ru.garvevan.tw120.R;

/**
 * Same editor with a different title bar background, taken from the ru.garvevan.tw120 resources.
 */
public class MessageAlarmSettingFragmentXWatch extends MessageAlarmSettingFragment {
    /**
     * Static methods are not overridden, so this subclass is built only when callers name this
     * class's newInstance; the return type stays the base class.
     */
    public static MessageAlarmSettingFragment newInstance(Alarm alarm) {
        MessageAlarmSettingFragment inst =new MessageAlarmSettingFragmentXWatch();
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("KEY_ALARM",alarm);
        inst.setArguments(bundle);
        return inst;
    }

    @Override
    protected final int getTitleBackground() {
        return R.drawable.greenbar;
    }
}
