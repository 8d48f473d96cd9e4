package hk.teldato.swedawatch.fragment.WatchSubFragment;

import android.content.Context;
import android.view.View;

import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.StringResources;

/**
 * Rows of the chat screen (also appended to the XWatch message screen): 0 SMS, 1 WhatsApp, 2
 * WeChat. The app relays only SMS of these, so only that row has a switch (off by default, as
 * the relay reads it).
 */
public class ChatListAdapter extends WatchSubFragmentListAdapter {
    private static final int[] TITLES = { StringResources.sms, StringResources.whatsapp, StringResources.wechat };
    private static final int[] ICONS = { DrawableResources.events_sms, DrawableResources.events_whatsapp, DrawableResources.events_wechat };
    private static final String[] KEYS = { "SP_KEY_CHAT_SMS", null, null };

    public ChatListAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getCustomItemCount() {
        return 3;
    }

    @Override
    protected final String getSoundKey() {
        return "SP_KEY_CHAT_SOUND";
    }

    @Override
    protected final String getVibrateKey() {
        return "SP_KEY_CHAT_VIBRATION";
    }

    @Override
    protected final View createCustomView(int position, View view) {
        return createSwitchRow(TITLES[position], ICONS[position], KEYS[position]);
    }
}
