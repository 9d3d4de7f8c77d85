package com.norrolor.personal;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;

import com.norrolor.personal.photooverlay.CameraActivity;
import com.norrolor.personal.photooverlay.DisplayActivity;
import com.norrolor.personal.task.TaskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native graphics: the camera draws the sticker onto an RGB_565 picture, which legacy graphics cannot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerCameraTest extends AppTestBase {

    @Test
    public void aStickerIsPickedPhotographedOverAndTheResultReviewed() throws Exception {
        logInAs("2");
        // Screen 14 has no home tile: its route is a task row.
        TaskActivity tasks = TaskTest.openTasks();
        TaskTest.tap(tasks, "Frame a photo");
        Intent frameIntent = shadowOf(tasks).getNextStartedActivity();
        assertEquals("Photo Frames", frameIntent.getStringExtra("title_name"));
        PhotoOverlayActivity frames = Robolectric.buildActivity(PhotoOverlayActivity.class, frameIntent).setup().get();
        GridView grid = (GridView) frames.findViewById(R.id.gridView1);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        waitUntil(() -> shadowOf(frames).peekNextStartedActivity() != null);
        Intent intent = shadowOf(frames).getNextStartedActivity();
        assertEquals(server.store().mediaUrl + "sticker-heart.png", intent.getStringExtra("url"));

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        camera.findViewById(R.id.shutter).performClick();
        waitUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
        DisplayActivity display = Robolectric.buildActivity(DisplayActivity.class, shadowOf(camera).getNextStartedActivity()).setup().get();
        assertFalse(display.isFinishing());
        waitUntil(() -> display.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        Menu menu = new RoboMenu(display);
        assertTrue(display.onCreateOptionsMenu(menu));
        assertTrue(menu.findItem(R.id.menu_item_share).isVisible());

        // Submit shares the picture: the display screen holds the share result slot, ours replaces it.
        AtomicInteger shared = new AtomicInteger();
        new com.umeng.b.e_2().a((com.umeng.b.e_2.b_2) (platform, code, entity) -> shared.set(code));
        display.findViewById(R.id.submit).performClick();
        waitUntil(() -> shared.get() == 200);

        display.findViewById(R.id.retake).performClick();
        assertTrue(display.isFinishing());
    }

    @Test
    public void aDoubleTapOnTheShutterTakesOnePicture() throws Exception {
        logInAs("2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("url", server.store().mediaUrl + "sticker-heart.png");
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        camera.findViewById(R.id.shutter).performClick();
        camera.findViewById(R.id.shutter).performClick();
        waitUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
        runFor(500);
        assertEquals(DisplayActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(camera).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
