/*
 * Second diary page, which holds the starting distress rating (SUDS) on a slider and links to
 * emotion selection. updateView sets the label and slider from the entry's sudsStart. The slider
 * value is saved only when the user lets go of the bar, through saveSlider and onSaveSlider, while
 * onSave writes nothing. Tapping an emotion button sets a category and a starting intensity on
 * shared view models, then opens the emotions selector with this entry's id. A child
 * SelectedEmotionFragment given the same id fills a holder in the layout.
 */
package com.lanmenix.cbtdiary.diaryentry.diarypager;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.diaryentry.DiaryEditor;
import com.lanmenix.cbtdiary.emotions.emojis.EmotionButtonsViewModel;
import com.lanmenix.cbtdiary.emotions.intensityseekbar.EmotionIntensitySeekbarViewModel;
import com.lanmenix.cbtdiary.emotions.selectedemotions.SelectedEmotionFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.Util;

import java.util.Arrays;
import java.util.List;

public class DiaryEntryFragment2 extends BaseEntryFragment implements View.OnClickListener {

    private TextView dateDisplay2;
    private SeekBar seekbar2;
    /**
     * Index into intensityArray; -1 means the stored rating matched no item.
     */
    private int mSeekValue2;
    private TextView progressTV;

    public static DiaryEntryFragment2 newInstance(final String diaryId) {
        DiaryEntryFragment2 entryFragment2 = new DiaryEntryFragment2();
        // Bundle sized for its single id argument.
        Bundle arguments = new Bundle(1);
        arguments.putString(DIARY_ID, diaryId);
        entryFragment2.setArguments(arguments);
        return entryFragment2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.diary_entry_fragment2;
    }

    @Override
    protected void addInitialView(final View view) {
        super.addInitialView(view);

        TextView headerTV = view.findViewById(R.id.headerTV);
        headerTV.setText(R.string.txtcognitivediary);

        LinearLayoutCompat headerLL = view.findViewById(R.id.headerLL);
        headerLL.requestFocus();

        dateDisplay2 = view.findViewById(R.id.dateDisplay2);
        seekbar2 = view.findViewById(R.id.seekbar_diary2);

        progressTV = view.findViewById(R.id.tv_progress);

        // Runs after super.addInitialView so the child list gets the diary id. A new
        // SelectedEmotionFragment takes the place of any one kept from an earlier view.
        addChildFragments();

    }

    @Override
    protected void onSave(final DiaryEditor diaryEditor) {
    }

    @Override
    protected void updateView(final CBTDiaryEntry diaryEntry) {
        DateTransform.setDateDescription(diaryEntry.date, dateDisplay2);

        String[] sudsStringArray = getResources().getStringArray(R.array.intensityArray);

        // A null rating means none was saved, so the first array item is shown as the default.
        if (diaryEntry.sudsStart != null) {
            progressTV.setText(diaryEntry.sudsStart);
        } else {
            progressTV.setText(sudsStringArray[0]); //default
        }

        setUpSeekbar(diaryEntry.sudsStart, sudsStringArray);
    }

    private void setUpSeekbar(final String sudsStart, final String[] sudsStringArray) {
        // The maximum is the last index, so progress doubles as an array index; with 11 labels the
        // range is 0 to 10.
        seekbar2.setMax(sudsStringArray.length - 1);
        List<String> stringList = Util.createArrayFromStringList(sudsStringArray);

        // indexOf gives -1 when sudsStart is null or not in the array. mSeekValue2 then stays -1,
        // and onSaveSlider writes nothing until the user moves the bar.
        int singleProgress = stringList.indexOf(sudsStart);
        seekbar2.setProgress(singleProgress);
        mSeekValue2 = singleProgress;
        seekbar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // The label follows every change, including ones made in code. Only user drags
                // update mSeekValue2, so loading the entry never counts as a new rating.
                progressTV.setText(sudsStringArray[progress]);
                if (fromUser) {
                    mSeekValue2 = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                // On release, points are recorded first and then the slider value is saved.
                String[] pointStatements = getStatementsForPoints();
                savePoints(1, "diary", pointStatements);
                saveSlider();
            }
        });

    }

    @Override
    protected void setOnClickListeners() {
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.help_emotion).setOnClickListener(this);
            view.findViewById(R.id.help_SUDS).setOnClickListener(this);

            view.findViewById(R.id.emojiAnger).setOnClickListener(this); //anger
            view.findViewById(R.id.emojiSad).setOnClickListener(this); //sad
            view.findViewById(R.id.emojiFear).setOnClickListener(this); //fear
            view.findViewById(R.id.emojiShame).setOnClickListener(this); //shame
            view.findViewById(R.id.emojiConfused).setOnClickListener(this); // confused
            view.findViewById(R.id.emojiHappy).setOnClickListener(this); //happy
        }
    }

    @Override
    public void onClick(final View view) {
        final int viewId = view.getId();
        if (viewId == R.id.help_emotion) {
            Util.openOKDialog(R.string.txtselectemotionandintensity, R.string.help_emotion_intensity, getActivity());
        } else if (viewId == R.id.help_SUDS) {
            Util.openOKDialog(R.string.txtselectdistressrating, R.string.help_suds, getActivity());
        } else if (viewId == R.id.emojiAnger) {
            // Each emoji passes an index into emotionsDataArray: anger 0, fear 1, sad 2, shame 3,
            // confused 4, happy 5.
            startEmotionsSelector(0);
        } else if (viewId == R.id.emojiFear) {
            startEmotionsSelector(1);
        } else if (viewId == R.id.emojiSad) {
            startEmotionsSelector(2);
        } else if (viewId == R.id.emojiShame) {
            startEmotionsSelector(3);
        } else if (viewId == R.id.emojiConfused) {
            startEmotionsSelector(4);
        } else if (viewId == R.id.emojiHappy) {
            startEmotionsSelector(5);
        }
    }

    private void startEmotionsSelector(int category) {
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            List<String> emotionsDataTypeList = Arrays.asList(activity.getResources().getStringArray(R.array.emotionsDataArray));

            // The category is the string at the given index; an index past the array's end throws
            // IndexOutOfBoundsException.
            EmotionButtonsViewModel.get(getActivity()).setSelectedEmotionCategory(emotionsDataTypeList.get(category));

            List<String> intensityArray = Arrays.asList(activity.getResources().getStringArray(R.array.emotionIntensityArrayForDiary));
            // Resets the intensity to the first item of emotionIntensityArrayForDiary before each
            // opening of the selector.
            EmotionIntensitySeekbarViewModel.get(activity).setSelectedEmotionIntensity(intensityArray.get(0));
            NavigationCommand navigationCommand = new NavigationCommand(NavigationCommand.FragmentId.EMOTIONS_SELECTOR);
            navigationCommand.diaryId = mDiaryId; //send diary id when it's included in the arguments to the frag
            NavigationViewModel navigationViewModel = new ViewModelProvider(activity).get(NavigationViewModel.class);
            navigationViewModel.updateCurrentFragment(navigationCommand);
        }
    }

    private void addChildFragments() {
        // replace removes any fragment already in the holder, so only one selected-emotions list
        // exists per view.
        SelectedEmotionFragment selectedEmotionFragment = SelectedEmotionFragment.newInstance(mDiaryId);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.selected_emotions_list_fragment_holder, selectedEmotionFragment)
                .commit();
    }

    @Override
    protected void onSaveSlider(final DiaryEditor diaryEditor) {
        // Skipped while -1. Example: a drag to position 3 stores the label at index 3 as text and
        // 3 as the number.
        if (mSeekValue2 != -1) {
            String sudsString = getResources().getStringArray(R.array.intensityArray)[mSeekValue2];
            diaryEditor.setSudsStart(sudsString);
            diaryEditor.setSudsStartInt(mSeekValue2);
        }
    }
}
