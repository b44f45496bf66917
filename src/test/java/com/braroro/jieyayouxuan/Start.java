/*
 * Robolectric screenshot test of the launcher against the in-process stub backend. It waits until
 * product text from the network appears, then draws the decor view into target/start.png and
 * writes all visible texts to target/start.txt. Native graphics mode makes the drawing produce
 * real pixels, and the qualifiers fix the screen at 360x640 dp, xhdpi.
 */
package com.braroro.jieyayouxuan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.braroro.jieyayouxuan.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertTrue;

/** The start: the launcher against the backend replacement; writes target/start.png and target/start.txt. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTest {
    @Test
    public void start() throws Exception {
        MainActivity a = start(MainActivity.class);
        View d = a.getWindow().getDecorView();
        // The product name only shows once the backend has answered, so waiting for it keeps an
        // empty screen from being captured.
        waitFor(() -> texts(d).contains("纯棉透气护垫"));
        // One more idle lets layout or image work still queued on the main looper run before
        // drawing.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        // The relative path needs a target directory in the working directory.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String t = texts(d);
        Files.write(Paths.get("target/start.txt"), t.getBytes(StandardCharsets.UTF_8));
        System.out.print(t);
        assertTrue(t.contains("经期饮食要注意什么？") && t.contains("卫生巾") && t.contains("新品推荐"));
    }
}
