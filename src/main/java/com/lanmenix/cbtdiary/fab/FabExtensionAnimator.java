package com.lanmenix.cbtdiary.fab;

import android.view.View;

import com.google.android.material.button.MaterialButton;

/**
 * Shows a text on the custom button while it is extended, and hides the button when it
 * collapses.
 */
public class FabExtensionAnimator {

    private final MaterialButton mButton;
    private GlyphState mGlyphState;

    public FabExtensionAnimator(final MaterialButton button) {
        mButton = button;
    }

    public static GlyphState newState(final CharSequence text) {
        return new GlyphState(text);
    }

    public void updateGlyphs(final GlyphState glyphState) {
        mGlyphState = glyphState;
        mButton.setText(glyphState.text);
    }

    public void setExtended(final boolean extended) {
        if (extended && mGlyphState != null) {
            mButton.setText(mGlyphState.text);
        }
        mButton.setVisibility(extended ? View.VISIBLE : View.GONE);
    }

    /**
     * The text the button shows when extended.
     */
    public static class GlyphState {
        final CharSequence text;

        GlyphState(final CharSequence text) {
            this.text = text;
        }
    }
}
