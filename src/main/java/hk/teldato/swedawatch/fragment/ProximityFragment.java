/*
 * Shows the watch's estimated distance on a 5 to 50 scale, lets the user set the alarm distance
 * and toggle the proximity alarm, and makes the watch vibrate and buzz on request. onCreateView
 * wires the controls and, after layout, works out the thumb's pixel range minX to maxX and places
 * both indicators at its left end. RSSI reads then slide the watch indicator along that range
 * through toFraction. onResume registers the RSSI listener and a plain button handler on the
 * activity's service, and onPause removes both.
 */
package hk.teldato.swedawatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.nineoldandroids.view.ViewPropertyAnimator;

import hk.teldato.ble.BleCallback;
import hk.teldato.ble.BleCallbackAdapter;
import hk.teldato.swedawatch.IdResources;
import hk.teldato.swedawatch.LayoutResources;
import hk.teldato.swedawatch.activity.SWActivity;
import hk.teldato.swedawatch.buttons.ButtonEventHandler;
import hk.teldato.swedawatch.database.model.Alert;
import hk.teldato.swedawatch.database.model.OthersAlertType;
import hk.teldato.swedawatch.model.SWPreferences;
import hk.teldato.swedawatch.service.SWCommand;
import hk.teldato.swedawatch.service.SWService;

public class ProximityFragment extends SWFragment {
    SWActivity activity;
    /**
     * Pixel x-range of the thumb, set only once the post runnable runs; until then both are 0 and
     * an RSSI read translates by 0.
     */
    int minX, maxX;
    RelativeLayout indicatorYou, indicatorWatch;
    SeekBar seekBar;

    /**
     * Set to null on pause and looked up again on resume, so reads arriving while paused skip the
     * readout.
     */
    TextView rssiText;  // RSSI readout

    // Maps a distance, clamped to 5..50, onto the 0..1 range of the seekbar
    static float toFraction(float distance) {
        if (distance < 5.0F) distance = 5.0F;
        else if (distance > 50.0F) distance = 50.0F;
        return (distance - 5.0F) / 45.0F;
    }

    private final BleCallback rssiListener = new BleCallbackAdapter() {
        @Override
        public final void onRssiRead(String bleAddress, int rssi) {
            super.onRssiRead(bleAddress, rssi);
            // For a distance of 27.5 the fraction is 0.5, so the indicator moves half the span
            // from its start.
            float fraction = toFraction((float)SWService.rssiToDistance(rssi));

            // Move the watch indicator along the seekbar
            ViewPropertyAnimator.animate(indicatorWatch).translationX(fraction * (maxX - minX)).start();

            // Same flag that makes the readout visible in onCreateView.
            if (SWPreferences.initialised && rssiText != null) {
                rssiText.setText("(DEBUG MESSAGE)\n" + rssi + "\n" + SWService.rssiToDistance(rssi));
            }
        }
    };

    private View.OnClickListener findWatchListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SWService service = activity.service;
            // Without a service the command is skipped, but the alert and unread count below are
            // still recorded.
            if (service != null) {
                SWCommand command = SWCommand.create();
                command.vibration = SWCommand.VibrationControl.ShortOnce;
                command.buzzer = SWCommand.BuzzerControl.Once;
                service.sendCommandImmediate(command);
            }

            Alert.insert(OthersAlertType.FindWatch);

            // Count the alert as unread
            SWPreferences.putLong("SP_KEY_UNREAD_ALERT", SWPreferences.getLong("SP_KEY_UNREAD_ALERT") + 1);
        }
    };

    private CompoundButton.OnCheckedChangeListener alarmToggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // onCreateView reads this key with a default of true.
            SWPreferences.putBoolean("SP_KEY_PROXIMITY_ALARM", compoundButton.isChecked());
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Inverse of toFraction: progress 50 of max 100 gives 0.5, stored as 27.5. It is saved
            // only when the drag ends.
            float fraction = (float)seekBar.getProgress()/(float)seekBar.getMax();
            float distance = 5.0F + 45.0F * fraction;
            SWPreferences.putFloat("SP_KEY_PROXIMITY_DISTANCE", distance);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Get view
        View contentView = inflater.inflate(LayoutResources.fragment_proximity, container, false);

        // Get the hosting activity
        activity = (SWActivity)getActivity();

        // Find watch button
        ((Button)contentView.findViewById(IdResources.Button_FindWatch)).setOnClickListener(findWatchListener);

        // Alarm toggle switch
        Switch proximitySwitch = (Switch)contentView.findViewById(IdResources.Switch_ProximityAlert);
        // The alarm counts as on until the user turns it off.
        proximitySwitch.setChecked(SWPreferences.getBoolean("SP_KEY_PROXIMITY_ALARM", true));
        proximitySwitch.setOnCheckedChangeListener(alarmToggleListener);

        // Indicators and seekbar
        indicatorYou = (RelativeLayout)contentView.findViewById(IdResources.Indicator_You);
        indicatorWatch = (RelativeLayout) contentView.findViewById(IdResources.Indicator_Watch);
        seekBar = (SeekBar) contentView.findViewById(IdResources.Seekbar);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        // Determines thumb's current x-position using the value from preferences
        float distance = SWPreferences.getFloat("SP_KEY_PROXIMITY_DISTANCE");
        // A stored 27.5 with max 100 gives fraction 0.5 and progress 50.
        seekBar.setProgress((int)(toFraction(distance) * (float)seekBar.getMax()));

        // Runs after the view has been laid out
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // Determine the minimum and maximum x-position of the seekbar thumb
                int padding = (int)(getActivity().getResources().getDisplayMetrics().density * seekBar.getProgressDrawable().getIntrinsicWidth()/2);
                minX = seekBar.getLeft() + padding;
                maxX = seekBar.getLeft() + seekBar.getWidth() - padding;

                // Place the location indicator
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)indicatorYou.getLayoutParams();
                // Shifting left by half the indicator's width centres it on minX; the watch
                // indicator starts there too and its translation carries it right.
                layoutParams.leftMargin = -indicatorYou.getWidth()/2 + minX;
                indicatorYou.setLayoutParams(layoutParams);
                indicatorYou.setVisibility(View.VISIBLE);

                layoutParams = (RelativeLayout.LayoutParams)indicatorWatch.getLayoutParams();
                layoutParams.leftMargin = -indicatorWatch.getWidth()/2 + minX;
                indicatorWatch.setLayoutParams(layoutParams);
                indicatorWatch.setVisibility(View.VISIBLE);
            }
        });

        // RSSI readout
        rssiText = (TextView)contentView.findViewById(IdResources.Text_Rssi);
        // The readout is shown only when SWPreferences.initialised is set.
        if (SWPreferences.initialised) rssiText.setVisibility(View.VISIBLE);

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        rssiText = null;

        // getActivity can be null here, so the service lookup is guarded.
        SWService service = getActivity() != null ? ((SWActivity) getActivity()).service : null;
        if (service != null) {
            // Both the RSSI listener and the button handler are removed, and onResume sets them
            // again.
            service.clearCallback();
            service.buttonCallback = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView is non-null here because onResume follows onCreateView.
        rssiText = (TextView) getView().findViewById(IdResources.Text_Rssi);

        SWService service = getActivity() != null ? ((SWActivity) getActivity()).service : null;
        if (service != null) {
            service.setCallback(rssiListener);
            // A plain handler with no overrides, replacing any handler another fragment left on
            // the service.
            service.buttonCallback = new ButtonEventHandler(getActivity());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
