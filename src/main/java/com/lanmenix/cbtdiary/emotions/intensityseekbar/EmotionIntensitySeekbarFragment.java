/*
 * Maps the positions of a SeekBar onto the strings of emotionIntensityArrayForDiary and keeps the
 * slider in step with the activity-scoped EmotionIntensitySeekbarViewModel. A user drag writes the
 * string at the new position. Every published value, from this slider or from elsewhere, moves the
 * thumb and sets the label. The observer also sets the progress, so only moves made by the user
 * are written back, which prevents a loop.
 */
package com.lanmenix.cbtdiary.emotions.intensityseekbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanmenix.cbtdiary.R;

import java.util.Arrays;
import java.util.List;

/**
 * Slider over the intensity levels of emotionIntensityArrayForDiary. A move publishes the level;
 * a published level moves the slider and its label.
 */
public class EmotionIntensitySeekbarFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.emotion_intensity_seekbar, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final List<String> intensities = Arrays.asList(getResources().getStringArray(R.array.emotionIntensityArrayForDiary));
        final EmotionIntensitySeekbarViewModel viewModel = EmotionIntensitySeekbarViewModel.get(requireActivity());
        final SeekBar seekBar = view.findViewById(R.id.seekbar_intensity);
        final TextView progressTV = view.findViewById(R.id.tv_progress);
        // Positions run from 0 to size - 1, one per level. With five levels, for example, max is
        // 4.
        seekBar.setMax(intensities.size() - 1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // setProgress from the observer below also triggers this callback, with fromUser
                // false. Publishing in that case would echo the value back to the view model.
                if (fromUser) {
                    viewModel.setSelectedEmotionIntensity(intensities.get(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });
        viewModel.getSelectedEmotionIntensity().observe(getViewLifecycleOwner(), intensity -> {
            // An unknown level shows the first one.
            int position = Math.max(intensities.indexOf(intensity), 0);
            // The label is taken from the array at the clamped position, so for an unknown value
            // it shows the first level's text rather than the published string.
            seekBar.setProgress(position);
            progressTV.setText(intensities.get(position));
        });
    }
}
