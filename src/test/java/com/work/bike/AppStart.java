package com.work.bike;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.work.bike.support.ApiServer;
import com.work.bike.support.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README, "Start"), not a test: runs the app under Robolectric against the
 * stand-in API server as Android starts it (MyApplication from the manifest, then the launcher
 * activity the package manager resolves), goes through the first-run consent, the splash and a
 * login on the app's own screen, and saves each screen it shows as a PNG under the build folder's
 * screens/ (target/screens/), printing the texts on it. Its name does not end in Test, so
 * `mvn test` leaves it out; `-Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class AppStart {
    private static final String MOBILE = "13912345678";

    @Rule
    public ApiServer api = new ApiServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private File dir;
    private int count;

    @Test
    public void start() throws Exception {
        dir = buildDir().resolve("screens").toFile();
        dir.mkdirs();
        // An approved company rider with two rides today, made through the server's own routes.
        JsonObject user = api.user(MOBILE, 1, 10);
        String token = user.get("token").getAsString();
        api.ride(token, 30.2741, 120.1551, 3200);
        api.ride(token, 30.3100, 120.1551, 2100);
        System.out.println("server: " + api.server.baseUrl() + ", user " + MOBILE + " / 123456 (status 10, 2 rides)");

        // The launcher, as the home screen finds it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        System.out.println("application: " + app.getClass().getName() + ", launcher: " + launcher.activityInfo.name);
        Activity welcome = Ui.open(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch);

        // First run: the privacy consent; agree as a person would.
        Dialog consent = Ui.latestDialog();
        shot("consent", welcome, consent);
        Ui.click(consent.findViewById(R.id.tv_agree));
        Ui.waitUntil("the splash countdown", () -> Ui.shows(welcome, "跳过"));
        settle();
        shot("welcome", welcome, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The splash has handed on to the main screen: logged out at first.
        Activity main = openNext();
        Ui.waitUntil("the logged-out home tab", () -> Ui.shows(main, "未登录"));
        settle();
        shot("main-home", main, null);

        // The avatar leads a logged-out user to the login screen.
        Ui.click(main.findViewById(R.id.iv_head));
        Activity login = openNext();
        ((EditText) login.findViewById(R.id.et_phone)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.et_psw)).setText("123456");
        shot("login", login, null);
        Ui.click(login.findViewById(R.id.tv_login));
        Ui.waitUntil("the login to finish", login::isFinishing);

        // Back on the home tab, now filled from the server.
        TextView rank = main.findViewById(R.id.tv_company_rank_value);
        Ui.waitUntil("the home tab filled", () -> !Ui.shows(main, "未登录")
                && !"0.0".contentEquals(((TextView) main.findViewById(R.id.tv_trip_dist)).getText())
                && rank.getText().length() > 0);
        settle();
        shot("main-home-logged-in", main, null);
    }

    /** Opens the activity the app last asked Android to start, whatever its class. */
    private Activity openNext() throws ClassNotFoundException {
        Intent next = shadowOf(app).getNextStartedActivity();
        return Ui.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Lets the remaining answers (banners, images) arrive and the screen settle, without moving the clock. */
    private void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Saves the activity's window (with the dialog's window over it, dimmed behind) and prints its texts. */
    private void shot(String name, Activity activity, Dialog dialog) throws IOException {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            if (top.getWidth() == 0) {
                top.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
            }
            Rect at = new Rect();
            Gravity.apply(dialog.getWindow().getAttributes().gravity == 0 ? Gravity.CENTER : dialog.getWindow().getAttributes().gravity,
                    top.getWidth(), top.getHeight(), new Rect(0, 0, w, h), at);
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate(at.left, at.top);
            top.draw(canvas);
            canvas.restore();
            texts.clear();
            collect(top, texts);
        }
        File file = new File(dir, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("\n" + file + " (" + activity.getClass().getSimpleName() + (dialog != null ? " + " + dialog.getClass().getSimpleName() : "") + ")");
        for (String text : texts) System.out.println("  " + text);
    }

    /** The texts of the visible TextViews under view that lie on the screen, in tree order. */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            // As drawn: a password shows as dots.
            CharSequence shown = text.getTransformationMethod() == null ? text.getText()
                    : text.getTransformationMethod().getTransformation(text.getText(), text);
            texts.add(shown.toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The build folder (target/, or -Dbuild.dir): the parent of the folder this class was loaded from. */
    private static Path buildDir() throws Exception {
        Path path = Paths.get(AppStart.class.getResource("AppStart.class").toURI());
        return path.getParent().getParent().getParent().getParent().getParent();
    }
}
