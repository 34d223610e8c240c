/*
 * Lets the user search their collected characters in a paged list inside a popup, drop a chosen
 * character into the fragment of the selected tab, and save that tab. Search state lives in
 * keyword, page, pageSize and totalPages. resetSearch restarts at page 1, loadWords fetches the
 * current page through the certificate module, and onWordsLoaded advances page and decides whether
 * more pages remain. Later pages are fetched only through the list's load-more callback via
 * loadMoreOrEnd. initView has to run before initData and setListener, which use the views, list
 * and popup it creates.
 */
package com.norvino.calligraphyroom.ui.activity.collectword;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.AppXRecyclerView;
import com.norvino.calligraphyroom.custom.CustomPopupWindow;
import com.norvino.calligraphyroom.custom.UniversalItemDecoration;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.CharacterItem;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.presenter.BaseView;
import com.norvino.calligraphyroom.ui.SpecificActivity;
import com.norvino.calligraphyroom.ui.adpter.BaseRecycleAdapter;
import com.norvino.calligraphyroom.ui.adpter.CollectWordAdapter;
import com.norvino.calligraphyroom.ui.fragment.collectword.BaseCollectWordFragment;

/**
 * 我的集字页面
 */

public class CollectWordActivity extends SpecificActivity implements CollectWordTabs.TabSelectListener, BaseCollectWordFragment.WordProvider{
    private ImageView backButton;
    private EditText searchEdit;
    private LinearLayout tabWrapper;
    private FrameLayout fragmentContainer;
    private Button editButton;
    private Button saveButton;
    private CollectWordAdapter adapter;
    private AppXRecyclerView recyclerView;
    private TextView tipText;
    /**
     * The current search term; an empty value shows the plain tip text instead of the formatted
     * one. It changes only when the search key is pressed, so clicking or focusing the box re-runs
     * the last submitted term, not the text currently typed.
     */
    private String keyword = "";
    /**
     * The 1-based number of the next page to request; onWordsLoaded increments it after each
     * successful page.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * The page count from the last response, 0 until one arrives; loadMoreOrEnd compares page
     * against it.
     */
    private int totalPages = 0;
    private CustomPopupWindow searchPopup;
    private CollectWordTabs tabSelector;
    private final String apiKey = "YOUR_API_KEY";

    @Override protected int getLayoutId() {
        return R.layout.activity_collect_word;
    }

    @Override protected void onDestroy() {
        // The search popup is a window of its own, so it is closed with the screen.
        searchPopup.dismiss();
        super.onDestroy();
    }

    /**
     * Example: with 3 pages, after page 2 loads page is 3, so one more fetch runs; after page 3
     * loads page is 4, which is more than 3, so the list is marked as having no more.
     */
    private void loadMoreOrEnd() {
        if (page <= totalPages) {
            loadWords();
        } else {
            markNoMore();
        }
    }

    private void markNoMore() {
        recyclerView.setNoMore(true);
    }

    /**
     * Saves only the selected tab, and only when its fragment reports isReady; otherwise a toast
     * asks the user to finish choosing all the words first. The request sends the logged-in user's
     * id, the tab's code and the fragment's word list. Only onSuccess is overridden here, and it
     * shows a saved toast.
     */
    private void saveCollection() {
        CollectWordTab tab = tabSelector.getSelectedTab();
        if (tab.getFragment().isReady()) {
            ActivityModuleCache.getInstance().getCertificateModule(CollectWordActivity.class).saveCollection(
                    UserSession.getInstance().getUserInfo(this).getId(), tab.getCode(), tab.getFragment().getWordList(), new ErrorHandlingCallback<BaseResponse>(this) {
                @Override
                public void onSuccess(BaseResponse data) {
                    CollectWordActivity.this.showToastMessage("保存成功");
                }
            });
        } else {
            showToastMessage("请全部选择完再保存");
        }
    }

    /**
     * The items are cleared and load-more is re-enabled before the counters reset, so the first
     * page of a new search never joins the previous results.
     */
    private void resetSearch() {
        adapter.clearItems();
        enableLoadMore();
        page = 1;
        pageSize = 10;
        totalPages = 0;
        loadWords();
    }

    private void enableLoadMore() {
        recyclerView.setNoMore(false);
    }

    /**
     * page and pageSize are sent as strings. onWordsLoaded runs only on success, so after a failed
     * call page stays the same and that page is requested again next time.
     */
    private void loadWords() {
        ActivityModuleCache.getInstance().getCertificateModule(CollectWordActivity.class).fetchCollectionItems(keyword, String.valueOf(page), String.valueOf(pageSize), new ErrorHandlingCallback<PagedResponse<CharacterItem>>(this) {
            @Override
            public void onSuccess(PagedResponse<CharacterItem> data) {
                onWordsLoaded(data);
            }
        });
    }

    @Override protected void initView() {
        backButton = (ImageView) findViewById(R.id.back);
        searchEdit = (EditText) findViewById(R.id.collect_word_search);
        tabWrapper = (LinearLayout) findViewById(R.id.tab_wraper);
        fragmentContainer = (FrameLayout) findViewById(R.id.collect_word_frag);
        saveButton = (Button) findViewById(R.id.save);
        editButton = (Button) findViewById(R.id.edit);
        // The list is built in code rather than found in the layout; initSearchPopup places it
        // inside the popup.
        recyclerView = new AppXRecyclerView(this);
        adapter = new CollectWordAdapter(R.layout.item_collect_word);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override public ItemDecorationStyle getItemStyle(int position) {
                SolidColorStyle style = new SolidColorStyle();
                // Rows from position 1 onward get a divider in the list's line colour, y1 tall,
                // above them. Position 0 keeps a style with no fields set, so no line is drawn
                // above the first row.
                if (position >= 1) {
                    style.color = ContextCompat.getColor(CollectWordActivity.this, R.color.colloct_word_line);
                    style.top = (int) getResources().getDimension(R.dimen.y1);
                }
                return style;
            }
        });
        recyclerView.setAdapter(adapter);
        // CollectWordTabs builds its tabs in tabWrapper and reports each selection back through
        // onTabSelected.
        tabSelector = new CollectWordTabs(tabWrapper, this,editButton);
        // Has to follow the list setup above, because the popup takes recyclerView as part of its
        // content.
        initSearchPopup();
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Using the decor view's window token hides the keyboard whichever view in the window
            // holds focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

    }
    private void initSearchPopup() {
        LinearLayout popupContainer = new LinearLayout(this);
        popupContainer.setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.x199), ViewGroup.LayoutParams.MATCH_PARENT));
        popupContainer.setOrientation(LinearLayout.VERTICAL);
        tipText = new TextView(this);
        tipText.setText("下面是我为您找到的所有集字");
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.y50));
        p.gravity = Gravity.CENTER;
        tipText.setGravity(Gravity.CENTER);
        tipText.setLayoutParams(p);
        popupContainer.addView(tipText);
        // tipText sits above the list as a fixed-height row, y50 tall.
        popupContainer.addView(recyclerView);
        searchPopup = new CustomPopupWindow(this);
        Drawable bg = ContextCompat.getDrawable(this, R.mipmap.collect_word_left_search);
        searchPopup.setBackgroundDrawable(bg);
        searchPopup.setHeight((int) getResources().getDimension(R.dimen.y500));
        searchPopup.setWidth((int) getResources().getDimension(R.dimen.x199));
        searchPopup.setOutsideTouchable(true);
        searchPopup.setContentView(popupContainer);
    }

    @Override protected void initData() {
        super.initData();
        tipText.setText("下面是我为您找到的所有集字");
        // Fetches page 1 once with the empty starting keyword. The popup stays closed until the
        // search box is used.
        loadWords();
    }

    @Override
    protected void setListener() {
        super.setListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        // The click, focus and search-key handlers below each set the tip text, open the popup at
        // the start edge offset by y10 when it is not already showing, and restart the search.
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that comes before the box has focus does nothing here; the focus
                // listener below handles the box gaining focus.
                if (searchEdit.isFocused()) {
                    if (TextUtils.isEmpty(keyword)) {
                        tipText.setText("下面是我为您找到的所有集字");
                    } else {
                        tipText.setText(String.format(getText(R.string.collect_word_search_tip).toString(), keyword));
                    }
                    if (!searchPopup.isShowing()) {
                        searchPopup.showAtLocation(searchEdit, Gravity.START, 0, (int) getResources().getDimension(R.dimen.y10));
                    }
                    resetSearch();
                }
            }
        });
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(keyword)) {
                        tipText.setText("下面是我为您找到的所有集字");
                    } else {
                        tipText.setText(String.format(getText(R.string.collect_word_search_tip).toString(), keyword));
                    }
                    if (!searchPopup.isShowing()) {
                        searchPopup.showAtLocation(searchEdit, Gravity.START, 0, (int) getResources().getDimension(R.dimen.y10));
                    }
                    resetSearch();
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Only the search key is handled. Returning false for any other action leaves it
                // to the default editor handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // This is the only place keyword is updated, and the tip text below already
                    // uses the new value.
                    keyword = textView.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        tipText.setText("下面是我为您找到的所有集字");
                    } else {
                        tipText.setText(String.format(getText(R.string.collect_word_search_tip).toString(), keyword));
                    }
                    if (!searchPopup.isShowing()) {
                        searchPopup.showAtLocation(searchEdit, Gravity.START, 0, (int) getResources().getDimension(R.dimen.y10));
                    }
                    resetSearch();
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override public void onRefresh() {

            }

            @Override public void onLoadMore() {
                loadMoreOrEnd();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                saveCollection();
            }
        });

        adapter.setOnItemClickedListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int pos) {
                // The list hands the adapter its own item positions (its header row aside), so pos
                // is the item index.
                CharacterItem item = adapter.getItem(pos);
                // The tapped character goes to the fragment of whichever tab is selected at that
                // moment.
                tabSelector.getSelectedTab().getFragment().addCharacter(item);
            }
        });
    }

    @Override public BaseView getPresenter() {
        return null;
    }

    @Override public void onPresenterAttached(BaseView baseView) {

    }

    /**
     * Answers the fragments' WordProvider request with the selected tab's code.
     */
    @Override public String getWord() {
        return tabSelector.getSelectedTab().getCode();
    }

    private void onWordsLoaded(PagedResponse<CharacterItem> data) {
        // A null response or missing page info is ignored, leaving page, totalPages and the list
        // untouched.
        if (data != null) {
            PagedResponse.PageInfo pageInfo = data.getPage();
            if (pageInfo != null) {
                // pageTotal arrives as a string; a non-numeric value makes Integer.parseInt throw
                // NumberFormatException here.
                totalPages = Integer.parseInt(pageInfo.getPageTotal());
                page++;
                // Example: with pageTotal 3, after page 3 is received page becomes 4, which is
                // more than 3, so the list is marked finished. After page 1 page becomes 2, and
                // loadMoreComplete lets the list ask for more again.
                if (page > totalPages) {
                    markNoMore();
                } else {
                    recyclerView.loadMoreComplete();
                }
                adapter.insertItems(data.getList(), 1);
            }
        }
    }

    /**
     * Each tab owns its fragment. showFragment receives it along with the collect_word_frag
     * container and the tab's tag.
     */
    @Override public void onTabSelected(CollectWordTab tab) {
        showFragment(tab.getFragment(), R.id.collect_word_frag, tab.getTag());
    }
}
