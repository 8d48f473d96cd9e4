package hk.teldato.swedawatch.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import hk.teldato.ble.BleCallback;
import hk.teldato.ble.BleCallbackAdapter;
import hk.teldato.swedawatch.R;
import hk.teldato.swedawatch.activity.DevicePickerActivity;
import hk.teldato.swedawatch.activity.SWActivity;
import hk.teldato.swedawatch.activity.SWDebugActivity;
import hk.teldato.swedawatch.activity.SWHelpActivity;
import hk.teldato.swedawatch.buttons.ButtonEventHandler;
import hk.teldato.swedawatch.buttons.ClassExtensionUtil;
import hk.teldato.swedawatch.fragment.WatchSubFragment.AlertListFragment;
import hk.teldato.swedawatch.fragment.WatchSubFragment.CallFragment;
import hk.teldato.swedawatch.fragment.WatchSubFragment.ChatFragment;
import hk.teldato.swedawatch.fragment.WatchSubFragment.MessageFragment;
import hk.teldato.swedawatch.fragment.WatchSubFragment.PostFragment;
import hk.teldato.swedawatch.fragment.WatchSubFragment.WatchSubFragment;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.model.SocialManager;
import hk.teldato.swedawatch.service.SWService;

public class WatchFragment extends SWFragment {

    /**
     * The sub-screen last shown: 3 message settings, 5 alert list, 6 alarm list; -1 none.
     */
    public static int subScreenShown;

    protected View homeWatchView;

    protected Button postButton;
    protected Button callButton;
    protected Button messageButton;
    protected Button chatButton;
    protected Button alertListButton;
    protected Button helpButton;

    protected ImageView batteryImage;

    private TextView alertNumberText;

    /**
     * Button for showing Row2 buttons on the watch face.
     */
    protected Button row2Button;

    /**
     * The row of buttons shown when the Row2 button is clicked.
     */
    protected View row2;

    /**
     * Flag indicating if Row2 buttons should be shown.
     */
    boolean row2Shown;

    protected PostFragment postFragment;
    protected CallFragment callFragment;
    protected MessageFragment messageFragment;
    protected ChatFragment chatFragment;
    AlertListFragment alertListFragment;

    SWActivity activity;

    View deviceListToggle;

    protected WatchSubFragment showSubFragment(WatchSubFragment watchSubFragment, Class<? extends WatchSubFragment> cls) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.detach(this);
        if (watchSubFragment == null || getFragmentManager().findFragmentByTag("WatchSubFragment_Subfragment") == null) {
            watchSubFragment = (WatchSubFragment) Fragment.instantiate(activity,
                    cls.getName());
            watchSubFragment.watchFragment = this;

            ft.add(R.id.FrameContainer, watchSubFragment, "WatchSubFragment_Subfragment").addToBackStack("WatchSubFragment_Subfragment");
        } else {
            ft.attach(watchSubFragment);
        }
        ft.commit();
        return watchSubFragment;
    }

    /**
     * Scales the watch face to the screen width and places the four buttons on a circle around its centre.
     */
    protected void layoutWatchFace() {
        int watchWidth = getResources().getDimensionPixelSize(R.dimen.home_watch_width);
        int watchHeight = getResources().getDimensionPixelSize(R.dimen.home_watch_height);
        float scale = (float) getResources().getDisplayMetrics().widthPixels / (320 * getResources().getDisplayMetrics().density);
        float w = watchWidth * scale;
        float h = w * ((float)watchHeight / (float)watchWidth);
        RelativeLayout parent = (RelativeLayout) homeWatchView.getParent();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) parent.getLayoutParams();
        lp.width = (int) w;
        lp.height = (int) h;
        parent.setLayoutParams(lp);

        View[] buttons = {
                postButton, callButton, messageButton, chatButton
        };
        int buttonSize = (int) (postButton.getWidth() * scale);
        for (View button : buttons) {
            lp = (RelativeLayout.LayoutParams) button.getLayoutParams();
            lp.height = buttonSize;
            lp.width = buttonSize;
            button.setLayoutParams(lp);
        }

        float centre = 0.5f * h;
        float radius = 0.66f * centre;
        float buttonSizeHalf = buttonSize * 0.5f;
        // 62 degrees
        double angle = 1.0821041653648087;

        float x, y;

        x = (float) (centre + radius * Math.cos(angle) - buttonSizeHalf);
        y = (float) (centre - radius * Math.sin(angle) - buttonSizeHalf);
        postButton.setX(x);
        postButton.setY(y);

        x = (float) (centre + radius * Math.cos(angle) - buttonSizeHalf);
        y = (float) (centre + radius * Math.sin(angle) - buttonSizeHalf);
        chatButton.setX(x);
        chatButton.setY(y);

        // 22 degrees
        angle = 0.3839724359589011;

        x = (float) (centre + radius * Math.cos(angle) - buttonSizeHalf);
        y = (float) (centre - radius * Math.sin(angle) - buttonSizeHalf);
        callButton.setX(x);
        callButton.setY(y);

        x = (float) (centre + radius * Math.cos(angle) - buttonSizeHalf);
        y = (float) (centre + radius * Math.sin(angle) - buttonSizeHalf);
        messageButton.setX(x);
        messageButton.setY(y);

        parent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subScreenShown = -1;
        row2Shown = false;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent, Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.fragment_watch, parent, false);

        activity = (SWActivity) getActivity();

        if (!SWPreferences.initialised) {
        	contentView.findViewById(R.id.Button_Debug).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.Button_Debug).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go to debug activity.
                Intent intent = new Intent(activity, SWDebugActivity.class);
                startActivity(intent);
            }
        });

        homeWatchView = contentView.findViewById(R.id.home_watch);
        postButton = (Button) contentView.findViewById(R.id.Button_Post);
        callButton = (Button) contentView.findViewById(R.id.Button_Call);
        messageButton = (Button) contentView.findViewById(R.id.Button_Message);
        chatButton = (Button) contentView.findViewById(R.id.Button_Chat);

        alertListButton = (Button) contentView.findViewById(R.id.Button_AlertList);
        alertNumberText = (TextView) contentView.findViewById(R.id.Text_AlertNumber);

        helpButton = (Button) contentView.findViewById(R.id.Button_Help);
        batteryImage = (ImageView) contentView.findViewById(R.id.Image_Battery);

        deviceListToggle = contentView.findViewById(R.id.Toggle_DeviceList);

        row2 = contentView.findViewById(R.id.Row2);
        row2Button = (Button) contentView.findViewById(R.id.Button_Row2);
        row2Button.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (row2.getVisibility() == View.INVISIBLE) {
                   // Show Row2.
                   showRow2(100L);
               } else {
                   hideRow2();
               }
           }
        });

        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postFragment = (PostFragment) showSubFragment(postFragment, ClassExtensionUtil.getExtendedClass(PostFragment.class));
            }
        });
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callFragment = (CallFragment) showSubFragment(callFragment, ClassExtensionUtil.getExtendedClass(CallFragment.class));
            }
        });
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageFragment = (MessageFragment) showSubFragment(messageFragment, ClassExtensionUtil.getExtendedClass(MessageFragment.class));
            }
        });
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatFragment = (ChatFragment) showSubFragment(chatFragment, ClassExtensionUtil.getExtendedClass(ChatFragment.class));
            }
        });

        alertListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View click) {
                alertListFragment = (AlertListFragment) showSubFragment(alertListFragment, ClassExtensionUtil.getExtendedClass(AlertListFragment.class));
            }
        });

        deviceListToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DevicePickerActivity.class);
                startActivity(intent);
            }
        });

        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SWHelpActivity.class);
                startActivity(intent);
            }
        });

        // Alert toggles:
        View view;

        view = contentView.findViewById(R.id.Toggle_Sound);
        view.setSelected(SWPreferences.getInstance().getBoolean("SP_KEY_APP_SOUND", true));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());

                SWPreferences.getInstance().putBoolean("SP_KEY_APP_SOUND", v.isSelected());
            }
        });

        view = contentView.findViewById(R.id.Toggle_Light);
        view.setSelected(SWPreferences.getInstance().getBoolean("SP_KEY_APP_LIGHT", true));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());

                SWPreferences.getInstance().putBoolean("SP_KEY_APP_LIGHT", v.isSelected());
            }
        });

        view = contentView.findViewById(R.id.Toggle_Vibration);
        view.setSelected(SWPreferences.getInstance().getBoolean("SP_KEY_APP_VIBRATION", true));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());

                SWPreferences.getInstance().putBoolean("SP_KEY_APP_VIBRATION", v.isSelected());
            }
        });

        contentView.post(new Runnable() {
            @Override
            public void run() {
                layoutWatchFace();
            }
        });

        return contentView;
    }

    /**
     * Slides Row2 and its button down into view.
     */
    private void showRow2(long duration) {
        ViewPropertyAnimator.animate(row2).setDuration(duration).translationYBy(row2.getHeight()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                row2Button.setEnabled(false);
                row2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                row2Shown = true;
                row2Button.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();

        ViewPropertyAnimator.animate(row2Button).setDuration(duration).translationYBy(row2.getHeight()).start();
    }

    /**
     * Slides Row2 and its button back up and hides Row2.
     */
    private void hideRow2() {
        ViewPropertyAnimator.animate(row2).setDuration(100L).translationYBy(-row2.getHeight()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                row2Button.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                row2.setVisibility(View.INVISIBLE);
                row2Shown = false;
                row2Button.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();

        ViewPropertyAnimator.animate(row2Button).setDuration(100L).translationYBy(-row2.getHeight()).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        SWService service = getActivity() != null ? ((SWActivity) getActivity()).service : null;

        if (service != null) {
            service.buttonCallback = null;
            service.clearCallback();
            service.serviceHandler.removeCallbacks(service.batteryPoller);
            service.batteryListener = null;
        }

        LocalBroadcastManager.getInstance(SWPreferences.appContext).unregisterReceiver(unreadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SWService service = getActivity() != null ? ((SWActivity) getActivity()).service : null;
                // A pause within the delay has already cleared the callbacks; they stay cleared.
                if (service != null && isResumed()) {
                    service.buttonCallback = new ButtonEventHandler(getActivity());
                    service.setCallback(deviceListener);
                    deviceListToggle.setSelected(service.isConnected());
                    service.batteryListener = batteryListener;
                    service.batteryPoller.run();
                }
            }
        }, 500);

        refreshAlertNumber();

        if (row2Shown && row2.getVisibility() == View.INVISIBLE) {
            // Show Row2.
            row2.post(new Runnable() {
                @Override
                public void run() {
                    showRow2(0L);
                }
            });
        }

        LocalBroadcastManager.getInstance(SWPreferences.appContext).registerReceiver(unreadReceiver, SocialManager.getInstance().createFeedFilter());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Listener for battery level changes.
     */
    SWService.BatteryListener batteryListener = new SWService.BatteryListener() {
        @Override
        public void onBatteryLevel(int level) {
            updateBatteryImage(level);
        }
    };

    private void updateBatteryImage(int level) {
        if (level <= 60) {
            if (level > 30) {
                // 60%
                batteryImage.setImageResource(R.drawable.battery_60);
            } else if (level >= 0) {
                // 30% and empty
                batteryImage.setImageResource(R.drawable.battery_30);
            } else {
                batteryImage.setImageResource(R.drawable.battery_100);
            }
        } else {
            // 100%
            batteryImage.setImageResource(R.drawable.battery_100);
        }
        if (level >= 0) {
            batteryImage.setColorFilter(Color.BLACK);
        } else {
            batteryImage.setColorFilter(Color.LTGRAY);
        }
    }

    BleCallback deviceListener = new BleCallbackAdapter() {
        @Override
        public void onServicesDiscovered(String address, int status) {
            super.onServicesDiscovered(address, status);
            deviceListToggle.setSelected(true);
        }

        @Override
        public void onDeviceDisconnected(String address, int status) {
            super.onDeviceDisconnected(address, status);
            deviceListToggle.setSelected(false);
            updateBatteryImage(-1);
        }
    };

    final void refreshAlertNumber() {
        // Set the alert number.
        long unreadAlert = SWPreferences.getInstance().getLong("SP_KEY_UNREAD_ALERT");
        if (unreadAlert == 0) {
            alertNumberText.setVisibility(View.INVISIBLE);
        } else {
            alertNumberText.setVisibility(View.VISIBLE);
            alertNumberText.setText(String.valueOf(unreadAlert));
        }
    }

    /**
     * Listener for unread alerts.
     */
    private final BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshAlertNumber();
        }
    };
}
