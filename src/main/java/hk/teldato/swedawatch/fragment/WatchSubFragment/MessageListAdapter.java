/*
 * Supplies the message-screen rows to WatchSubFragmentListAdapter: four custom rows and the sound
 * and vibration preference keys of this screen. Every custom row uses one layout with an icon,
 * title, button and switch, and the position picks which notification it controls and which
 * preference key its switch reads and writes. The email and alarm rows keep their button to open a
 * sub-list, while low battery and calendar hide it.
 */
package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.StringResources;
import hk.teldato.swedawatch.model.SWPreferences;

public class MessageListAdapter extends WatchSubFragmentListAdapter {
    /**
     * Click listeners reach the message fragment through this field to call showSubFragment.
     */
    MessageFragment fragment;

    public MessageListAdapter(Context context, MessageFragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected int getCustomItemCount() {
        // Positions 0 to 3 match the cases in createCustomView; a subclass that returns more must
        // handle the extra positions itself.
        return 4;
    }

    @Override
    protected final String getSoundKey() {
        return "SP_KEY_MESSAGE_SOUND";
    }

    @Override
    protected final String getVibrateKey() {
        return "SP_KEY_MESSAGE_VIBRATION";
    }

    @Override
    protected View createCustomView(int position, View view) {
        if (view == null) {
            // A recycled view skips inflation and is refilled by the case for the new position.
            view = View.inflate(this.context, LayoutResources.cell_switch_icon_button, null);
        }

        ImageView icon = (ImageView) view.findViewById(IdResources.Icon);
        TextView title = (TextView) view.findViewById(IdResources.Title);
        ImageButton button = (ImageButton) view.findViewById(IdResources.Button);
        Switch toggle = (Switch) view.findViewById(IdResources.Switch);
        switch (position) {
            case 0: {
                title.setText(this.context.getString(StringResources.email));
                icon.setImageResource(DrawableResources.events_email);
                button.setOnClickListener(new MailAccountsClickListener(this));
                // The switch starts off when no value has been stored.
                toggle.setChecked(SWPreferences.getBoolean("SP_KEY_MESSAGE_MAIL", false));
                // Email needs the account check, so it does not use createCheckedListener directly.
                toggle.setOnCheckedChangeListener(new MailSwitchListener(this, toggle));
                break;
            }
            case 1:
                title.setText(this.context.getString(StringResources.lowbattery));
                icon.setImageResource(DrawableResources.events_low_battary);
                // Rows without a sub-list hide the button.
                button.setVisibility(View.GONE);
                toggle.setChecked(SWPreferences.getBoolean("SP_KEY_MESSAGE_LOW_BATTERY", false));
                toggle.setOnCheckedChangeListener(this.createCheckedListener("SP_KEY_MESSAGE_LOW_BATTERY"));
                break;
            case 2: {
                title.setText(this.context.getString(StringResources.alarm));
                icon.setImageResource(DrawableResources.events_alert_icon);
                toggle.setChecked(SWPreferences.getBoolean("SP_KEY_MESSAGE_ALARM", false));
                // The alarm row's button opens the alarm list, which records sub-screen 6 for
                // MessageFragment.onResume.
                button.setOnClickListener(new AlarmListClickListener(this));
                toggle.setOnCheckedChangeListener(this.createCheckedListener("SP_KEY_MESSAGE_ALARM"));
                break;
            }
            case 3: {
                title.setText(this.context.getString(StringResources.calendar));
                icon.setImageResource(DrawableResources.events_calendar);
                button.setVisibility(View.GONE);
                toggle.setChecked(SWPreferences.getBoolean("SP_KEY_MESSAGE_CALENDAR", false));
                toggle.setOnCheckedChangeListener(this.createCheckedListener("SP_KEY_MESSAGE_CALENDAR"));
                break;
            }
        }

        return view;
    }
}
