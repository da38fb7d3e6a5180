// Stand-in for MaterialShowcaseView: an overlay over the activity's content that dims all but the target and shows a text; a tap dismisses it.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseView extends FrameLayout {
    final List<IShowcaseListener> listeners = new ArrayList<>();
    long delay;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextView contentView;
    private final TextView dismissView;
    private final LinearLayout textBlock;
    private View target;

    private MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        maskPaint.setColor(0xDD000000);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        textBlock = new LinearLayout(context);
        textBlock.setOrientation(LinearLayout.VERTICAL);
        textBlock.setPadding(pad, pad, pad, pad);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        dismissView = new TextView(context);
        dismissView.setTextColor(Color.WHITE);
        dismissView.setTypeface(Typeface.DEFAULT_BOLD);
        dismissView.setPadding(0, pad, 0, 0);
        textBlock.addView(contentView);
        textBlock.addView(dismissView);
        addView(textBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Any tap on the overlay dismisses it here, while the library by default dismisses only on
        // a tap of the dismiss text unless dismiss-on-touch is set.
        setOnClickListener(v -> dismiss());
    }

    void show(Activity activity) {
        // The overlay appears at once after the delay, with no fade-in, unlike the library, which
        // fades it in by default.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            for (IShowcaseListener l : new ArrayList<>(listeners)) l.onShowcaseDisplayed(this);
        }, delay);
    }

    private void dismiss() {
        if (getParent() == null) return;
        ((ViewGroup) getParent()).removeView(this);
        for (IShowcaseListener l : new ArrayList<>(listeners)) l.onShowcaseDismissed(this);
    }

    /** Puts the text on the half of the screen the target is not on. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boolean targetOnTop = target == null || targetCenter().y < (bottom - top) / 2f;
        ((LayoutParams) textBlock.getLayoutParams()).gravity = targetOnTop ? Gravity.BOTTOM : Gravity.TOP;
        super.onLayout(changed, left, top, right, bottom);
    }

    /** The target's centre, in this view's coordinates. */
    private PointF targetCenter() {
        int[] mine = new int[2], its = new int[2];
        getLocationInWindow(mine);
        target.getLocationInWindow(its);
        return new PointF(its[0] - mine[0] + target.getWidth() / 2f, its[1] - mine[1] + target.getHeight() / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (target != null) {
            PointF center = targetCenter();
            float radius = Math.max(target.getWidth(), target.getHeight()) / 2f
                    + 8 * getResources().getDisplayMetrics().density;
            mask.addCircle(center.x, center.y, radius, Path.Direction.CW);
        }
        canvas.drawPath(mask, maskPaint);
    }

    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentView.setText(text);
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissView.setText(text);
            return this;
        }

        public Builder setMaskColour(int colour) {
            view.maskPaint.setColor(colour);
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            view.listeners.add(listener);
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
