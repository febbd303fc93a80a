/*
 * Runs the search screen. On creation it fetches the user's recent keywords and the server's hot
 * keywords on background tasks, and it builds tappable chips for both in two flow layouts when the
 * hot fetch reports back. Each edit of the search box fetches related keywords and shows them in a
 * list laid over the main layout. Tapping a chip, a suggestion or the search button sends the
 * keyword to the add-history endpoint and opens CategoryResultActivity with request code 11200.
 * Background tasks reach the UI only through the handler's message codes, and the lists
 * latelySearch, hotSearch and keySearch are the state the handler reads when it redraws; a return
 * with result code 11200 fetches both keyword lists again.
 */
package com.app.szl.activity.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.application.MyApplication;
import com.app.customizeview.MyGridView;
import com.app.customizeview.XCFlowLayout;
import com.app.szl.R;
import com.app.szl.adapter.HotAdapter;
import com.app.szl.adapter.LatelyAdapter;
import com.app.szl.adapter.MyAutoCompleteTextView;
import com.app.szl.constant.Const;
import com.app.utils.FinalToast;
import com.app.utils.Json;
import com.app.utils.MySharedData;
import com.app.utils.NetworkUtil;
import com.app.utils.SDUIUtil;
import com.app.utils.TaskExecutor;
import com.app.view.GetProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 搜索页面
 */
@SuppressLint("NewApi")
public class SearchActivity extends Activity {
    /**
     * Static, so it outlives this activity instance; keyboard() sets it to true as soon as it
     * schedules the keyboard.
     */
    public static boolean isKeyBoard = false;
    private Context context;
    /**
     * Recent-search entries that setDate draws. getLaterWords replaces them on the main thread,
     * and message 6 clears them.
     */
    private List<String> latelySearch = new ArrayList<String>();
    @Bind(R.id.flowlayout_lately)
    XCFlowLayout mFlowLayoutLately;
    @Bind(R.id.ll_laterly_null)
    LinearLayout llLatelyNull;
    @Bind(R.id.tv_laterly_null)
    TextView tvLaterlyNull;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @Bind(R.id.img_clear)
    ImageView imgClear;
    @Bind(R.id.delete)
    ImageView imgDelete;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.flowlayout_hot)
    XCFlowLayout mFlowLayoutHot;
    @Bind(R.id.mgd_hot_search)
    MyGridView mgdHotSearch;
    @Bind(R.id.ll_refresh)
    LinearLayout llRefresh;
    @Bind(R.id.ll_lately)
    LinearLayout llLately;
    @Bind(R.id.tv_right)
    TextView tvRight;
    private HotAdapter hotAdapter;
    private LatelyAdapter latelyAdapter;
    /**
     * Stays null until the first successful hot fetch. The background task assigns it, fills it,
     * and only then sends message 5.
     */
    private List<String> hotSearch;
    /**
     * In onCreate this is pointed at the same list object as keySearch, so the adapter, the
     * item-click lookup and message 4 all work on one list.
     */
    private ArrayList<String> changekeySearch = new ArrayList<String>();
    private ListView dislist = null;
    private String keywords;
    private String inputText = "";
    private ArrayAdapter<String> mAdapter = null;
    /**
     * The suggestion overlay. setPopw inflates it once, and the handler adds it to and removes it
     * from mianLayout; isShown tells whether it is currently up.
     */
    private View popView = null;
    private ListView mlistView = null;
    /**
     * Reused each time popView is added. Message 4 sets it to the full screen width and height
     * before adding.
     */
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    LinearLayout mianLayout = null;
    private ProgressDialog dialog;
    private PopupWindow popwindow;
    EditText edSearch;
    private ArrayList<String> keySearch;
    MyAutoCompleteTextView edSearchOne;
    private String TAG = SearchActivity.class.getSimpleName();

    private boolean isGetData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // This must follow setContentView so the ids resolve. It fills the @Bind fields and wires
        // OnMyClick through SearchActivity$$ViewBinder.
        ButterKnife.bind(this);
        context = this;
        mianLayout = (LinearLayout) findViewById(R.id.mainLayout);
        // edt_top is click-bound by ButterKnife but has no bound field, so it is looked up here
        // for text access.
        edSearch = (EditText) findViewById(R.id.edt_top);
        dialog = GetProgressDialog.getProgressDialog(context);

        // initDate starts the recent-keyword fetch and getHotKeyWords starts the hot fetch. Both
        // run as separate background tasks.
        initDate();
        getHotKeyWords();
        setOnItemClick();

        // 搜索建议
        keySearch = new ArrayList<String>();
        // From here both names refer to one list, so the adapter built on changekeySearch sees
        // whatever message 4 copies into keySearch.
        changekeySearch = keySearch;
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, including a clear: the clear icon follows whether
                // text is present, and a fetch starts for the current text even when it is empty.
                // Typing "ab" starts two fetches, and their replies can arrive in either order.
                inputText = edSearch.getText().toString();
                if (inputText.length() > 0) {
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                }
                getkeydata();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes down a suggestion overlay left up on return from the results screen and shows the
        // refresh area again, which message 4 had hidden.
        if (popView != null && popView.isShown()) {
            mianLayout.removeView(popView);
        }
        llRefresh.setVisibility(View.VISIBLE);

    }

    @SuppressLint("NewApi")
    private void initDate() {

        // Switches the title bar into search mode, with a text button on the right instead of an
        // image and the search box in place of the title.
        imgRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        edSearch.setVisibility(View.VISIBLE);
        imgLeft.setVisibility(View.VISIBLE);
        dialog = GetProgressDialog.getProgressDialog(context);
        tvRight.setText(MyApplication.resources.getString(R.string.search));
        getLaterWords();
    }

    /**
     * Fetches the user's recent keywords into latelySearch. On success the list is swapped on the
     * main thread without a redraw, so it only appears on screen when setDate next runs, which happens after the
     * hot keyword fetch sends message 5.
     */
    private void getLaterWords() {
        // A result of -1 from NetworkUtil skips the request and sends message 3, which closes the
        // dialog and shows FinalToast's network message.
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
            return;
        } else {

            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        String urlLatelyNoSign = Const.UrlGetKeywords + "&userId="
                                + MySharedData.sharedata_ReadString(context,
                                        "user_id");
                        // the sign is kept out of the log
                        Log.e("urlLately", urlLatelyNoSign);
                        String urlLately = urlLatelyNoSign + "&sign="
                                + Const.Sign;
                        String jsonDate = Json.doGet(urlLately);
                        // The list is replaced on the main thread, so it holds only this
                        // response's entries. On a non-zero status it ends up empty and message 7
                        // shows the empty history state.
                        final List<String> fetched = new ArrayList<String>();
                        // Only status "0" parses keywordsList; for example ["milk","shoes"] gives
                        // a fetched list of two. Any other status sends message 7 and leaves
                        // fetched empty.
                        String status = Json.jsonAnalyze(jsonDate, "status");
                        if (status.equals("0")) {
                            JSONArray arrayLately = new JSONArray(
                                    Json.jsonAnalyze(jsonDate, "keywordsList"));
                            for (int i = 0; i < arrayLately.length(); i++) {
                                fetched.add(arrayLately.getString(i));
                            }
                        } else {
                            Message msg = new Message();
                            msg.what = 7;
                            String s = Json.jsonAnalyze(jsonDate, "msg");
                            msg.obj = s;
                            handler.sendMessage(msg);
                        }
                        // The swap is posted to the same handler queue after any message 7 sent
                        // just above, so it runs on the main thread and after the empty-state
                        // views are set.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                latelySearch.clear();
                                latelySearch.addAll(fetched);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    private void getHotKeyWords() {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
            return;
        } else {
            // The spinner closes on whatever message the handler next handles, because
            // handleMessage cancels the dialog before it checks the code.
            dialog.show();

            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The hot-keyword request sends the userId parameter with no value.
                        String urlHot = Const.UrlGetHotKeywords + "&userId="
                                + "&sign=" + Const.Sign;
                        String jsonHotDate = Json.doGet(urlHot);

                        String status = Json.jsonAnalyze(jsonHotDate, "status");
                        if (status.equals("0")) {
                            // A new list object replaces the old one on every success, and message
                            // 5 is sent only once the loop has filled it.
                            hotSearch = new ArrayList<String>();
                            JSONArray arrayHot = new JSONArray(
                                    Json.jsonAnalyze(jsonHotDate, "keywordsList"));
                            for (int i = 0; i < arrayHot.length(); i++) {
                                hotSearch.add(arrayHot.getString(i));
                            }
                            handler.sendEmptyMessage(5);
                        } else {
                            Message msg = new Message();
                            // The handler has no case for code 2, so this message only closes the
                            // progress dialog.
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse error is reported with the same network toast as a missing
                        // connection.
                        handler.sendEmptyMessage(3);
                    }
                }
            });
        }

    }

    @OnClick({ R.id.delete, R.id.ll_right, R.id.ll_left, R.id.img_clear,
            R.id.edt_top })
    void OnMyClick(View view) {
        switch (view.getId()) {
        case R.id.img_clear:
            // Setting empty text fires afterTextChanged, which hides the clear icon and starts a
            // suggestion fetch for "".
            edSearch.setText("");
            edSearch.setHint("澳洲优品，一站扫光");

            break;
        case R.id.delete:
            // 清空搜索记录
            clearLaterData();
            break;
        case R.id.ll_right:

            // A visible suggestion overlay is closed before the search starts, and the refresh
            // area is restored.
            if (popView != null && popView.isShown()) {
                mianLayout.removeView(popView);

                llRefresh.setVisibility(View.VISIBLE);
            }
            keywords = edSearch.getText().toString();
            // Empty input does not search. Instead the keyboard is raised, unless the window's
            // soft input mode is already SOFT_INPUT_STATE_VISIBLE.
            if (keywords.length() > 0) {

                // addLaterData reads the keywords field set just above, from its background task.
                addLaterData();
                final Intent intent = new Intent(
                        SearchActivity.this,
                        CategoryResultActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putString("keywords", edSearch.getText().toString());
                // CRA_STATUS 3 is the value every search path in this class passes to
                // CategoryResultActivity inside the "bundle" extra.
                bundle.putInt("CRA_STATUS", 3);
                intent.putExtra("bundle", bundle);

                // onActivityResult reacts to result code 11200; it does not check this request
                // code.
                startActivityForResult(intent, 11200);
            } else {
                int i = getWindow().getAttributes().softInputMode;
                if (i != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)// 控制键盘
                keyboard();
            }

            break;
        case R.id.ll_left:
            finish();
            break;
        default:
            break;
        }

    }

    /**
     * Created on the main thread, so every message runs on the UI thread. The codes are: 1 and 5
     * redraw the chips, 3 shows the network toast, 4 shows suggestions (obj is the list), 6 means
     * history was cleared (obj is the server msg), 7 means no history, 8 means no suggestions, and
     * 9 fetches suggestions again.
     */
    private Handler handler = new Handler() {
        @SuppressLint({ "ShowToast" })
        @Override
        public void handleMessage(Message msg) {
            // Any message closes the spinner, including a reply to a request that never showed it.
            if (null != dialog && dialog.isShowing()) {
                dialog.cancel();
            }
            switch (msg.what) {
            case 1:
                setDate();
                break;
            case 3:
                FinalToast.netTimeOutMakeText(context);

                break;
            case 4:
                // msg.obj holds the fetched entries. They are copied into keySearch, the list
                // changekeySearch and the suggestion adapter share.
                keySearch.clear();
                keySearch.addAll((ArrayList<String>) msg.obj);
                // setPopw creates the overlay, its list and the adapter on first use, before the
                // size check below reads the list.
                setPopw();
                llRefresh.setVisibility(View.GONE);
                // With entries present, the overlay is added at full screen size only when it is
                // not already shown, because a view can be attached to only one parent.
                if (changekeySearch.size() > 0) {
                    mAdapter.notifyDataSetChanged();
                    if (!popView.isShown()) {
                        layoutParams.height = SDUIUtil
                                .getScreenHeight(context);
                        layoutParams.width = SDUIUtil
                                .getScreenWidth(context);
                        mianLayout.addView(popView, layoutParams);
                        popView.setFocusable(true);

                    }
                } else {
                    mianLayout.removeView(popView);// 清除掉所有关键字
                }
                break;
            case 5:
                // 设置控件
                setDate();
                break;
            case 6: {
                // Empties the local history after a successful server clear, shows the server's
                // message, then switches to the empty-history views.
                if (latelySearch.size() > 0) {
                    latelySearch.clear();

                }
                Toast.makeText(context, msg.obj.toString(), 1000).show();
                if (latelySearch.size() == 0) {
                    llLatelyNull.setVisibility(View.VISIBLE);
                    imgDelete.setVisibility(View.GONE);
                    mFlowLayoutLately.setVisibility(View.GONE);
                }
            }
                break;
            case 7:// 没有搜索历史信息
            {
                // Message 7 comes from a failed recent-keyword fetch: the empty-history view is
                // shown in place of the chips and the delete icon.
                llLatelyNull.setVisibility(View.VISIBLE);
                imgDelete.setVisibility(View.GONE);
                mFlowLayoutLately.setVisibility(View.GONE);
            }
                break;
            case 8:
            {
                // Clearing keySearch also empties changekeySearch. setPopw then notifies the
                // adapter, so the list shows nothing before the overlay is removed.
                if (keySearch.size() != 0) {
                    keySearch.clear();

                }
                setPopw();
                if (popView != null && popView.isShown()) {
                    mianLayout.removeView(popView);
                    llRefresh.setVisibility(View.VISIBLE);
                }
            }
                break;
            case 9: {
                getkeydata();
            }
                break;

            default:
                break;
            }
        }

    };

    /**
     * Builds the overlay view, its list and the adapter once and reuses them; later calls only
     * notify the adapter. The list is given the adapter only when there are entries.
     */
    private void setPopw() {

        if (popView == null) {
            popView = View.inflate(context, R.layout.popview, null);
        }

        if (mlistView == null) {
            mlistView = (ListView) popView.findViewById(R.id.pop_listview);
            mlistView.setItemsCanFocus(true);
            mlistView
                    .setOnItemClickListener (new AdapterView.OnItemClickListener () {
                        @Override
                        public void onItemClick (AdapterView<?> parent,
                                View view, int position, long id) {
                            // The overlay is removed before navigating. llRefresh stays hidden
                            // until onResume shows it again.
                            mianLayout.removeView (popView);

                            // position indexes changekeySearch directly because the adapter is
                            // built on that same list.
                            keywords = changekeySearch.get (position);
                            if (keywords.length () > 0) {

                                addLaterData ();
                                final Intent intent = new Intent (
                                        SearchActivity.this,
                                        CategoryResultActivity.class);
                                final Bundle bundle = new Bundle ();
                                bundle.putString ("keywords", keywords);
                                bundle.putInt ("CRA_STATUS", 3);
                                intent.putExtra ("bundle", bundle);

                                startActivityForResult (intent,
                                        11200);
                            }
                        }
                    });
        }
        if (mAdapter == null) {
            // ArrayAdapter keeps the list it is given rather than a copy, so later changes to
            // keySearch show after notifyDataSetChanged.
            mAdapter = new ArrayAdapter<String> (context,
                    R.layout.display_search_text_content,
                    R.id.display_search_text, changekeySearch);
        } else {
            mAdapter.notifyDataSetChanged ();
        }

        if (changekeySearch.size () > 0) {
            mlistView.setAdapter (mAdapter);
        }
    }

    // 弹出软键盘
    private void keyboard () {
        // The 300 ms delay lets the window settle before the input method is asked to show. The
        // task runs on the Timer's own thread and cancels the timer after its single run, which
        // ends that thread.
        final Timer timer = new Timer ();
        timer.schedule (new TimerTask () {
            public void run () {
                InputMethodManager m = (InputMethodManager) edSearch.getContext ()
                        .getSystemService (Context.INPUT_METHOD_SERVICE);
                m.showSoftInput (edSearch, 0);
                timer.cancel ();

            }

        }, 300);
        isKeyBoard = true;
    }

    /** 清空搜索记录 */
    private void clearLaterData() {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
            return;
        } else {
            // The dialog is closed by message 6, 2 or 3, whichever this task sends.
            dialog.show();
            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        String urlKey = Const.UrlClearLaterSearch + "&userId="
                                + MySharedData.sharedata_ReadString(context,
                                        "user_id") + "&sign="
                                + Const.Sign;
                        String jsonDate = Json.doGet(urlKey);
                        String status = Json.jsonAnalyze(jsonDate, "status");
                        // On status "0", message 6 carries the server's msg to the toast and
                        // empties the local history.
                        if (status.equals("0")) {
                            Message msg = new Message();
                            msg.what = 6;
                            String s = Json.jsonAnalyze(jsonDate, "msg");
                            msg.obj = s;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = Json.jsonAnalyze(jsonDate, "msg");
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        // Any exception, including one from the request itself, is reported as
                        // message 3.
                        handler.sendEmptyMessage(3);
                    }
                }
            });
        }

    }

    /** 添加搜索记录 */
    private void addLaterData() {
        // Nothing is shown and success sends no message; only a non-zero status sends message 2,
        // which just closes a dialog if one is up.
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
            return;
        } else {

            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The keyword is URL-encoded as UTF-8, so "red wine" is sent as
                        // "red+wine".
                        String urlKey = Const.UrlAddLaterSearch + "&keywords="
                                + URLEncoder.encode(keywords, "utf-8")
                                + "&userId="
                                + MySharedData.sharedata_ReadString(context,
                                        "user_id") + "&sign="
                                + Const.Sign;
                        String jsonDate = Json.doGet(urlKey);
                        String status = Json.jsonAnalyze(jsonDate, "status");
                        if (!status.equals("0")) {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = Json.jsonAnalyze(jsonDate, "msg");
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }

    }

    // 搜索建议
    private void getkeydata () {
        if (NetworkUtil.isNetworkEnabled(context) == -1) {
            handler.sendEmptyMessage(3);
            return;
        } else {

            TaskExecutor.executeTask(new Runnable() {
                @Override
                public void run () {
                    try {
                        // inputText is read when the task runs, not when the edit happened, so it
                        // reflects the box's text at that moment.
                        String urlKey = Const.UrlRelatedKeyWords + "&keyword="
                                + URLEncoder.encode(inputText, "UTF-8")
                                + "&sign=" + Const.Sign;
                        String jsonDate = Json.doGet(urlKey);
                        ArrayList<String> fetched = new ArrayList<String> ();
                        String status = Json.jsonAnalyze (jsonDate, "status");
                        // The new list travels as msg.obj, and message 4 copies it into keySearch
                        // on the main thread. This task never touches keySearch itself.
                        if (status.equals ("0")) {
                            JSONArray arrayKey = new JSONArray (
                                    Json.jsonAnalyze (jsonDate, "list"));
                            for (int i = 0; i < arrayKey.length (); i++) {
                                fetched.add (arrayKey.getString (i));
                            }
                            Message msg = new Message ();
                            msg.obj = fetched;
                            msg.what = 4;
                            handler.sendMessage (msg);

                        } else {
                            Message msg = new Message ();
                            // A non-zero status sends message 8, which empties the suggestions and
                            // hides the overlay.
                            msg.what = 8;
                            handler.sendMessage (msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace ();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace ();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds both chip rows from scratch. An empty entry is appended to latelySearch, every
     * entry becomes a TextView chip with the same margins, and the last recent chip is hidden with
     * INVISIBLE, which keeps its layout space.
     */
    @SuppressLint("NewApi")
    private void setDate() {

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // MarginLayoutParams margins are raw pixels, not dp.
        lp.leftMargin = 10;
        lp.rightMargin = 10;
        lp.topMargin = 9;
        lp.bottomMargin = 15;

        /** 添加搜索历史 */
        if (null != latelySearch) {
            // For example, two fetched entries give three recent chips, the third one blank.
            latelySearch.add("");
        }
        // Old chips are removed first, so a redraw replaces them instead of appending.
        mFlowLayoutLately.removeAllViews();

        for (int i = 0; i < latelySearch.size(); i++) {

            final TextView view = new TextView(this);
            view.setTextColor(MyApplication.resources
                    .getColor(R.color.text_black));
            view.setText(latelySearch.get(i));
            view.setTextSize(12);
            view.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ShowToast")
                @Override
                public void onClick(View v) {
                    // A tap makes the chip's text the keyword, sends it to history, then opens
                    // results with that same text.
                    keywords = view.getText().toString();
                    addLaterData();

                    goCateResActivity(v);
                }
            });
            view.setBackground(MyApplication.resources
                    .getDrawable(R.drawable.eight_radius));
            mFlowLayoutLately.addView(view, lp);

        }
        mFlowLayoutLately.getChildCount();
        // the trailing empty entry stays hidden
        TextView tv = (TextView) mFlowLayoutLately
                .getChildAt(mFlowLayoutLately.getChildCount() - 1);
        if (tv.getText().equals("")) {
            tv.setVisibility(View.INVISIBLE);
        }

        /** 热门搜索 */
        mFlowLayoutHot.removeAllViews();
        // hotSearch is assigned before getHotKeyWords sends message 5.
        for (int i = 0; i < hotSearch.size(); i++) {

            final TextView view = new TextView(this);
            view.setTextColor(MyApplication.resources
                    .getColor(R.color.text_black));
            view.setText(hotSearch.get(i));
            view.setTextSize(12);
            view.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ShowToast")
                @Override
                public void onClick(View v) {
                    keywords = view.getText().toString();
                    addLaterData();

                    goCateResActivity(v);
                }
            });
            view.setBackground(MyApplication.resources
                    .getDrawable(R.drawable.eight_radius));
            mFlowLayoutHot.addView(view, lp);

        }
    }

    // 添加搜索关键字
    private void laterData() {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 10;
        lp.rightMargin = 10;
        lp.topMargin = 10;
        lp.bottomMargin = 5;
        latelySearch.add("");
        for (int i = 0; i < latelySearch.size(); i++) {

            final TextView view = new TextView(this);
            view.setTextColor(MyApplication.resources
                    .getColor(R.color.text_black));
            view.setTextScaleX(MyApplication.resources
                    .getDimension(R.dimen.text_12));
            view.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ShowToast")
                @Override
                public void onClick(View v) {

                    goCateResActivity(v);
                }
            });
            view.setBackground(MyApplication.resources
                    .getDrawable(R.drawable.eight_radius));
            mFlowLayoutLately.addView(view, lp);

        }
    }

    // 跳商品列表页面
    private void goCateResActivity(View v) {
        // v must be a TextView; its text becomes the keywords extra, packed the same way as the
        // other search paths.
        Intent intent = new Intent(context, CategoryResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("keywords", ((TextView) v).getText().toString());
        bundle.putInt("CRA_STATUS", 3);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, 11200);
    }

    private void setOnItemClick() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 11200 triggers the refresh. The history area is made visible in case it
        // showed the empty state, then both lists are fetched again, and the hot fetch's message 5
        // redraws the chips.
        if (resultCode == 11200) {
            if (llLatelyNull.getVisibility() == View.VISIBLE) {
                llLatelyNull.setVisibility(View.GONE);
                imgDelete.setVisibility(View.VISIBLE);
                mFlowLayoutLately.setVisibility(View.VISIBLE);
            }

            getLaterWords();
            getHotKeyWords();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean finished = true;
        switch (keyCode) {

        case KeyEvent.KEYCODE_BACK: {

            if (popView != null && popView.isShown()) {
                mianLayout.removeView(popView);
                llRefresh.setVisibility(View.VISIBLE);
            } else {
                return super.onKeyDown(keyCode, event);
            }
            break;
        }
        default:
            finished = super.onKeyDown(keyCode, event);
            break;
        }
        return finished;
    }
}
