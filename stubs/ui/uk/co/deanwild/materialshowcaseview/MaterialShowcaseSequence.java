// Stand-in for MaterialShowcaseView: shows showcases one after the other, once per sequence id.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    private final Activity activity;
    private final String sequenceId;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    /** A showcase of the target with this text and dismiss text, taking the config's delay and mask colour. */
    public MaterialShowcaseSequence addSequenceItem(View target, String content, String dismissText) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(activity)
                .setTarget(target).setContentText(content).setDismissText(dismissText);
        if (config != null && config.maskColor != null) builder.setMaskColour(config.maskColor);
        MaterialShowcaseView view = builder.build();
        if (config != null) view.delay = config.delay;
        return addSequenceItem(view);
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView view) {
        items.add(view);
        return this;
    }

    /** Shows the first showcase; each dismissal shows the next. A sequence id seen to the end is not shown again. */
    public void start() {
        SharedPreferences prefs = activity.getSharedPreferences("showcase_sequences", Context.MODE_PRIVATE);
        if (prefs.getBoolean(sequenceId, false)) return;
        showFrom(0, prefs);
    }

    private void showFrom(int index, SharedPreferences prefs) {
        if (index == items.size()) {
            prefs.edit().putBoolean(sequenceId, true).apply();
            return;
        }
        MaterialShowcaseView view = items.get(index);
        view.listeners.add(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                showFrom(index + 1, prefs);
            }
        });
        view.show(activity);
    }
}
