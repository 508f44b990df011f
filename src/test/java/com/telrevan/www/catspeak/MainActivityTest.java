/*
 * Exercises the tab host and the four content pages, capturing each MediaPlayer the app creates so
 * its source clip and playing state can be checked. Every test starts on the person page; helpers
 * click tabs or grid cells, send raw touch events and idle the main looper so posted work and
 * timers run. Clips get a fixed one-minute length so any stop seen earlier comes from the app.
 */
package com.telrevan.www.catspeak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrevan.www.catspeak.Fragment.Fragment_Cat;
import com.telrevan.www.catspeak.Fragment.Fragment_Dog;
import com.telrevan.www.catspeak.Fragment.Fragment_Other;
import com.telrevan.www.catspeak.Fragment.Fragment_Person;
import com.telrevan.www.catspeak.Fragment.Fragment_Setting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every player created, in creation order; a released player stays in the list.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity main;

    @Before
    public void startMain() {
        // Host set-up: the clips last a minute, so a pause can be seen before they end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Registered before the activity starts so players made during set-up are captured too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(10);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Fragment page() {
        return main.getFragmentManager().findFragmentById(R.id.main_container);
    }

    private Fragment tab(int id) {
        // The short idle after the click lets the fragment transaction commit before the container
        // is read.
        main.findViewById(id).performClick();
        idle(10);
        return page();
    }

    /**
     * Reads the tail of the list, so it names the clip started most recently and throws if no clip
     * has been created yet.
     */
    private MediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    private void touch(int id, int action) {
        // Down time, event time and meta state are zero; the point (5, 5) lies inside the button,
        // so it handles the event as a real touch.
        main.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
    }

    /**
     * getChildAt counts laid-out cells only, so position matches the adapter only while the grid
     * sits at its top; the click goes to the cell's first child, not the cell.
     */
    private void tapCell(GridView grid, int position) {
        ((ViewGroup) grid.getChildAt(position)).getChildAt(0).performClick();
        idle(10);
    }

    private static int picture(ImageView view) {
        // Compares by the resource the drawable was loaded from, so two images match when they
        // come from the same id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachTabShowsItsPageTranslatorFirst() {
        assertTrue(page() instanceof Fragment_Person);
        assertTrue(main.findViewById(R.id.tab_person).isSelected());
        assertTrue(tab(R.id.tab_cat) instanceof Fragment_Cat);
        assertTrue(tab(R.id.tab_dog) instanceof Fragment_Dog);
        assertTrue(tab(R.id.tab_other) instanceof Fragment_Other);
        assertTrue(tab(R.id.tab_setting) instanceof Fragment_Setting);
        assertTrue(main.findViewById(R.id.tab_setting).isSelected());
        assertFalse(main.findViewById(R.id.tab_person).isSelected());
        assertEquals("猫咪", ((TextView) main.findViewById(R.id.tab_cat)).getText().toString());
        assertTrue(tab(R.id.tab_person) instanceof Fragment_Person);
    }

    @Test
    public void translatorHoldDisablesTheOtherButtonAndReleasePlaysItsClip() {
        // While one translator button is held the other is disabled; release re-enables it,
        // restores the held button's scale and starts that button's clip.
        touch(R.id.imgbtn_personfragment_dog, MotionEvent.ACTION_DOWN);
        assertFalse(main.findViewById(R.id.imgbtn_personfragment_cat).isEnabled());
        touch(R.id.imgbtn_personfragment_dog, MotionEvent.ACTION_UP);
        assertTrue(main.findViewById(R.id.imgbtn_personfragment_cat).isEnabled());
        assertEquals(1f, main.findViewById(R.id.imgbtn_personfragment_dog).getScaleX(), 0f);
        assertEquals(R.raw.dog_4, shadowOf(lastPlayer()).getSourceResId());
        assertTrue(lastPlayer().isPlaying());

        MediaPlayer dogClip = lastPlayer();
        // Pressing the second button stops the first clip at once, before its own clip begins on
        // release.
        touch(R.id.imgbtn_personfragment_cat, MotionEvent.ACTION_DOWN);
        assertFalse(dogClip.isPlaying());
        assertFalse(main.findViewById(R.id.imgbtn_personfragment_dog).isEnabled());
        touch(R.id.imgbtn_personfragment_cat, MotionEvent.ACTION_UP);
        assertEquals(R.raw.cat_6, shadowOf(lastPlayer()).getSourceResId());
        assertTrue(lastPlayer().isPlaying());
    }

    @Test
    public void translatorPausesOnTheHeldTicksPlusTwoEveryTime() {
        Fragment_Person person = (Fragment_Person) page();
        for (int use = 0; use < 2; use++) {
            touch(R.id.imgbtn_personfragment_dog, MotionEvent.ACTION_DOWN);
            // A 3.5 s hold, then checks at 4.9 s and 5.1 s after release, bracket a pause near 5
            // s; the second pass gets the same timing, so a count left over from the first use
            // does not lengthen it.
            idle(3500);
            touch(R.id.imgbtn_personfragment_dog, MotionEvent.ACTION_UP);
            idle(4900);
            assertTrue(lastPlayer().isPlaying());
            idle(200);
            assertFalse(lastPlayer().isPlaying());
        }
        // The tick ends with the pause, and with the page when it is left before the pause.
        int ticks = person.reclent;
        idle(5000);
        assertEquals(ticks, person.reclent);
        // A press and release starts a new count, and leaving at once for the cat tab must stop it
        // without waiting for the pause.
        touch(R.id.imgbtn_personfragment_cat, MotionEvent.ACTION_DOWN);
        touch(R.id.imgbtn_personfragment_cat, MotionEvent.ACTION_UP);
        tab(R.id.tab_cat);
        ticks = person.reclent;
        idle(5000);
        assertEquals(ticks, person.reclent);
    }

    @Test
    public void catGridPlaysEachCellThroughOnePlayerAndPausesWhenLeft() {
        Fragment_Cat cat = (Fragment_Cat) tab(R.id.tab_cat);
        GridView grid = main.findViewById(R.id.gridview_fragmentcat);
        // Thirty cells; the last one is built straight from the adapter because it may not be laid
        // out on screen.
        assertEquals(30, grid.getAdapter().getCount());
        View last = grid.getAdapter().getView(29, null, grid);
        assertEquals("卖萌", ((TextView) last.findViewById(R.id.item_text_grideview_cat)).getText().toString());

        tapCell(grid, 0);
        RecordPlayer player = cat.player;
        assertEquals(R.drawable.cat1, picture(cat.imgpag_cat));
        assertEquals("好喜欢你呀", cat.textpag_cat.getText().toString());
        assertEquals(R.raw.cat_1, shadowOf(lastPlayer()).getSourceResId());
        MediaPlayer first = lastPlayer();

        tapCell(grid, 2);
        assertSame(player, cat.player);
        assertEquals(R.drawable.cat3, picture(cat.imgpag_cat));
        assertEquals("陪我玩一下", cat.textpag_cat.getText().toString());
        assertEquals(R.raw.cat_3, shadowOf(lastPlayer()).getSourceResId());
        // END is the state of a released MediaPlayer, so playing a new cell releases the previous
        // clip rather than leaving it running, while the same RecordPlayer is reused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(lastPlayer().isPlaying());

        // Switching tabs must leave no clip playing from the page left behind.
        tab(R.id.tab_dog);
        assertFalse(lastPlayer().isPlaying());
    }

    @Test
    public void dogGridShowsAndPlaysEachBreed() {
        Fragment_Dog dog = (Fragment_Dog) tab(R.id.tab_dog);
        GridView grid = main.findViewById(R.id.gridview_fragmentdog);
        assertEquals(36, grid.getAdapter().getCount());
        tapCell(grid, 1);
        assertEquals(R.drawable.dog_2, picture(dog.imgpag_dog));
        assertEquals("八哥犬", dog.textpag_dog.getText().toString());
        assertEquals(R.raw.dog_2, shadowOf(lastPlayer()).getSourceResId());
        assertTrue(lastPlayer().isPlaying());
    }

    @Test
    public void otherGridShowsEachAnimalsPictureAndPlaysIt() {
        tab(R.id.tab_other);
        GridView grid = main.findViewById(R.id.gridview_fragmentother);
        assertEquals(33, grid.getAdapter().getCount());
        // The other grid reuses the cat item layout's image id; the last cell, index 32, is built
        // from the adapter since it may be off screen.
        ImageView zebra = grid.getAdapter().getView(32, null, grid).findViewById(R.id.item_imagebtn_grideview_cat);
        assertEquals(R.drawable.a_zebra, picture(zebra));
        assertEquals(R.drawable.a_bee, picture((ImageView) ((ViewGroup) grid.getChildAt(1)).getChildAt(0)));
        tapCell(grid, 1);
        assertEquals(R.raw.a_bee, shadowOf(lastPlayer()).getSourceResId());
        assertTrue(lastPlayer().isPlaying());
    }
}
