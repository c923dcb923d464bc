/*
 * Displays one chapter's answer pages from a bundled PDF asset, limited to a fixed page range
 * chosen by the Integer index passed in the intent under "selectedId". The chapter's reading
 * position is restored from the activity's private preferences in onCreate and written back in
 * onStop, under a key that ends with that index. Meanwhile it listens to the "AdNetwork" database
 * node. Each child that arrives sets the ad ids and builds either a Google or a com.facebook.ads
 * banner; once the banner loads, it is shown and the PDF view gets a bottom margin. The options
 * menu hides the action bar or opens a jump-to-page dialog, and the lifecycle methods pause,
 * resume and release the banners and the database listener.
 */
package com.qualetia.errorlesschemistry;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.Serializable;

public class Answers extends AppCompatActivity implements OnPageChangeListener {


    /**
     * Static and public so other classes can read it; this class only ever sets it to true, when
     * the fullscreen menu item is chosen.
     */
    public static boolean isFullscreen = false;

    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;

    AdRequest adRequest;
    PDFView hint;
    private AdView adView;
    private com.facebook.ads.AdView fbAdView;
    /**
     * Kept so onDestroy can detach exactly the listener registered in onCreate.
     */
    private ChildEventListener videoChild;

    /**
     * Filled by VideoChild from the database, so these stay null until the first child arrives;
     * the banner builders read them afterwards.
     */
    public String SdkId;
    public String BannerId;
    public String FullscreenId;
    public String FbBannerId;
    public String FbFullscreenId;
    public String FbAppId;
    final Context c = this;

    /**
     * Raw intent extra; pageTrack below holds the same value cast to Integer for use in the
     * preference key.
     */
    Serializable selectedBook;

    Integer pageTrack = 0;

    private final String TAG = MainActivity.class.getSimpleName();

    /**
     * This value is used to track the page position
     */
    private int pageNumber = 0;
    /**
     * Page index last read from or written to preferences; it is an index within the loaded range,
     * not within the whole PDF.
     */
    private int savedPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hint);


        // Firebase must be initialised before FirebaseDatabase.getInstance is called on the next
        // line.
        FirebaseApp.initializeApp(this);

        firebaseDatabase = FirebaseDatabase.getInstance();
        databaseReference = firebaseDatabase.getReference("AdNetwork");

        // Callbacks arrive asynchronously, so the rest of onCreate runs before any ad id is set.
        videoChild = databaseReference.addChildEventListener(new VideoChild());

        SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);

        selectedBook = getIntent().getSerializableExtra("selectedId");

        // The extra must be an Integer; for example, index 3 gives the preference key
        // "retrievedPage3".
        pageTrack = (Integer) selectedBook;

        // Defaults to 0 when nothing has been saved for this chapter, so a first visit opens the
        // first page of the range.
        savedPage = sharedPreferences.getInt("retrievedPage"+pageTrack,0);
        pageNumber = savedPage;

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Maps chapter indexes 0 to 31 to PDF page ranges; any other index leaves both bounds at
        // 0.
        int startPage = 0, endPage = 0;
        int[] pageArray;
        if (selectedBook.equals(0)) {
            startPage = 21;
            endPage = 33;
        } else if (selectedBook.equals(1)) {
            startPage = 71;
            endPage = 85;
        } else if (selectedBook.equals(2)) {
            startPage = 125;
            endPage = 143;
        } else if (selectedBook.equals(3)) {
            startPage = 174;
            endPage = 186;
        } else if (selectedBook.equals(4)) {
            startPage = 207;
            endPage = 213;
        } else if (selectedBook.equals(5)) {
            startPage = 236;
            endPage = 246;
        } else if (selectedBook.equals(6)) {
            startPage = 275;
            endPage = 287;
        } else if (selectedBook.equals(7)) {
            startPage = 312;
            endPage = 323;
        } else if (selectedBook.equals(8)) {
            startPage = 363;
            endPage = 382;
        } else if (selectedBook.equals(9)) {
            startPage = 419;
            endPage = 433;
        } else if (selectedBook.equals(10)) {
            startPage = 460;
            endPage = 469;
        } else if (selectedBook.equals(11)) {
            startPage = 505;
            endPage = 517;
        } else if (selectedBook.equals(12)) {
            startPage = 538;
            endPage = 548;
        } else if (selectedBook.equals(13)) {
            startPage = 577;
            endPage = 584;
        } else if (selectedBook.equals(14)) {
            startPage = 613;
            endPage = 621;
        } else if (selectedBook.equals(15)) {
            startPage = 639;
            endPage = 644;
        } else if (selectedBook.equals(16)) {
            startPage = 662;
            endPage = 668;
        } else if (selectedBook.equals(17)) {
            startPage = 764;
            endPage = 788;
        } else if (selectedBook.equals(18)) {
            startPage = 835;
            endPage = 849;
        } else if (selectedBook.equals(19)) {
            startPage = 897;
            endPage = 899;
        } else if (selectedBook.equals(20)) {
            startPage = 925;
            endPage = 934;
        } else if (selectedBook.equals(21)) {
            startPage = 968;
            endPage = 975;
        } else if (selectedBook.equals(22)) {
            startPage = 1022;
            endPage = 1037;
        } else if (selectedBook.equals(23)) {
            startPage = 1141;
            endPage = 1143;
        } else if (selectedBook.equals(24)) {
            startPage = 1191;
            endPage = 1193;
        } else if (selectedBook.equals(25)) {
            startPage = 1230;
            endPage = 1245;
        } else if (selectedBook.equals(26)) {
            startPage = 1283;
            endPage = 1294;
        } else if (selectedBook.equals(27)) {
            startPage = 1337;
            endPage = 1347;
        } else if (selectedBook.equals(28)) {
            startPage = 1378;
            endPage = 1388;
        } else if (selectedBook.equals(29)) {
            startPage = 1408;
            endPage = 1412;
        } else if (selectedBook.equals(30)) {
            startPage = 1443;
            endPage = 1450;
        } else if (selectedBook.equals(31)) {
            startPage = 1469;
            endPage = 1475;
        }
        // Copies startPage inclusive up to endPage exclusive. For index 0, that is pages 21 to 32,
        // giving an array of 33 - 21 = 12 entries. An unmatched index yields an empty array.
        int i = 0;
        pageArray = new int[endPage - startPage];
        for (int j = startPage; j < endPage; j++) {
            pageArray[i] = j;
            i++;
        }

        hint = findViewById(R.id.pdfHint);

        // Loads only the pages in pageArray, opened with the document's fixed password. The
        // default page, onPageChanged and jumpTo all use positions within that array. Night mode
        // follows MainActivity.isNightMode.
        hint.fromAsset("elss.pdf")
                .defaultPage(pageNumber)
                .onPageChange(this)
                .password("elsstechrk")
                .pages(pageArray)
                .nightMode(MainActivity.isNightMode)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();


    }

    /**
     * Listener for response to user swipe.
     * Updates the title.
     *
     * @param page      page number returned by the library.
     * @param pageCount total number of pages returned by the library.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        // page is 0-based while the title is 1-based: position 0 of a 12-page range shows
        // "Answers, 1/12".
        pageNumber = page;
        setTitle(String.format("%s, %s/%s", "Answers", page + 1, pageCount));
    }

    /**
     * Builds a Google banner from the ids set by VideoChild, so it must run after they arrive. The
     * banner is kept in the adView field for onPause, onResume and onDestroy.
     */
    private void prepareGBanner() {

        // Uses SdkId, so this must run after VideoChild has copied the ids.
        MobileAds.initialize(this, SdkId);
        final AdView mAdView = new AdView(this);
        adView = mAdView;
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(BannerId);
        AdRequest adRequest = new AdRequest.Builder().build();

        if (mAdView.getAdSize() != null || mAdView.getAdUnitId() != null) {
            mAdView.loadAd(adRequest);
        }

        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                // The ad_View container is made visible and receives the banner only after a
                // successful load.
                LinearLayout linearLayout = findViewById(R.id.ad_View);
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.addView(mAdView);

                PDFView pdfView = findViewById(R.id.pdfHint);
                // The cast assumes pdfHint sits in a parent whose layout params support margins.
                // The 140-pixel bottom margin stops the banner from covering the bottom of the
                // PDF.
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) pdfView.getLayoutParams();
                mlp.setMargins(0, 0, 0, 140);
                pdfView.requestLayout();

            }



            // Failure and the other events are ignored, so a failed load leaves the container and
            // the PDF margin unchanged.
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }
        });

    }

    /**
     * Builds a com.facebook.ads banner 50 high from FbBannerId and adds it to the fb_banner
     * container only when it loads. It then gives the PDF the same 140-pixel bottom margin as the
     * Google path. Errors are ignored, so the layout stays as it was when loading fails.
     */
    private void prepareFbBanner() {

        final LinearLayout adContainer = findViewById(R.id.fb_banner);

        fbAdView = new com.facebook.ads.AdView(this, FbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        fbAdView.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                adContainer.addView(fbAdView);

                PDFView pdfView = findViewById(R.id.pdfHint);
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) pdfView.getLayoutParams();
                mlp.setMargins(0, 0, 0, 140);
                pdfView.requestLayout();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });

        // Called after the listener is set so that onAdLoaded is received for this load.
        fbAdView.loadAd();

    }

    /**
     * Reads each child of "AdNetwork" as a Model. Every added child, including those already
     * present when the listener attaches, overwrites the ids and builds a new banner. Changes,
     * removals, moves and cancellation are ignored.
     */
    private class VideoChild implements ChildEventListener {

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {

            Model adNetModel = dataSnapshot.getValue(Model.class);

            SdkId = adNetModel.getGsdkID();

            BannerId = adNetModel.getGbannerID();

            FullscreenId = adNetModel.getGfsID();

            FbBannerId = adNetModel.getFbbannerID();

            FbFullscreenId = adNetModel.getFbfsID();

            String isGAds = adNetModel.getIsGAds();

            // Only the exact string "true" selects the Google banner; null or any other value
            // takes the com.facebook.ads path.
            if (isGAds != null && isGAds.equals("true")) {

                prepareGBanner();

            } else {

                prepareFbBanner();

            }

        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {

        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {

        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {

        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    }

    /**
     * Saves the reading position whenever the activity leaves the screen, so returning to the same
     * chapter reopens there.
     */
    @Override
    protected void onStop() {

        super.onStop();

        SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);

        SharedPreferences.Editor myEdit = sharedPreferences.edit();

        // Reads the position from the PDF view itself rather than from the pageNumber field, so
        // the value is the view's current page within the loaded range.
        savedPage = hint.getCurrentPage();

        myEdit.putInt("retrievedPage"+pageTrack, savedPage);

        // apply writes in the background, so onStop does not block.
        myEdit.apply();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_hint, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // After finish, execution still falls through to the switch and to the superclass call.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        switch (item.getItemId()) {
            case R.id.fullscreen_mode:
                // Hides the action bar and records the state in the static flag.
                getSupportActionBar().hide();
                isFullscreen = true;
                break;
            case R.id.jump:
                LayoutInflater li = LayoutInflater.from(c);
                // Inflated with no parent because the dialog takes ownership of the view through
                // setView.
                final View mView = li.inflate(R.layout.jumpto_input_dialog_box, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);

                alertDialogBuilder.setView(mView);

                // Not cancelable, so only the two buttons close the dialog.
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("JUMP",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        EditText userInput = mView.findViewById(R.id.userInputDialog);
                                        String valueGet = userInput.getText().toString();
                                        // Input is 1-based: typing 5 jumps to position 4 in the
                                        // loaded range.
                                        if (valueGet != null && !valueGet.isEmpty()) {
                                            // This local shadows the pageNumber field; the field
                                            // changes only through onPageChanged after the jump.
                                            Integer pageNumber = Integer.valueOf(valueGet) - 1;
                                            hint.jumpTo(pageNumber);
                                        }
                                    }
                                })
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.cancel();
                                    }
                                });

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {

        // adView is set only by prepareGBanner, so it is null when no Google banner was built.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {

        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        // Detaching the listener stops later database children from building banners for a
        // destroyed activity.
        databaseReference.removeEventListener(videoChild);
        super.onDestroy();
    }
}
