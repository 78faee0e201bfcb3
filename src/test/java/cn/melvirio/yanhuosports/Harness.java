package cn.melvirio.yanhuosports;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.melvirio.yanhuosports.ui.login.LoginActivity;
import cn.melvirio.yanhuosports.ui.login.PreLoginActivity;
import zm.http.volley.ZmVolley;

/**
 * Shared by the job tests: a fresh backend stand-in per test with the app pointed at it, and the
 * steps a user takes (start a screen, type, click, wait for the replies, follow the next screen).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {

	protected Backend backend;

	private final List<ActivityController<?>> started = new ArrayList<>();

	@Before
	public void startBackend() {
		backend = Backend.start(0);
		// Points the app's requests at this test's own backend.
		System.setProperty("api.host", backend.url());
	}

	/** Destroys the screens a test started, so that none stays on the bus for the next test. */
	@After
	public void stopBackend() {
		for (ActivityController<?> controller : started) {
			// Only screens not yet destroyed go through pause, stop and destroy.
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
		backend.stop();
		// Cleared so that no test inherits this host.
		System.clearProperty("api.host");
	}

	/** Runs the main looper until every request in the queue has been answered and delivered. */
	protected void settle() {
		long end = System.currentTimeMillis() + 10000;
		// A one-element array, so the lambda below can count.
		int[] pending = new int[1];
		for (int quiet = 0; quiet < 3; ) {
			shadowOf(Looper.getMainLooper()).idle();
			pending[0] = 0;
			// The filter is always false, so nothing is cancelled. The call only counts the
			// requests still queued.
			ZmVolley.getQueue().cancelAll(request -> pending[0]++ < 0);
			// Three quiet passes in a row are needed, because a delivered reply can send new
			// requests. Any pending request resets the count.
			quiet = pending[0] == 0 ? quiet + 1 : 0;
			if (System.currentTimeMillis() > end) {
				throw new AssertionError(pending[0] + " requests still pending");
			}
			try {
				// Gives the request threads time to answer before the looper runs again.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup takes the screen through create, start and resume, so its first requests are
		// already sent.
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		// Kept so that teardown can destroy it.
		started.add(controller);
		settle();
		return controller.get();
	}

	protected <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** Starts the screen that the app asked for last, with the Intent the app built. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T next() {
		// Each call takes the Intent off the queue. A second call returns the next one, or null
		// when there is none.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		try {
			return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Hands the result that a finished screen set back to the screen that started it. */
	protected void returnResult(Activity child, Activity parent) {
		// Robolectric matches the result to the waiting request by the child's Intent.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		settle();
	}

	protected void click(View view) {
		view.performClick();
		settle();
	}

	protected void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	/** Clicks the view that shows the given text, or as a tap does, the clickable view (a row) around it. */
	protected void click(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		assertNotNull("no view shows " + text, view);
		// Climbs to the first clickable ancestor, stopping at the top of the tree.
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		click(view);
	}

	protected void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts the screen shows, in layout order. */
	protected static List<String> shown(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The texts of every shown TextView under the view, in layout order. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// Hidden or gone subtrees add nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	protected static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Only an exact match counts, and the first one in depth-first order wins.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Logs in from the launcher as a user does: role choice, phone and password. */
	protected MainActivity login(String loginType, String phone, String pwd) {
		start(MainActivity.class);
		PreLoginActivity preLogin = next();
		// "1" takes the coach button, and any other type takes the student button.
		click(preLogin, "1".equals(loginType) ? R.id.tv_login_coach : R.id.tv_login_student);
		LoginActivity login = next();
		type(login, R.id.et_login_username, phone);
		type(login, R.id.et_login_password, pwd);
		click(login, R.id.tv_login);
		return next();
	}
}
