/*
 * Sizes the watch face to the screen width and places the post, call and message buttons on it,
 * with an optional intro animation. When the stored KEY_SHOULD_ANIMATE flag is true, the buttons
 * start clustered near the top, and the first tap on any of them flies them out and bounces them
 * into a row; otherwise they go straight to the row. Each later tap opens the matching sub
 * fragment through showSubFragment, which also records that a sub fragment was opened. onPause
 * stores the inverse of that record as the flag, so returning from a sub fragment skips the
 * animation, while onResume clears the record and onDestroy resets the flag to true.
 */
package hk.teldato.swedawatch.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import hk.teldato.swedawatch.DimenResources;
import hk.teldato.swedawatch.DrawableResources;
import hk.teldato.swedawatch.buttons.ClassExtensionUtil;
import hk.teldato.swedawatch.fragment.WatchSubFragment.CallFragment;
import hk.teldato.swedawatch.fragment.WatchSubFragment.MessageFragment;
import hk.teldato.swedawatch.fragment.WatchSubFragment.PostFragment;
import hk.teldato.swedawatch.fragment.WatchSubFragment.WatchSubFragment;
import hk.teldato.swedawatch.model.SWPreferences;

public class WatchFragmentSmartII extends WatchFragment {

    /**
     * Set by showSubFragment and cleared in onResume; onPause reads it to decide whether the intro
     * animation plays next time.
     */
    private boolean subFragmentSwapped = false;

    @Override
    protected final WatchSubFragment showSubFragment(WatchSubFragment initialFragment, Class fragmentClass) {
        // Flagged before delegating, so the following onPause stores false for KEY_SHOULD_ANIMATE.
        subFragmentSwapped = true;
        return super.showSubFragment(initialFragment, fragmentClass);
    }

    @Override
    protected final void layoutWatchFace() {
        final int deviceWidth = getResources().getDimensionPixelSize(DimenResources.home_watch_width),
                deviceHeight = getResources().getDimensionPixelSize(DimenResources.home_watch_height);

        // With only the width
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // expectedScale is the screen width in dp divided by a 320 dp baseline: a 1080 px screen
        // at density 3 is 360 dp, giving 1.125. actualScale is the height-to-width ratio of the
        // dimen size, so the new height keeps that aspect ratio.
        final float expectedScale = displayMetrics.widthPixels / (displayMetrics.density * 320),
                actualScale = (float) deviceHeight / deviceWidth;
        // For example, a dimen width of 300 px at scale 1.125 gives 337.5, which is truncated to
        // 337 in the layout params below.
        final float newWidth = deviceWidth * expectedScale, newHeight = newWidth * actualScale;

        RelativeLayout parent = (RelativeLayout) homeWatchView.getParent();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
        layoutParams.width = (int) newWidth;
        layoutParams.height = (int) newHeight;
        parent.setLayoutParams(layoutParams);

        // All three buttons use the post button's current width times the same scale, so they come
        // out square and equal in size.
        final int buttonSize = (int) (postButton.getWidth() * expectedScale);
        for (View button : new View[]{ postButton, callButton, messageButton }) {
            layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
            layoutParams.height = buttonSize;
            layoutParams.width = buttonSize;
            button.setLayoutParams(layoutParams);
        }

        // centerX is the left edge that centres a button, y (15% of the height) is the starting
        // cluster line and y2 (65%) is the final row. translateX (a quarter of the width) spreads
        // post and call sideways, and translateY (30% of a button) sets both the cluster spacing
        // and the bounce height.
        final float flyOutDistance = buttonSize,
                centerX = newWidth / 2f - buttonSize * .5f, y = newHeight * .15f,
                translateY = buttonSize * .3f, translateX = newWidth * .25f,
                y2 = newHeight * .65f;
        // These interpolators are shared by all three animation chains: the factor-2 one drives
        // the fly-out, and the other two drive the rise and the fall.
        final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        final AccelerateInterpolator accelerateInterpolator2 = new AccelerateInterpolator(2f);

        SWPreferences prefs = SWPreferences.getInstance();
        // The default is true, so the animation plays when no value has been stored yet.
        if (prefs.getBoolean("KEY_SHOULD_ANIMATE", true)) {
            // The 30° angle tilts call and post up and outward. With buttonSize 100, translateY is
            // 30, which puts call about 26 px left of centerX and 15 px above y, with post
            // mirrored to the right.
            final double angle = Math.toRadians(30);

            messageButton.setX(centerX);
            messageButton.setY(y + translateY);
            callButton   .setX((float) (centerX - translateY * Math.cos(angle)));
            callButton   .setY((float) (y - translateY * Math.sin(angle)));
            postButton   .setX((float) (centerX + translateY * Math.cos(angle)));
            postButton   .setY((float) (y - translateY * Math.sin(angle)));

            // The buttons stay partly transparent until the animation fades them out and back in
            // at full opacity.
            messageButton.setAlpha(.75f);
            callButton.setAlpha(.75f);
            postButton.setAlpha(.75f);

            final float postX = centerX + translateX, callX = centerX - translateX;

            // All three buttons share this listener, so the first tap on any one of them starts
            // the whole animation and swaps in the sub fragment handlers.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Later clicks open the sub fragments instead of replaying the animation
                    postButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            postFragment = (PostFragment) showSubFragment(postFragment, PostFragment.class);
                        }
                    });

                    callButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callFragment = (CallFragment) showSubFragment(callFragment, CallFragment.class);
                        }
                    });

                    messageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            messageFragment = (MessageFragment) showSubFragment(messageFragment, ClassExtensionUtil.getExtendedClass(MessageFragment.class));
                        }
                    });

                    // Post flies up and to the right along the 30° line by one button size while
                    // fading out over 500 ms, then jumps to the right slot of the row at y2.
                    postButton.animate().setInterpolator(accelerateInterpolator2).translationXBy((float) (flyOutDistance * Math.cos(angle))).translationYBy((float) (-flyOutDistance * Math.sin(angle))).alpha(0).setDuration(500).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            postButton.setX(postX);
                            postButton.setY(y2);
                            // It rises by translateY while fading in, and the next step drops it
                            // by the same amount, so it rests at y2 after a small bounce. Post
                            // starts 200 ms late, message 100 ms late and call with no delay,
                            // which staggers their arrival.
                            postButton.animate().setInterpolator(decelerateInterpolator).translationYBy(-translateY).alpha(1).setDuration(200).setStartDelay(200).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    postButton.animate().setInterpolator(accelerateInterpolator).translationYBy(translateY).setDuration(200).start();
                                }
                            }).start();
                        }
                    }).start();

                    // Mirror of the post chain: call flies up and to the left, then lands in the
                    // left slot of the row.
                    callButton.animate().setInterpolator(accelerateInterpolator2).translationXBy((float) (-flyOutDistance * Math.cos(angle))).translationYBy((float) (-flyOutDistance * Math.sin(angle))).alpha(0).setDuration(500).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            callButton.setX(callX);
                            callButton.setY(y2);
                            callButton.animate().setInterpolator(decelerateInterpolator).translationYBy(-translateY).alpha(1).setDuration(200).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    callButton.animate().setInterpolator(accelerateInterpolator).translationYBy(translateY).setDuration(200).start();
                                }
                            }).start();
                        }
                    }).start();

                    // Message drops straight down and fades out, then reappears centred in the
                    // row.
                    messageButton.animate().setInterpolator(accelerateInterpolator2).translationYBy(flyOutDistance).alpha(0).setDuration(500).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            messageButton.setX(centerX);
                            messageButton.setY(y2);
                            messageButton.animate().setInterpolator(decelerateInterpolator).translationYBy(-translateY).alpha(1).setDuration(200).setStartDelay(100).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    messageButton.animate().setInterpolator(accelerateInterpolator).translationYBy(translateY).setDuration(200).start();
                                }
                            }).start();
                        }
                    }).start();
                }
            };

            postButton   .setOnClickListener(listener);
            callButton   .setOnClickListener(listener);
            messageButton.setOnClickListener(listener);
        }
        else {
            // These are the same final positions the animation ends at, set directly without the
            // intro.
            postButton.setX(centerX + translateX);
            postButton.setY(y2);
            callButton.setX(centerX - translateX);
            callButton.setY(y2);
            messageButton.setX(centerX);
            messageButton.setY(y2);
        }

        // The container is shown only after its size and the button positions are set.
        parent.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        chatButton.setVisibility(View.GONE);
        messageButton.setBackgroundResource(DrawableResources.green);
        return v;
    }

    @Override
    public void onDestroy() {
        SWPreferences prefs = SWPreferences.getInstance();
        // Reset so that the next creation of this fragment plays the animation again.
        prefs.putBoolean("KEY_SHOULD_ANIMATE", true);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        SWPreferences prefs = SWPreferences.getInstance();
        // Stores false only if a sub fragment was opened since the last resume, so coming back
        // from it leaves the buttons in the row without replaying the intro.
        prefs.putBoolean("KEY_SHOULD_ANIMATE", !subFragmentSwapped);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Cleared on each resume so that only a sub fragment opened during the current visible
        // period suppresses the animation.
        subFragmentSwapped = false;
        super.onResume();
    }
}
