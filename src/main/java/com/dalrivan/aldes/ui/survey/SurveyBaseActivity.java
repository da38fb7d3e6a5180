package com.dalrivan.aldes.ui.survey;

import com.dalrivan.aldes.base.BaseActivity;
import com.dalrivan.aldes.data.daos.UserDao;
import com.dalrivan.aldes.data.models.Survey;
import com.dalrivan.aldes.data.models.User;

import io.realm.Realm;

/**
 * Base of the survey steps. Each step reads and writes the app user's stored survey, which every
 * step shares and the result step finally sends with the profile.
 */
public abstract class SurveyBaseActivity extends BaseActivity {

    private Survey survey;

    /**
     * The stored survey of the app user, never null: a user without one gets an empty survey first.
     * Changes to it must be made inside a Realm transaction.
     */
    protected Survey getSurvey() {
        if (survey == null) {
            final UserDao userDao = new UserDao();
            final User user = userDao.getAppUser();
            if (user.getSurvey() == null) {
                userDao.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        user.setSurvey(new Survey());
                    }
                });
            }
            survey = user.getSurvey();
        }
        return survey;
    }
}
