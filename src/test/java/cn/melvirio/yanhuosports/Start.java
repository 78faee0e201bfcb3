package cn.melvirio.yanhuosports;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the backend stand-in on 127.0.0.1 and the app's launcher under Robolectric, as
 * Android starts them. Prints the first screen's texts and saves its picture to target/start.png.
 * Run it with: mvn test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends Harness {

	@Test
	public void start() throws Exception {
		System.out.println("backend stand-in: " + backend.url());
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity main = start(MainActivity.class, launcher);
		// MainActivity may finish itself at once; then the first screen is taken from next().
		Activity first = main.isFinishing() ? next() : main;
		View root = first.getWindow().getDecorView();
		System.out.println("first screen: " + first.getClass().getSimpleName());
		for (String text : texts(root)) {
			System.out.println("  " + text);
		}
		// Throws on a zero width or height, so the decor view must be laid out by now.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// Real pixels come only from the NATIVE graphics mode set on the class.
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/start.png");
	}
}
