/*
 * Shows the survey's air and water results as title and text pairs, and on save sends the profile
 * and goes home once the update succeeds. onCreate picks both pairs from shared string arrays at
 * the indexes SurveyResultFactory computes. The static receiver reports the update's outcome back
 * through a weak reference.
 */
package com.dalrivan.aldes.ui.survey;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivan.aldes.R;
import com.dalrivan.aldes.net.receivers.AldesResultReceiver;
import com.dalrivan.aldes.net.services.ProfileService;
import com.dalrivan.aldes.utils.NavigationUtils;
import com.dalrivan.keyrnel.helper.ui.toast.ToastHelper;

import java.lang.ref.WeakReference;

public class SurveyResultActivity extends SurveyBaseActivity {

  // region Views

  @BindView(R.id.air_title)
  TextView airTitle;

  @BindView(R.id.air_text)
  TextView airText;

  @BindView(R.id.water_title)
  TextView waterTitle;

  @BindView(R.id.water_text)
  TextView waterText;

  // endregion

  // -------------------------------------
  // Lifecycle
  // -------------------------------------

  @Override
  protected void onCreate(final Bundle bundle) {
    // The text views are written right after this call, so they must already be bound when it
    // returns.
    super.onCreate(bundle);

    // getAirResult returns 0, 1 or 2 and getWaterResult returns 3, 4 or 5, so both results index
    // the same arrays at separate positions, and each array needs at least six entries.
    int airResult = SurveyResultFactory.getAirResult(getSurvey());
    int waterResult = SurveyResultFactory.getWaterResult(getSurvey());

    String[] titles = getResources().getStringArray(R.array.popin_titles);
    String[] texts = getResources().getStringArray(R.array.popin_texts_product);

    // Titles and texts are read at the same index, so the two arrays must stay aligned entry for
    // entry.
    airTitle.setText(titles[airResult]);
    airText.setText(texts[airResult]);
    waterTitle.setText(titles[waterResult]);
    waterText.setText(texts[waterResult]);
  }

  // -------------------------------------
  // Listeners
  // -------------------------------------

  @OnClick(R.id.save_button)
  public void onSave() {
    // The update starts before the loading view shows, and the receiver hides it again on either
    // outcome.
    ProfileService service = new ProfileService();
    service.updateProfile(this, new ProfileServiceReceiver(this));
    showLoading();
  }


  // -------------------------------------
  // SurveyBaseActivity
  // -------------------------------------

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_survey_result;
  }

  // region ProfileServiceReceiver

  private static class ProfileServiceReceiver implements AldesResultReceiver.ResultReceiverCallBack<Object> {

    /**
     * Held weakly so a pending update does not keep a finished activity in memory; if the activity
     * is gone, both callbacks do nothing.
     */
    WeakReference<SurveyResultActivity> activityRef;

    ProfileServiceReceiver(SurveyResultActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onSuccess(Object obj) {
      if (activityRef != null && activityRef.get() != null) {
        activityRef.get().hideLoading();
        // The survey is left for the home screen only after a successful save.
        NavigationUtils.launchHomeActivity(activityRef.get(), true);
      }
    }

    @Override
    public void onFailure(int statusCode) {
      if (activityRef != null && activityRef.get() != null) {
        activityRef.get().hideLoading();
        // A negative status code shows the connection error message, while zero or any positive
        // code shows the default error.
        if (statusCode < 0) {
          ToastHelper.INSTANCE.display(activityRef.get(), activityRef.get().getString(R.string.error_connection));
        } else {
          ToastHelper.INSTANCE.display(activityRef.get(), activityRef.get().getString(R.string.error_default));
        }
      }
    }
  }

  // endregion
}
