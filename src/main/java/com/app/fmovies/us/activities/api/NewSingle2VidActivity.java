/*
 * Shows the detail page for one title or episode handed in through the launching intent, and turns
 * taps on play, trailer, favourite, report and share into requests or new screens. onCreate reads
 * the episode in setUpData, starts the detail request, then wires the lists, ads, cast controls,
 * season picker and click handlers. Network replies go to callback objects such as
 * VideoDetailCallback, EpisodeSourceCallback and PlayerSourceCallback, and playback ends in
 * playVideo. playVideo either casts, starts EPlayerActivity, or falls back to PlayVidActivity. The
 * fields currentEpisode, movie, seasonGroups and selectedSeasonIndex are shared by most handlers,
 * so movie must be set before the season picker, favourites or playback paths run.
 */
package com.app.fmovies.us.activities.api;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.antigers.videoplayer.data.database.AppDatabase;
import com.antigers.videoplayer.presentation.player.EPlayerActivity;
import com.app.fmovies.us.activities.BaseActivity;
import com.app.fmovies.us.activities.FavouriteActivity;
import com.app.fmovies.us.activities.LoginActivity;
import com.app.fmovies.us.activities.PlayVidActivity;
import com.app.fmovies.us.activities.UserFavouriteActivity;
import com.app.fmovies.us.activities.ViewMoreActivity;
import com.app.fmovies.us.appConfig.App;
import com.app.fmovies.us.dao.DaoProvider;
import com.app.fmovies.us.helper.HelperClass;
import com.app.fmovies.us.models.EpisodeItem;
import com.app.fmovies.us.models.FavouriteEntry;
import com.app.fmovies.us.models.GoPremPromo;
import com.app.fmovies.us.models.MovieDetail;
import com.app.fmovies.us.models.PlayerSettings;
import com.app.fmovies.us.models.PlayerSubtitles;
import com.app.fmovies.us.models.PlayerVideo;
import com.app.fmovies.us.models.RequestHeader;
import com.app.fmovies.us.models.SeasonGroup;
import com.app.fmovies.us.models.SubtitleItem;
import com.app.fmovies.us.models.VideoPlayerData;
import com.app.fmovies.us.models.VideoResponse;
import com.app.fmovies.us.models.VideoSource;
import com.app.fmovies.us.models.WatchHistory;
import com.app.fmovies.us.models.WebPromo;
import com.app.fmovies.us.utils.AutofitRecyclerView;
import com.app.fmovies.us.utils.TouchyWebView;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.ironsource.mediationsdk.h0_2;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import adapters.CastListAdapter;
import adapters.SeasonPickerAdapter;

import app.fmovies.hdmovies.app.R;

import broadcast.LocalBroadcastHelper;

import callbacks.EpisodeCallback;

import config.ApiUrls;

import network.ApiCall;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import scroll.CustomSmoothScroller;

import sheet.ProblemClickListener;
import sheet.ProblemDialog;
import sheet.ProblemOption;

import strings.StringDecoder;

import tools.AdsHelper;
import tools.ImageLoader;

import videoadapters.RelatedAdapter;
import videoadapters.SuggestedAdapter;

public class NewSingle2VidActivity extends BaseActivity {
    /**
     * Retry layout; setUpData shows it when offline on entry and fetchVideoDetail hides it again
     * before each request.
     */
    View errorLayout;
    /**
     * Animation made visible at the start of every fetchVideoDetail call.
     */
    LottieAnimationView loader;
    private ImageView coverImg;
    private TextView titleText;
    private AdsHelper adsHelper;
    LinearLayout mainLayout, favLayout;
    RecyclerView relatedRec;
    MovieDetail movie;
    RelatedAdapter relatedAdapter;
    SuggestedAdapter suggestedAdapter;
    CastListAdapter castAdapter;
    TextView descText;
    ImageView bannerImg, favImg;
    /**
     * Set by the web promo clients so the 100-percent branch of onProgressChanged runs once per
     * page load; onPageStarted and any progress report below 100 reset it.
     */
    boolean pageLoaded = false;
    /**
     * Kept as a field so showReportDialog can return early while a report dialog is already on
     * screen, instead of stacking a second one.
     */
    Dialog dmcaDialog;
    int mode = 1;
    /**
     * When true, fetchVideoDetail asks the trailer endpoint instead of the video endpoint;
     * onTrailerClick sets it before refetching.
     */
    boolean useTrailer = false;
    /**
     * Chooses in loadEpisode between requesting a fresh player source and playing the held
     * videoResponse directly.
     */
    boolean useVideoResponse = false;
    /**
     * Read from the launching intent in setUpData; when true, h0_2.d is called there with the
     * configured interstitial id.
     */
    boolean adFlag;
    /**
     * Obtained lazily in buildPlayerData the first time a player is built.
     */
    AppDatabase database;
    VideoResponse videoResponse;
    /**
     * Item read from the intent; setUpData finishes the activity when it is null, and most
     * handlers dereference it without a check.
     */
    EpisodeItem currentEpisode;
    private static final String TAG = StringDecoder.decode(-86688350565950L);
    /**
     * Updated by CastSessionListener: set when a session starts or resumes, cleared on end only if
     * the ending session is this one.
     */
    private CastSession castSession;
    CastContext castContext;
    private CastStateListener castStateListener;
    /**
     * A single final instance, so onDestroy can remove exactly the listener that setupCast
     * registered.
     */
    private final CastSessionListener castSessionListener = new CastSessionListener();
    /**
     * Both are assigned in onCreateOptionsMenu, so they stay null until the menu is inflated;
     * every use checks for null.
     */
    private MenuItem mediaRouteItem, dummyCastItem;
    /**
     * Cleared through clearOverlay when the overlay reports it was dismissed.
     */
    private IntroductoryOverlay introOverlay;
    private boolean pending = false;
    /**
     * Created on the first showProgress call and reused afterwards.
     */
    private ProgressDialog progressDialog;
    MediaRouteButton mediaRouteButton;

    /**
     * Index into movie.info.seasons, not a season number; with seasons [1, 2, 5], index 2 means
     * season 5.
     */
    int selectedSeasonIndex = 0;
    /**
     * Holds the index that was selected before the latest pick in the season picker.
     */
    int prevSeasonIndex = 0;

    /**
     * Cache of episodes per season number, filled through addSeasonGroup and read by
     * getEpisodesForSeason.
     */
    List<SeasonGroup> seasonGroups = new ArrayList<>();
    /**
     * Action the local receiver listens for; public and static so other classes can send a
     * matching broadcast.
     */
    public static String broadcastAction = StringDecoder.decode(-86765659977278L);
    /**
     * For non-premium users, every local broadcast with broadcastAction shows a Unity ad; if that
     * show fails and h0_2.f() returns true, h0_2.k() then h0_2.i() are called. Premium users get
     * nothing.
     */
    private BroadcastReceiver adReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!prefs.isPremium()){
                UnityAds.show(NewSingle2VidActivity.this, StringDecoder.decode(-75976702129726L), new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                        if (h0_2.f()){
                            h0_2.k();
                            h0_2.i();
                        }
                    }

                    @Override
                    public void onUnityAdsShowStart(String s) {

                    }

                    @Override
                    public void onUnityAdsShowClick(String s) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {

                    }
                });
            }
        }
    };
    /**
     * A tap on an episode row copies the parent name from currentEpisode onto the tapped item and
     * plays it as a related video; the extra action on a row starts the trailer request.
     */
    EpisodeCallback episodeCallback = new EpisodeCallback() {
        @Override
        public void onItemClick(Object o) {
            super.onItemClick(o);
            EpisodeItem item = (EpisodeItem) o;
            item.setParentName(currentEpisode.getParentName());
            loadEpisode(true, item);
        }

        @Override
        public void onExtraClick(Object o) {
            super.onExtraClick(o);
            onTrailerClick(null);
        }
    };

    /**
     * Removes the current intro overlay and, when the cast menu item exists and is visible, posts
     * showCastOverlay to the main thread so a new overlay is built after the current message
     * finishes. handleCastState calls this on NOT_CONNECTED.
     */
    private void dismissCastOverlay() {
        log(StringDecoder.decode(-78918754727486L));
        if (introOverlay != null) {
            introOverlay.remove();
        }
        if (mediaRouteItem != null && mediaRouteItem.isVisible()) {
            new Handler().post(this::showCastOverlay);
        }
    }


    /**
     * Builds the problem sheet for item. Tapping an option opens showProblemDialog with the
     * option's display name as the report title, not its id.
     */
    public void showProblemOptions(boolean checkMismatch, EpisodeItem item) {
        ProblemDialog problemDialog = new ProblemDialog(this);
        ProblemOption noAudio = new ProblemOption(getString(R.string.no_vid_s), Color.parseColor(StringDecoder.decode(-80331798967870L)));
        ProblemOption noSubs = new ProblemOption(getString(R.string.p_w_subtitle), Color.parseColor(StringDecoder.decode(-80366158706238L)));
        ProblemOption problemAudio = new ProblemOption(getString(R.string.p_wi_audio), Color.parseColor(StringDecoder.decode(-80400518444606L)));
        ProblemOption incompleteOption = new ProblemOption(getString(R.string.incomplete_source), Color.parseColor(StringDecoder.decode(-80434878182974L)));
        ProblemOption other = new ProblemOption(getString(R.string.other), Color.parseColor(StringDecoder.decode(-80469237921342L)));
        ProblemOption episodeMismatch = new ProblemOption(getString(R.string.episode_mismatch), Color.parseColor(StringDecoder.decode(-80503597659710L)));
        noAudio.setId(StringDecoder.decode(-80537957398078L));
        problemAudio.setId(StringDecoder.decode(-80598086940222L));
        noSubs.setId(StringDecoder.decode(-80641036613182L));
        incompleteOption.setId(StringDecoder.decode(-80696871188030L));
        other.setId(StringDecoder.decode(-80774180599358L));
        episodeMismatch.setId(StringDecoder.decode(-80804245370430L));
        // The add order sets the order on screen: the first four fixed options, then the mismatch
        // option if requested, then Other last.
        problemDialog.addItem(noAudio);
        problemDialog.addItem(problemAudio);
        problemDialog.addItem(noSubs);
        problemDialog.addItem(incompleteOption);
        // onProblemsClick passes !isMovie(), so the episode mismatch choice is offered only for
        // series.
        if (checkMismatch) {
            problemDialog.addItem(episodeMismatch);
        }
        problemDialog.addItem(other);
        problemDialog.setItemClickListener(new ProblemClickListener() {
            @Override
            public void onItemClick(ProblemOption problemOption, int pos) {
                showProblemDialog(problemOption.getName(), item);
            }
        });
        problemDialog.setCanceledOnTouchOutside(true);
        // A cancel row is added after every option, so it is always the last entry.
        problemDialog.addCancelButton(getString(R.string.cancel), Color.parseColor(StringDecoder.decode(-80890144716350L)), 18f, false);

        problemDialog.show();

    }

    /**
     * Does nothing when no dialog was created yet or it is already hidden.
     */
    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * One dialog is reused, so repeated calls only change its title; it cannot be cancelled by the
     * user, so each call needs a later hideProgress.
     */
    @Override
    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(false);
        progressDialog.setTitle(message);
        progressDialog.show();
    }

    /**
     * Builds the screen in a fixed order: theme before super, layout, cast setup, a config check,
     * view lookups, then setUpData, which may already start the detail request. Later steps
     * dereference currentEpisode, so onCreate stops when setUpData found none.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate so the inflated views pick it up.
        setTheme(R.style.DarkThemeNew);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single2_vid);
        setupCast();
        // Without endpoints the request paths cannot be built, so the login flag is cleared and
        // the app restarted before any view is looked up.
        if (prefs.getAds_MODEL().endpoints == null) {
            prefs.setIsLogin(false);
            HelperClass.restartApp(this);
            return;
        }

        adsHelper = new AdsHelper(this);

        descText = findViewById(R.id.desc);
        favImg = findViewById(R.id.favImg);
        favLayout = findViewById(R.id.favlayout);
        bannerImg = findViewById(R.id.bannerImg);
        mainLayout = findViewById(R.id.mainLayout);
        errorLayout = findViewById(R.id.errorLayout);
        loader = findViewById(R.id.loader);
        coverImg = findViewById(R.id.img2);
        titleText = findViewById(R.id.title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull makes a missing action bar fail here instead of at a later call.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.synopsis)).setText(Html.fromHtml(StringDecoder.decode(-77037559051838L)+getString(R.string.synopsis)+StringDecoder.decode(-77054738921022L)));
        titleText.setSelected(true);

        setUpData(getIntent());
        // setUpData finishes the activity when no episode could be read
        if (currentEpisode == null) {
            return;
        }
        toolbar.setTitle(currentEpisode.getName());

        setupRetry();

        // onCreate already runs on the main thread, and runOnUiThread then runs the action at
        // once, so these calls behave like direct calls in this order.
        runOnUiThread(this::setupRecyclers);

        // Registered here and unregistered in onDestroy; setUpData has already run, so
        // currentEpisode is non-null at this point.
        LocalBroadcastHelper.getInstance(this).registerReceiver(adReceiver, new IntentFilter(broadcastAction));

        runOnUiThread(this::loadInterstitial);
        runOnUiThread(this::showBannerAds);
        setupClickListeners();

        // Runs after showBannerAds, so the banner view ends up hidden for premium users whatever
        // the ad code did with it.
        if (prefs.isPremium()) {
            findViewById(R.id.banner).setVisibility(View.GONE);
        }
        setupProblemsAndDmca();
        // May load and show a milestone ad on entry; see checkAdCounter.
        checkAdCounter();
        setGoPremNative(prefs.getAds_MODEL().goPremPromo);
        setupCommonUi();
        // Must follow setupCast, which sets castContext and the first listener that this call
        // replaces.
        setupCastListener();
        setupSeasonPicker();
        hideActionsIfRestricted();

    }

    /**
     * Shows a tutorial highlight on view once. When tutorials are enabled the view is made
     * visible; if already shown it stops there. The target cannot be dismissed by tapping outside,
     * and tapping it opens the share link and records the tutorial as shown. When tutorials are
     * off the view is hidden, and any exception is only logged.
     */
    private void setupTapTarget(View view) {
        try {
            if (prefs.getAds_MODEL().tutorialEnabled) {
                view.setVisibility(View.VISIBLE);
                if (prefs.isTutorialShown()) return;

                TapTargetView.showFor(this, TapTarget.forView(view, StringDecoder.decode(-77467055781438L),
                                        StringDecoder.decode(-77557250094654L))
                        .outerCircleColor(R.color.blue_dialog)
                        .outerCircleAlpha(0.96f)
                        .targetCircleColor(R.color.white)
                        .titleTextSize(20)
                        .titleTextColor(R.color.white)
                        .descriptionTextSize(14)

                        .descriptionTextColor(R.color.white)
                        .textColor(R.color.white)
                        .textTypeface(Typeface.SANS_SERIF)
                        .dimColor(R.color.black)
                        .drawShadow(true)
                        .cancelable(false)
                        .tintTarget(true)
                        .transparentTarget(false),
                        new TapTargetView.Listener() {
                            @Override
                            public void onTargetClick(TapTargetView tapTargetView) {
                                super.onTargetClick(tapTargetView);
                                openShareLink();
                                prefs.setTutorialShown(true);
                            }
                        });
            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            log(e.getMessage());
        }

    }

    /**
     * Opens a fullscreen report form for episodeItem. The email box is first filled from the
     * logged-in account, then after show() overwritten by the last email saved in prefs, so the
     * saved email wins when both exist.
     */
    private void showReportDialog(String type, EpisodeItem episodeItem) {
        if (dmcaDialog != null) {
            if (dmcaDialog.isShowing()) {
                return;
            }
        }
        dmcaDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        dmcaDialog.setContentView(R.layout.dmca_input_dialog);
        dmcaDialog.setTitle(null);
        ((HtmlTextView) dmcaDialog.findViewById(R.id.body)).setHtml(StringDecoder.decode(-81302461576766L));
        EditText input = dmcaDialog.findViewById(R.id.input);
        EditText email = dmcaDialog.findViewById(R.id.email);
        dmcaDialog.findViewById(R.id.close).setOnTouchListener(BaseActivity.touchListener);
        dmcaDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dmcaDialog.cancel();
            }
        });
        Button sendBtn = dmcaDialog.findViewById(R.id.sendReport);
        if (prefs.isLoggedIn() && prefs.getUserMODEL() != null && prefs.getUserMODEL().email != null) {
            email.setText(prefs.getUserMODEL().email);
        }
        sendBtn.setOnTouchListener(BaseActivity.touchListener);
        // Validation and sending happen in sendReport, which also closes this dialog on success.
        sendBtn.setOnClickListener(view -> sendReport(input, email, episodeItem, type, view));
        dmcaDialog.show();
        if (prefs.getEmail() != null) {
            email.setText(prefs.getEmail());
        }
    }

    /**
     * Opens a fullscreen list of season labels. Picking a position stores the old and new index,
     * updates the label, then shows that season's cached episodes or requests them. Example:
     * seasons [1, 2, 5], tap row 2, so selectedSeasonIndex becomes 2 and getEpisodesForSeason(5)
     * is asked. The adapter also receives the label of the current season.
     */
    private void showSeasonPicker() {
        Dialog pickerDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        pickerDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        pickerDialog.setContentView(R.layout.layout_item_picker);
        pickerDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(getResources()
                        .getColor(R.color.transparent_black)));
        RecyclerView recyclerView = pickerDialog.findViewById(R.id.rec);
        pickerDialog.findViewById(R.id.close_icon).setOnTouchListener(BaseActivity.touchListener);
        pickerDialog.findViewById(R.id.close_icon).setOnClickListener(v -> dismissDialog(pickerDialog, v));
        SeasonPickerAdapter adapter = new SeasonPickerAdapter(this, R.layout.item_picker_option, new EpisodeCallback() {
            @Override
            public void onItemClick(Object o) {
                super.onItemClick(o);
                int pos = (int) o;
                prevSeasonIndex = selectedSeasonIndex;
                selectedSeasonIndex = pos;
                ((TextView) findViewById(R.id.selected_season_text)).setText(StringDecoder.decode(-87001883178558L) + movie.info.seasons.get(selectedSeasonIndex));
                List<EpisodeItem> items = getEpisodesForSeason(movie.info.seasons.get(selectedSeasonIndex));
                // An empty result means the season is not cached yet, so loadSeasonEpisodes
                // requests it from the server; otherwise the related list is swapped in place and
                // animated.
                if (items.size() <= 0) {
                    loadSeasonEpisodes(movie.info.seasons.get(selectedSeasonIndex));
                } else {
                    relatedAdapter.setList(items);
                    relatedRec.scheduleLayoutAnimation();
                }
                pickerDialog.dismiss();
            }
        }, StringDecoder.decode(-77080508724798L) + movie.info.seasons.get(selectedSeasonIndex));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnTouchListener(BaseActivity.touchListener);
        recyclerView.setAdapter(adapter);
        fillSeasonList(adapter);
        // The pivot value is only logged and does not affect scrolling.
        int pivotY = (int) recyclerView.getPivotY();
        log(StringDecoder.decode(-77114868463166L)+pivotY);

        // Scroll the list to the currently selected season
        RecyclerView.SmoothScroller smoothScroller = new CustomSmoothScroller(this);
        smoothScroller.setTargetPosition(selectedSeasonIndex);
        layoutManager.startSmoothScroll(smoothScroller);
        pickerDialog.show();
    }

    /**
     * Adds one label per entry of movie.info.seasons, in the same order, so adapter position i is
     * season index i.
     */
    private void fillSeasonList(SeasonPickerAdapter adapter) {
        List<String> seasons = new ArrayList<>();
        for (int i : movie.info.seasons) {
            seasons.add(StringDecoder.decode(-77432696043070L)+i);
        }
        adapter.setList(seasons);
    }

    /**
     * Duplicates are detected with contains, that is SeasonGroup.equals; a duplicate is logged and
     * dropped, so the first group added for a season is the one getEpisodesForSeason finds.
     */
    final void addSeasonGroup(SeasonGroup group) {
        if (!seasonGroups.contains(group)) {
            log(StringDecoder.decode(-77222242645566L));
            seasonGroups.add(group);
        } else {
            log(StringDecoder.decode(-77321026893374L));
        }
    }

    /**
     * Runs when the stored count is a multiple of 50, including 0. For example counts 0, 50 and
     * 100 trigger it, 49 does not. The milestone ad is loaded and then shown straight away.
     */
    private void checkAdCounter() {
        if (prefs.getCount() % 50 == 0) {
            loadMilestoneAd();
            showMilestoneAd();
        }
    }

    /**
     * Premium users return at once. Otherwise h0_2.i() is called first, and if Unity is enabled a
     * Unity ad is also requested. On a Unity show failure the same h0_2 fallback as adReceiver
     * runs.
     */
    final void showInterstitialAd() {
        if (prefs.isPremium()) return;

        h0_2.i();
        if (prefs.getAds_MODEL().isUnityEnabled() && !prefs.isPremium()){
            UnityAds.show(this, StringDecoder.decode(-78356114011710L), new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                    if (h0_2.f()){
                        h0_2.k();
                        h0_2.i();
                    }
                }

                @Override
                public void onUnityAdsShowStart(String s) {

                }

                @Override
                public void onUnityAdsShowClick(String s) {

                }

                @Override
                public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {

                }
            });

        }
    }

    /**
     * Checks the local database for a favourite entry for currentEpisode on a background thread,
     * then updates the favourite button on the main thread. updateFavouriteState uses it for
     * logged-out users.
     */
    public class FavCheckTask extends AsyncTask<Void, Void, FavouriteEntry> {

        /**
         * Marks a missing episode or id, so onPostExecute leaves the button unchanged and only
         * logs.
         */
        private boolean failed = false;

        @Override
        protected FavouriteEntry doInBackground(Void... voids) {
            if (currentEpisode != null && currentEpisode.id != null) {
                failed = false;
                return DaoProvider.getInstance(NewSingle2VidActivity.this).getAppDatabase().favouriteDao().getFavourite(currentEpisode.id);
            }
            failed = true;
            return null;
        }

        @Override
        protected void onPostExecute(FavouriteEntry favouriteEntry) {
            super.onPostExecute(favouriteEntry);
            if (!failed) {
                // A stored entry shows the filled heart on the coloured background; no entry shows
                // the outline heart on the plain background.
                if (favouriteEntry != null) {
                    favLayout.setBackground(ContextCompat.getDrawable(NewSingle2VidActivity.this, R.drawable.flat_button_color));
                    favImg.setImageResource(R.drawable.ic_favorite_white);
                } else {
                    favImg.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                    favLayout.setBackground(ContextCompat.getDrawable(NewSingle2VidActivity.this, R.drawable.flat_button));
                }
            } else {
                Log.d(StringDecoder.decode(-94750004180542L), StringDecoder.decode(-94827313591870L));
            }

        }
    }

    /**
     * Closes dialog; the view argument is not used.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Opens the free-text problem form. title is the option name from showProblemOptions, and the
     * parameter currentEpisode hides the field, so the report concerns the item passed in. A saved
     * email is filled in and focus goes to the message box; without one, focus goes to the email
     * box.
     */
    private void showProblemDialog(String title, EpisodeItem currentEpisode) {
        Dialog problemDialog = new Dialog(this);
        problemDialog.setContentView(R.layout.problem_input_dialog);
        problemDialog.setTitle(null);
        problemDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) problemDialog.findViewById(R.id.title)).setText(title);
        EditText input = problemDialog.findViewById(R.id.input);
        EditText email = problemDialog.findViewById(R.id.email);
        Button sendBtn = problemDialog.findViewById(R.id.sendReport);
        if (prefs.isLoggedIn()) {
            if (prefs.getUserMODEL() != null) {
                if (prefs.getUserMODEL().email != null) {
                    email.setText(prefs.getUserMODEL().email);
                }
            }
        }
        sendBtn.setOnTouchListener(BaseActivity.touchListener);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msgBody = input.getText().toString().trim();
                String emailS = email.getText().toString().trim();
                // Both fields must be non-empty after trimming, then the email must pass
                // HelperClass.isValidEmail; only then is the keyboard hidden, the dialog closed
                // and the report sent.
                if (msgBody.isEmpty() || emailS.isEmpty()) {
                    Toast.makeText(NewSingle2VidActivity.this, getString(R.string.fill_field), Toast.LENGTH_LONG).show();
                } else if (!HelperClass.isValidEmail(emailS)) {
                    Toast.makeText(NewSingle2VidActivity.this, getString(R.string.invalid_email), Toast.LENGTH_SHORT).show();
                } else {
                    HelperClass.hideKeyboard(input, NewSingle2VidActivity.this);
                    problemDialog.cancel();
                    submitReport(currentEpisode, title, msgBody, emailS, true);
                }
            }
        });
        problemDialog.show();
        if (prefs.getEmail() != null) {
            email.setText(prefs.getEmail());
            input.requestFocus();
            HelperClass.showKeyboard(input, this);
        } else {
            email.requestFocus();
            HelperClass.showKeyboard(email, this);
        }
    }

    /**
     * Loads a configured web page into the promo WebView below the details. The container height
     * is converted from dp with rounding. Example: 250 dp at density 2.75 gives 687.5 + 0.5 = 688
     * px.
     */
    private void loadWebPromo(WebPromo data) {
        TouchyWebView webView = findViewById(R.id.webview);
        ImageButton fullScreen = findViewById(R.id.fullscreen);
        float density = getResources().getDisplayMetrics().density;
        int height = (int) ((data.heightDp * density) + 0.5f);
        RelativeLayout webProParent = findViewById(R.id.web_pro_parent);
        webProParent.getLayoutParams().height = height;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        // Clears cache, form data and history so every load of the promo starts fresh.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webSettings.setDatabaseEnabled(true);
        // The container is hidden until the page reports 100 percent progress in
        // onProgressChanged.
        webProParent.setVisibility(View.GONE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page resets the flag so its own 100-percent report is handled once.
                pageLoaded = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                log(StringDecoder.decode(-93702032160318L)+view.getUrl());
                log(StringDecoder.decode(-93787931506238L)+url);
                // Returning false lets the WebView follow the link itself; the override only logs
                // both URLs.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                log(view.getUrl());
                // On the first 100-percent report of a load the container is shown unless the
                // promo is marked hidden. When the stored count is a multiple of data.interval,
                // injectScript runs after delaySeconds times 1000 ms. Example: interval 3 and
                // count 9 run it; delay 5 waits 5000 ms. An interval of 0 throws
                // ArithmeticException here.
                if (progress == 100 && !pageLoaded) {
                    pageLoaded = true;
                    if (data.hidden) {
                        webProParent.setVisibility(View.GONE);
                    } else {
                        webProParent.setVisibility(View.VISIBLE);
                    }
                    if (prefs.getCount() % data.interval == 0) {
                        log(StringDecoder.decode(-94226018170430L));
                        new Handler().postDelayed(() -> {
                            injectScript(webView, data);
                        }, data.delaySeconds * 1000);
                    }
                } else {
                    // Any other report clears the flag, including a repeated 100 after the page
                    // was handled, so the next 100 would run the branch again.
                    pageLoaded = false;
                }
                super.onProgressChanged(view, progress);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                if (super.getDefaultVideoPoster() == null) {
                    return BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                }
                return super.getDefaultVideoPoster();
            }

            /**
             * Runs the promo's script in the loaded page.
             */
            private void injectScript(TouchyWebView webView, WebPromo promo) {
                // Wraps promo.script between two fixed strings and runs it in the current page;
                // the returned value is ignored.
                if (webView != null) {
                    webView.evaluateJavascript
                            (StringDecoder.decode(-94290442679870L)+promo.script+StringDecoder.decode(-94354867189310L)
                                    , new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {

                                        }
                                    });
                }
            }
        });
        webView.requestFocusFromTouch();
        // Storage settings are set before loadUrl so the first page load already has them.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webView.loadUrl(data.url);
        fullScreen.setOnTouchListener(BaseActivity.touchListener);
        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fullscreen button opens a separate configured URL, not the embedded page.
                HelperClass.openUrl(data.fullscreenUrl, NewSingle2VidActivity.this);
            }
        });
    }

    private void setupSeasonPicker() {
        findViewById(R.id.season_picker).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.season_picker).setOnClickListener(this::onSeasonPickerClick);
    }

    /**
     * Hides play, favourite, trailer and download in restricted mode; watchMovie also returns
     * early there, and onCreateOptionsMenu hides the cast and favourite items.
     */
    private void hideActionsIfRestricted() {
        if (HelperClass.isRestrictedMode()) {
            findViewById(R.id.play).setVisibility(View.GONE);
            findViewById(R.id.favlayout).setVisibility(View.GONE);
            findViewById(R.id.trailerLly).setVisibility(View.GONE);
            findViewById(R.id.downloadLly).setVisibility(View.GONE);
        }
    }

    /**
     * The route button is looked up even when cast is unavailable, because onCreateOptionsMenu
     * hides it later. With cast available, the state and session listeners are registered on the
     * shared context. A 500 ms delayed check then shows the connected icon if the menu already
     * exists and a device is connected.
     */
    private void setupCast() {
        mediaRouteButton = findViewById(R.id.media_route_button);
        if (!isCastAvailable()) {
            return;
        }
        CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton);
        castStateListener = new CastStateListener() {
            @Override
            public void onCastStateChanged(int newState) {
                log(StringDecoder.decode(-76981724476990L)+newState);
            }
        };

        castContext = CastContext.getSharedInstance(this);
        castContext.addCastStateListener(castStateListener);
        castContext.getSessionManager().addSessionManagerListener(castSessionListener, CastSession.class);
        // Delayed because the options menu, and with it dummyCastItem, is created after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dummyCastItem != null && castContext != null) {
                    if (castContext.getCastState() == CastState.CONNECTED) {
                        dummyCastItem.setIcon(R.drawable.baseline_cast_connected_24);
                    }
                }
            }
        }, 500);


    }

    /**
     * Replaces the logging-only state listener from setupCast with one that calls handleCastState.
     * The old listener is removed first, so only one stays registered. onPause and onResume then
     * toggle the new listener through the same field.
     */
    private void setupCastListener() {
        if (!isCastAvailable()) {
            return;
        }
        log(StringDecoder.decode(-77866487739966L));
        castContext.removeCastStateListener(castStateListener);
        castStateListener = state -> handleCastState(state);
        castContext = CastContext.getSharedInstance(this);
        castContext.addCastStateListener(castStateListener);
    }

    /**
     * Fills four info labels from movieDetail.info. For each value, null gives one fallback text,
     * an empty string or one that matches a fixed marker (ignoring case) gives a second fallback,
     * and any other value is shown as is. The info and cast sections are visible only to premium
     * users.
     */
    final void bindMovieDetail(MovieDetail movieDetail) {
        TextView releaseTV, durationTV, imdbTV, qualityTV;
        releaseTV = findViewById(R.id.releasetv);
        durationTV = findViewById(R.id.durationtv);
        imdbTV = findViewById(R.id.imdbtv);
        qualityTV = findViewById(R.id.qualitytv);
        if (movieDetail.info.releaseDate == null) {
            releaseTV.setText(StringDecoder.decode(-79764863284798L));
        } else {
            if (!movieDetail.info.releaseDate.isEmpty() && !movieDetail.info.releaseDate.equalsIgnoreCase(StringDecoder.decode(-79782043153982L))) {
                releaseTV.setText(movieDetail.info.releaseDate);
            } else {
                releaseTV.setText(StringDecoder.decode(-79790633088574L));
            }
        }
        if (movieDetail.info.duration == null) {
            durationTV.setText(StringDecoder.decode(-79807812957758L));
        } else {
            if (!movieDetail.info.duration.isEmpty()
                    && !movieDetail.info.duration.equalsIgnoreCase(StringDecoder.decode(-79824992826942L))) {
                durationTV.setText(movieDetail.info.duration);
            } else {
                durationTV.setText(StringDecoder.decode(-79833582761534L));
            }
        }
        if (movieDetail.info.imdbRating == null) {
            imdbTV.setText(StringDecoder.decode(-79850762630718L));
        } else {
            if (!movieDetail.info.imdbRating.isEmpty() && !movieDetail.info.imdbRating.equalsIgnoreCase(StringDecoder.decode(-79867942499902L))) {
                imdbTV.setText(movieDetail.info.imdbRating);
            } else {
                imdbTV.setText(StringDecoder.decode(-79876532434494L));
            }
        }
        if (movieDetail.info.quality == null) {
            qualityTV.setText(StringDecoder.decode(-79893712303678L));
        } else {
            if (!movieDetail.info.quality.isEmpty()
                    && !movieDetail.info.quality.equalsIgnoreCase(StringDecoder.decode(-79910892172862L))) {
                qualityTV.setText(movieDetail.info.quality);
            } else {
                qualityTV.setText(StringDecoder.decode(-79919482107454L));
            }
        }
        if (prefs.isPremium()) {
            findViewById(R.id.infolay).setVisibility(View.VISIBLE);
            findViewById(R.id.castmain).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.infolay).setVisibility(View.GONE);
            findViewById(R.id.castmain).setVisibility(View.GONE);
            findViewById(R.id.castRec).setVisibility(View.GONE);
            findViewById(R.id.casttv).setVisibility(View.GONE);
        }

    }

    /**
     * Only NOT_CONNECTED does anything: the intro overlay is rebuilt through dismissCastOverlay.
     */
    private void handleCastState(int state) {
        log(StringDecoder.decode(-86632515991102L)+state);
        if (state == CastState.NOT_CONNECTED) {
            dismissCastOverlay();
        }
    }

    /**
     * Delegates to the inherited loadAds with false.
     */
    private void loadInterstitial() {
        loadAds(false);
    }

    /**
     * The banner loads only when enabled and the user is not premium. A new local AdsHelper, not
     * the field, then calls load(false) for every user.
     */
    private void showBannerAds() {
        if (prefs.getAds_MODEL().bannerEnabled && !prefs.isPremium()) {
            loadBanner(prefs.getAds_MODEL());
        }
        AdsHelper adsHelper = new AdsHelper(this);
        adsHelper.load(false);
    }

    /**
     * Series get the extra episode mismatch option; movies do not.
     */
    private void onProblemsClick(View view) {
        showProblemOptions(!currentEpisode.isMovie(), currentEpisode);
    }

    private void onSeasonPickerClick(View view) {
        showSeasonPicker();
    }

    private void onCommentClick(View view) {
        openShareLink();
    }

    /**
     * A null link does nothing. A non-empty package name opens the link through that app,
     * otherwise it opens in an external handler.
     */
    private void onGoPremButtonClick(GoPremPromo promo, View view) {
        if (promo.link != null) {
            if (promo.packageName != null && !promo.packageName.isEmpty()) {
                HelperClass.openUrlWithPackage(promo.packageName, promo.link, this);
            } else {
                HelperClass.openExternalUrl(promo.link, this);
            }

        }
    }

    /**
     * Same routing as the button handler, for taps anywhere on the promo card.
     */
    private void onGoPremCardClick(GoPremPromo promo, View view) {
        if (promo.link != null) {
            if (promo.packageName != null && !promo.packageName.isEmpty()) {
                HelperClass.openUrlWithPackage(promo.packageName, promo.link, this);
            } else {
                HelperClass.openExternalUrl(promo.link, this);
            }
        }
    }

    /**
     * Refetches only when online; otherwise a toast is shown and the error layout stays up.
     */
    private void onRetryClick(View view) {
        if (HelperClass.isOnline(this)) {
            fetchVideoDetail();
        } else {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Validates the fullscreen report form the same way as the problem form: both fields
     * non-empty, then a valid email. On success the dialog closes and the report is sent with type
     * as its title.
     */
    private void sendReport(EditText input, EditText email, EpisodeItem episodeItem, String type, View view) {
        String msgBody = input.getText().toString().trim();
        String emailS = email.getText().toString().trim();
        if (msgBody.isEmpty() || emailS.isEmpty()) {
            Toast.makeText(NewSingle2VidActivity.this, getString(R.string.fill_field), Toast.LENGTH_LONG).show();
        } else if (!HelperClass.isValidEmail(emailS)) {
            Toast.makeText(NewSingle2VidActivity.this, getString(R.string.invalid_email), Toast.LENGTH_SHORT).show();
        } else {
            HelperClass.hideKeyboard(input, NewSingle2VidActivity.this);
            dmcaDialog.cancel();
            submitReport(episodeItem, type, msgBody, emailS, true);
        }
    }

    private void clearOverlay() {
        introOverlay = null;
    }

    /**
     * Switches to the loading state and requests the detail of currentEpisode. The URL is the
     * configured base URL plus the trailer or video path, with a placeholder replaced, plus the
     * episode id; the API key goes in a header. VideoDetailCallback receives the reply. Without an
     * id the screen shows an error and closes.
     */
    final void fetchVideoDetail() {
        errorLayout.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
        if (currentEpisode != null && currentEpisode.id != null) {
            HashMap<String, Object> headers = new HashMap<>();
            headers.put(StringDecoder.decode(-79687553873470L), prefs.getAds_MODEL().apiKey);
            String url = prefs.getAds_MODEL().baseUrl;
            ApiCall apiCall;
            // useTrailer is read on every call, so after a trailer tap later retries also request
            // the trailer.
            if (useTrailer) {
                url += prefs.getAds_MODEL().endpoints.trailerDetailPath
                        .replace(StringDecoder.decode(-79713323677246L), StringDecoder.decode(-79726208579134L)) + currentEpisode.id;
                apiCall = getAppApiInterface().getTrailerDetail(url, headers);
            } else {
                url += prefs.getAds_MODEL().endpoints.videoDetailPath
                        .replace(StringDecoder.decode(-79739093481022L), StringDecoder.decode(-79751978382910L)) + currentEpisode.id;
                apiCall = getAppApiInterface().getVideoDetail(url, headers);
            }
            executeCall(apiCall, new VideoDetailCallback(this));
        } else {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Needs mediaRouteItem to be set; dismissCastOverlay only posts this when the item exists and
     * is visible. The dismissal listener clears the field again.
     */
    private void showCastOverlay() {
        introOverlay = new IntroductoryOverlay.Builder(this, mediaRouteItem)
                .setTitleText(StringDecoder.decode(-86473602201150L))
                .setOverlayColor(R.color.blue_dialog)
                .setOnOverlayDismissedListener(() -> clearOverlay())
                .build();

        introOverlay.show();
    }

    /**
     * The link is the share base, the episode id, a separator and the slug.
     */
    private void openShareLink() {
        HelperClass.openUrl(ApiUrls.shareBase + currentEpisode.id + StringDecoder.decode(-77776293426750L) + currentEpisode.slug, this);
    }

    /**
     * Collects quality titles from the primary sources first, then the backup sources, skipping
     * null or empty titles. Because of the skip, a title's position matches its video in
     * buildPlayerData only when no title was skipped.
     */
    private List<String> collectQualityTitles(VideoResponse response) {
        List<String> titles = new ArrayList<>();
        if (response != null) {
            if (response.sources != null) {
                for (int index = 0; index < response.sources.size(); index++) {
                    String title = response.sources.get(index).qualityTitle;
                    if (title != null && !title.isEmpty()) {
                        titles.add(title);
                    }
                }
            }
            if (response.backupSources != null) {
                for (int index = 0; index < response.backupSources.size(); index++) {
                    String title = response.backupSources.get(index).qualityTitle;
                    if (title != null && !title.isEmpty()) {
                        titles.add(title);
                    }
                }
            }
        }
        log(StringDecoder.decode(-79004654073406L) + titles.size());
        return titles;
    }

    /**
     * Builds the player input for episodeItem. It makes sure a watch-history row exists, reads its
     * saved position so every video resumes there, refills the shared subtitle list, and builds
     * one video per source. Backups are added first, then each primary source is inserted at its
     * own index. Example: backups [B0, B1] and sources [S0, S1] give [B0, B1], then [S0, B0, B1],
     * then [S0, S1, B0, B1].
     */
    private VideoPlayerData buildPlayerData(VideoResponse response, boolean external, EpisodeItem episodeItem) {
        // subtitleTracks is a static list shared with EPlayerActivity, so it is cleared before
        // each build so earlier subtitles are dropped.
        EPlayerActivity.subtitleTracks.clear();
        if (database == null) {
            database = AppDatabase.Companion.getInstance(getApplicationContext());
        }
        // Make sure a watch-history row exists for this episode
        if (database.historyDao().getHistory(episodeItem.id) == null) {
            database.historyDao().insertHistory(new WatchHistory(StringDecoder.decode(-79064783615550L), episodeItem.id, 0L));
        }
        WatchHistory watchHistory = database.historyDao().getHistory(episodeItem.id);
        List<VideoPlayerData.Video> videos = new ArrayList<>();
        PlayerSubtitles playerSubtitles = response.subtitles;
        List<SubtitleItem> subtitles = null;
        if (playerSubtitles != null) {
            subtitles = playerSubtitles.items;
            for (int index = 0; index < subtitles.size(); index++) {
                SubtitleItem subtitle = subtitles.get(index);
                EPlayerActivity.subtitleTracks.add(new PlayerVideo(StringDecoder.decode(-79069078582846L), subtitle.label, subtitle.url, subtitle.format));
            }
        }
        if (response.backupSources != null) {
            for (int index = 0; index < response.backupSources.size(); index++) {
                VideoSource source = response.backupSources.get(index);
                // Backup videos get the shared subtitle list when there are subtitles; primary
                // videos always get their own empty list.
                if (subtitles != null && subtitles.size() > 0) {
                    videos.add(index, new VideoPlayerData.Video(source.url, episodeItem.id, EPlayerActivity.subtitleTracks, watchHistory.position, source.type));
                } else {
                    videos.add(index, new VideoPlayerData.Video(source.url, episodeItem.id, new ArrayList<>(), watchHistory.position, source.type));
                }
            }
        }
        if (response.sources != null) {
            for (int index = 0; index < response.sources.size(); index++) {
                VideoSource source = response.sources.get(index);
                videos.add(index, new VideoPlayerData.Video(source.url, episodeItem.id, new ArrayList<>(), watchHistory.position, source.type));
            }
        }
        return new VideoPlayerData(videos);
    }

    /**
     * The DMCA row follows its config flag both ways. The problems row is only ever hidden here,
     * but its click handler is attached either way.
     */
    private void setupProblemsAndDmca() {
        if (prefs.getAds_MODEL().dmcaEnabled) {
            findViewById(R.id.dmcaLly).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.dmcaLly).setVisibility(View.GONE);
        }
        if (!prefs.getAds_MODEL().problemsEnabled) {
            findViewById(R.id.problemsLLy).setVisibility(View.GONE);
        }
        findViewById(R.id.problemsLLy).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.problemsLLy).setOnClickListener(this::onProblemsClick);
    }

    /**
     * Plays video for episodeItem. It first marks the item's parent as currentEpisode and builds
     * titles and player data. With no playable videos it falls back to PlayVidActivity. A premium
     * user with a connected cast device gets the first URL cast. Otherwise EPlayerActivity starts
     * with the data, and season, movie, quality and header settings are stored in PlayerSettings.
     * A null video does nothing.
     */
    final void playVideo(VideoResponse video, boolean external, EpisodeItem episodeItem) {
        if (video != null) {
            episodeItem.parentId = currentEpisode.id;
            List<String> qualityTitles = collectQualityTitles(video);
            VideoPlayerData videoPlayerData = buildPlayerData(video, external, episodeItem);
            if (videoPlayerData.getVideos() == null || videoPlayerData.getVideos().size() <= 0) {
                openPlayVid();
                return;
            }
            // Send to a connected cast device instead of playing locally
            if (isCastAvailable()) {
                CastContext context = CastContext.getSharedInstance(this);
                // Casting needs premium, a CONNECTED state and at least one video; the movie is
                // stored on EPlayerActivity so the cast side can read it.
                if (prefs.isPremium() && context.getCastState() == CastState.CONNECTED && videoPlayerData.getVideos().size() > 0) {
                    castVideo(episodeItem, getCastUrl(videoPlayerData), EPlayerActivity.subtitleTracks, episodeItem.id, 0L);
                    EPlayerActivity.castMovie = movie;
                    log(StringDecoder.decode(-78626696951358L)+getCastUrl(videoPlayerData));
                    return;
                }
            }
            Intent newIntent = new Intent(App.getApp(), EPlayerActivity.class);
            newIntent.putExtra(StringDecoder.decode(-78673941591614L), videoPlayerData);
            // Runs before PlayerSettings.setData(movie) so the stored movie already carries the
            // selected season and its episodes.
            prepareSeasonData();
            PlayerSettings.setData(movie);
            PlayerSettings.setQualityTitles(qualityTitles);
            List<RequestHeader> requestHeaders = video.headers;
            if (requestHeaders != null) {
                PlayerSettings.setHeaders(requestHeaders);
            } else {
                logError(StringDecoder.decode(-78725481199166L));
            }
            newIntent.putExtra(StringDecoder.decode(-78777020806718L), movie.getPlayUrl(this));
            // The episode's own play URL is added only for series; movies carry just the movie
            // URL.
            if (!currentEpisode.isMovie()) {
                newIntent.putExtra(StringDecoder.decode(-78798495643198L), episodeItem.getPlayUrl(this));
            }
            newIntent.putExtra(StringDecoder.decode(-78819970479678L), HelperClass.getPlayTitle(episodeItem, currentEpisode.id));
            startActivity(newIntent);
        }
    }

    /**
     * Sends a report for episodeItem. With force the email is saved for later forms and a progress
     * dialog is shown. A logged-in user whose account email differs from the entered one has the
     * account email appended to the message. ReportCallback receives the reply together with
     * force.
     */
    private void submitReport(EpisodeItem episodeItem, String title, String msg, String email, boolean force) {
        if (force) {
            prefs.setEmail(email);
            showProgress(getString(R.string.plz_wait));
        }

        if (prefs.isLoggedIn() && prefs.getUserMODEL().email != null && !prefs.getUserMODEL().email.equalsIgnoreCase(email)) {
            msg = msg + StringDecoder.decode(-80924504454718L) + prefs.getUserMODEL().email;
        }

        HashMap<String, Object> body = new HashMap<>();
        body.put(StringDecoder.decode(-81023288702526L), getString(R.string.app_name));
        body.put(StringDecoder.decode(-81061943408190L), getPackageName());
        body.put(StringDecoder.decode(-81113483015742L), episodeItem.id);
        body.put(StringDecoder.decode(-81139252819518L), 25);
        body.put(StringDecoder.decode(-81173612557886L), title);
        body.put(StringDecoder.decode(-81195087394366L), msg);
        body.put(StringDecoder.decode(-81229447132734L), prefs.isPremium());
        body.put(StringDecoder.decode(-81276691772990L), email);

        String url = ApiUrls.report;
        ApiCall call = getAppApiInterface().sendReport(url, body);
        executeCall(call, new ReportCallback(this, force));

    }

    /**
     * Posts the episode id to the base URL plus the configured episode path, with a placeholder
     * replaced, and shows a progress dialog until EpisodeSourceCallback handles the reply.
     */
    final void fetchEpisodeSource(String baseUrl, boolean external, EpisodeItem episodeItem) {
        showProgress(getString(R.string.fetching));
        HashMap<String, Object> body = new HashMap<>();
        body.put(StringDecoder.decode(-79146387994174L), episodeItem.id);
        String url = baseUrl + prefs.getAds_MODEL().endpoints.episodePath.replace(StringDecoder.decode(-79172157797950L), StringDecoder.decode(-79185042699838L));
        ApiCall apiCall = getAppApiInterface().getEpisodeSource(url, body, StringDecoder.decode(-79197927601726L));
        executeCall(apiCall, new EpisodeSourceCallback(this, external, episodeItem));
    }

    /**
     * Posts the episode id and its sourceId to the fixed player source URL. baseUrl is not part of
     * the request and is passed twice to PlayerSourceCallback along with external and the item.
     */
    final void fetchPlayerSource(String baseUrl, boolean external, EpisodeItem episodeItem) {
        showProgress(getString(R.string.fetching));
        HashMap<String, Object> body = new HashMap<>();
        body.put(StringDecoder.decode(-79077668517438L), episodeItem.id);
        body.put(StringDecoder.decode(-79103438321214L), episodeItem.sourceId);
        String url = ApiUrls.playerSource;
        ApiCall apiCall = getAppApiInterface().getPlayerSource(url, body, StringDecoder.decode(-79142093026878L));
        executeCall(apiCall, new PlayerSourceCallback(this, external, episodeItem, baseUrl, baseUrl));
    }

    /**
     * Requests the episodes of one season number for currentEpisode. SeasonEpisodesCallback gets
     * the same number so the result can be stored for that season.
     */
    private void loadSeasonEpisodes(Integer season) {
        showLoading();
        HashMap<String, Object> body = new HashMap<>();
        body.put(StringDecoder.decode(-77166408070718L), currentEpisode.id);
        body.put(StringDecoder.decode(-77192177874494L), season);
        String url = ApiUrls.seasonEpisodes;
        ApiCall call = getAppApiInterface().getSeasonEpisodes(url, body);
        executeCall(call, new SeasonEpisodesCallback(this, season));
    }

    /**
     * Returns a new list with the episodes of the first cached group whose season equals season,
     * or an empty list when none is cached. season must be non-null because it is unboxed.
     */
    final List<EpisodeItem> getEpisodesForSeason(Integer season) {
        List<EpisodeItem> episodeItems = new ArrayList<>();
        for (SeasonGroup group : seasonGroups) {
            if (group.season == season.intValue()) {
                episodeItems.addAll(group.episodes);
                break;
            }
        }
        return episodeItems;
    }

    /**
     * Toggles the account favourite for movie: when movie.info already marks it as favourite the
     * remove path is used, otherwise the add path. The body holds a one-item list with the content
     * id, and FavouriteCallback handles the reply.
     */
    private void addToFavourites() {
        showLoading();
        HashMap<String, List<String>> body = new HashMap<>();
        List<String> ids = new ArrayList<>();
        ids.add(movie.info.contentId);
        body.put(StringDecoder.decode(-80069805962814L), ids);
        String url = prefs.getAds_MODEL().endpoints.addFavouritePath.replace(StringDecoder.decode(-80108460668478L), StringDecoder.decode(-80121345570366L));
        if (movie.info.isFavourite()) {
            url = prefs.getAds_MODEL().endpoints.removeFavouritePath.replace(StringDecoder.decode(-80134230472254L), StringDecoder.decode(-80147115374142L));
        }
        ApiCall call = getAppApiInterface().updateFavourite(url, body);
        executeCall(call, new FavouriteCallback(this));


    }

    /**
     * Logged-out users are checked against the local database through FavCheckTask; logged-in
     * users use the flag in movie.info. Any exception, for example while movie is still null, is
     * printed and the button is left as it was.
     */
    final void updateFavouriteState() {
        try {
            if (!prefs.isLoggedIn()) {
                new FavCheckTask().execute();
            } else if (movie.info.isFavourite()) {
                favLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.flat_button_color));
                favImg.setImageResource(R.drawable.ic_favorite_white);
            } else {
                favImg.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                favLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.flat_button));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the premium promo card. In restricted mode it is made visible but not filled
     * or wired. forAll skips the audience checks; premiumOnly hides it from free users and
     * freeOnly from premium ones. Example: premiumOnly with a free user leaves it hidden. A null
     * config or disabled promo hides it.
     */
    private void setGoPremNative(GoPremPromo data) {
        View view = findViewById(R.id.goPremNative);
        if (view != null && data != null) {
            if (data.enabled) {
                view.setVisibility(View.VISIBLE);

                if (HelperClass.isRestrictedMode()) return;
                if (data.forAll) {
                    log(StringDecoder.decode(-78119890810430L));
                } else {
                    if (data.premiumOnly) {
                        log(StringDecoder.decode(-77943797151294L));
                        if (!prefs.isPremium()) {
                            view.setVisibility(View.GONE);
                            return;
                        }
                    }
                    if (data.freeOnly) {
                        log(StringDecoder.decode(-78038286431806L));
                        if (prefs.isPremium()) {
                            view.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
                ((TextView) findViewById(R.id.tv1)).setText(data.line1);
                ((TextView) findViewById(R.id.tv2)).setText(data.line2);
                ((TextView) findViewById(R.id.tv3)).setText(data.line3);
                ((TextView) findViewById(R.id.tv4)).setText(data.line4);
                Button button = findViewById(R.id.button);
                button.setText(data.buttonText);
                ImageView logo = findViewById(R.id.appLogo);
                button.setOnTouchListener(BaseActivity.touchListener);
                button.setOnClickListener((v) -> onGoPremButtonClick(data, v));
                view.setOnTouchListener(BaseActivity.touchListener);
                view.setOnClickListener((v) -> onGoPremCardClick(data, v));
                ImageLoader.load(this, logo, data.logoUrl);
            } else {
                view.setVisibility(View.GONE);
            }
        } else if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the episode and ad flag from the current intent; the intent parameter is not used. A
     * read failure or a missing episode finishes the screen with an error toast, which onCreate
     * detects through currentEpisode. Otherwise the cover and title are set and the detail is
     * requested when online.
     */
    private void setUpData(Intent intent) {
        if (getIntent() != null) {
            try {
                currentEpisode = getIntent().getParcelableExtra(StringDecoder.decode(-79262352111166L));
                adFlag = getIntent().getBooleanExtra(StringDecoder.decode(-79301006816830L), false);
                if (adFlag) {
                    h0_2.d(this, prefs.getAds_MODEL().interstitialId);
                }
            } catch (Exception e) {
                this.finish();
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                return;
            }
            if (currentEpisode == null) {
                this.finish();
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                return;
            }
            ImageLoader.load(this, coverImg, currentEpisode.getCover());
            titleText.setText(currentEpisode.getName());
            // Offline on entry: the main content is hidden and the retry layout is shown. The
            // retry button calls fetchVideoDetail once the device is back online.
            if (HelperClass.isOnline(this)) {
                fetchVideoDetail();
            } else {
                mainLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The download row is also routed here, so both taps request the trailer detail.
     */
    private void onTrailerClick(View view) {
        useTrailer = true;
        fetchVideoDetail();
    }

    /**
     * When this screen is the root of its task, the home screen is started so Back does not leave
     * the app; any error there is printed and the screen still finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            if (isTaskRoot()) {
                startActivity(new Intent(this, NewHomeScreenActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Movies have no seasons. For series the selected season number and its cached episodes are
     * copied into movie.info.selectedSeason for the player and loadEpisode.
     */
    private void prepareSeasonData() {
        if (currentEpisode.isMovie()) return;
        movie.info.selectedSeason.season = movie.info.seasons.get(selectedSeasonIndex);
        movie.info.selectedSeason.episodes = getEpisodesForSeason(movie.info.seasons.get(selectedSeasonIndex));
    }

    /**
     * Title, expand arrow, synopsis and description all toggle expandTitle; the banner, play
     * button, FAB and cover all call watchMovie; both view-more links share viewMore and tell them
     * apart by view id.
     */
    private void setupClickListeners() {
        findViewById(R.id.titleLy).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.titleLy).setOnClickListener(this::expandTitle);
        findViewById(R.id.expandTitle).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.expandTitle).setOnClickListener(this::expandTitle);
        findViewById(R.id.synopsis).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.synopsis).setOnClickListener(this::expandTitle);
        findViewById(R.id.desc).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.desc).setOnClickListener(this::expandTitle);
        findViewById(R.id.favlayout).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.favlayout).setOnClickListener(this::favMovie);
        findViewById(R.id.dmcaLly).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.dmcaLly).setOnClickListener(this::reportMovie);
        findViewById(R.id.trailerLly).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.trailerLly).setOnClickListener(this::onTrailerClick);
        findViewById(R.id.downloadLly).setOnClickListener(this::onTrailerClick);
        findViewById(R.id.relatedMore).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.relatedMore).setOnClickListener(this::viewMore);
        findViewById(R.id.alsoLikeMore).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.alsoLikeMore).setOnClickListener(this::viewMore);
        findViewById(R.id.playfab).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.playfab).setOnClickListener(this::watchMovie);
        findViewById(R.id.bannerImg).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.bannerImg).setOnClickListener(this::watchMovie);
        findViewById(R.id.play).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.play).setOnClickListener(this::watchMovie);
        findViewById(R.id.img2card).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.img2card).setOnClickListener(this::watchMovie);
        findViewById(R.id.img2).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.img2).setOnClickListener(this::watchMovie);
        findViewById(R.id.commentlayout).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.commentlayout).setOnClickListener(this::onCommentClick);
        findViewById(R.id.sharelayout).setOnTouchListener(BaseActivity.touchListener);
        findViewById(R.id.sharelayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared text is a fixed prefix, the episode name, a separator and the
                // episode's share link.
                HelperClass.shareText(NewSingle2VidActivity.this, StringDecoder.decode(-76771271079486L) + currentEpisode.getName() + StringDecoder.decode(-76801335850558L) + HelperClass.getShareLink(currentEpisode),null);
            }
        });

    }

    /**
     * Undoes the setup from onCreate: the local receiver is unregistered, and when cast was set up
     * both cast listeners are removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onLeaveScreen();
        LocalBroadcastHelper.getInstance(this).unregisterReceiver(adReceiver);
        if (castContext != null) {
            castContext.removeCastStateListener(castStateListener);
            castContext.getSessionManager().removeSessionManagerListener(castSessionListener, CastSession.class);
        }
    }

    private void setupRetry() {
        Button btn = findViewById(R.id.error_button_retry);
        btn.setOnTouchListener(BaseActivity.touchListener);
        btn.setOnClickListener((v) -> onRetryClick(v));
    }

    /**
     * relatedAdapter shows the episodes of the selected season in a vertical list, with
     * currentEpisode as their parent. The suggested and cast lists use auto-fitting grids.
     */
    private void setupRecyclers() {
        relatedAdapter = new RelatedAdapter(this, R.layout.episodes_layout, episodeCallback);
        relatedAdapter.setParent(currentEpisode);
        relatedRec = findViewById(R.id.relatedRec);
        relatedRec.setHasFixedSize(true);
        relatedRec.setNestedScrollingEnabled(false);
        relatedRec.setLayoutManager(new LinearLayoutManager(this));
        relatedRec.setOnTouchListener(BaseActivity.touchListener);
        relatedRec.setAdapter(relatedAdapter);

        suggestedAdapter = new SuggestedAdapter(this, R.layout.item_video_small, null);
        AutofitRecyclerView suggRec = findViewById(R.id.suggestedRec);
        suggRec.setHasFixedSize(true);
        suggRec.setNestedScrollingEnabled(false);
        suggRec.setOnTouchListener(BaseActivity.touchListener);
        suggRec.setAdapter(suggestedAdapter);

        castAdapter = new CastListAdapter(this, R.layout.item_cast);
        AutofitRecyclerView castRec = findViewById(R.id.castRec);
        castRec.setHasFixedSize(true);
        castRec.setNestedScrollingEnabled(false);
        castRec.setOnTouchListener(BaseActivity.touchListener);
        castRec.setAdapter(castAdapter);

    }

    /**
     * Needs a network connection and a loaded movie, and does nothing in restricted mode. With no
     * episodes listed, currentEpisode is played through the page source; otherwise the first
     * listed episode gets the parent name and cover of currentEpisode and is played as a related
     * video.
     */
    public void watchMovie(View view) {
        if (HelperClass.isOnline(this)) {
            if (movie != null) {
                if (HelperClass.isRestrictedMode()) return;
                if (relatedAdapter.getItemCount() <= 0) {
                    loadEpisode(false, currentEpisode);
                } else {
                    EpisodeItem episode = (EpisodeItem) relatedAdapter.getList().get(0);
                    episode.setParentName(currentEpisode.getParentName());
                    episode.setCover(currentEpisode.getCover());
                    loadEpisode(true, episode);
                }
            } else {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * A new intent is not applied in place: it is started as a fresh screen and this one finishes,
     * so the page is rebuilt from scratch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.d(StringDecoder.decode(-79550114919998L), StringDecoder.decode(-79627424331326L));
        if (intent != null) {
            setIntent(intent);
            startActivity(intent);
            onLeaveScreen();
            finish();
        }
        super.onNewIntent(intent);
    }

    /**
     * Loads the web promo for the configured audience. forAll loads for everyone; premiumOnly
     * loads only for premium users and is checked before freeOnly, which loads only for free
     * users. A promo with none of these flags, or a disabled one, is hidden. A missing config
     * changes nothing.
     */
    final void loadWebPromoIfAny() {
        if (prefs.getAds_MODEL().webPromo != null) {
            WebPromo data = prefs.getAds_MODEL().webPromo;
            if (data.enabled) {
                if (data.forAll) {
                    loadWebPromo(data);
                } else {
                    if (data.premiumOnly) {
                        if (prefs.isPremium()) {
                            loadWebPromo(data);
                        } else {
                            findViewById(R.id.web_pro_parent).setVisibility(View.GONE);
                        }
                    } else if (data.freeOnly) {
                        if (!prefs.isPremium()) {
                            loadWebPromo(data);
                        } else {
                            findViewById(R.id.web_pro_parent).setVisibility(View.GONE);
                        }

                    } else {
                        findViewById(R.id.web_pro_parent).setVisibility(View.GONE);
                    }
                }
            } else {
                findViewById(R.id.web_pro_parent).setVisibility(View.GONE);
                log(StringDecoder.decode(-77784883361342L));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        log(StringDecoder.decode(-78527912703550L));
        // On a turn to landscape, series rebind the episode list and replay its layout animation;
        // movies and portrait changes only log.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!currentEpisode.isMovie()) {
                if (relatedAdapter != null) {
                    relatedAdapter.notifyDataSetChanged();
                    relatedRec.scheduleLayoutAnimation();
                }
            }
        }
    }

    /**
     * The placeholder cast item is always shown first. A real media route item is created only for
     * premium users with cast available and is hidden right away, so taps go through the
     * placeholder. Restricted mode hides both cast entries, the route button and the favourite
     * item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        dummyCastItem = menu.findItem(R.id.dummyCast);
        dummyCastItem.setVisible(true);
        if (prefs.isPremium()) {
            if (isCastAvailable()) {
                mediaRouteItem = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
            }
        }
        if (mediaRouteItem != null) {
            mediaRouteItem.setVisible(false);
        }
        if (HelperClass.isRestrictedMode()) {
            dummyCastItem.setVisible(false);
            mediaRouteButton.setVisibility(View.GONE);
            if (mediaRouteItem != null) {
                mediaRouteItem.setVisible(false);
            }
            MenuItem favItem = menu.findItem(R.id.menu_fav);
            if (favItem != null) {
                favItem.setVisible(false);
            }
        }
        return true;
    }

    /**
     * Returns true for every item, including ones not handled in the switch.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.search: {
                Intent intent = new Intent(getApplicationContext(), NewSearchActivity.class);
                startActivity(intent);
                onLeaveScreen();
            }
            break;
            case R.id.menu_fav:

                Intent intent;
                // Logged-out users see the local favourites screen, logged-in users the account
                // favourites screen.
                if (!prefs.isLoggedIn()) {
                    intent = new Intent(getApplicationContext(), FavouriteActivity.class);
                } else {
                    intent = new Intent(getApplicationContext(), UserFavouriteActivity.class);
                }
                startActivity(intent);
                onLeaveScreen();
                break;

            case R.id.dummyCast:
                // The placeholder item opens the cast device picker through the route button found
                // in setupCast.
                openCastDialog(mediaRouteButton, this);
                break;

            case R.id.mirror:
                if (prefs.isPremium()) {
                    HelperClass.openScreenMirror(this);
                } else {
                    showPremiumDialog(getString(R.string.prem_msg),null);
                }
                break;
            case android.R.id.home: {
                onBackPressed();
            }
            break;
        }
        return true;
    }
    /**
     * Keeps the placeholder cast icon in step with the session: only a started or resumed session
     * shows the connected icon, and every other callback resets it to the plain icon.
     */
    private class CastSessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionEnded(CastSession session, int i) {
            log(StringDecoder.decode(-87332595660350L));
            // The field is cleared only when the ending session is the one being tracked.
            if (session == castSession) {
                castSession = null;
            }
            if (dummyCastItem != null) {
                dummyCastItem.setIcon(R.drawable.ic_baseline_cast_24);
            }
        }

        @Override
        public void onSessionEnding(CastSession session) {
            log(StringDecoder.decode(-87710552782398L));
            if (dummyCastItem != null) {
                dummyCastItem.setIcon(R.drawable.ic_baseline_cast_24);
            }
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int i) {
            log(StringDecoder.decode(-87856581670462L));
            if (dummyCastItem != null) {
                dummyCastItem.setIcon(R.drawable.ic_baseline_cast_24);
            }
        }

        @Override
        public void onSessionResumed(CastSession session, boolean b) {
            log(StringDecoder.decode(-87397020169790L));
            castSession = session;
            if (dummyCastItem != null) {
                dummyCastItem.setIcon(R.drawable.baseline_cast_connected_24);
            }

        }

        @Override
        public void onSessionResuming(CastSession session, String s) {
            log(StringDecoder.decode(-87779272259134L));
            if (dummyCastItem != null) {
                dummyCastItem.setIcon(R.drawable.ic_baseline_cast_24);
            }
        }

        @Override
        public void onSessionStartFailed(CastSession session, int i) {
            log(StringDecoder.decode(-87620358469182L));
            if (dummyCastItem != null) {
                dummyCastItem.setIcon(R.drawable.ic_baseline_cast_24);
            }
        }

        @Override
        public void onSessionStarted(CastSession session, String s) {
            log(StringDecoder.decode(-87470034613822L));
            castSession = session;
            if (dummyCastItem != null) {
                dummyCastItem.setIcon(R.drawable.baseline_cast_connected_24);
            }
        }

        @Override
        public void onSessionStarting(CastSession session) {
            log(StringDecoder.decode(-87543049057854L));
            if (dummyCastItem != null) {
                dummyCastItem.setIcon(R.drawable.ic_baseline_cast_24);
            }
        }

        @Override
        public void onSessionSuspended(CastSession session, int i) {
            log(StringDecoder.decode(-87951070950974L));
            if (dummyCastItem != null) {
                dummyCastItem.setIcon(R.drawable.ic_baseline_cast_24);
            }
        }
    }

    /**
     * Removing the listener here and adding it back in onResume means cast state changes are
     * handled only while the screen is in front.
     */
    @Override
    protected void onPause() {
        if (isCastAvailable()) {
            if (castContext != null && castStateListener != null) {
                castContext.removeCastStateListener(castStateListener);
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (isCastAvailable()) {
            if (castContext != null && castStateListener != null) {
                castContext.addCastStateListener(castStateListener);
            }
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * maxLines of 2 or less counts as collapsed: the title expands to 10 lines and the description
     * and synopsis appear. Otherwise the title goes back to 2 lines and both are hidden.
     */
    public void expandTitle(View view) {
        if (titleText.getMaxLines() <= 2) {
            ((ImageView) findViewById(R.id.expandTitle)).setImageResource(R.drawable.ic_arrow_drop_up);
            titleText.setMaxLines(10);
            descText.setVisibility(View.VISIBLE);
            findViewById(R.id.synopsis).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) findViewById(R.id.expandTitle)).setImageResource(R.drawable.ic_arrow_drop_down);
            titleText.setMaxLines(2);
            descText.setVisibility(View.GONE);
            findViewById(R.id.synopsis).setVisibility(View.GONE);
        }
    }

    /**
     * Needs an episode id. Logged-out users are sent to the login screen with a toast; logged-in
     * users toggle the favourite. Exceptions are printed only.
     */
    public void favMovie(View view) {
        try {
            if (currentEpisode != null && currentEpisode.id != null) {
                if (!prefs.isLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, StringDecoder.decode(-79958136813118L), Toast.LENGTH_SHORT).show();
                } else {
                    addToFavourites();
                }
            } else {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the fullscreen report form with a fixed report type for currentEpisode.
     */
    public void reportMovie(View view) {
        showReportDialog(StringDecoder.decode(-79936661976638L), currentEpisode);
    }

    /**
     * Both links open the same screen with movie; the boolean extra is true for related titles and
     * false for the also-like list.
     */
    public void viewMore(View view) {
        if (view.getId() == R.id.relatedMore) {
            Intent intent = new Intent(this, ViewMoreActivity.class);
            intent.putExtra(StringDecoder.decode(-80160000276030L), movie);
            intent.putExtra(StringDecoder.decode(-80198654981694L), true);
            startActivity(intent);
        } else if (view.getId() == R.id.alsoLikeMore) {
            Intent intent = new Intent(this, ViewMoreActivity.class);
            intent.putExtra(StringDecoder.decode(-80245899621950L), movie);
            intent.putExtra(StringDecoder.decode(-80284554327614L), false);
            startActivity(intent);
        }
    }

    /**
     * Opens the page-level player for movie, titled from currentEpisode; nothing happens when the
     * movie has no play URL.
     */
    public void openPlayVid() {
        if (movie.getPlayUrl(this) != null) {
            Intent intent = new Intent(this, PlayVidActivity.class);
            intent.putExtra(StringDecoder.decode(-78416243553854L), HelperClass.getPlayTitle(currentEpisode, currentEpisode.id));
            intent.putExtra(StringDecoder.decode(-78454898259518L), movie.getPlayUrl(this));
            startActivity(intent);
        }
    }

    /**
     * Same as openPlayVid but titled and sourced from item itself.
     */
    public void openPlayVidFor(EpisodeItem item) {
        if (item.getPlayUrl(this) != null) {
            Intent newIntent = new Intent(this, PlayVidActivity.class);
            newIntent.putExtra(StringDecoder.decode(-78472078128702L), HelperClass.getPlayTitle(item, item.id));
            newIntent.putExtra(StringDecoder.decode(-78510732834366L), item.getPlayUrl(this));
            startActivity(newIntent);
        }
    }

    /**
     * Chooses how to fetch a playable source. A non-related play either requests the player source
     * from the movie's URL or, when useVideoResponse is set, plays the held response at once. A
     * related play of a non-null item uses the item's own URL with external set when the selected
     * season holds more than one episode. Example: a season with one episode uses the movie's URL
     * and external false.
     */
    public void loadEpisode(boolean relatedVideo, EpisodeItem item) {
        if (!relatedVideo) {
            if (!useVideoResponse) {
                String baseUrl = movie.getSourceUrl(this);
                fetchPlayerSource(baseUrl, false, item);
            } else {
                playVideo(videoResponse, false, item);
            }
        } else {
            if (item != null && movie.info.selectedSeason.episodes.size() > 1) {
                String baseUrl = item.getSourceUrl(this);
                fetchPlayerSource(baseUrl, true, item);
            } else {
                String baseUrl = movie.getSourceUrl(this);
                fetchPlayerSource(baseUrl, false, item);
            }
        }
    }

    /**
     * The dialog argument is not used; only the view is passed on to setupTapTarget.
     */
    public void onTutorialClick(View v, AlertDialog dialog) {
        setupTapTarget(v);
    }

}
