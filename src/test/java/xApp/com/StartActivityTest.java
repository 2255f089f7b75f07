/*
 * Robolectric tests for StartActivity on a 1920x1200 landscape mdpi screen, with one test
 * overriding that to 2400x1080. Each test launches the activity through the package's launcher
 * intent and gives it window focus, then reads the VideoView that is the layout's first child. The
 * tests check how the intro video is sized and offset to cover the screen, and the API 10 path
 * through AnimatorProxy. They also check that the video's end opens tiandianfengbao and that
 * EndPay can be called.
 */
package xApp.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.nineoldandroids.view.animation.AnimatorProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1200dp-land-mdpi")
public class StartActivityTest
{
	/**
	 * Set by launchAndFocus, which every test must call before layout() or controller.get() is
	 * used.
	 */
	private ActivityController<StartActivity> controller;

	/** Launches StartActivity as the launcher does and gives it its first window focus. */
	private VideoView launchAndFocus()
	{
		Intent iLauncher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("xApp.com");
		assertEquals(StartActivity.class.getName(), iLauncher.getComponent().getClassName());
		controller = Robolectric.buildActivity(StartActivity.class, iLauncher).setup();
		// The placement checks run only after this first focus event.
		controller.windowFocusChanged(true);
		return (VideoView) layout().getChildAt(0);
	}

	private LinearLayout layout()
	{
		return controller.get().findViewById(R.id.layout);
	}

	private static void assertPlacement(VideoView vvView, int nWidth, int nHeight, float fX, float fY)
	{
		assertEquals(nWidth, vvView.getLayoutParams().width);
		assertEquals(nHeight, vvView.getLayoutParams().height);
		// A delta of 0 makes the position match exactly.
		assertEquals(fX, vvView.getX(), 0f);
		assertEquals(fY, vvView.getY(), 0f);
	}

	@Test
	public void launchPlaysTheIntroVideoOnceScaledByHeight()
	{
		VideoView vvView = launchAndFocus();

		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
		// The video is scaled to the full 1200 height and centred horizontally: (1920 - 2132) / 2
		// = -106.
		assertPlacement(vvView, 2132, 1200, -106f, 0f);
		assertEquals("android.resource://xApp.com/" + R.raw.p_loding_2, shadowOf(vvView).getVideoURIString());
		assertTrue(vvView.isPlaying());

		// Losing focus and getting it back must not add a second video view.
		controller.windowFocusChanged(false);
		controller.windowFocusChanged(true);
		assertEquals(1, layout().getChildCount());
	}

	@Test
	@Config(qualifiers = "w2400dp-h1080dp-land-mdpi")
	public void aWiderLayoutScalesByWidth()
	{
		// The video is scaled to the full width, and (1080 - 1351) / 2 = -135.5 is expected as
		// -135.
		assertPlacement(launchAndFocus(), 2400, 1351, 0f, -135f);
	}

	@Test
	public void onApi10TheOffsetsGoThroughAnimatorProxy()
	{
		String sSdk = Build.VERSION.SDK;
		// The original SDK string is restored in the finally block so later tests see the real
		// value.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", "10");
		try
		{
			VideoView vvView = launchAndFocus();
			// On API 10 the view's own X and Y stay 0, and the offsets are read through the proxy.
			assertPlacement(vvView, 2132, 1200, 0f, 0f);
			assertEquals(-106f, AnimatorProxy.wrap(vvView).getX(), 0f);
			assertEquals(0f, AnimatorProxy.wrap(vvView).getY(), 0f);
		}
		finally
		{
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", sSdk);
		}
	}

	@Test
	public void theEndOfTheIntroVideoOpensTheGameScreen()
	{
		// Calls the completion listener directly, as if playback had ended.
		shadowOf(launchAndFocus()).getOnCompletionListener().onCompletion(null);

		Intent iIntent = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(tiandianfengbao.class.getName(), iIntent.getComponent().getClassName());
		assertNotNull(controller.get().getPackageManager().resolveActivity(iIntent, 0));
		assertFalse(Robolectric.buildActivity(tiandianfengbao.class, iIntent).setup().get().isFinishing());
	}

	@Test
	public void endPayReachesTheGameLibrary()
	{
		// Passes as long as the call returns without throwing.
		StartActivity.EndPay(1);
	}
}
