/*
 * Drives the collect-word panel of the lesson preview. It binds the panel's views, loads the
 * lesson's characters page by page with an optional search keyword, and adds a tapped character to
 * the template of the selected tab. enterCollectMode shows the panel and reloads from page one. A
 * search also reloads, and load-more fetches the next page until the reported page total is
 * passed. Saving first requests storage permission; the activity's result leads to
 * onPermissionGranted, which sends the selected template's word ids only when every slot is
 * filled.
 */
package com.norvino.calligraphyroom.ui.activity.course;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norvino.calligraphyroom.R;
import com.norvino.calligraphyroom.custom.AppXRecyclerView;
import com.norvino.calligraphyroom.data.BaseResponse;
import com.norvino.calligraphyroom.data.PagedResponse;
import com.norvino.calligraphyroom.data.model.CharacterItem;
import com.norvino.calligraphyroom.manager.UserSession;
import com.norvino.calligraphyroom.network.ActivityModuleCache;
import com.norvino.calligraphyroom.network.ErrorHandlingCallback;
import com.norvino.calligraphyroom.ui.activity.PreviewLessonActivity;
import com.norvino.calligraphyroom.ui.activity.collectword.CollectWordTab;
import com.norvino.calligraphyroom.ui.activity.collectword.LessonTabs;
import com.norvino.calligraphyroom.ui.adpter.BaseRecycleAdapter;
import com.norvino.calligraphyroom.ui.adpter.CollectWordAdapter;

import java.lang.ref.WeakReference;

/**
 * Collect counterpart of GalleryModeController and PenModeController: the lesson's characters,
 * searched by keyword and paged, are picked into the selected LessonTabs fragment.
 */
public class CourseController implements LessonTabs.LessonTabSelectListener {

    /**
     * Held weakly so that this controller does not keep the activity alive; every use reads it
     * afresh through getActivity.
     */
    private WeakReference<PreviewLessonActivity> activityRef;
    private LinearLayout collectContent;
    private EditText searchEdit;
    private ImageView saveButton;
    private AppXRecyclerView recyclerView;
    private CollectWordAdapter adapter;
    private LessonTabs lessonTabs;
    /**
     * The next page to request. It starts at 1 and moves forward after each page arrives.
     */
    protected int pageNo = 1;
    protected int pageSize = 10;
    /**
     * The page count from the last reply. It stays 0 until the first page answers.
     */
    private int totalPages = 0;
    protected String courseType;
    /**
     * Empty by default, so the first load is unfiltered; the search box replaces it.
     */
    protected String keyword = "";
    /**
     * Public flag that mirrors whether the collect panel is currently shown.
     */
    public boolean collectModeOn;

    /**
     * Views are bound at once, so the activity's content view must already hold these ids when
     * this is built.
     */
    public CourseController(PreviewLessonActivity activity, String courseType) {

        activityRef = new WeakReference<>(activity);
        this.courseType = courseType;
        bindViews();
    }

    protected PreviewLessonActivity getActivity() {
        return activityRef.get();
    }

    private void bindViews() {

        collectContent = (LinearLayout) getActivity().findViewById(R.id.collect_word_content);
        searchEdit = (EditText) getActivity().findViewById(R.id.collect_word_search);
        saveButton = (ImageView) getActivity().findViewById(R.id.save);
        recyclerView = (AppXRecyclerView) getActivity().findViewById(R.id.collect_word_list);
        adapter = new CollectWordAdapter(R.layout.item_collect_word);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The tab strip reports selection changes back to this controller and is also handed the
        // edit button.
        lessonTabs = new LessonTabs((LinearLayout) getActivity().findViewById(R.id.tab_wraper), this,
                (ImageView) getActivity().findViewById(R.id.edit));
        setListeners();
    }

    private void setListeners() {

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action reloads. Other actions return false so their
                // default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = textView.getText().toString();
                    reload();
                    return true;
                }
                return false;
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // pageNo already points at the next page, so while it is within totalPages there
                // is more to fetch. Example: after page 2 of 3 arrives, pageNo is 3 and one more
                // load runs; before any reply pageNo 1 exceeds 0, so the list shows no more.
                if (pageNo <= totalPages) {
                    loadData();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        adapter.setOnItemClickedListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The list hands the adapter its own item positions (its header row aside), so pos
                // is the item index.
                CharacterItem item = adapter.getItem(pos);
                // Goes to the fragment of whichever tab is selected at tap time; that fragment's
                // presenter decides which slot the character fills.
                lessonTabs.getSelectedTab().getFragment().addCharacter(item);
            }
        });
        // Saving asks for storage first, one permission under request code 0; the activity hands
        // the result back to onPermissionGranted or onPermissionDenied.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        });
    }

    /**
     * Clears the items and the paging state before fetching page 1, so results for a new keyword
     * do not mix with the old ones.
     */
    private void reload() {
        adapter.clearItems();
        recyclerView.setNoMore(false);
        pageNo = 1;
        totalPages = 0;
        loadData();
    }

    protected void loadData() {

        // The training module is looked up from the cache, keyed by the activity class, on every
        // call. Only success is handled here; errors are left to ErrorHandlingCallback.
        ActivityModuleCache.getInstance().getTrainingModule(PreviewLessonActivity.class).
                getCharacterList(String.valueOf(pageNo), String.valueOf(pageSize), courseType, keyword, new ErrorHandlingCallback<PagedResponse<CharacterItem>>() {

                    @Override
                    public void onSuccess(PagedResponse<CharacterItem> body) {

                        onDataLoaded(body);
                    }

                });
    }

    protected void onDataLoaded(PagedResponse<CharacterItem> data) {
        // A reply without page data is ignored, leaving pageNo and totalPages as they were.
        if (data != null && data.getPage() != null) {
            // The page total arrives as text and is parsed to an int.
            totalPages = Integer.parseInt(data.getPage().getPageTotal());
            // Example: the reply to page 3 with a page total of 3 moves pageNo to 4, which is past
            // the total, so the list is marked as having no more.
            pageNo++;
            if (pageNo > totalPages) {
                recyclerView.setNoMore(true);
            } else {
                recyclerView.loadMoreComplete();
            }
            adapter.insertItems(data.getList(), 1);
        }
    }

    /**
     * Every entry starts over from page 1 with the keyword currently held.
     */
    public void enterCollectMode() {

        collectModeOn = true;
        collectContent.setVisibility(View.VISIBLE);
        reload();
    }

    /**
     * Only hides the panel; loaded items and paging stay until the next reload.
     */
    public void exitCollectMode() {

        collectModeOn = false;
        collectContent.setVisibility(View.GONE);
    }

    /**
     * The code of the selected tab's template.
     */
    public String getWord() {
        return lessonTabs.getSelectedTab().getCode();
    }

    public void onPermissionGranted() {

        CollectWordTab tab = lessonTabs.getSelectedTab();
        // Saving needs every slot filled; otherwise only a toast is shown and nothing is sent.
        if (tab.getFragment().isReady()) {
            // Sends the user's id, the template code and the word ids in slot order. The success
            // toast appears only on a successful reply.
            ActivityModuleCache.getInstance().getCertificateModule(PreviewLessonActivity.class).saveCollection(
                    UserSession.getInstance().getUserInfo(getActivity()).getId(), tab.getCode(), tab.getFragment().getWordList(), new ErrorHandlingCallback<BaseResponse>(getActivity()) {
                @Override
                public void onSuccess(BaseResponse data) {
                    getActivity().showToastMessage("保存成功");
                }
            });
        } else {
            getActivity().showToastMessage("请全部选择完再保存");
        }
    }

    public void onPermissionDenied() {
        getActivity().showToastMessage("没有文件读写权限,请在权限管理中开启");
    }

    @Override
    public void onTabSelected(CollectWordTab tab) {
        // Shows the selected tab's fragment in the collect fragment container, identified by the
        // tab's tag.
        getActivity().showFragment(tab.getFragment(), R.id.collect_word_frag, tab.getTag());
    }
}
