/*
 * Maps taps on FAQ rows to destinations for the shared info list screen. The base class reads the
 * asset resource, title and logo link from the overrides here, builds the list, and calls
 * launchViewFragment with the tapped row's id string. That id is parsed as an integer and switched
 * on. Most cases post a NavigationCommand to the activity-scoped NavigationViewModel, some after
 * filling in an article id, a title or a date range. Two cases open a web page through an
 * ACTION_VIEW intent instead.
 */
package com.lanmenix.cbtdiary.info.faqs;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.info.infolist.BaseInfoListFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.DateTransform;

import java.util.Calendar;

public class FaqsListFragment extends BaseInfoListFragment {
    /**
     * Article ids handed to the ARTICLE destination for FAQ ids 0 and 1; they are strings because
     * NavigationCommand.id is assigned a String.
     */
    private static final String UNDERSTANDING_THE_COGNITIVE_DIARY = "9";
    private static final String HOW_DO_WE_CHANGE_IRRATIONAL_THINKING = "8";
    @Override
    protected String[] getStatementsForPoints() {
        return new String[0];
    }

    @Override
    public int getJsonFileName(){
        return R.string.faqs_assets;
    }

    @Override
    public String getUrlForLogo(){
        return "https://www.diary-app-vendor.example/about.htm";
    }

    @Override
    public int getTitleResourceId(){
        return R.string.txtnavfaqs;
    }

    @Override
    public void launchViewFragment(final String fragId, final float rating,
                             final String title){
        // Integer.parseInt throws NumberFormatException if the id is not a plain integer, so every
        // FAQ id in the asset must be numeric. Ids with no case, such as 3 or anything above 16,
        // fall through the switch and do nothing.
        final int faqId = Integer.parseInt(fragId);
        // Nothing happens while the fragment is detached, since both the ViewModel lookup and
        // startActivity need the activity.
        if(getActivity()!=null){
            // Scoped to the activity, so the activity and its fragments observe the same instance.
            NavigationViewModel navigationViewModel
                    = new ViewModelProvider(getActivity()).get(NavigationViewModel.class);
            switch (faqId){
                case 0:
                    NavigationCommand command = new NavigationCommand(NavigationCommand.FragmentId.ARTICLE);
                    command.id=UNDERSTANDING_THE_COGNITIVE_DIARY;
                    // Comes from the caller; BaseInfoListFragment.onCommand always passes null
                    // here.
                    command.title=title;
                    navigationViewModel.updateCurrentFragment(command);
                    break;
                case 1:
                    // Reuses the variable declared in case 0, because all cases of a switch share
                    // one scope and it cannot be declared again.
                    command = new NavigationCommand(NavigationCommand.FragmentId.ARTICLE);
                    command.id=HOW_DO_WE_CHANGE_IRRATIONAL_THINKING;
                    command.title=null;
                    navigationViewModel.updateCurrentFragment(command);
                    break;
                case 2:
                    navigationViewModel.updateCurrentFragment(new NavigationCommand(NavigationCommand.FragmentId.ARTICLE_LIST));
                    break;
                case 4:
                    navigationViewModel.updateCurrentFragment(new NavigationCommand(NavigationCommand.FragmentId.TUTORIAL));
                    break;
                case 5:
                    navigationViewModel.updateCurrentFragment(new NavigationCommand(NavigationCommand.FragmentId.ADD_STATEMENTS));
                    break;
                // Same destination as case 5.
                case 6:
                    navigationViewModel.updateCurrentFragment(new NavigationCommand(NavigationCommand.FragmentId.ADD_STATEMENTS));
                    break;
                case 7:
                    navigationViewModel.updateCurrentFragment(new NavigationCommand(NavigationCommand.FragmentId.ADD_CUSTOM_EMOTIONS));
                    break;
                case 8: //intentional: same destination as CASE 13
                    NavigationCommand navigationCommand =
                            new NavigationCommand(NavigationCommand.FragmentId.DIARY_HISTORY_LIST);
                    // The range starts at whatever getStartOfDay(0) returns and ends at the end of
                    // the current day, both computed by DateTransform.
                    navigationCommand.dateInMillisStart = DateTransform.getStartOfDay(0);
                    navigationCommand.dateInMillisEnd =
                            DateTransform.getEndOfDay(Calendar.getInstance().getTimeInMillis());
                    navigationCommand.typeOfView= -1;
                    // A new ViewModelProvider on the same activity returns the same
                    // NavigationViewModel instance, so this reaches the same observer as
                    // navigationViewModel.
                    new ViewModelProvider(getActivity()).get(NavigationViewModel.class)
                            .updateCurrentFragment(navigationCommand);
                    break;
                case 9:
                    navigationViewModel.updateCurrentFragment(new NavigationCommand(NavigationCommand.FragmentId.SETTINGS));
                    break;
                case 10:
                    navigationViewModel.updateCurrentFragment(new NavigationCommand(NavigationCommand.FragmentId.ADD_CUSTOM_BELIEFS));
                    break;
                case 11:
                    navigationViewModel.updateCurrentFragment(new NavigationCommand(NavigationCommand.FragmentId.ADD_CUSTOM_CHALLENGES));
                    break;
                case 12: //intentional: same destination as below CASE 13
                    // Reuses the variable declared in case 8, since the switch cases share one
                    // scope.
                    navigationCommand =
                            new NavigationCommand(NavigationCommand.FragmentId.DIARY_HISTORY_LIST);
                    navigationCommand.dateInMillisStart = DateTransform.getStartOfDay(0);
                    navigationCommand.dateInMillisEnd =
                            DateTransform.getEndOfDay(Calendar.getInstance().getTimeInMillis());
                    navigationCommand.typeOfView= -1;
                    new ViewModelProvider(getActivity()).get(NavigationViewModel.class)
                            .updateCurrentFragment(navigationCommand);
                    break;
                case 13:
                    navigationCommand =
                            new NavigationCommand(NavigationCommand.FragmentId.DIARY_HISTORY_LIST);
                    navigationCommand.dateInMillisStart = DateTransform.getStartOfDay(0);
                    navigationCommand.dateInMillisEnd =
                            DateTransform.getEndOfDay(Calendar.getInstance().getTimeInMillis());
                    navigationCommand.typeOfView= -1;
                    new ViewModelProvider(getActivity()).get(NavigationViewModel.class)
                            .updateCurrentFragment(navigationCommand);
                    break;
                case 14:
                    navigationViewModel.updateCurrentFragment(new NavigationCommand(NavigationCommand.FragmentId.MANAGE_DATA));
                    break;
                case 15: //Privacy Policy
                    // Opens the page in whichever app handles ACTION_VIEW for the URI;
                    // startActivity throws ActivityNotFoundException if no app does.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.diary-app-vendor.example/privacy_policy_2017.htm")));
                    break;
                case 16: //Website
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.diary-app-vendor.example")));
                    break;
            }
        }
    }


}
