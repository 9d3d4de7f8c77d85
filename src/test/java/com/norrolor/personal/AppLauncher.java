package com.norrolor.personal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): starts the server stand-in, launches the launcher, lets it reach the
 * home screen, prints the screen and its tiles and saves a picture of it to target/home.png.
 * Run with: mvn -q test -Dtest=AppLauncher
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity home = startApp();
        runFor(2000);
        System.out.println("Screen shown: " + home.getClass().getName());
        GridView grid = (GridView) home.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  tile " + (i + 1) + ": " + ((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText());
        }
        View root = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png");
    }
}
