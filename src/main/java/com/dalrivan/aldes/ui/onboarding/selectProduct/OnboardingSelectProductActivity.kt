/*
 * Product-type picker at the start of onboarding. On first creation on Lollipop or later, the root
 * view stays hidden until its first layout. It then grows out in a 400 ms circular reveal centred
 * on the REVEAL_X/REVEAL_Y extras, while the status bar colour animates from background to
 * darkBackground. Back runs the same animation in reverse and then finishes. A ViewPager shows the
 * product types. Its page listener sends a type with several models to the model list using
 * shared-element transitions, and a type with one model straight to OnboardingActivity. revealView
 * keeps the root view so that onBackPressed can animate it.
 */
package com.dalrivan.aldes.ui.onboarding.selectProduct

import android.animation.Animator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.dalrivan.aldes.R
import com.dalrivan.aldes.ui.onboarding.BaseOnboardingActivity
import com.dalrivan.aldes.ui.onboarding.OnboardingActivity
import com.dalrivan.aldes.utils.UIUtils
import com.dalrivan.aldes.utils.widgets.fixed.FixedTransformerViewPager
import com.dalrivan.aldes.utils.widgets.selectProduct.ProductType
import com.dalrivan.aldes.utils.widgets.selectProduct.SelectProductPageTransformer
import com.dalrivan.aldes.utils.widgets.selectProduct.SelectProductPageView
import com.dalrivan.aldes.utils.widgets.selectProduct.SelectProductPagerAdapter

class OnboardingSelectProductActivity : BaseOnboardingActivity() {

  /**
   * Set in onCreate through showRevealEffect, so it is non-null by the time back can be pressed.
   */
  private var revealView: View? = null

  override fun getLayoutRes(): Int = R.layout.activity_onboarding_select_product

  // --------------------------------------------------/
  // Android
  // --------------------------------------------------/

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val view = findViewById<LinearLayout>(R.id.selectProductRootView)

    // Called before the pager is set up, so the root is already invisible when the pager fills it.
    showRevealEffect(savedInstanceState, view)

    val adapter = SelectProductPagerAdapter(this, SelectProductAdapterListener())
    findViewById<FixedTransformerViewPager>(R.id.selectProductPager).adapter = adapter
    // The false argument keeps the ViewPager's normal child drawing order while
    // SelectProductPageTransformer styles each page.
    findViewById<FixedTransformerViewPager>(R.id.selectProductPager).setPageTransformer(false, SelectProductPageTransformer())
    // With clipToPadding false, neighbouring pages stay visible inside the pager's padding.
    findViewById<FixedTransformerViewPager>(R.id.selectProductPager).clipToPadding = false
  }

  private fun showRevealEffect(saveInstanceState: Bundle?, rootView: View) {

    // Stored even when no reveal runs (on a restored instance or before Lollipop), so back still
    // works in those cases.
    revealView = rootView
    // Run only the First Time
    if (saveInstanceState == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

      // Hidden so the full screen does not flash before the reveal; circularRevealActivity makes
      // it visible again.
      rootView.visibility = View.INVISIBLE

      val viewTreeObserver = rootView.viewTreeObserver
      if (viewTreeObserver.isAlive) {
        // The reveal needs the view's measured width and height, which are known only after
        // layout, so it waits for the first global layout.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            circularRevealActivity(rootView)
            // The listener removes itself after the first call, so later layout passes do not
            // replay the reveal.
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
          }
        })
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private fun circularRevealActivity(rootView: View) {
    // Both coordinates default to 0, so without extras the circle grows from the view's top-left
    // corner.
    val cx = intent.getIntExtra(PARAM.REVEAL_X.name, 0)
    val cy = intent.getIntExtra(PARAM.REVEAL_Y.name, 0)

    // The radius is the larger side of the root view; for example, a 1080×1920 view gives 1920.
    val finalRadius = Math.max(rootView.width, rootView.height).toFloat()

    val circularReveal = ViewAnimationUtils.createCircularReveal(
      rootView,
      cx,
      cy,
      0f,
      finalRadius
    )
    circularReveal.duration = 400

    val statusBarAnimator = UIUtils.animationOfStatusBarColor(
      this@OnboardingSelectProductActivity,
      R.color.background,
      R.color.darkBackground
    )

    // Visibility is restored right before start, so the reveal clips the view from radius 0
    // instead of showing it whole.
    rootView.visibility = View.VISIBLE
    circularReveal.start()
    statusBarAnimator.start()
  }

  override fun onBackPressed() {
    // super is not called; the activity closes only through destroyActivity, after the animation
    // where one runs.
    destroyActivity(revealView!!)
  }

  private fun destroyActivity(rootView: View) {
    // Before Lollipop there is no circular reveal, so the activity finishes at once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      destroyCircularRevealActivity(rootView)
    } else {
      finish()
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private fun destroyCircularRevealActivity(rootView: View) {
    // Uses the same centre and radius as the opening reveal, so the circle shrinks back to the
    // point it grew from.
    val cx = intent.getIntExtra(PARAM.REVEAL_X.name, 0)
    val cy = intent.getIntExtra(PARAM.REVEAL_Y.name, 0)

    val finalRadius = Math.max(rootView.width, rootView.height).toFloat()
    val circularReveal = ViewAnimationUtils.createCircularReveal(
      rootView,
      cx,
      cy,
      finalRadius,
      0f
    )
    circularReveal.duration = 400
    circularReveal.addListener(object : Animator.AnimatorListener {
      override fun onAnimationCancel(animation: Animator?) {
      }

      // The view is hidden at the end so the collapsed content does not reappear before
      // finishAfterTransition closes the screen.
      override fun onAnimationEnd(animation: Animator?) {
        rootView.visibility = View.INVISIBLE
        finishAfterTransition()
      }

      override fun onAnimationRepeat(animation: Animator?) {
      }

      override fun onAnimationStart(animation: Animator?) {
      }
    })


    // The colours are swapped compared with the opening, so the status bar goes back to the
    // background colour.
    val statusBarAnimator = UIUtils.animationOfStatusBarColor(
      this@OnboardingSelectProductActivity,
      R.color.darkBackground,
      R.color.background
    )

    rootView.visibility = View.VISIBLE
    circularReveal.start()
    statusBarAnimator.start()
  }


  // --------------------------------------------------/
  // Inner
  // --------------------------------------------------/

  inner class SelectProductAdapterListener : SelectProductPageView.OnSelectDemoPageListener {

    @SuppressLint("RestrictedApi")
    override fun onDemoPageSelected(productType: ProductType, background: View, image: View, title: View, subtitle: View) {

      // Only types with more than one model need the model list; otherwise the choice is already
      // made.
      if (productType.models.size > 1) {
        val intent = OnboardingSelectModelActivity.newIntent(this@OnboardingSelectProductActivity, productType)

        // Shared element transition
        val v1 = findViewById<RelativeLayout>(R.id.header) as View
        // Each string is a transition name, and the framework pairs each view with the view that
        // has the same transition name on the next screen.
        val p1 = android.support.v4.util.Pair.create(v1, "header")
        val p1b = android.support.v4.util.Pair.create(background, "background")
        val p2 = android.support.v4.util.Pair.create(image, "image")
        val p3 = android.support.v4.util.Pair.create(title, "title")
        val p4 = android.support.v4.util.Pair.create(subtitle, "subtitle")

        val activity = this@OnboardingSelectProductActivity
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1, p1b, p2, p3, p4)
        startActivity(intent, options.toBundle())

      } else {
        // With exactly one model, first() is that model; on an empty array, first() throws
        // NoSuchElementException.
        startActivity(OnboardingActivity.newIntent(this@OnboardingSelectProductActivity, productType.models.first()))
      }
    }
  }

  // --------------------------------------------------/
  // Params
  // --------------------------------------------------/

  enum class PARAM {
    /**
     * These names are the extra keys that this activity reads with getIntExtra for the reveal
     * centre; the enum is public so callers can write the same keys.
     */
    REVEAL_X, REVEAL_Y
  }
}
