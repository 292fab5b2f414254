package stub;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.resources.MainActivity;
import com.app.resources.features.live.LiveRoomActivity;
import com.dralaNia.di.BaseUrlProvider;
import com.dralaNia.di.SharedPreferencesProvider;
import com.dralaNia.navigation.BaseFragment;
import com.dralaNia.ui.main.PageId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The start command (see README): starts the backend stand-in, points the app's base_url setting at it,
 * launches the launcher activity under Robolectric, and prints what the first screen shows once the
 * start has settled. The tests start the app the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        try (Backend backend = Backend.start()) {
            MainActivity activity = launch(backend).get();
            String home = PageId.values()[0].getScreen().getPageName();
            await(() -> home.equals(screen(activity).getScreen().getPageName()) || dialog() != null);
            List<String> shown = texts(dialog() != null ? dialog().getWindow().getDecorView() : activity.getWindow().getDecorView());
            System.out.println("First screen shows: " + String.join(" | ", shown));
        }
    }

    public static ActivityController<MainActivity> launch(Backend backend) {
        SharedPreferencesProvider.provide(RuntimeEnvironment.getApplication()).edit()
                .putString(BaseUrlProvider.KEY, backend.configUrl())
                .putString(LiveRoomActivity.KEY_CHAT_URL, backend.chatUrl()).commit();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    // Runs the main looper (and its frames) until the condition holds: the app's tasks answer from other threads.
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // The screen the activity shows.
    public static BaseFragment screen(FragmentActivity activity) {
        ShadowLooper.idleMainLooper();
        return (BaseFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
