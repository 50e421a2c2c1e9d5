/*
 * Robolectric tests that drive MainActivity from a freshly set-up instance, mostly by clicking a
 * button or list row and checking the intent queued for the next activity or the toast shown.
 * Besides views, they read static lists in Constant, Comman and NativeAdRecyclerAdapter whose
 * contents are expected after start or after a tap, and OneSignal's stored open handler.
 * nextStarted takes intents from Robolectric's started-activity queue one at a time, so checks
 * follow the order the clicks started them. The native-ad test builds its adapter by hand around a
 * NativeAdsManager that never hands out an ad.
 */
package com.torletor.postmedia.socialmediapostmaker.activity;

import static com.torletor.postmedia.socialmediapostmaker.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdsManager;
import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.torletor.postmedia.socialmediapostmaker.R;
import com.torletor.postmedia.socialmediapostmaker.adapter.MoreAppAdapter;
import com.torletor.postmedia.socialmediapostmaker.adapter.NativeAdRecyclerAdapter;
import com.torletor.postmedia.socialmediapostmaker.model.Comman;
import com.torletor.postmedia.socialmediapostmaker.model.Constant;
import com.torletor.postmedia.socialmediapostmaker.model.MoreAppModel;
import com.torletor.postmedia.socialmediapostmaker.view.OneSignalNoti;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume and makes the window visible, so each test begins
        // with the lists already laid out and bound.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RecyclerView list(int id) {
        // The view type comes from generic inference; an id with no view gives null, and the test
        // then fails at the first use rather than here.
        return activity.findViewById(id);
    }

    private Intent nextStarted(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so two calls see two different
        // starts. With nothing started it gives null, and getComponent then throws instead of
        // failing the assert; an implicit intent with no component fails the same way.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void startFillsTheListsFromTheDataFileAndRegistersThePushHandler() throws Exception {
        // Expected from the test data: three wallpapers with "birthday" first, three stickers, two
        // more-app entries and three categories, and the two adapters report the same counts as
        // the lists behind them.
        assertEquals(3, Constant.Wallpaperlist.size());
        assertEquals("birthday", Constant.Wallpaperlist.get(0).getCategory());
        assertEquals(3, Constant.stickerlist.size());
        assertEquals(2, Comman.arrayMore.size());
        assertEquals(3, activity.arrayCategory.size());
        assertEquals(3, list(R.id.rvTemplates).getAdapter().getItemCount());
        assertEquals(2, list(R.id.rvMoreApp).getAdapter().getItemCount());
        // OneSignal's builder stores its handler in this package-private static field on init(),
        // so reading it reflectively with a null receiver shows the activity called startInit and
        // init with an OneSignalNoti handler.
        Field handler = OneSignal.class.getDeclaredField("notificationOpenedHandler");
        handler.setAccessible(true);
        assertTrue(handler.get(null) instanceof OneSignalNoti);
        // The package manager throws NameNotFoundException when OneSignalNoti is not declared as a
        // service, which fails the test through its throws clause.
        activity.getPackageManager().getServiceInfo(new ComponentName(activity, OneSignalNoti.class), 0);

        // The first start is taken off the queue before the second click, so the second check sees
        // only the creations screen.
        activity.findViewById(R.id.btnCreate).performClick();
        nextStarted(activity, BackgroundActivity.class);
        activity.findViewById(R.id.btnMyCreations).performClick();
        nextStarted(activity, Activity_own.class);
    }

    @Test
    public void previewTapOpensTheEditorAndSeeMoreTheCategory() {
        // Row 1 of the template list is expected to be the "love" category, and row 2 of its
        // nested image list its third picture, which gives love_3.png in the templates asset
        // folder.
        View template = row(list(R.id.rvTemplates), 1);
        row((RecyclerView) template.findViewById(R.id.rvImage), 2).performClick();
        assertEquals("file:///android_asset/templates/love_3.png",
                nextStarted(activity, ActivityImageEditor.class).getStringExtra("imageUri"));

        // See-more sends the category name as the "name" extra, and afterwards the static
        // ArrayCatImage list holds that category's three images, state that lives outside the
        // intent.
        template.findViewById(R.id.tvSeeMore).performClick();
        assertEquals("love", nextStarted(activity, ReadyMadeActivity.class).getStringExtra("name"));
        assertEquals(3, NativeAdRecyclerAdapter.ArrayCatImage.size());
    }

    @Test
    public void categoryTileListsItsTemplatesAndATapOpensTheEditor() {
        // The click goes to the tile's ivImage, not the row itself; row 2 is expected to be the
        // "quotes" category.
        row(list(R.id.rvCategory), 2).findViewById(R.id.ivImage).performClick();
        Intent category = nextStarted(activity, ReadyMadeActivity.class);
        assertEquals("quotes", category.getStringExtra("name"));

        // The captured intent is handed to a new ReadyMadeActivity so it reads the same "name"
        // extra as a real launch; its row 1 should open quotes_2.png.
        ReadyMadeActivity readyMade = Robolectric.buildActivity(ReadyMadeActivity.class, category).setup().get();
        RecyclerView images = readyMade.findViewById(R.id.rvImage);
        assertEquals(3, images.getAdapter().getItemCount());
        row(images, 1).findViewById(R.id.ivfullImage).performClick();
        assertEquals("file:///android_asset/templates/quotes_2.png",
                nextStarted(readyMade, ActivityImageEditor.class).getStringExtra("imageUri"));
    }

    @Test
    public void moreAppTapOpensItsUrlAndAnEmptyUrlNothing() {
        // By default Robolectric records the start without checking that any app handles it, so
        // the ACTION_VIEW intent with the entry's URL as data is queued.
        row(list(R.id.rvMoreApp), 0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Comman.arrayMore.get(0).getUrl(), view.getDataString());

        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which the tap must turn into this toast instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(list(R.id.rvMoreApp), 0).performClick();
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());

        // Gson fills the model straight from JSON with an empty url; the one-item adapter is bound
        // by hand outside any RecyclerView, so the click runs the adapter's own listener and must
        // start nothing.
        MoreAppModel empty = new Gson().fromJson("{\"name\":\"None\",\"url\":\"\"}", MoreAppModel.class);
        MoreAppAdapter adapter = new MoreAppAdapter(activity, new ArrayList<>(Collections.singletonList(empty)));
        MoreAppAdapter.SingleItemRowHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adRowWithNoAdStaysEmpty() {
        // nextNativeAd here always returns null and loadAds only reports NO_FILL; the manager
        // itself is the list's single item.
        NativeAdsManager manager = new NativeAdsManager(activity, "native", 5);
        NativeAdRecyclerAdapter adapter = new NativeAdRecyclerAdapter(activity, new ArrayList<>(Arrays.asList(manager)), manager);
        // createViewHolder and bindViewHolder are the adapter's public entry points, so the holder
        // goes through the same create and bind path a RecyclerView uses.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        // Binding with no ad must add no options view to the choices container and leave the title
        // empty, rather than throwing on the null ad.
        assertEquals(0, ((LinearLayout) holder.itemView.findViewById(R.id.ad_choices_container)).getChildCount());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.native_ad_title)).getText().toString());
    }
}
