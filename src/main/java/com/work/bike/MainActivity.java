/*
 * Hosts the app's three bottom tabs and receives NFC tag URIs for the home tab. initData builds
 * the three fragments into fragmentArray, keyed by their tab view ids. setTabUI restyles the tab
 * bar and swaps the shown fragment through changeFragment, which hides the previous tab's fragment
 * and adds or shows the new one. lastNavId and currentIndex together record the visible tab, so
 * every switch should go through setTabUI. While the activity is resumed, NFC foreground dispatch
 * sends tag intents here: onNewIntent stores them, and onResume hands an NDEF URI to the home
 * fragment or parks it in nfcUrl until that fragment exists.
 */
package com.work.bike;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.baidu.location.LocationClient;
import com.base.core.config.EventBusBean;
import com.base.core.ui.BaseActivity;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.StringUtils;
import com.st.st25android.AndroidReaderInterface;
import com.st.st25sdk.NFCTag;
import com.st.st25sdk.STException;
import com.st.st25sdk.TagHelper;
import com.st.st25sdk.type5.st25tvc.ST25TVCTag;
import com.work.bike.common.KSEventBusBean;
import com.work.bike.nfc.TagDiscovery;
import com.work.bike.view.home.HomeFragmentBD;
import com.work.bike.view.rank.RankFragment;
import com.work.bike.view.shop.ShopFragment;

public class MainActivity extends BaseActivity implements TagDiscovery.onTagDiscoveryCompletedListener {

    @BindView(R.id.main_container)
    FrameLayout mainContainer;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.view_point_home)
    View viewPointHome;
    @BindView(R.id.view_point_rank)
    View viewPointRank;
    @BindView(R.id.view_point_shop)
    View viewPointShop;
    @BindView(R.id.view_home)
    LinearLayout viewHome;
    @BindView(R.id.view_rank)
    LinearLayout viewRank;
    @BindView(R.id.view_shop)
    LinearLayout viewShop;
    @BindView(R.id.view_bottom)
    LinearLayout viewBottom;

    /**
     * Maps each tab container's view id (view_home, view_rank, view_shop) to its fragment; both
     * changeFragment overloads look fragments up only by these keys, so an id with no entry yields
     * null.
     */
    private SparseArray<Fragment> fragmentArray = new SparseArray<Fragment>();
    /**
     * View id of the tab whose fragment is currently shown; changeFragment(int) skips the
     * transaction when asked for this same id.
     */
    private int lastNavId;

    private HomeFragmentBD homeFragment;
    private RankFragment rankFragment;

    /**
     * Tab position: 0 home, 1 rank, 2 shop. initFragment reads it to pick the starting tab, and
     * setTabUI overwrites it on every call.
     */
    private int currentIndex = 0;

    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    /**
     * Static, so the tag last reported or built by the background task is shared by every
     * MainActivity instance and outlives any one of them.
     */
    private static NFCTag mTag;

    public static final byte[] UNTRACEABLE_UID = {(byte) 0xE0, (byte) 0x02, 0, 0, 0, 0, 0, 0};
    /**
     * URI from an NDEF intent that arrived before homeFragment existed; initFragment delivers it
     * once and resets it to empty.
     */
    private String nfcUrl = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public int getContentLayout() {
        return R.layout.activity_main;
    }


    @Override
    public void initUi() {
        base_title.setVisibility(View.GONE);
        TransparentBar(base_title);
        // Null on devices without NFC; onPause and onResume check for null before touching it.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // From Android 12 (API 31) a PendingIntent must declare its mutability; FLAG_MUTABLE lets
        // the NFC service add the tag extras when it fires the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
        } else {
            mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }
        setSwipeBackEnable(false);
    }

    @Override
    public void initData() {
        LocationClient.setAgreePrivacy(true);
        initFragment();
    }

    private void initFragment() {
        homeFragment = new HomeFragmentBD();
        rankFragment = new RankFragment();
        homeFragment.setMainActivity(this);
        // A URI parked by onResume before the fragments existed is handed over here, then cleared
        // so it is not displayed a second time.
        if (!StringUtils.isEmpty(nfcUrl)) {
            homeFragment.displayNFC(nfcUrl);
            nfcUrl = "";
        }
        fragmentArray.put(R.id.view_home, homeFragment);
        fragmentArray.put(R.id.view_rank, rankFragment);
        fragmentArray.put(R.id.view_shop, new ShopFragment());
        // Turns currentIndex into the matching tab view id, e.g. 1 gives view_rank.
        switch (currentIndex) {
            case 0:
                lastNavId = R.id.view_home;
                break;
            case 1:
                lastNavId = R.id.view_rank;
                break;
            case 2:
                lastNavId = R.id.view_shop;
                break;
        }
        // setTabUI calls changeFragment with the id just stored in lastNavId, so here it only
        // restyles the tabs; the first fragment is attached by the replace below instead.
        setTabUI(currentIndex);
        Fragment fr = fragmentArray.get(lastNavId);
        // replace clears anything already in main_container before this first fragment goes in.
        if (!fr.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_container, fr)
                    .show(fr)
                    .commit();
        }
    }

    /**
     * Runs a transaction only when the target differs from lastNavId, then records the target as
     * the current tab.
     */
    private void changeFragment(int tabId) {
        if (lastNavId != tabId) {
            changeFragment(lastNavId, tabId);
            lastNavId = tabId;
        }
    }

    /**
     * Hides rather than removes the old fragment, so its view and state stay in memory; the new
     * fragment is added on its first visit and only shown after that. commitAllowingStateLoss lets
     * the switch proceed even after state has been saved, accepting that it is lost if the
     * activity is then restored.
     */
    private void changeFragment(int lastId, int tabId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fromFragment = fragmentArray.get(lastId);
        Fragment toFragment = fragmentArray.get(tabId);
        transaction.hide(fromFragment);
        if (!toFragment.isAdded()) {
            transaction.add(R.id.main_container, fragmentArray.get(tabId));
        }
        transaction.show(toFragment)
                .commitAllowingStateLoss();
    }


    /**
     * Resets all three icons and dots to unselected, then selects only the one for position. For
     * example, position 1 swaps to the rank fragment, shows viewPointRank and sets
     * ic_tab_rank_select. A position outside 0..2 leaves every tab unselected and the fragment
     * unchanged, while currentIndex still takes the value.
     */
    public void setTabUI(int position) {
        viewPointHome.setVisibility(View.INVISIBLE);
        viewPointRank.setVisibility(View.INVISIBLE);
        viewPointShop.setVisibility(View.INVISIBLE);

        ivHome.setImageResource(R.mipmap.ic_tab_home);
        ivRank.setImageResource(R.mipmap.ic_tab_rank);
        ivShop.setImageResource(R.mipmap.ic_tab_shop);

        currentIndex = position;
        switch (position) {
            case 0:
                changeFragment(R.id.view_home);
                ivHome.setImageResource(R.mipmap.ic_tab_home_select);
                viewPointHome.setVisibility(View.VISIBLE);
                break;
            case 1:
                changeFragment(R.id.view_rank);
                ivRank.setImageResource(R.mipmap.ic_tab_rank_select);
                viewPointRank.setVisibility(View.VISIBLE);
                break;
            case 2:
                changeFragment(R.id.view_shop);
                ivShop.setImageResource(R.mipmap.ic_tab_shop_select);
                viewPointShop.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * GONE rather than INVISIBLE, so the bar gives its space back to the layout.
     */
    public void hideBottom(boolean hide){
        viewBottom.setVisibility(hide?View.GONE:View.VISIBLE);
    }

    public void initListener() {
        // Tapping home also calls homeFragment.onRefresh, even when home is already the shown tab.
        viewHome.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setTabUI(0);
                homeFragment.onRefresh();
            }
        });

        viewRank.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setTabUI(1);
            }
        });


        viewShop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setTabUI(2);
            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // Foreground dispatch has to be turned off before the activity leaves the foreground; both
        // exceptions are logged and swallowed so that pausing never fails.
        if (mNfcAdapter != null) {
            try {
                mNfcAdapter.disableForegroundDispatch(this /* Activity */);
                Log.v(TAG, "disableForegroundDispatch");
            } catch (IllegalStateException e) {
                Log.w(TAG, "Illegal State Exception disabling NFC. Assuming application is terminating.");

            } catch (UnsupportedOperationException e) {
                Log.w(TAG, "FEATURE_NFC is unavailable.");
            }
        }
    }

    @Override
    public void onResume() {
        // onNewIntent replaces the activity's intent when a tag is dispatched to this running
        // instance, so this picks up that tag's intent.
        Intent intent = getIntent();
        Log.d(TAG, "Resume mainActivity intent: " + intent);
        super.onResume();
        // Only intents with both an action and a data URI are examined. An empty URI string
        // returns early, which also skips enabling foreground dispatch on this resume.
        if (intent != null && !StringUtils.isEmpty(intent.getAction())) {
            if (intent != null && intent.getData() != null) {
                Log.e("111", "1111111 action:" + intent.getAction());
                if (StringUtils.isEmpty(intent.getData().toString())) {
                    return;
                }
                Log.e("111", "1111111 uri:" + intent.getData().toString());
                // An NDEF URI goes straight to the home fragment if it exists; otherwise it waits
                // in nfcUrl for initFragment.
                if (intent.getAction().equals(NfcAdapter.ACTION_NDEF_DISCOVERED)) {
                    if (homeFragment == null) {
                        nfcUrl = intent.getData().toString();
                    } else {
                        homeFragment.displayNFC(intent.getData().toString());
                    }
                    // After this, getIntent returns null and the null check above skips it, so the
                    // same URI is not handled again on the next resume.
                    setIntent(null);
                }
            }
        }
        if (mNfcAdapter != null) {
            Log.v(TAG, "enableForegroundDispatch");
            // Discovered tags return through mPendingIntent. Because it is SINGLE_TOP, they arrive
            // at onNewIntent rather than in a new activity. The filter is the manifest's: without
            // one, a tag arrives as TAG_DISCOVERED with no URI.
            IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
            // Only NDEF intents with an https data scheme match this filter; other tags are not
            // delivered to this activity by foreground dispatch.
            ndef.addDataScheme("https");
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, new IntentFilter[]{ndef},
                    null);

            mNfcAdapter.isEnabled();
        }
    }



    void processIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Log.d(TAG, "processIntent " + intent);
    }

    /**
     * Tag discovered the application set tag untraceable mode to disable
     */
    private void leaveUntraceableMode(Tag androidTag, byte[] currentUid) {
        AndroidReaderInterface reader = AndroidReaderInterface.newInstance(androidTag);
        new myAsyncTask(Action.LEAVE_UNTRACEABLE_MODE, reader, currentUid).execute();
    }

    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    @Override
    public void onTagDiscoveryCompleted(NFCTag nfcTag, TagHelper.ProductID productId, STException error) {
        if (error != null) {
            Log.i(TAG, error.toString());
            return;
        }
        mTag = nfcTag;
        try {
            Log.e("111", "1111111uid:" + mTag.getUidString());
        } catch (STException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Enum to define the possible action status
     */
    enum ActionStatus {
        ACTION_SUCCESSFUL,
        ACTION_FAILED,
        TAG_NOT_IN_THE_FIELD,
        CONFIG_PASSWORD_NEEDED,
    }

    /**
     * Work that myAsyncTask can do on a tag. doInBackground builds a tag for
     * LEAVE_UNTRACEABLE_MODE and INSTANTIATE_TAG, and any other value ends as ACTION_FAILED.
     */
    enum Action {
        LEAVE_UNTRACEABLE_MODE,
        INSTANTIATE_TAG,
        TOGGLE_UNTRACEABLE_MODE_PWD,
    }

    /**
     * Builds the tag object in doInBackground, off the UI thread, and receives the resulting
     * ActionStatus in onPostExecute on the UI thread.
     */
    private class myAsyncTask extends AsyncTask<Void, Void, ActionStatus> {

        Action mAction;
        byte[] mUid;
        AndroidReaderInterface mReaderInterface;

        public myAsyncTask(Action action, AndroidReaderInterface readerInterface, byte[] uid) {
            mAction = action;
            mUid = uid;
            mReaderInterface = readerInterface;
        }

        @Override
        protected ActionStatus doInBackground(Void... params) {
            ActionStatus status;
            try {
                switch (mAction) {
                    case LEAVE_UNTRACEABLE_MODE:
                        // Both building branches write the static mTag from the background thread.
                        mTag = new ST25TVCTag(mReaderInterface, mUid, false);
                        status = ActionStatus.ACTION_SUCCESSFUL;
                        break;
                    case INSTANTIATE_TAG:
                        ST25TVCTag tmp = new ST25TVCTag(mReaderInterface, mUid);
                        tmp.setName("ST25TV02KC");
                        mTag = tmp;
                        status = ActionStatus.ACTION_SUCCESSFUL;
                        break;
                    default:
                        status = ActionStatus.ACTION_FAILED;
                        break;
                }
            } catch (STException e) {
                switch (e.getError()) {
                    case CONFIG_PASSWORD_NEEDED:
                        status = ActionStatus.CONFIG_PASSWORD_NEEDED;
                        break;
                    case TAG_NOT_IN_THE_FIELD:
                        status = ActionStatus.TAG_NOT_IN_THE_FIELD;
                        break;
                    default:
                        e.printStackTrace();
                        status = ActionStatus.ACTION_FAILED;
                        break;
                }
            }

            return status;
        }

        /**
         * Only a successful INSTANTIATE_TAG has an effect: it passes the new tag to
         * onTagDiscoveryCompleted with a fixed product id and no error. Every other result is
         * dropped.
         */
        protected void onPostExecute(ActionStatus result) {
            switch (result) {

                case ACTION_SUCCESSFUL:
                    switch (mAction) {
                        case TOGGLE_UNTRACEABLE_MODE_PWD:
                            break;
                        case INSTANTIATE_TAG:
                            MainActivity.this.onTagDiscoveryCompleted(mTag, TagHelper.ProductID.PRODUCT_ST_ST25TV02KC, null);
                            break;
                        default:
                            break;
                    }
                    break;
                case CONFIG_PASSWORD_NEEDED:
                    break;
                case TAG_NOT_IN_THE_FIELD:
                case ACTION_FAILED:
                    break;
            }

        }

        private void showToast(final int messageid) {
            Toast toast = Toast.makeText(getApplication(), MainActivity.this.getResources().getString(messageid), Toast.LENGTH_LONG);
            toast.show();
        }
    }


    /**
     * Handles the bus event that requests a tab switch. index goes to setTabUI, so it is expected
     * to be in 0..2, and companyType reaches the rank fragment only once that fragment has been
     * created.
     */
    @Override
    public void onEvent(EventBusBean busBean) {
        super.onEvent(busBean);
        if (busBean instanceof KSEventBusBean.ChangeFragment) {
            KSEventBusBean.ChangeFragment event = (KSEventBusBean.ChangeFragment) busBean;
            int index = event.index;
            int type = event.companyType;
            setTabUI(index);
            if (rankFragment != null) {
                rankFragment.setCompanyType(type);
            }
        }
    }

}
