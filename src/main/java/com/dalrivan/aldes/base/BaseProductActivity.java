/*
 * Base screen for one product. onCreate reads the demo flag and the previous product from the
 * intent, then sets up the bottom navigation with the dashboard item selected. The home item
 * finishes with a cancelled result. The back key stores the previous product as current before
 * leaving. The profile button opens login or profile depending on whether the user has a token.
 */
package com.dalrivan.aldes.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldes.AldesConnect.R;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.dalrivan.aldes.data.daos.NewProductDao;
import com.dalrivan.aldes.data.daos.UserDao;
import com.dalrivan.aldes.data.models.product.NewProduct;
import com.dalrivan.aldes.utils.NavigationUtils;
import com.dalrivan.aldes.utils.SharedPrefUtils;

public abstract class BaseProductActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener{
    /**
     * Intent extra keys: a boolean demo flag, and the id that NewProductDao uses to load the
     * product restored on back.
     */
    public static final String EXTRA_DEMO = "com.dalrivan.aldes.ui.activities.EXTRA_DEMO";
    public static final String EXTRA_PREVIOUS_PRODUCT = "com.dalrivan.aldes.ui.activities.EXTRA_PREVIOUS_PRODUCT";

    @BindView(R.id.navigation)
    BottomNavigationViewEx bottomView;

    protected Fragment selectedFragment;

    protected boolean isDemo;

    protected NewProduct previousProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null){
            isDemo = getIntent().getBooleanExtra(EXTRA_DEMO, false);
            previousProduct = new NewProductDao().getProduct(getIntent().getStringExtra(EXTRA_PREVIOUS_PRODUCT));
        }

        // Init bottom bar menu
        bottomView.enableAnimation(false);
        bottomView.enableShiftingMode(false);
        bottomView.enableItemShiftingMode(false);

        // The listener is registered before the initial selection, so selecting the dashboard item
        // reaches onNavigationItemSelected.
        bottomView.setOnNavigationItemSelectedListener(this);
        bottomView.setSelectedItemId(com.dalrivan.aldes.R.id.action_dashboard);
    }

    @OnClick(com.dalrivan.aldes.R.id.profile_button)
    public void onProfileButtonClicked() {
        UserDao userDao = new UserDao();
        // A null token opens the login screen instead of the profile.
        if(userDao.getAppUser().getToken() == null){
            NavigationUtils.launchLoginActivity(this);
        }else{
            NavigationUtils.launchProfileActivity(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result for request code 1001 closes this activity as well.
        if (requestCode == 1001 && resultCode == RESULT_CANCELED){
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Stores the earlier product's MAC address as the current product in shared preferences
        // before the activity leaves.
        if(previousProduct != null) {
            SharedPrefUtils.setCurrentProduct(this, previousProduct.getMacAddress());
        }
        super.onBackPressed();
    }

    /**
     * Only the home item is handled: it finishes with RESULT_CANCELED. Any other item returns
     * false, so the navigation view does not mark it selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        boolean handled = false;

        if (item.getItemId() == com.dalrivan.aldes.R.id.action_home){
            setResult(RESULT_CANCELED);
            finish();
            handled = true;
        }

        return handled;
    }
}
