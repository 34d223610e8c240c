/*
 * Base for one collect-word template tab. onCreateView builds a bare FrameLayout instead of
 * inflating a layout, puts the subclass's template view inside it, and creates a
 * CollectWordPresenter sized by getCapacity. Picking, readiness, word ids and edit mode all pass
 * through to that presenter, so these calls need the view to exist first; isCollecting is the
 * exception, because it checks for the presenter.
 */
package com.norvino.calligraphyroom.ui.fragment.collectword;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvino.calligraphyroom.data.model.CharacterItem;
import com.norvino.calligraphyroom.ui.BaseFragment;
import com.norvino.calligraphyroom.ui.activity.collectword.CollectWordPresenter;
import com.norvino.calligraphyroom.ui.activity.collectword.CollectWordView;

import java.util.List;

/**
 * One collect-word template shown in a tab. The template view is built in code, like the views
 * themselves, and a CollectWordPresenter fills its slots with the picked characters.
 */
public abstract class BaseCollectWordFragment extends BaseFragment {

    /**
     * Implemented by the host activity; gives the code of the template being collected.
     */
    public interface WordProvider {
        String getWord();
    }

    /**
     * Created in initView; it stays null until the fragment has a view.
     */
    private CollectWordPresenter presenter;

    /**
     * The returned object must also be a View, since it is cast to one when added to the root.
     */
    protected abstract CollectWordView createWordView(Context context);

    /**
     * The number of slots the template view has.
     */
    protected abstract int getCapacity();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(inflater.getContext());
        // initView is called directly here because nothing is inflated.
        initView(rootView);
        return rootView;
    }

    @Override
    protected void initView(View rootView) {
        CollectWordView wordView = createWordView(rootView.getContext());
        ((ViewGroup) rootView).addView((View) wordView);
        // The presenter gets the same view that was added and the subclass's slot count.
        presenter = new CollectWordPresenter(wordView, getCapacity());
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initialize() {

    }

    @Override
    protected int getContentLayoutId() {
        // onCreateView is overridden and does not read this id.
        return 0;
    }

    public void addCharacter(CharacterItem item) {
        // The presenter decides which slot receives the character.
        presenter.addImageItem(item);
    }

    /**
     * True once every slot holds a character.
     */
    public boolean isReady() {
        return presenter.isFull();
    }

    /**
     * The word ids in slot order.
     */
    public List<String> getWordList() {
        return presenter.getWordIds();
    }

    public void startCollecting() {
        presenter.startEditing();
    }

    public void stopCollecting() {
        presenter.stopEditing();
    }

    /**
     * The tabs ask this while they are being built, before the fragment has a view; it is false
     * then.
     */
    public boolean isCollecting() {
        return presenter != null && presenter.isEditing();
    }
}
