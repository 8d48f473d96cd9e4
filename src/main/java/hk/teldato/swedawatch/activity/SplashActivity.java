package hk.teldato.swedawatch.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen: shows the theme's background, then SplashStartRunnable opens SWActivity.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		new Handler().postDelayed(new SplashStartRunnable(this), 1000);

	}

}
