/*
 * Shows info items loaded from a JSON asset as collapsible category sections and hands taps on
 * items to a subclass. Subclasses supply the asset resource, title, logo link and the action for a
 * tapped item. addInitialView wires a RecyclerView whose adapter posts InfoCommand objects into a
 * LiveData that this fragment observes. onCommand routes VIEW to launchViewFragment and
 * HEADER_CLICK to InfoListViewModel, which posts a new filtered list back to the adapter.
 * onViewCreated separately observes an activity-scoped flag that shows or hides ads.
 */
package com.lanmenix.cbtdiary.info.infolist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.ads.AdsViewModel;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.utilities.ActionBarTitleSetter;
import com.lanmenix.cbtdiary.utilities.SetDP;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class BaseInfoListFragment extends BaseFragment{
    protected InfoListViewModel mInfoListViewModel;
    protected String mAssetsFile;
    protected InfoListAdapter adapter;

    @Override
    protected void addInitialView(@NonNull View view) {
        // The whole setup is skipped when the fragment has no activity.
        if(getActivity()!=null) {
            final Activity activity = getActivity();
            final TextView headerTextView = view.findViewById(R.id.headerTV);
            headerTextView.setText(getTitleResourceId());
            // The resolved asset name decides whether the byline is hidden and whether the list is
            // loaded here.
            mAssetsFile = getResources().getString(getJsonFileName());
            if(mAssetsFile.equalsIgnoreCase("faqs")){
                TextView txtBy = view.findViewById(R.id.byline);
                txtBy.setVisibility(View.GONE);
            }
            ((MainActivity) activity).setLogoUrl(getUrlForLogo());

            RecyclerView recyclerView = view.findViewById(R.id.list);
            final LinearLayoutManager layoutManager
                    = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Carries commands from view holders back to this fragment; observing with the view
            // lifecycle owner stops delivery once the view is destroyed.
            final MutableLiveData<InfoCommand> commands = new MutableLiveData<>();
            commands.observe(getViewLifecycleOwner(), this::onCommand);
            adapter = new InfoListAdapter(commands);
            recyclerView.setAdapter(adapter);

            // Scoped to this fragment, so the expanded state lives as long as the fragment and is
            // not shared with other lists.
            mInfoListViewModel = new ViewModelProvider(this).get(InfoListViewModel.class);
            // Articles and Examples rows need stored rating lists that getInfoList takes as
            // arguments, and the Examples path iterates its list without a null check, so calling
            // it here with null would throw.
            if(!mAssetsFile.equalsIgnoreCase("Articles") &&
                    !mAssetsFile.equalsIgnoreCase("Examples")) {
                mInfoListViewModel.getInfoList(mAssetsFile, null, null).observe(getViewLifecycleOwner(),
                        infoHolders -> {
                            // Lists arrive asynchronously, because getInfoList and headerClicked
                            // publish with postValue.
                            adapter.submitList(infoHolders);
                        });
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if(activity==null) return;
        final FrameLayout adContainer =
                view.findViewById(R.id.ad_view_container);
        // Activity-scoped, so all fragments share one ad flag; each emission shows or hides ads in
        // this fragment's container.
        mAdsViewModel = new ViewModelProvider(activity).get(AdsViewModel.class);
        mAdsViewModel.getShowAdLiveData().observe(getViewLifecycleOwner(),
                showAd -> showAds(showAd, adContainer));
    }

    public abstract int getJsonFileName();
    public abstract void launchViewFragment(final String fragId, final float rating,
                                            final String title);

    public abstract String getUrlForLogo();

    public abstract int getTitleResourceId();

    @Override
    protected int getLayoutId() {
        return R.layout.info_recycler_view;
    }

    /**
     * Sets a 16dp bottom margin on the activity's two floating buttons; their layout params are
     * cast to RelativeLayout.LayoutParams, so both must sit in a RelativeLayout.
     */
    private void resetFABMargins(){
        SetDP setDP = new SetDP(getContext());
        Activity activity = getActivity();
        if(activity !=null) {
            final ExtendedFloatingActionButton exFAB
                    = activity.findViewById(R.id.fab);
            final android.widget.RelativeLayout.LayoutParams layoutParams
                    = (android.widget.RelativeLayout.LayoutParams) exFAB.getLayoutParams();
            layoutParams.bottomMargin = setDP.dp16;
            final MaterialButton materialButton = activity.findViewById(R.id.fab_custom);
            final android.widget.RelativeLayout.LayoutParams layoutParams1
                    = (android.widget.RelativeLayout.LayoutParams) materialButton.getLayoutParams();
            layoutParams1.bottomMargin = setDP.dp16;
        }
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ((ActionBarTitleSetter) activity).setTitle(getString(R.string.txtnavarticles));
    }

    private void onCommand(final InfoCommand infoCommand){
        switch(infoCommand.command){
            case VIEW:
                // Passes the item's id and stored rating, with null as the title.
                launchViewFragment(infoCommand.infoHolder.info.id, infoCommand.infoHolder.rating, null);
                break;
            case HEADER_CLICK:
                mInfoListViewModel.headerClicked(infoCommand);
                break;
            // ARTICLE_RATING and EXAMPLE_RATING reach this branch and throw.
            default:
                throw new UnsupportedOperationException("Unhandled command " + infoCommand.command);
        }
    }
}
