package com.dalrivan.aldes.ui.welcome;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrivan.aldes.R;

/**
 * A single intro page inflated from a layout, whose child views are found when bindView runs and
 * then filled from one WelcomePage. Its skip button reports to one listener, which the adapter
 * sets to itself so that a skip jumps the pager to the last page.
 */
public class WelcomePageView extends FrameLayout {

    @BindView(R.id.background_image)
    ImageView backgroundImage;

    @BindView(R.id.page_number)
    TextView pageNumber;

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.subtitle_line_1)
    TextView subtitleViewFirstLine;

    @BindView(R.id.subtitle_line_2)
    TextView subtitleViewSecondLine;

    /**
     * Holds at most one listener; setting another replaces it.
     */
    private OnSkipClickListener listener;

    public WelcomePageView(Context context) {
        super(context);
    }

    public WelcomePageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WelcomePageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The annotated fields, and the skip click handler, exist only after this call, so bindView
     * must run before any other use of the child views.
     */
    public void bindView(WelcomePage page, int position) {
        ButterKnife.bind(this);

        backgroundImage.setImageResource(page.getBackgroundImageRes());
        titleView.setText(page.getTitleRes());
        subtitleViewFirstLine.setText(page.getSubtitleFirstLineRes());
        subtitleViewSecondLine.setText(page.getSubtitleSecondLineRes());
        // The number shown is 1-based: position 0 shows "#1" and position 4 shows "#5".
        pageNumber.setText(String.format("#%d", position + 1));
    }

    public void setOnSkipClickListener(OnSkipClickListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.skip_button)
    public void skip() {
        // A click before a listener is set is ignored instead of failing.
        if(listener != null) listener.onSkipClicked();
    }

    public interface OnSkipClickListener {
        void onSkipClicked();
    }
}
